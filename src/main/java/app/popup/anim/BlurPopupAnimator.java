/*
 * Blurs blurBitmap in place with RenderScript's intrinsic blur at radius 10 and sets it as the
 * target view's background, tinted when applyTint is on. All of the work happens in initAnimator,
 * and animateShow and animateDismiss do nothing. blurBitmap and applyTint must be set before
 * initAnimator runs, because both are read there.
 */
package app.popup.anim;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

/**
 * 背景模糊动画
 */
public final class BlurPopupAnimator extends PopupAnimator {

    public final int tintColor;
    public Bitmap blurBitmap;
    public boolean applyTint = false;

    public BlurPopupAnimator(View target, int tintColor) {
        super(target, 0, null);
        new FloatEvaluator();
        this.tintColor = tintColor;
    }

    @Override
    public void initAnimator() {
        Context context = target.getContext();
        Bitmap bitmap = this.blurBitmap;
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            // output has the same type as input, so copyTo writes the blurred pixels back into the
            // same bitmap and replaces its original contents.
            Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            scriptIntrinsicBlur.setInput(input);
            float radius = 10.0f;
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.forEach(output);
            output.copyTo(bitmap);
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }
        BitmapDrawable bitmapDrawable = new BitmapDrawable(target.getResources(), bitmap);
        if (applyTint) {
            // SRC_OVER draws tintColor over the blurred image, and the tint's alpha decides how
            // much of the blur shows through.
            bitmapDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_OVER);
        }
        target.setBackground(bitmapDrawable);
    }

    @Override
    public void animateShow() {

    }

    @Override
    public void animateDismiss() {

    }
}
