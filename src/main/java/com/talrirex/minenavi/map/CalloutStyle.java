/*
 * Holds plain mutable style values. Each instance starts with its own Vector2DF anchor instead of
 * null.
 */
package com.talrirex.minenavi.map;

/**
 * 气泡 (InfoWindow) 的样式: 标题/副标题的字号与颜色、左右图标和锚点。
 */
public class CalloutStyle {
    public int titleSize;
    public int subtitleSize;
    public int titleColor;
    public int subtitleColor;
    public int titleColorHighlighted;
    public int subtitleColorHighlighted;
    public int leftIcon;
    public int rightIcon;
    public Vector2DF anchor = new Vector2DF();
}
