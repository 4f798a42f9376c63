package app.task2;

import app.path.PathSelection;

/**
 * Single-method callback through which a PathSelection result is delivered.
 */
public interface ResultCallback {

    /**
     * 回调结果
     *
     * @param selection {@link PathSelection}
     */
    void onResult(PathSelection selection);
}
