/*
 * Callbacks from MoveGestureDetector: approve the start, receive per-step focus deltas, and hear
 * the end.
 */
package gesture;

public interface MoveListener {
    boolean onMove(MoveGestureDetector detector, float deltaX, float deltaY);

    boolean onMoveBegin(MoveGestureDetector detector);

    void onMoveEnd(MoveGestureDetector detector, float velocityX, float velocityY);
}
