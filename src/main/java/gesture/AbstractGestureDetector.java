package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * 手势抽象类
 */
public abstract class AbstractGestureDetector {
    public final Context context;
    public final GestureRegistry config;
    public final WindowManager windowManager;
    public boolean enabled = true;
    public Object listener;
    public MotionEvent currEvent;
    public MotionEvent prevEvent;
    public long eventTime;

    /**
     * getSystemService is called at once, so context must not be null.
     */
    public AbstractGestureDetector(Context context, GestureRegistry config) {
        this.context = context;
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        
        this.config = config;
    }

    public abstract boolean onTouchEvent(MotionEvent event);
    
    /**
     * Returns false when no listener is set, the gesture is not enabled, or an active detector
     * already handles a touch type of the same group as {@code touchType}; true otherwise.
     * @param touchType that the gesture is trying to detect.
     */
    public boolean isConflicting(int touchType) {
        if (listener == null || !enabled) {
            return false;
        }
        
        // For each conflict group that holds touchType, any active two-finger detector claiming
        // any type of that group blocks the start. The caller counts too when it is itself active.
        // The cost grows with groups times group size times detectors.
        ArrayList<Set> groups = (ArrayList<Set>) config.conflictGroups;
        for (Set group : groups) {
            if (group.contains(touchType)) {
                for (Object otherTouchType : group) {
                    int type = (Integer)otherTouchType;
                    ArrayList<AbstractGestureDetector> detectors = (ArrayList<AbstractGestureDetector>) config.detectors;
                    for (AbstractGestureDetector det : detectors) {
                        // Only TwoFingerGestureDetector instances carry touchTypes and isActive,
                        // so other detectors never block.
                        if (det instanceof TwoFingerGestureDetector) {
                            TwoFingerGestureDetector detector = (TwoFingerGestureDetector)det;
                            if (detector.touchTypes.contains(type) && detector.isActive) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        
        return true;
    }
}
