/*
 * Computes a pinch or quick-scale factor from the current event and reports it to a ScaleListener.
 * Each event first passes through the quick-scale checks, then to the two-finger base class, then
 * to a GestureDetectorCompat driven by GestureHandler. onProcess builds a span from pointer
 * distances to the focus and divides it by the previous span to get scaleFactor. It then calls
 * onScale while active, or onScaleBegin once the span has moved far enough.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import java.util.HashSet;

import ui.gesture.GestureHandler;

/**
 * 缩放手势
 */
public final class ScaleGestureDetector extends TwoFingerGestureDetector {
    /**
     * Holds touch types 1 and 15; 15 is the type checked for conflicts during quick scale.
     */
    public static final HashSet SCALE_TYPES = new HashSet();
    public final GestureDetectorCompat gestureDetector;
    
    /**
     * Minimum spanDelta before onScaleBegin is consulted; as a float field it is 0 until something
     * assigns it.
     */
    public float minSpanDelta;
    public float currentSpan;
    public float initialSpan;
    public float prevSpan;
    public float spanDelta;
    public float scaleFactor;
    public float sumAbsDx;
    public float sumAbsDy;
    public boolean isScalingOut;
    public PointF focusPoint;
    public boolean isQuickScale;

    public ScaleGestureDetector(Context context, GestureRegistry config) {
        super(context, config);
        gestureDetector = new GestureDetectorCompat(context, new GestureHandler(this, 3));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        
        // During quick scale, another pointer or a cancel either flags a restart (active) or ends the quick scale
        if (isQuickScale) {
            if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_CANCEL) {
                if (isActive) {
                    if (isActive) {
                        needsRestart = true;
                    }
                } else {
                    isQuickScale = false;
                }
            } else if (!isActive && action == MotionEvent.ACTION_UP) {
                isQuickScale = false;
            }
        }
        
        boolean handled = super.onTouchEvent(event);
        // The compound |= always evaluates its right side, so the compat detector sees every event
        // even when the base class already handled it.
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public final boolean onProcess() {
        if (isActive && isQuickScale && getPointerCount() > 1) {
            // A second pointer during an active quick scale ends the gesture.
            onEnd();
            return false;
        }
        // Quick scale measures against the stored focusPoint rather than the live pointer focus.
        PointF focus = isQuickScale ? focusPoint : currentFocus;
        
        // sum of the distances of all pointers to the focus, doubled
        sumAbsDx = sumAbsDy = 0;
        // Example: pointers at x 100 and 300 with focus x 200 give sumAbsDx 100 + 100 = 200,
        // doubled to 400, so the pinch span is hypot(400, 0) = 400.
        for (int i = 0; i < getPointerCount(); i++) {
            sumAbsDx += Math.abs(currEvent.getX(i) - focus.x);
            sumAbsDy += Math.abs(currEvent.getY(i) - focus.y);
        }
        sumAbsDx *= 2;
        sumAbsDy *= 2;
        
        // quick scale uses only vertical distance
        currentSpan = isQuickScale ? sumAbsDy : (float)Math.hypot(sumAbsDx, sumAbsDy);
        
        // initialize initial span
        if (initialSpan == 0) {
            // Because reset zeroes initialSpan, the first event processed after a reset becomes
            // the reference span.
            initialSpan = currentSpan;
        }
        
        // span change since the start of the gesture
        spanDelta = Math.abs(initialSpan - currentSpan);
        
        if (isQuickScale) {
            // movement relative to the fixed focus point keeps the direction of the previous event
            boolean movingInPrevDirection =
                    currEvent.getY() < focusPoint.y && currentSpan < prevSpan || currEvent.getY() > focusPoint.y && currentSpan > prevSpan;
            
            // Example: prevSpan 200 and currentSpan 220 give abs(1 - 1.1) * 0.5 = 0.05, so
            // scaleFactor becomes 1.05 or 0.95. When prevSpan is not positive, this value is
            // discarded and the factor is 1.
            float eventScaleFactor = Math.abs(1 - (currentSpan / prevSpan)) * 0.5f;
            if (prevSpan <= 0) {
                scaleFactor = 1;
            } else if (movingInPrevDirection) {
                // Is scaling up
                scaleFactor = 1 + eventScaleFactor;
            } else {
                // Is scaling down
                scaleFactor = 1 - eventScaleFactor;
            }
        } else {
            // The pinch factor is the ratio of consecutive spans, e.g. 220 / 200 = 1.1; it is 1
            // when there is no previous span.
            scaleFactor = prevSpan > 0 ? currentSpan / prevSpan : 1;
        }
        
        isScalingOut = scaleFactor < 1;
        
        boolean handled = false;
        // While active, a zero span skips onScale. Otherwise, when there is no conflict,
        // onScaleBegin is asked only once the span has moved minSpanDelta from its start.
        if (isActive && currentSpan > 0) {
            handled = ((ScaleListener)listener).onScale(this);
        } else if (isConflicting(isQuickScale ? 15 : 1)) {
            if (spanDelta >= minSpanDelta) {
                handled = ((ScaleListener)listener).onScaleBegin(this);
                
                if (handled) {
                    // starting gesture now
                    beginGesture();
                }
            }
        }
        
        // Stored even when nothing was handled, so each factor compares consecutive events.
        prevSpan = currentSpan;
        return handled;
    }

    @Override
    public final HashSet getSupportedTypes() {
        return SCALE_TYPES;
    }

    @Override
    public final int getTouchType() {
        // Reports type 2 only for an active pinch; quick scale and the idle state report 1.
        return isActive && !isQuickScale ? 2 : 1;
    }

    @Override
    public final boolean isInvalid() {
        // A pinch needs two pointers; quick scale stays valid with one.
        return super.isInvalid() || (!isQuickScale && getPointerCount() < 2);
    }

    @Override
    public final void reset() {
        currentSpan = 0;
        initialSpan = 0;
        spanDelta = 0;
        prevSpan = 0;
        scaleFactor = 1f;
    }

    @Override
    public final void onEnd() {
        // The listener is told first, and then quick-scale mode is cleared for the next gesture.
        super.onEnd();
        ((ScaleListener)listener).onScaleEnd(this, focusX, focusY);
        isQuickScale = false;
    }
    
    static {
        SCALE_TYPES.add(1);
        SCALE_TYPES.add(15);
    }
}
