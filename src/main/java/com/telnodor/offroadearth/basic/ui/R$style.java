/*
 * Two style ids as public static, non-final ints.
 */
package com.telnodor.offroadearth.basic.ui;

public final class R$style {
    private R$style() {}

    public static int LoadingDialogFragmentTheme = 2131951914;
    public static int Regular_14_White = 2131951950;
}
