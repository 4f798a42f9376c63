/*
 * Sets up the feedback screen: it inflates the layout, looks up its views, shows the feedback type
 * names in a three-column grid and attaches listeners to each control. Every listener is built
 * with this activity, so it can reach the public view fields assigned here. The views must be
 * looked up before any listener is attached.
 */
package com.telnodor.offroadearth.business.personcenter.view.feedback;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnodor.offroadearth.basic.ui.BaseActivity;
import com.telnodor.offroadearth.business.personalcenter.R;

public class FeedbackActivity extends BaseActivity {
	/**
	 * Passed to the description text watcher as its second constructor argument.
	 */
	public static final int DEFAULT_VALUE = 0;
	public TextView listEntry;
	public EditText descInput;
	public TextView descCountText;
	public TextView cancelText;
	public TextView submitText;
	public LinearLayout backLayout;
	public RecyclerView typeList;
	public FeedbackTypeAdapter typeAdapter;
	public TextView tipText;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow(false);
		setContentView(R.layout.activity_feedback);

		backLayout = findViewById(R.id.ll_feedback_back);
		listEntry = findViewById(R.id.tv_feedback_into_list);
		typeList = findViewById(R.id.rv_feedback_type_select);
		descInput = findViewById(R.id.et_feedback_desc);
		descCountText = findViewById(R.id.tv_feedback_desc_text_number);
		cancelText = findViewById(R.id.tv_feedback_cancel);
		submitText = findViewById(R.id.tv_feedback_submit);

		// Three columns means the type names fill rows of three, so seven names give three rows
		// with one name on the last.
		GridLayoutManager typeListLayoutManager = new GridLayoutManager(this, 3);
		typeList.setLayoutManager(typeListLayoutManager);
		// The adapter stores this list itself, not a copy, so later changes to it show once the
		// adapter is notified.
		typeAdapter = new FeedbackTypeAdapter(feedbackdata.FeedbackTypeList.typeNames);
		typeList.setAdapter(typeAdapter);

		// Back, list entry, cancel and submit all use one listener class, told apart by the codes
		// 0 to 3.
		backLayout.setOnClickListener(new feedbackui.ClickListener(this, 0));
		listEntry.setOnClickListener(new feedbackui.ClickListener(this, 1));
		descInput.addTextChangedListener(new feedbackui.DescWatcher(this, DEFAULT_VALUE));
		// Rows are bound during layout, after onCreate returns, so setting both adapter listeners
		// after setAdapter still reaches the first binds.
		typeAdapter.setItemClickListener(new TypeClickHandler(this));
		typeAdapter.setItemInitListener(new TypeInitHandler(this));
		cancelText.setOnClickListener(new feedbackui.ClickListener(this, 2));
		submitText.setOnClickListener(new feedbackui.ClickListener(this, 3));
	}
}
