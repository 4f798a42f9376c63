package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.r;

/**
 * One shared instance, created when this class is first initialised.
 */
public abstract class IoSchedulerHolder {
    public static final r scheduler = new r();
}
