/*
 * Builds styled text in two ways. The static helpers colour each match of a keyword inside a given
 * text. The builder path collects segments through append, each with its text, size, colour and
 * bold flag. build then joins the segments into one SpannableStringBuilder, giving each segment
 * its own spans. The size and colour ints are treated as resource IDs and resolved through the
 * stored Context only when build runs. clear empties the segment list so the builder can be
 * reused.
 */
package com.talrirex.minenavi.addons;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ResourceType")
public class SpannableBuilder {
    private List<SpanWrapper> list;
    private Context context;

    private SpannableBuilder(Context context) {
        this.context = context;
        list = new ArrayList<SpanWrapper>();
    }

    public static  SpannableBuilder create(Context context) {
        return new SpannableBuilder(context);
    }
    /**
     * 指定字符串高亮
     * @param text source
     * @param keyword 关键字
     * @param color 高亮色
     * @return
     */
    public static SpannableString highlightKeyword(CharSequence text, String keyword, int color) {
        // Defaults to case-insensitive matching.
        return  highlightKeyword(text,  keyword, color, true);
    }


    /**
     * 指定字符串高亮
     * @param text source
     * @param keyword 关键字
     * @param color 高亮色
     * @Param ignoreCase 忽略大小写
     * @return
     */
    public static SpannableString highlightKeyword(CharSequence text, String keyword, int color, boolean ignoreCase) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern= null;

        if (ignoreCase) {
            // Pattern.quote makes the keyword match literally, so "a.b" matches only "a.b" and not
            // "axb".
            pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        } else {
            pattern = Pattern.compile(Pattern.quote(keyword));
        }

        Matcher matcher= pattern.matcher(spannableString);
        while(matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan graySpan = new ForegroundColorSpan(color);
            spannableString.setSpan(graySpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        }
        return spannableString;
    }

    public static  SpannableString  matcherSearchText(int color, String text,
                                                      String keyWord) {
        SpannableString spannableString = new SpannableString(text);
        // keyWord is compiled as a regular expression and matched case-sensitively. For example,
        // "1.5" also matches "125", and invalid regex syntax throws PatternSyntaxException.
        Pattern pattern = Pattern.compile(keyWord);//正则表达式
        Matcher matcher = pattern.matcher(spannableString);

        while(matcher.find()){
            int start = matcher.start();
            int end = matcher.end();

            spannableString.setSpan(new ForegroundColorSpan(color),start,end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }


    public SpannableBuilder append(String text, int textSize, int textColor) {
        return  append(text, textSize, textColor, false);
    }
    public SpannableBuilder append(String text, int textSize, int textColor, boolean isBold) {

        // Returns this, so calls can be chained before build().
        list.add(new SpanWrapper(text, textSize, textColor, isBold));
        return this;
    }

    public Spannable build() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        int start = 0;
        // Each segment's span runs from the end of the previous one. For segments "12" and "km",
        // the spans are [0,2) and [2,4).
        for (int i = 0; i < list.size(); ++i) {
            SpanWrapper spanWrapper = list.get(i);
            int end = spanWrapper.getText().length() + start;
            stringBuilder.append(spanWrapper.getText());
            // The size is read as a dimension resource and turned into pixels. The one-argument
            // AbsoluteSizeSpan takes its size in pixels.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getContext().getResources().getDimensionPixelSize(spanWrapper.getTextSize()));

            // The colour is read as a colour resource ID, not as an ARGB value.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(spanWrapper.getTextColor()));
            if (spanWrapper.isBold) {
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                stringBuilder.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            stringBuilder.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = end;
        }

        return stringBuilder;
    }

    /**
     * Each build() creates a new SpannableStringBuilder, so text that was already built is not
     * changed by clearing.
     */
    public void clear() {
        list.clear();
    }

    public Context getContext() {
        return context;
    }

    /**
     * One appended segment, kept until build() or clear().
     */
    public class SpanWrapper {
        String text;
        int textSize;
        int textColor;
        boolean isBold;
        public SpanWrapper(String text, int textSize, int textColor, boolean isBold) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.isBold = isBold;
        }

        public String getText() {
            return text;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public boolean isBold() {
            return isBold;
        }

        public void setBold(boolean bold) {
            isBold = bold;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }
    }
}
