package ui.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.wheel.scroll.FlingTask;

import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;

import java.util.concurrent.TimeUnit;


/**
 * The owner's type is chosen by kind, and each kind casts owner on use. A kind paired with the
 * wrong owner throws ClassCastException on its first event.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

	public final int kind;
	public final Object owner;

	public GestureHandler(Object owner, int kind) {
		super();
		this.kind = kind;
		this.owner = owner;
	}

	public GestureHandler(WheelView wheelView) {
		super();
		this.kind = 0;
		this.owner = wheelView;
	}

	@Override
	public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velX, float velY) {
		switch (this.kind) {
			// Kinds 1 and 2 leave flings unconsumed.
			case 1: {
				return false;
			}
			case 2: {
				return false;
			}
			case 0: {
				WheelView wheelView = (WheelView) this.owner;
				// Cancels any running fling first so only one task drives the wheel. The new task
				// starts at once and repeats every 5 ms.
				wheelView.cancelFuture();
				wheelView.future = wheelView.executor.scheduleWithFixedDelay(new FlingTask(wheelView, velY), 0, 5L, TimeUnit.MILLISECONDS);
				return true;
			}
			default: {
				return super.onFling(motionEvent, motionEvent1, velX, velY);
			}
		}
	}

	@Override
	public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
		switch (this.kind) {
			default: {
				return super.onDoubleTapEvent(motionEvent);
			}
			case 3: {
				// The quick-scale detector of the Mapbox gestures library: not part of the Mapbox
				// stand-in (its copy in gesture/ stays out of the build).
				throw new UnsupportedOperationException("Mapbox gestures internal");
			}
		}
	}

	@Override
	public final void onLongPress(MotionEvent motionEvent) {
		switch (this.kind) {
			default: {
				super.onLongPress(motionEvent);
				break;
			}
			// Long-click models of library views that exist nowhere in the app or its stand-ins.
			case 1:
			case 2: {
				throw new UnsupportedOperationException("library view internal");
			}
		}
	}
}
