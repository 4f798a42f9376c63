package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.l_2;

/**
 * One shared instance, created when this class is first initialised.
 */
public abstract class SingleSchedulerHolder {
    public static final l_2 scheduler = new l_2();
}
