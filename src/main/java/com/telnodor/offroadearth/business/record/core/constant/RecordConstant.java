/*
 * Collects the record module's shared static constants: numeric thresholds, notification settings,
 * time bounds, and small integer codes for record status, playback state, list ordering and record
 * operations.
 */
package com.telnodor.offroadearth.business.record.core.constant;

public class RecordConstant {
    public static final String CHANNEL_ID = "com.telnodor.offroadearth";
    public static final int NOTIFICATION_DISTANCE = 100;
    public static final int NOTIFICATION_ID = 2;
    public static final double ALTITUDE_MIN = 0.1;
    public static final double DISTANCE_MIN = 6.0;
    public static final int ACCURACY_THRESHOLD = 60;
    public static final double SPEED_THRESHOLD = 0.2;
    /**
     * 60 * 1000L is computed as a long because of the L suffix, giving 60000.
     */
    public static final long NOTIFICATION_TIME_OUT = 60 * 1000L;
    public static final double TRACK_LINE_WIDTH = 4.0;
    public static final int RECORD_STATUS_START = 0;
    public static final int RECORD_STATUS_PAUSE = 1;
    public static final int RECORD_STATUS_STOP = 2;
    public static final int MIN_RECORD_TRACK_DISTANCE = 100;
    public static final long MIN_RECORD_TIME = 60 * 1000L;
    /**
     * 24 * 60 * 60 is first multiplied as int (86400) and then widened by 1000L, giving
     * 86,400,000, well inside the long range.
     */
    public static final long MAX_RECORD_TIME = 24 * 60 * 60 * 1000L;
    public static final int INDEX_ORDER_NAME_ASC = 1;
    public static final int INDEX_ORDER_NAME_DESC = 2;
    public static final int INDEX_ORDER_TIME_ASC = 3;
    public static final int INDEX_ORDER_TIME_DESC = 4;

    /**
     * Playback codes use 0, 1 and 2 plus -1 for finish; the four values are distinct.
     */
    public static final int RECORD_PLAY_STATE_INIT = 0;
    public static final int RECORD_PLAY_STATE_PLAYING = 1;
    public static final int RECORD_PLAY_STATE_PAUSE = 2;
    public static final int RECORD_PLAY_STATE_FINISH = -1;

    public static final int RECORD_SELECT_IMPORT_REQUEST_CODE = 40001;
    public static final int MAX_PIC_SELECT_COUNT = 1;
    public static final int INDEX_RECORD_IMPORT = 11;

    public static final int RECORD_OPER_INDEX_DELETE = 1;
    public static final int RECORD_OPER_INDEX_RENAME = 2;
    public static final int RECORD_OPER_INDEX_EDIT = 3;
}
