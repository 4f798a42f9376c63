/*
 * Reference-counted singleton in front of a native 3D view. init raises the count, and only the
 * first call registers a forwarding listener with native and initialises Real3dDataDriver. cleanup
 * lowers it, and at zero tears down native state and drops the listener. Every other method
 * forwards to native only while the count is above zero and otherwise just logs. Some of these
 * calls hold NativeEnv.SyncObject, but enableDebugInfo, setViewOffset and setViewport do not, so
 * callers must pair each init with one cleanup.
 */
package com.talrirex.minenavi.map;

import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

class Real3d {

	/*****************************
	 * Member Variables
	 ******************************/
	private int mReferenceCount; // 初始化引用计数
	/**
	 * Native holds this proxy and not the user listener, so setListener can change targets without
	 * registering again with native.
	 */
	private Listener mListenerProxy;
	private Listener mListener;

	private static final String TAG = "[Real3d]";

	/*****************************
	 * Open Functions
	 ******************************/

	/**
	 * Get the only one Instance of Real3d
	 * 
	 * @return
	 */
	public static Real3d getInstance() {
		// Creates the instance on the first call; later calls return that same object.
		if (SingletonHolder.instance == null) {
			SingletonHolder.instance = new Real3d();
		}
		return SingletonHolder.instance;
	}

	public void cleanup() {
		// Each cleanup must match an earlier init. For example, two inits then two cleanups take
		// the count 2→1→0, and only the second cleanup calls native.
		mReferenceCount--;
		if (mReferenceCount == 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.i(2, TAG, "[cleanup]");
			}
			synchronized (NativeEnv.SyncObject) {
				nativeCleanup();
			}
			// The last user's listener, which holds its view, goes with the native side.
			mListener = null;
		}
	}

	public void draw(Rect rect) {
		// The Rect's edges are passed to native in left, top, right, bottom order; a null rect
		// throws even when the count is above zero.
		if (mReferenceCount > 0) {

			if (MineNaviConfig.DEBUG) {
				Logger.i(2, TAG,
						"[draw] ->draw real3d,rect is " + rect);
			}

			synchronized (NativeEnv.SyncObject) {
				nativeDraw(rect.left, rect.top, rect.right, rect.bottom);
			}
		} else {
			Logger.d(TAG, "[draw] Real3d UNINITAILIZED");
		}
	}

	public void enableDebugInfo(boolean bEnable) {
		if (mReferenceCount > 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.i(2, TAG, "[enableDebugInfo] enable = " + bEnable);
			}

			nativeEnableDebugInfo(bEnable);
		} else {
			Logger.d(TAG, "[enableDebugInfo] Real3d UNINITAILIZED");
		}
	}

	/**
	 * Init
	 */
	public void init() {
		mReferenceCount++;
		// Only the 0→1 step does native setup; a second init makes the count 2 and only logs.
		if (mReferenceCount == 1) {
			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[init] -> begin");
			}
			synchronized (NativeEnv.SyncObject) {
				// The proxy reads mListener when each event arrives, so it delivers to whatever
				// was set last and drops events while it is null.
				mListenerProxy = new Listener() {
					@Override
					public void onReal3dEvent(int event) {
						if (mListener != null) {
							mListener.onReal3dEvent(event);
						}
					}
				};
				nativeInit(mListenerProxy);

				// Real3dDataDriver keeps its own init flag, which nothing here resets, so after a
				// full cleanup a new init does not call its nativeInit again.
				Real3dDataDriver.getInstance().init();
			}

			if (MineNaviConfig.DEBUG) {
				Logger.i(TAG, "[init] -> end");
			}
		} else {
			Logger.d(TAG, "[init] Real3d has Inited");
		}
	}

	/**
	 * setListener
	 */
	public void setListener(Listener listener) {
		// A listener passed before init is ignored and not stored, so set it only after init.
		if (mReferenceCount > 0) {
			if (MineNaviConfig.DEBUG) {
				Logger.i(2, TAG,
						"[SetListener] -> setListener");
			}
			mListener = listener;
		} else {
			Logger.d(TAG, "[setListener] Real3d UNINITAILIZED");
		}
	}

	public void setMaskDrawerTexturePathAndMethod(String texturePath,
			int method) {
		// Here the count check happens inside the lock, together with the native call.
		synchronized (NativeEnv.SyncObject) {
			if (mReferenceCount > 0) {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG,
							"[setMaskDrawerTexturePathAndMethod] texturePath = "
									+ texturePath + ", method = " + method);
				}

				nativeSetMaskDrawerTexturePathAndMethod(texturePath, method);
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG,
							"[setMaskDrawerTexturePathAndMethod] -> UNINITAILIZED!");
				}
			}
		}
	}

	public void setUrl(String url) {
		synchronized (NativeEnv.SyncObject) {
			if (mReferenceCount > 0) {
				if (MineNaviConfig.DEBUG) {
					Logger.d(TAG, "[setUrl] url = " + url);
				}
				nativeSetUrl(url);
			} else {
				if (MineNaviConfig.DEBUG) {
					Logger.e(TAG, "[setUrl] -> UNINITAILIZED!");
				}
			}
		}
	}

	public void setViewOffset(float dx, float dy) {
		if (mReferenceCount > 0) {

			if (MineNaviConfig.DEBUG) {
				Logger.i(2, TAG, "[setViewOffset]  " + dx + ", "
						+ dy);
			}

			nativeSetViewOffset(dx, dy);
		} else {
			Logger.d(TAG, "[setViewOffset] Real3d UNINITAILIZED");
		}
	}

	public void setViewport(Rect rect) {
		if (mReferenceCount > 0) {

			if (MineNaviConfig.DEBUG) {
				Logger.i(2, TAG,
						"[draw] ->draw real3d,rect is " + rect.toString());
			}

			nativeSetViewport(rect.left, rect.top, rect.right, rect.bottom);
		} else {
			Logger.d(TAG, "[setViewport] Real3d UNINITAILIZED");
		}
	}

	/*****************************
	 * Inner Classes/Enums
	 ******************************/
	public class Real3dEvent {
		/**
		 * Event codes from 1 to 5 that native passes to Listener.onReal3dEvent.
		 */
		public static final int WILL_APPEAR = 1, DID_APPEAR = 2,
				WILL_DISAPPEAR = 3, DID_DISAPPEAR = 4, NEEDS_DISPLAY = 5;
	}

	public interface Listener {
		void onReal3dEvent(int event);
	}

	/*****************************
	 * Private Method
	 ******************************/

	/**
	 * Private constructor
	 */
	private Real3d() {
		mReferenceCount = 0;
	}

	/*****************************
	 * Native functions
	 ******************************/
	public static native void nativeInit(Listener listener);

	public static native void nativeCleanup();

	public static native void nativeDraw(int left, int top, int right,
			int bottom);

	public static native void nativeEnableDebugInfo(boolean enable);

	public static native void nativeSetViewport(int left, int top, int right,
			int bottom);

    public static native void nativeSetViewOffset(float dx, float dy);

	private static native void nativeSetUrl(String url);

	/**
	 * The parameter isStretch receives the int method value from
	 * setMaskDrawerTexturePathAndMethod.
	 */
	private static native void nativeSetMaskDrawerTexturePathAndMethod(
			String texturePath, int isStretch);

	/**
	 * Singleton class
	 */
	public static class SingletonHolder {
		/**
		 * Public and mutable; getInstance fills it on first use.
		 */
		public static Real3d instance;

		private SingletonHolder() {
		}
	}
}
