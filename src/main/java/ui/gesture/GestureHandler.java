package ui.gesture;

import widgets.ClickableWidget;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.wheel.scroll.FlingTask;

import com.telnodor.offroadearth.basic.pickview.wheelview.view.WheelView;

import java.util.concurrent.TimeUnit;

import views.ClickableView;

import gesture.a0_2;

/**
 * The owner's type is chosen by kind, and each kind casts owner on use. A kind paired with the
 * wrong owner throws ClassCastException on its first event.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

	public final int kind;
	public final Object owner;

	public GestureHandler(Object obj, int kind) {
		super();
		this.kind = kind;
		this.owner = obj;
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
				// Action 0 is ACTION_DOWN, so only the second tap's down records the focus point.
				// Every event of the double tap is consumed.
				if (motionEvent.getActionMasked() == 0) {
					a0_2 target = (a0_2) this.owner;
					target.isQuickScale = true;
					target.focusPoint = new PointF(motionEvent.getX(), motionEvent.getY());
				}
				return true;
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
			case 1: {
				ClickableWidget model = (ClickableWidget) this.owner;
				if (model.longClickListener != null) {
					model.longClickListener.onLongClick(model.targetView);
				}
				break;
			}
			case 2: {
				ClickableView model2 = (ClickableView) this.owner;
				if (model2.longClickListener != null) {
					model2.longClickListener.onLongClick(model2.targetView);
				}
				break;
			}
		}
	}
}
