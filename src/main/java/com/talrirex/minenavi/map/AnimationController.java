/*
 * Wraps a float ValueAnimator, passing start, per-frame value, end and cancel events to an
 * AnimationEventHandler along with a user object fixed at construction. A Curvature code picks the
 * TypeEvaluator. Linear is computed in Java, natural and ease-in by native curves, and ease-out is
 * mirrored from ease-in. The setters return this for chaining; the usual order is setFromTo,
 * setDuration, optionally setDelay and setCurvature, then start. The native-backed evaluators read
 * getDuration on every frame, so they follow any later change to the duration.
 */
package com.talrirex.minenavi.map;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

class AnimationController 
{
	private static final String TAG = "[AnimationController]";
	
	/**
	 * Both take the elapsed time as offset within duration, in the same milliseconds as the
	 * animator's duration.
	 */
	private native static float nativeNaturalCurve(float from, float to, float duration, float offset);
	private native static float nativeEaseInCurve(float from, float to, float duration, float offset);
	
	private AnimationEventHandler mEventHandler = null;
	private Object mUserData = null;
	private ValueAnimator mValueAnimator = null;
	
	/**
	 * The animated value is a Float because setFromTo uses setFloatValues; with no handler the
	 * frame is only logged.
	 */
	private final ValueAnimator.AnimatorUpdateListener mAnimatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() 
	{
		@Override
		public void onAnimationUpdate(ValueAnimator animation) 
		{
			if(mEventHandler != null)
			{
				mEventHandler.onAnimationUpdated((Float) animation.getAnimatedValue(), mUserData);
			}
			else
			{
				if(MineNaviConfig.DEBUG)
				{
					Logger.e(AnimationController.TAG, "[AnimationController] -> outer eventHandler not initialized");
				}
			}
		}
	};
	
	/**
	 * Repeat events are ignored; the other three are forwarded only when a handler is present.
	 */
	private Animator.AnimatorListener mAnimationListener = new Animator.AnimatorListener() 
	{
		@Override
		public void onAnimationStart(Animator animation) 
		{
			if(mEventHandler != null)
			{
				mEventHandler.onAnimationStart();
			}
		}
		
		@Override
		public void onAnimationRepeat(Animator animation) 
		{
			
		}
		
		@Override
		public void onAnimationEnd(Animator animation) 
		{
			if(mEventHandler != null)
			{
				mEventHandler.onAnimationEnd();
			}
		}
		
		@Override
		public void onAnimationCancel(Animator animation) 
		{
			if(mEventHandler != null)
			{
				mEventHandler.onAnimationCancel();
			}
		}
	};
	
	/**
	 * Inner-class instances reused across animations, so each can read this controller's duration.
	 */
	private final LinearEvaluator mLinearEvaluator = new LinearEvaluator();
	private final NaturalEvaluator mNaturalEvaluator = new NaturalEvaluator();
	private final EaseInEvaluator mEaseInEvaluator = new EaseInEvaluator();
	private final EaseOutEvaluator mEaseOutEvaluator = new EaseOutEvaluator();
	
	public interface AnimationEventHandler
	{
		void onAnimationStart();
		void onAnimationEnd();
		void onAnimationUpdated(float value, Object param);
		void onAnimationCancel();
	}
	
	public class LinearEvaluator implements TypeEvaluator<Float>
	{
		@Override
		public Float evaluate(float fraction, Float startValue, Float endValue) 
		{
			// Example: from 0 to 10 at fraction 0.25 gives 2.5.
			return startValue + (endValue - startValue) * fraction;
		}
	}
	
	public class NaturalEvaluator implements TypeEvaluator<Float>
	{
		@Override
		public Float evaluate(float fraction, Float startValue, Float endValue) 
		{
			// Turns the fraction into elapsed milliseconds: with a 400 ms duration, fraction 0.5
			// gives offset 200.
			return nativeNaturalCurve(startValue, endValue, (float)getDuration(), fraction * getDuration());
		}

	}
	
	public class EaseInEvaluator implements TypeEvaluator<Float>
	{
		@Override
		public Float evaluate(float fraction, Float startValue, Float endValue) 
		{
			return nativeEaseInCurve(startValue, endValue, (float)getDuration(), fraction * getDuration());
		}
	}
	
	public class EaseOutEvaluator implements TypeEvaluator<Float>
	{
		@Override
		public Float evaluate(float fraction, Float startValue, Float endValue) 
		{
			// Runs ease-in on reversed time (1 - fraction) and reflects the result through the
			// midpoint with from + to - value.
			return startValue + endValue - nativeEaseInCurve(startValue, endValue, (float)getDuration(), (1 - fraction) * getDuration());
		}
	}
	
	/**
	 * Code 2 has no case, so setCurvature sends it to the default branch and leaves the evaluator
	 * unchanged.
	 */
	public class Curvature
	{
		public static final int linear = 0;
		public static final int natural = 1;
		public static final int easeIn = 3;
		public static final int easeOut = 4;
	}
	
	public AnimationController(AnimationEventHandler eventHandler)
	{
		this(eventHandler, null);
	}
	
	public static float naturalCurve(float from, float to, float duration, float offset)
	{
		return nativeNaturalCurve(from, to, duration, offset);
	}
	
	/**
	 * Returns (to - from) times the slope of a·t^c/(b^c + t^c) with respect to normalised time t =
	 * offset/duration, computed as a·c·b^c·t^(c-1)/(b^c + t^c)²; part2 uses the exponent c - 1.
	 * The slope is per unit of t, not per millisecond. Example: at t = 0 it is 0, and at t = b it
	 * is (to - from)·a·c/(4b), about 2.11·(to - from).
	 */
	public static float naturalCurveSlope(float from, float to, float duration, float offset)
	{
		final double a = 1.052116F; 
		final double b = 0.3673883F; 
		final double c = 2.950341F; 
		double t = offset / duration;
		double part1 = Math.pow(b, c) * -a * -c;
		double part2 = Math.pow(t, 1.950341F);
		float part3 = (float)(Math.pow(b, c) + Math.pow(t, c));
		float part4 = part3 * part3;
		float tempResult = (float)(part2 * part1 / part4); 
		float result = (to - from) * tempResult;
		return result;		
	}
	
	/**
	 * The evaluator defaults to linear until setCurvature changes it.
	 */
	public AnimationController(AnimationEventHandler eventHandler, Object param)
	{
		mEventHandler = eventHandler;
		mUserData = param;
		mValueAnimator = new ValueAnimator();
		mValueAnimator.addUpdateListener(mAnimatorUpdateListener);
		mValueAnimator.addListener(mAnimationListener);
		mValueAnimator.setEvaluator(mLinearEvaluator);
	}

	public void cancel()
	{
		if(mValueAnimator != null)
		{
			mValueAnimator.cancel();
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[AnimationController] -> cancel not initialized");
			}
		}
	}
	
	public long getCurrentPlayTime()
	{
		if(mValueAnimator != null)
		{
			return mValueAnimator.getCurrentPlayTime();
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[AnimationController] -> getCurrentPlayTime not initialized");
			}
		}
		
		return 0;
	}
	
	public long getDelay()
	{
		if(mValueAnimator != null)
		{
			return mValueAnimator.getStartDelay();
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[AnimationController] -> getDelay not initialized");
			}
		}

		return -1;
	}
	
	public long getDuration()
	{
		if(mValueAnimator != null)
		{
			return mValueAnimator.getDuration();
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[AnimationController] -> getDuration not initialized");
			}
		}
		
		return -1;
	}
	
	/**
	 * An unknown code is logged and the previous evaluator stays in use.
	 */
	public AnimationController setCurvature(int curvatrue)
	{
		switch (curvatrue) 
		{
		case Curvature.linear:
			mValueAnimator.setEvaluator(mLinearEvaluator);
			break;
		case Curvature.natural:
			mValueAnimator.setEvaluator(mNaturalEvaluator);
			break;
		case Curvature.easeIn:
			mValueAnimator.setEvaluator(mEaseInEvaluator);
			break;
		case Curvature.easeOut:
			mValueAnimator.setEvaluator(mEaseOutEvaluator);
			break;
		default:
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[setCurvature] -> currently unsupported curvature type!");
			}
			break;
		}
		
		return this;
	}
	
	public AnimationController setDelay(long millis) 
	{
		if(mValueAnimator != null)
		{
			mValueAnimator.setStartDelay(millis);
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[AnimationController] -> setDelay not initialized");
			}
		}
		
		return this;
	}

	public AnimationController setDuration(long millis) 
	{
		if(mValueAnimator != null)
		{
			mValueAnimator.setDuration(millis);
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[AnimationController] -> setDuration not initialized");
			}
		}
		
		return this;
	}
	
	/**
	 * Must be called before start, or the animator has no values to animate.
	 */
	public AnimationController setFromTo(float from, float to)
	{
		mValueAnimator.setFloatValues(from, to);
		return this;
	}

	/**
	 * ValueAnimator must be started on a thread with a Looper, and the listener callbacks run on
	 * that thread.
	 */
	public void start() 
	{
		if(mValueAnimator != null)
		{
			mValueAnimator.start();
		}
		else
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(AnimationController.TAG, "[AnimationController] -> start not initialized");
			}
		}
	}
}
