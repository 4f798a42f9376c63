package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.m_2;

/**
 * One shared instance, created when this class is first initialised.
 */
public abstract class NewThreadSchedulerHolder {
    public static final m_2 scheduler = new m_2();
}
