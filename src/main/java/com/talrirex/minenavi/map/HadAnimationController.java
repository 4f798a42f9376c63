package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * Holds no handle of its own. Each call reads the animation controller handle from the HadLayer it
 * is given.
 */
class HadAnimationController
{

    public static class HadNavigationMapState
    {
        /**
         * Values reported through onNavigationMapStateSwitched.
         */
        public static final int SD = 1;
        public static final int HD = 2;

    }

    public static class HadNavigationViewType
    {
        /**
         * Values reported through onNavigationViewTypeSwitched.
         */
        public static final int normal = 0;
        public static final int high = 1;
    }


    public interface HadAnimationControllerListener
    {
        /**
         * Called when switched HadNavigationMapState.
         *
         * @param mapState new mapState.
         *                 if mapState = 1, indicates isHd = false.
         *                 if mapState = 2, indicates isHd = true.
         */
        public void onNavigationMapStateSwitched(int mapState);

        /**
         * Called when switched HadNavigationViewType.
         *
         * @param viewType new viewType.
         *                 if viewType = 0, indicates viewType = normal.
         *                 if viewType = 1, indicates viewType = high
         */
        public void onNavigationViewTypeSwitched(int viewType);
    }

    private static native void nativeAddListener(long handle, HadAnimationControllerListener listener);
    private static native void nativeSetIsAtAd(long handle, boolean isAtAd, boolean isAtAdAlt);
    private static native void nativeResetCalculator();

    
    /**
     * Add a listener to the animation controller of a HadLayer.
     *
     * @param hadLayer HD layer that owns the animation controller.
     * @param listener which will receive callback events.
     */
    public void addListener(HadLayer hadLayer, HadAnimationControllerListener listener){
        
        long animHandler = hadLayer.getHadAnimationController();
        // A zero controller handle makes the call a no-op, so the listener is then never
        // registered.
        if(animHandler != 0){
            synchronized (NativeEnv.SyncObject)
            {
                nativeAddListener(animHandler, listener);
            }
        }
    }
    
    /**
     * Takes no handle, so it does not depend on any HadLayer.
     */
    public void resetCalculator(){
        synchronized (NativeEnv.SyncObject)
        {
            nativeResetCalculator();
        }
    }

    /**
     * set ad state for hadLayer.
     *
     * @param hadLayer HD layer that owns the animation controller.
     * @param isAtAd true if was at ad, false if was not at ad.
     * @param isAtAdAlt true if was at ad alt, false if was not at ad alt. 
     */
    public void setIsAd(HadLayer hadLayer, boolean isAtAd, boolean isAtAdAlt){
        
        long animHandler = hadLayer.getHadAnimationController();
        // As in addListener, a zero controller handle skips the call silently.
        if(animHandler != 0){
            synchronized (NativeEnv.SyncObject)
            {
                nativeSetIsAtAd(animHandler, isAtAd, isAtAdAlt);
            }
        }
    }
}
