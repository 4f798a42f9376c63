package com.talrirex.minenavi.addons;

import android.content.Context;
import android.util.AttributeSet;

import com.talrirex.minenavi.navi.JunctionView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Extends JunctionView so that outside code can learn when its GL surface is created.
 * onSurfaceCreated first runs the parent's own handling, then passes the same GL10 and EGLConfig
 * to one optional listener.
 */
public class MyJunctionView extends JunctionView {


    private OnJunctionViewListener onJunctionViewListener;

    public MyJunctionView(Context context) {
        super(context);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig config) {
        super.onSurfaceCreated(gl10, config);
        // If no listener is set, only the parent's handling runs.
        if (onJunctionViewListener!=null){
            onJunctionViewListener.onSurfaceCreated(gl10,config);
        }
    }

    public MyJunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting a listener replaces any earlier one; passing null turns forwarding off.
     */
    public void setOnJunctionViewListener(OnJunctionViewListener onJunctionViewListener) {
        this.onJunctionViewListener = onJunctionViewListener;
    }

    public interface OnJunctionViewListener{
        /** Called when the surface is created or recreated. */
        void onSurfaceCreated(GL10 gl10, EGLConfig config);
    }
}
