/*
 * Singleton front end for pedestrian guidance whose state lives entirely on the native side: each
 * instance method logs under DEBUG and calls a static native counterpart. The only instance is
 * created lazily through the nested holder, since the constructor is private. setHandler registers
 * the receiver of guide events, each carrying an int type and a text.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

class PedestrianSession {
	public static final String TAG = "[PedestrianSession]";

	private PedestrianSession() {
	}

	public void cleanUp() {
		if(MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[cleanUp] ");
		}
		nativeCleanUp();
	}

	public void enableVoice(boolean v) {
		if(MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[enableVoice] " + v);
		}
		nativeEnableVoice(v);
	}

	public boolean isVoiceEnabled() {
		// Reads the native flag first so the logged value is exactly the one returned.
		boolean enabled = nativeIsVoiceEnabled();
		if(MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[isVoiceEnabled] " + enabled);
		}
		return enabled;
	}

	public void setHandler(EventHandler handler) {
		if(MineNaviConfig.DEBUG) {
			Logger.d(4, TAG, "[setHandler]");
		}
		nativeSetHandler(handler);
	}

	private static native void nativeCleanUp();
	private static native void nativeEnableVoice(boolean v);
	private static native void nativeInit();
	private static native boolean nativeIsVoiceEnabled();
	private static native void nativeSetHandler(EventHandler handler);

	public static interface EventHandler {
		void onPedestrianGuide(int type, String content);
	}

	public class PedestrianEvent {
		public static final int action = 0;
		public static final int speak = 1;
	}

	public static class SingletonHolder {
		public static final PedestrianSession instance = new PedestrianSession();

		private SingletonHolder() {}
	}

	public static PedestrianSession getInstance() {
		return SingletonHolder.instance;
	}

}
