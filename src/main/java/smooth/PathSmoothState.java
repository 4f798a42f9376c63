package smooth;

/**
 * State of the track smoothing filter RecordContainer runs on each accepted fix: for longitude
 * and latitude separately, the previous value, the measurement, the predicted and carried error,
 * the process noise and the smoothed estimate. All values are in degrees.
 */
public class PathSmoothState {
    public double lngPrevious;
    public double lngMeasured;
    public double lngPredictedError;
    public double lngError;
    public double lngNoise;
    public double lngEstimate;

    public double latPrevious;
    public double latMeasured;
    public double latPredictedError;
    public double latError;
    public double latNoise;
    public double latEstimate;
}
