/*
 * Extends the Play services OnSuccessListener, so it can register directly on a Task.
 */
package app.tasks;

public interface SuccessListener extends com.google.android.gms.tasks.OnSuccessListener<Object> {
    void onSuccess(Object res);
}
