/*
 * Relays admin-change codes from native code to Java listeners. The private constructor runs once,
 * when the holder class loads the singleton, and registers a single forwarding delegate with
 * native code. That delegate passes each code to every listener added through addListener. The
 * list is copy-on-write, so adding or removing a listener while a code is being forwarded does not
 * disturb the loop in progress.
 */
package com.talrirex.minenavi.navi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class AdminSpeaker {
    public static class SingletonHolder {
        public static final AdminSpeaker instance = new AdminSpeaker();
        private SingletonHolder() {

        }
    }

    public static AdminSpeaker getInstance() {
        return SingletonHolder.instance;
    }

    public void addListener(AdminSpeakerDelegate listener) {
        mListeners.add(listener);
    }

    public void removeListener(AdminSpeakerDelegate listener) {
        mListeners.remove(listener);
    }

    private AdminSpeaker() {
        mAdminSpeakerDelegate = new AdminSpeakerDelegate() {
            @Override
            public void adminChanged(int code) {
                for (AdminSpeakerDelegate listener : mListeners) {
                    listener.adminChanged(code);
                }
            }
        };

        nativeSetListener(mAdminSpeakerDelegate);
    }

    public interface AdminSpeakerDelegate {
        void adminChanged(int code);
    }

    public static native void nativeSetListener(AdminSpeakerDelegate listener);
    private List<AdminSpeakerDelegate> mListeners = new CopyOnWriteArrayList<AdminSpeakerDelegate>();
    private AdminSpeakerDelegate mAdminSpeakerDelegate;
}
