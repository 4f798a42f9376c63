package app.connection;

/**
 * Told the number of items once they are loaded (run on the UI thread by CountUpdateRunnable).
 */
public interface DataLoadedCallback {
    void onDataLoaded(int count);
}
