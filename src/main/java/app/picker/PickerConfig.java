/*
 * Holds the settings for a wheel picker: fields the caller sets, such as the date range, selected
 * date, title and button listener, plus default values for wheel layout and colours. The class
 * only stores values; whatever reads it decides how they are used.
 */
package app.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;

import java.util.Calendar;

import app.personcenter.edit.EditDataCallback;

/**
 * Description:
 * 数据配置
 */

public final class PickerConfig {
    // 主要属性
    public Context context;//上下文
    public boolean cyclic;//是否循环滚动
    public String title;//标题
    public View.OnClickListener onClickListener;//确定和取消按钮监听器
    public Calendar startDate;//起始时间
    public Calendar endDate;//终止时间
    public Calendar date;//当前选中时间
    public boolean centerLabel;//是否只显示中间选中项的label文字，false则每项item全部都带有label。
    public ViewGroup decorView;
    public boolean isDialog;//是否以对话框显示
    public int submitColor;//确定按钮文字颜色，0 为默认

    // 不需要设置的默认属性
    public EditDataCallback pickerView;
    public EditDataCallback timePickerView;
    public String cancelText;
    public String submitText;
    /**
     * Six flags; by default the first three are true and the last three false.
     */
    public boolean[] types = new boolean[]{true, true, true, false, false, false};

    public final WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    /**
     * Packed ARGB colour with a fully opaque alpha byte.
     */
    public int textColorOut = 0xFFA1D9C5;
    public int itemsVisibleCount = 9;

    public float lineSpacingMultiplier = 1.6f;
}
