/*
 * Builds the whole picker in code in the constructor. A white vertical container gets the button
 * bar and a row of wheels handed to WheelHolder, and is placed at the bottom of a FrameLayout. The
 * wheels are ranged and set to the starting date before anything is shown. With isDialog, the root
 * goes into a Dialog, which then tracks showing and closing. Otherwise dismiss removes the root
 * from decorView, but only while showing is true.
 */
package app.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import app.AppConfig;

/**
 * Date picker built from a PickerConfig: a bar with cancel, title and submit over the date
 * wheels, shown as a dialog (isDialog) or added to the config's decorView. Submit hands the
 * picked date to the config's timePickerView; cancel tells onClickListener. Both close it.
 */
public final class PopupController {

    public final PickerConfig options;
    public final WheelHolder wheelHolder;
    /** Everything shown: contentContainer at the bottom of it. */
    public final ViewGroup rootView;
    public final ViewGroup contentContainer;
    /**
     * contentContainer and contentView are the same LinearLayout.
     */
    public final ViewGroup contentView;
    /**
     * Slides the container up from one own-height below its place over 300 ms. Nothing in this
     * constructor starts it.
     */
    public final Animation inAnim;
    public Dialog dialog;
    public View clickView;
    public boolean showing;

    public PopupController(PickerConfig config) {
        options = config;
        Context context = config.context;
        rootView = new FrameLayout(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        contentContainer = container;
        contentView = container;

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, config.cancelText);
        TextView title = barText(context, config.title);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(context, config.submitText);
        // A submitColor of 0 keeps the TextView's default colour. As a result, a fully transparent
        // 0 colour cannot be chosen.
        if (config.submitColor != 0) {
            submit.setTextColor(config.submitColor);
        }
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the title all the width left between the two buttons, and
        // its gravity centres the text there.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(wheels);
        wheelHolder = new WheelHolder(wheels, config);
        // The range must be set before applyDate, because setPicker clamps the year, month and day
        // to these bounds.
        wheelHolder.setRangDate(config.startDate, config.endDate);
        applyDate();

        // Gravity.BOTTOM pins the wrap-content container to the bottom of the root.
        rootView.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        inAnim.setDuration(300);

        // Cancel tells the listener before closing. Submit tells no listener and only hands the
        // date to timePickerView.
        cancel.setOnClickListener(v -> {
            if (options.onClickListener != null) {
                options.onClickListener.onClick(v);
            }
            dismiss();
        });
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        if (config.isDialog) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setContentView(rootView);
        } else if (config.decorView == null && context instanceof Activity) {
            config.decorView = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // This is 14 dp converted to pixels; at density 3 it is 42 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Turns the wheels to options.date (today when unset). */
    public void applyDate() {
        // Calendar.MONTH is 0-based and is passed as is, and setPicker adds one for the wheel.
        Calendar date = options.date == null ? Calendar.getInstance() : options.date;
        wheelHolder.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    private void returnData() {
        try {
            // getTime gives unpadded text such as "-3-5" for month and day. SimpleDateFormat still
            // parses these single digits under MM and dd.
            Date date = WheelHolder.dateFormat.parse(wheelHolder.getTime());
            if (options.timePickerView != null) {
                options.timePickerView.onBirthdayPicked(date);
            }
        } catch (ParseException e) {
            if (AppConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    public boolean isShowing() {
        // A dialog reports its own state; inline, the showing flag decides.
        return dialog != null ? dialog.isShowing() : showing;
    }

    public void dismiss() {
        // The dialog is dismissed but kept, so it can be shown again. Inline, showing is cleared,
        // so a second dismiss does nothing.
        if (dialog != null) {
            dialog.dismiss();
        } else if (showing) {
            options.decorView.removeView(rootView);
            showing = false;
        }
    }
}
