package app.picture;

/**
 * Told the new value of a picker wheel; CallbackAdapter modes 0 and 1 update the wheels after it.
 */
public interface WheelValueListener {
    void onValueChanged(int newValue);
}
