/*
 * Three layout ids as public static, non-final ints, so they are read at run time rather than
 * inlined.
 */
package com.telnodor.offroadearth.basic.ui;

public final class R$layout {
    private R$layout() {}

    public static int basic_ui_dialog_fragment_loading = 2131492938;
    public static int dialog_universal_delete = 2131492977;
    public static int layout_universal_toast = 2131493063;
}
