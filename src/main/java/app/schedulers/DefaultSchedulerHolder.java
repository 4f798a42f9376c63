/*
 * Holds one shared RxJava computation scheduler, built when this class loads.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class DefaultSchedulerHolder {
    public static final ComputationScheduler scheduler = new ComputationScheduler();
}
