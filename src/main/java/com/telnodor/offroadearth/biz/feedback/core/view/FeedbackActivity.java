/*
 * Screen for writing and submitting feedback. onCreate inflates the layout, finds its views, and
 * passes clicks and text changes to listener objects that each receive this activity and a
 * separate integer code. The feedback types are copied from FeedbackTypes.items into typeList and
 * shown in a three-column grid. If InstanceCache holds a FeedbackManager, it is asked for the
 * feedback types through a CallbackAdapter. The statistics singleton is then created if needed,
 * and an "enter" event is recorded.
 */
package com.telnodor.offroadearth.biz.feedback.core.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.CallbackAdapter;
import app.feedback.FeedbackClickListener;
import app.feedback.InputWatcher;
import app.feedback.TypeClickListener;
import app.feedback.TypeInitListener;
import app.feedback2.FeedbackStatManager;
import app.registry.InstanceCache;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.biz.feedback.core.R;
import com.telnodor.offroadearth.biz.feedback.core.adapter.FeedbackTypeAdapter;
import com.telnodor.offroadearth.biz.feedback.inter.FeedbackManager;

import app.feedback.FeedbackTypes;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {

  public static final int FLAG_NONE = 0;
  public LinearLayout backButton;
  public TextView intoListView;
  public RecyclerView typeRecyclerView;
  public EditText descEditText;
  public TextView descNumberText;
  public TextView cancelText;
  public TextView submitText;
  public EditText phoneEditText;
  public EditText emailEditText;
  /**
   * onCreate does not assign this, so it starts at 0, the same value as FLAG_NONE.
   */
  public int selectedType;
  public TextView typeHintText;

  public ArrayList typeList = new ArrayList();
  public FeedbackTypeAdapter typeAdapter;
  /**
   * Starts at 0 and is not changed in onCreate.
   */
  public long lastBackTime = 0;
  public FeedbackManager feedbackManager;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initStatusBar(true);
    setContentView(R.layout.activity_feedback);

    backButton = findViewById(R.id.ll_feedback_back);
    intoListView = findViewById(R.id.tv_feedback_into_list);
    typeRecyclerView = findViewById(R.id.rv_feedback_type_select);
    descEditText = findViewById(R.id.et_feedback_desc);
    descNumberText = findViewById(R.id.tv_feedback_desc_text_number);
    cancelText = findViewById(R.id.tv_feedback_cancel);
    submitText = findViewById(R.id.tv_feedback_submit);
    phoneEditText = findViewById(R.id.et_feedback_phone);
    emailEditText = findViewById(R.id.et_feedback_email);

    // Codes 0 to 3 let one FeedbackClickListener class tell the back, list, cancel and submit
    // controls apart.
    backButton.setOnClickListener(new FeedbackClickListener(this, 0));
    intoListView.setOnClickListener(new FeedbackClickListener(this, 1));
    descEditText.addTextChangedListener(new InputWatcher(this, 0));
    cancelText.setOnClickListener(new FeedbackClickListener(this, 2));
    submitText.setOnClickListener(new FeedbackClickListener(this, 3));

    // This can be null, and the type request below is skipped in that case.
    feedbackManager = InstanceCache.get(FeedbackManager.class);
    final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    typeRecyclerView.setLayoutManager(layoutManager);
    // Replaces the list from the field initializer with a fresh copy of FeedbackTypes.items.
    typeList = new ArrayList();
    typeList.addAll(FeedbackTypes.items);
    // The new adapter has no typeNames, so getItemCount returns 0 and the grid stays empty until
    // typeNames is assigned.
    typeAdapter = new FeedbackTypeAdapter();
    typeRecyclerView.setAdapter(typeAdapter);
    // Both listeners are set before any cell can bind, so every cell that binds later receives
    // them.
    typeAdapter.setItemClickListener(new TypeClickListener(this));
    typeAdapter.setItemInitListener(new TypeInitListener(this));
    if (feedbackManager != null) {
      // 获取反馈类型
      feedbackManager.getFeedbackType(new CallbackAdapter(this, 3));
    }
    // 懒加载统计单例
    if (FeedbackStatManager.instance == null) {
      // The second null test inside the lock keeps two threads that both saw null from each
      // creating an instance.
      synchronized (FeedbackStatManager.class) {
        if (FeedbackStatManager.instance == null) {
          FeedbackStatManager.instance = new FeedbackStatManager();
        }
      }
    }
    FeedbackStatManager.sendEvent("enter");

  }
}
