package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.d_2;

/**
 * One shared instance, created when this class is first initialised.
 */
public abstract class DefaultSchedulerHolder {
    public static final d_2 scheduler = new d_2();
}
