/*
 * Connects Java HD test data to a native updater object. The constructor allocates the native
 * object and registers mOnHadTestListener as its callback; the native side calls that proxy, and
 * the proxy passes each event to every registered Listener. The setter methods push position,
 * obstacle, trajectory, process status and control feedback data down to native code. Every setter
 * skips its call when mHandle is 0, and all of them except setPositionDataUpdated also skip a null
 * argument. Each native call is made while holding NativeEnv.SyncObject, and the native object is
 * released only in finalize.
 */
package com.talrirex.minenavi.map;

import android.util.Log;

import com.talrirex.minenavi.mapdal.NativeEnv;

import java.util.ArrayList;
import java.util.List;

class HadDataUpdater
{
	/**
	 * Zero means there is no native object, and every method tests it before calling into native
	 * code.
	 */
	private long mHandle = 0;
	/**
	 * addListeners keeps duplicates out of this list, so each listener receives each event once.
	 */
	private List<Listener> mListeners = new ArrayList<>();

	private static native long nativeAlloc(OnHadTestListener listener);
	private static native void nativeRelease(long handle);
	private static native void nativeSetPositionData(long handle, long timestamp, int x, int y, double altitude,
			double speed, double roll, double pitch, double heading, double xAcceleration, double yAcceleration,
			double zAcceleration);

	private static native void nativeSetControlFeedback(long handle, float steerWheelAngle);
	private static native boolean nativeIsRecording(long handle);
	private static native void nativeStartRecordLog(long handle);
	private static native void nativeStopRecordLog(long handle);
	private static native void nativeEnableSendingSDRouteToCR(long handle);
	private static native void nativeSetObstacle(long handle,  HdObstacle[] obstacle);
	private static native void nativeSetTrajectory(long handle, HdTrajectoryItem[] trajectory);
	private static native void nativeSetProcessStatus(long handle, HdProcessStatus processStatus);

	/**
	 * This proxy is given to nativeAlloc, and native code calls its methods. Each method hands the
	 * same argument object to every registered listener, in the order the listeners were added.
	 */
	private OnHadTestListener mOnHadTestListener = new OnHadTestListener()
	{

		@Override
		public void onObstacleUpdated(HdObstacle[] obstacleData)
		{
			for (Listener listener : mListeners)
			{

				listener.onObstacleUpdated(obstacleData);
			}

		}

		@Override
		public void onProcessStatusUpdated(HdProcessStatus processStatus)
		{
			for (Listener listener : mListeners)
			{
				listener.onProcessStatusUpdated(processStatus);
			}

		}

		@Override
		public void onPositionDataUpdated(HdPositionData positionData)
		{
			for (Listener listener : mListeners)
			{

				listener.onPositionDataUpdated(positionData);
			}

		}

		@Override
		public void onControlFeedbackUpdated(HdControlFeedback controlFeedback)
		{
			for (Listener listener : mListeners)
			{

				listener.onControlFeedbackUpdated(controlFeedback);
			}

		}
	};

	public HadDataUpdater()
	{
		synchronized (NativeEnv.SyncObject)
		{
			// Allocation happens under the shared lock, like every other native call in this
			// class.
			mHandle = nativeAlloc(mOnHadTestListener);
		}
	}

	@Override
	public void finalize() throws Throwable
	{
		super.finalize();

		if (mHandle != 0)
		{
			// mHandle is set to 0 before nativeRelease, so any later check of mHandle skips the
			// native call instead of passing a handle that has been released.
			long handle = mHandle;
			mHandle = 0;
			synchronized (NativeEnv.SyncObject)
			{
				nativeRelease(handle);
			}
		}
	}

	public void addListeners(Listener listener)
	{
		// contains uses equals, so adding the same listener twice is ignored.
		if (!mListeners.contains(listener))
		{
			mListeners.add(listener);
		}
	}

	public void removeListeners(Listener listener)
	{
		// Because addListeners blocks duplicates, there is at most one matching entry for remove
		// to take out.
		if (!mListeners.contains(listener))
		{
			return;
		}

		mListeners.remove(listener);
	}

    public boolean isRecording()
    {
        // Returns false when no native object exists.
        boolean isRecording = false;
        if (mHandle != 0)
        {
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				isRecording = nativeIsRecording(mHandle);
			}
        }

        return isRecording;
    }
	
    public void setControlFeedback(HdControlFeedback controlFeedback)
    {
        if (mHandle != 0 && controlFeedback != null)
        {
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				// Only the steering wheel angle is passed to native code; no other field of the
				// feedback object is sent.
				nativeSetControlFeedback(mHandle, controlFeedback.steerWheelAngle);
			}
        }
    }

	public void setObstacle(HdObstacle[] obstacle)
	{
		if (mHandle != 0 && obstacle != null)
		{
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				nativeSetObstacle(mHandle, obstacle);
			}
		}
	}
	
	public void setProgress(HdProcessStatus progress)
	{
		if (mHandle != 0 && progress != null)
		{
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				nativeSetProcessStatus(mHandle, progress);
			}
		}
	}

	public void setPositionDataUpdated(HdPositionData positionData)
	{
		Log.e("AAAAA", "[setPositionDataUpdated] -> data = !" + positionData.toString());

		if (mHandle != 0)
		{
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				// The position is split into primitive arguments whose order must match the native
				// signature: timestamp, pos x and y, altitude, speed, roll, pitch, heading, then
				// x, y and z acceleration.
				nativeSetPositionData(mHandle, positionData.timestamp, positionData.pos.x, positionData.pos.y,
						positionData.altitude, positionData.speed, positionData.roll, positionData.pitch,
						positionData.heading, positionData.xAcceleration, positionData.yAcceleration,
						positionData.zAcceleration);
			}
		}
	}

    public void setTrajectory(HdTrajectoryItem[] trajectoryItem)
    {
        if (mHandle != 0 && trajectoryItem != null)
        {
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				nativeSetTrajectory(mHandle, trajectoryItem);
			}
        }
    }

    public void startRecordLog()
    {
        if (mHandle != 0)
        {
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				nativeStartRecordLog(mHandle);
			}
        }
    }

    public void stopRecordLog()
    {
        if (mHandle != 0)
        {
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				nativeStopRecordLog(mHandle);
			}
        }
    }

    /*
        每次调用切换是否将当前激活的路线发送给CR。
     */
    public void toggleSendingSDRouteToCR()
    {
        // Every call makes the same native call, and nothing on the Java side records the current
        // state.
        if (mHandle != 0)
        {
			// serialization access.
			synchronized (NativeEnv.SyncObject)
			{
				nativeEnableSendingSDRouteToCR(mHandle);
			}
        }
    }

	// Callback
	public interface Listener
	{
		/**
		 * Each method matches an OnHadTestListener method with the same name, so listeners receive
		 * exactly the objects that native code passed to the proxy.
		 */
		void onObstacleUpdated(HdObstacle[] obstacleData);

		void onProcessStatusUpdated(HdProcessStatus processStatus);

		void onPositionDataUpdated(HdPositionData positionData);

		void onControlFeedbackUpdated(HdControlFeedback controlFeedback);
	}

	// event Proxy
	public interface OnHadTestListener
	{

		/**
		 * This is the type handed to nativeAlloc, and native code calls these methods when new HD
		 * data arrives.
		 */
		void onObstacleUpdated(HdObstacle[] obstacleData);

		void onProcessStatusUpdated(HdProcessStatus processStatus);

		void onPositionDataUpdated(HdPositionData positionData);

		void onControlFeedbackUpdated(HdControlFeedback controlFeedback);
	}
}
