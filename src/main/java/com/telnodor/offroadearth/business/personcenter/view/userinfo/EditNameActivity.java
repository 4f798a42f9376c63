/*
 * Screen for editing the user's name. onCreate inflates the layout and checks each required child
 * view in turn, then builds the binding and fills the toolbar and the name field from the "name"
 * intent extra. Cancel and save clicks go to EditNameClickListener with codes 0 and 1, and typing
 * is watched by InputWatcher with code 6. Each of these receives this activity, whose name,
 * accountManager and binding fields are public. If a required view is missing, onCreate throws
 * instead of showing a partial screen.
 */
package com.telnodor.offroadearth.business.personcenter.view.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.biz.account.inter.AccountManager;
import com.telnodor.offroadearth.business.personalcenter.R;
import com.telnodor.offroadearth.business.personalcenter.databinding.ActivityEditNameBinding;
import com.telnodor.offroadearth.business.personalcenter.databinding.IncludeCommonToolbarEditBinding;

import app.personcenter.edit.EditNameClickListener;
import app.registry.InstanceCache;
import app.feedback.InputWatcher;

public class EditNameActivity extends BaseActivity {

    // 默认数字 0
    public static final int INITIAL_VALUE = 0;

    /**
     * Comes from the "name" extra and may be null or empty, in which case the counter shows
     * INITIAL_VALUE.
     */
    public String name;
    public AccountManager accountManager;
    /**
     * Assigned only after all four required views are found, and stays null if onCreate throws.
     */
    public ActivityEditNameBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWindow(false);
        // Content draws behind the system bars, and the insets listener below adds the bar sizes
        // back as padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // 依次查找必需的子视图，缺失时抛出异常
        View root = getLayoutInflater().inflate(R.layout.activity_edit_name, null, false);
        // missingId always holds the ID being checked, so a failure names the first view not
        // found; for example, if et_name exists but the toolbar does not, the message names
        // toolbar.
        int missingId = R.id.et_name;
        EditText etName = ViewBindings.findChildViewById(root, missingId);
        if (etName != null) {
            // The root is cast without a check, so a layout root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout rootLayout = (RelativeLayout) root;
            missingId = R.id.rl_edit_name;
            if (ViewBindings.findChildViewById(root, missingId) != null) {
                missingId = R.id.toolbar;
                View toolbarView = ViewBindings.findChildViewById(root, missingId);
                if (toolbarView != null) {
                    IncludeCommonToolbarEditBinding toolbar = IncludeCommonToolbarEditBinding.bind(toolbarView);
                    missingId = R.id.tv_name_text_number;
                    TextView tvNameTextNumber = ViewBindings.findChildViewById(root, missingId);
                    if (tvNameTextNumber != null) {
                        binding = new ActivityEditNameBinding(rootLayout, etName, toolbar, tvNameTextNumber);
                        setContentView(rootLayout);
                        // Padding the view with ID main by the system bar insets keeps content out
                        // from under the status and navigation bars, and the insets are returned
                        // without being consumed.
                        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
                            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                            return insets;
                        });

                        Intent intent = getIntent();
                        name = intent.getStringExtra("name"); // 获取之前修改的名字

                        // 获取 AccountManager 实例
                        accountManager = InstanceCache.get(AccountManager.class);

                        // 使用 ViewBinding 设置标题、按钮，并显示当前名字
                        binding.toolbar.tvTitle.setText(R.string.edit_name_title);
                        binding.toolbar.tvLeftAction.setText(R.string.edit_data_tv_cancel);
                        binding.toolbar.tvRightAction.setText(R.string.edit_data_tv_save);

                        // Example: the name "Alex" shows a count of 4 and prefills the field,
                        // while null or "" shows 0 and leaves the field empty.
                        if (!TextUtils.isEmpty(name)) {
                            // 显示“已输入名字”的字数
                            binding.tvNameTextNumber.setText(getString(R.string.edit_name_tv_name_number, name.length()));
                            binding.etName.setText(name);
                        } else {
                            // 显示默认数字
                            binding.tvNameTextNumber.setText(getString(R.string.edit_name_tv_name_number, INITIAL_VALUE));
                        }

                        binding.toolbar.tvLeftAction.setOnClickListener(new EditNameClickListener(this, 0));
                        binding.toolbar.tvRightAction.setOnClickListener(new EditNameClickListener(this, 1));
                        binding.etName.addTextChangedListener(new InputWatcher(this, 6));
                        // Returning here skips the throw below, so the throw runs only when a view
                        // check fails.
                        return;
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name so the error message is
        // readable.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
