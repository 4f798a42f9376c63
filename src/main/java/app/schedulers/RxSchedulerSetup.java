/*
 * Runs CoordinateUtils.initScheduler four times during class loading, each time with a differently
 * numbered ErrorConsumer. Only the first and third results are kept as fields, and u_2 is
 * initialised between the third and fourth calls.
 */
package app.schedulers;

import crypto.CoordinateUtils;
import d7.p_2;
import tasks.ErrorConsumer;

import io.reactivex.rxjava3.internal.schedulers.u_2;

public abstract class RxSchedulerSetup {
	public static final p_2 defaultFlowable;
    public static final p_2 fallbackFlowable;

    static {
	    defaultFlowable = CoordinateUtils.initScheduler(new ErrorConsumer(8));
        CoordinateUtils.initScheduler(new ErrorConsumer(5));
	    fallbackFlowable = CoordinateUtils.initScheduler(new ErrorConsumer(6));
    	// reading the field initialises its class
    	int ignored = u_2.a;
        CoordinateUtils.initScheduler(new ErrorConsumer(7));
    }
}
