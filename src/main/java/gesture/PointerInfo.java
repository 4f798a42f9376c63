/*
 * Per-pointer record with a fixed start position plus the previous position, last-step delta and
 * total offset, each delta measured as earlier minus current.
 */
package gesture;

public final class PointerInfo {
    public final float startX;
    public final float startY;
    
    public float deltaX;
    public float deltaY;
    public float prevX;
    public float prevY;
    public float offsetX;
    public float offsetY;

    public PointerInfo(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
    }
}
