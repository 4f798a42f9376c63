/*
 * Wraps a numeric segment id so its slope profile can be pulled from native code, and offers a
 * static lookup of transition data by segment id and transition id. getSlopePoints checks for the
 * INVALID_DSEGMENT_ID sentinel of -1 before it calls native code, while getTransitionAdas passes
 * both ids through unchecked. SlopePoint is the plain holder that carries one distance and slope
 * pair per point.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

class DSegment {
    private static final String TAG = "[DSegment]";

    /**
     * DSegment slope points data structure
     */
    public static class SlopePoint {
        /* 距离路口的距离 */
        public int distance;
        /* 该点的坡度值, 角度制 */
        public float slope;
        /**
         * Constructor
         * @param distance
         * @param slope
         */
        public SlopePoint(int distance, float slope) {
            this.distance = distance;
            this.slope = slope;
        }

        @Override
        public String toString() {
            return "SlopePoint [distance=" + distance + ", slope=" + slope
                    + "]";
        }
    }

    /*-****************************************************************************
     * PUBLIC DEFINITION                                                        *
     * *****************************************************************************
     */
    public static final long INVALID_DSEGMENT_ID = -1;

    /**
     * The id is stored as given and never checked here; an object built with -1 returns null from
     * every getSlopePoints call.
     */
    public DSegment(long dsegmentId) {
        this.mDSegmentId = dsegmentId;
    }

    /**
     * getSlopePoints
     *
     * @return SlopPoint array, see {@link SlopePoint}
     */
    public SlopePoint[] getSlopePoints() {
        SlopePoint[] slopPoints = null;
        // Only a non-sentinel id reaches native code; with -1 the method returns null and logs
        // only in debug builds, so callers must handle a null array.
        if (mDSegmentId != INVALID_DSEGMENT_ID) {
            slopPoints = nativeGetSlopePoints(mDSegmentId);
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getSlopePoints] dsegmentId is invalid!");
        }
        return slopPoints;
    }

    /**
     * @param segmentId
     * @param transitionId
     * @return see {@link TransitionAdas}.
     */
    public static TransitionAdas getTransitionAdas(long segmentId, long transitionId) {
        TransitionAdas transitionAdas = null;
        // Static and unguarded: unlike getSlopePoints, neither id is compared with the sentinel,
        // and the null assigned just above is replaced at once by the native result.
        transitionAdas = nativeGetTransitionAdas(segmentId, transitionId);
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getTransitionAdas] transition adas data's " + transitionAdas);
        }
        return transitionAdas;
    }

    /*-****************************************************************************
     * PRIVATE DEFINITION                                                       *
     ******************************************************************************/
    /* DSegmentId */
    private long mDSegmentId;

    /**
     * @param DSegmentId DSegmentId
     * @return slopePoints
     */
    private static native SlopePoint[] nativeGetSlopePoints(long DSegmentId);

    /**
     * @param dsegmentId
     * @param transitionId
     * @return transitionAdas
     */
    private static native TransitionAdas nativeGetTransitionAdas(long dsegmentId, long transitionId);
}
