/*
 * Holds one shared RxJava single-thread scheduler, built when this class loads.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class SingleSchedulerHolder {
    public static final SingleScheduler scheduler = new SingleScheduler();
}
