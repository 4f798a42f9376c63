// Stands in for XPopup's PopupAnimation (com.lxj.xpopup.enums): the show animations the app's
// code names. Written from the app's calls.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop,
    ScaleAlphaFromRightTop,
    ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom,
    ScrollAlphaFromLeftTop,
    ScrollAlphaFromRightTop,
    ScrollAlphaFromLeftBottom,
    ScrollAlphaFromRightBottom,
    ScrollAlphaFromLeft,
    ScrollAlphaFromTop,
    ScrollAlphaFromRight,
    ScrollAlphaFromBottom
}
