/*
 * Turns the motion of a touch stream's focus into pan callbacks on a MoveListener. onTouchEvent
 * updates a map from pointer id to PointerInfo and then passes the event to the two-finger base
 * class. onProcess first refreshes each tracked pointer's deltas and offsets. While the gesture is
 * active, it reports focus deltas to onMove; otherwise it asks onMoveBegin whether to start. When
 * a pointer goes down or up, needsReset is set, so the next reported step is zero.
 */
package gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 平移手势
 * 它实现了对象的平移的手势.
 */
public final class MoveGestureDetector extends TwoFingerGestureDetector {
    /**
     * Touch types reported as supported; the static block fills it with 13 only.
     */
    public static final HashSet SUPPORTED_TYPES;

    /**
     * Maps pointer id to PointerInfo. An entry is added on each down, removed on pointer up, and
     * all entries are cleared on up or cancel.
     */
    public final HashMap pointers = new HashMap();

    /**
     * Set on any pointer down or pointer up; cleared once a zero-delta onMove or a successful
     * onMoveBegin consumes it.
     */
    public boolean needsReset;
    /**
     * Focus from the previous active step; onProcess subtracts the current focus from it and then
     * replaces it.
     */
    public PointF lastFocus;

    public MoveGestureDetector(Context context, GestureRegistry config) {
        super(context, config);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                needsReset = true;
                
                float x = event.getX(event.getActionIndex());
                float y = event.getY(event.getActionIndex());
                pointers.put(event.getPointerId(event.getActionIndex()), new PointerInfo(x, y));
                
                break;
            case MotionEvent.ACTION_POINTER_UP:
                needsReset = true;
            
                pointers.remove(event.getPointerId(event.getActionIndex()));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pointers.clear();
                break;
            default:
                break; 
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean isConflicting(int touchType) {
        // The group check always uses type 13, whatever touchType is passed, and a false result
        // ends the check at once.
        if (!super.isConflicting(13)) {
            return false;
        }
        
        boolean isMovedMultiFingers = false;
        // only the first tracked pointer is checked
        Iterator iterator = pointers.values().iterator();
        if (iterator.hasNext()) {
            PointerInfo info = (PointerInfo)iterator.next();
            
            if (Math.abs(info.offsetX) >= 0 || Math.abs(info.offsetY) >= 0) {
                isMovedMultiFingers = true;
            }
        }
        return isMovedMultiFingers;
    }

    @Override
    public final boolean onProcess() {
        // Offsets are start minus current: a finger that started at x 100 and is now at 130 gets
        // offsetX -30. deltaX is likewise previous minus current.
        for (Object o : pointerIds) {
            int pointerId = (Integer)o;
            
            PointerInfo info = (PointerInfo)pointers.get(pointerId);
            MotionEvent event = currEvent;
            
            float x = event.getX(event.findPointerIndex(pointerId));
            float y = event.getY(event.findPointerIndex(pointerId));
            
            float prevX = info.prevX;
            float prevY = info.prevY;
            
            info.prevX = x;
            info.prevY = y;
            
            info.deltaX = prevX - x;
            info.deltaY = prevY - y;
            
            info.offsetX = info.startX - x;
            info.offsetY = info.startY - y;
        }
        
        if (isActive) {
            PointF focus = currentFocus;
            
            // Deltas are last minus current focus, so a focus moving from x 200 to 210 yields
            // deltaX -10.
            float deltaX = lastFocus.x - focus.x;
            float deltaY = lastFocus.y - focus.y;
            
            lastFocus = focus;
            if (needsReset) {
                // reset event on pointer changes to avoid huge deltas
                needsReset = false;
                return ((MoveListener)listener).onMove(this, 0, 0);
            } else {
                return ((MoveListener)listener).onMove(this, deltaX, deltaY);
            }
        } else if (isConflicting(13)) {
            if (((MoveListener)listener).onMoveBegin(this)) {
                beginGesture();
                lastFocus = currentFocus;
                needsReset = false;
                return true;
            }
        }
        return false;
    }

    @Override
    public final HashSet getSupportedTypes() {
        return SUPPORTED_TYPES;
    }

    @Override
    public final int getTouchType() {
        return 1;
    }

    @Override
    public final void reset() { }

    @Override
    public final void onEnd() {
        // onMoveEnd receives the base class fields focusX and focusY in its velocity parameters.
        super.onEnd();
        ((MoveListener)listener).onMoveEnd(this, focusX, focusY);
    }

    static {
        SUPPORTED_TYPES = new HashSet();
        
        SUPPORTED_TYPES.add(13);
    }
}
