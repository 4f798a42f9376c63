/*
 * Holds one shared RxJava IO scheduler, built when this class loads.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class IoSchedulerHolder {
    public static final IoScheduler scheduler = new IoScheduler();
}
