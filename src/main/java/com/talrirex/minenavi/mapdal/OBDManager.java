/*
 * Bridges broadcasts from a separate OBD service to in-app listeners and to native code. The
 * singleton is prepared by init, which builds the receiver and intent filter and calls nativeInit.
 * After that, open registers the receiver, close unregisters it, and cleanup tears everything
 * down. The receiver writes realtime values and a timestamp into shared static state, forwards
 * speed to native code, and either posts alarm and error events to a Handler or queues alarms. A
 * daemon heartbeat thread, started by the first registerListener and stopped when the listener
 * list empties, wakes every 2 seconds, derives connection events from the age of the timestamp,
 * and posts them with any queued alarms to the Handler, whose thread hands each event to every
 * listener.
 */
package com.talrirex.minenavi.mapdal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The OBDManager provides an interface to communicate with the OBD service.
 *
 */
final class OBDManager
{
    private static final String TAG = "[OBDManager]";

    /** 
     * The interface for callback to user interface. 
     *
     */
    public interface Listener
    {
        /**
         * 
         * @param data all types are possible, just convert them.
         * @param userData
         */
        public void onObdEvent(int event, Object data, Object userData);
    }
    
    /**
     * Events delivered to {@link Listener#onObdEvent}.
     */
    public static final class Event
    {
        /**
         * Starts the zero-based numbering and is kept private because it is never delivered: the
         * heartbeat uses it as the "nothing to report this tick" marker.
         */
        private static final int connecting = 0;

        /**
         * Each value is the previous one plus one, giving connected 1, realtimeDataUpdated 2,
         * alarmDataUpdated 3, disconnected 4, protocolIncompatible 5, startServiceFailed 6 and
         * connectFailed 7; inserting a constant shifts every later value that listeners compare
         * against.
         */
        public static final int connected = Event.connecting + 1;

        /** @see RealtimeData */
        public static final int realtimeDataUpdated = Event.connected + 1;

        /** @see AlarmData */
        public static final int alarmDataUpdated = Event.realtimeDataUpdated + 1;

        /** The realtime data has not been updated within the lost delay. */
        public static final int disconnected = Event.alarmDataUpdated + 1;

        /** The OBD service is not compatible with the local protocol version. */
        public static final int protocolIncompatible = Event.disconnected + 1;

        /** @see ErrorCode */
        public static final int startServiceFailed = Event.protocolIncompatible + 1;

        /** @see ErrorCode */
        public static final int connectFailed = Event.startServiceFailed + 1;
    }

    /**
     * Mutable holder; the one shared instance is written field by field by the receiver under its
     * own lock, and listeners only ever get copies made by the heartbeat.
     */
    public static final class RealtimeData 
    {
        /** current speed */
        public int speed;

        /** current engine RPM */
        public int rpm;

        /** gas consumption */
        public float gasConsum;

        /** gas consumption per hour */
        public float gasConsumInLPerHour;

        /** driving cost */
        public float driveCost;

        public RealtimeData() {}

        /**
         * Snapshot copy used by the heartbeat so the object handed to listeners is not changed by
         * later broadcasts.
         */
        public RealtimeData(RealtimeData rtData) {
            this.speed        = rtData.speed;
            this.rpm          = rtData.rpm;
            this.gasConsum    = rtData.gasConsum;
            this.gasConsumInLPerHour  = rtData.gasConsumInLPerHour;
            this.driveCost    = rtData.driveCost;
        }

        @Override
        public String toString()
        {
            StringBuilder builder = new StringBuilder();

            builder.append("RealtimeData ").append("[");
            builder.append("speed="     ).append(this.speed).append(", ");
            builder.append("rpm="       ).append(this.rpm).append(", ");
            builder.append("gasConsum=" ).append(this.gasConsum).append(", ");
            builder.append("gasConsumInLPerHour=" ).append(this.gasConsumInLPerHour).append(", ");
            builder.append("driveCost=" ).append(this.driveCost);
            builder.append("]");

            return builder.toString();
        }
    }

    /**
     * unknown (-1) is the receiver's default when the "type" extra is missing, and such alarms are
     * dropped; the real types run from 0 to 5.
     */
    public final static class AlarmType
    {
        public static final int unknown            = -1;
        public static final int temperature        = 0;
        public static final int voltage            = temperature + 1;
        public static final int speed              = voltage + 1;
        public static final int tired              = speed + 1;
        public static final int errCode            = tired + 1;
        public static final int instantGasConsume  = errCode + 1;
    }
    
    /** The data type of alarm  */
    public final static class AlarmDataType
    {
        /**
         * Integer (0) is also the receiver's default when the "dataType" extra is missing, so such
         * payloads are decoded as integers.
         */
        public static final int Integer = 0;
        public static final int Float   = Integer + 1;
        public static final int String  = Float  + 1;
    }
    
    /**
     * none (0) is the default when the "reasonIndex" extra is missing, and failure broadcasts
     * carrying it produce no event; values 1 to 4 are passed to listeners as the event data.
     */
    public final static class ErrorCode
    {
        /* No error */
        public static final int none = 0;
        /* Service is not enabled */
        public static final int serviceIsNotEnabled = none + 1;
        /* Service cannot be started while the OBD app is running */
        public static final int obdAppIsRunning = serviceIsNotEnabled + 1;
        /* Service cannot connect to the OBD device */
        public static final int connectFailed   = obdAppIsRunning + 1;
        /* Service cannot collect data from the device */
        public static final int dataCollectFailed = connectFailed + 1;
    }
    
    /**
     * Built only by the receiver from raw broadcast bytes; the getter that matches mDataType
     * decodes them, and any other getter returns 0, 0.0f or "".
     */
    public static final class AlarmData
    {
        /** The Type of Alarm  */
        private int mType;
        
        /** The Type of Data */
        private int mDataType;
        
        /* The Buffer of Data */
        private byte[] mData;
        
        /** @return integer, float or string, see: {@link AlarmDataType} */
        public int getDataType() {
            return mDataType;
        }
        /** @return the associate float data */
        public float getFloat() {
            if (this.mDataType == AlarmDataType.Float) {
                // Only the first four bytes are read; a null or shorter array yields 0.0f.
                // Example: bytes {0x00, 0x00, 0x80, 0x3F} assemble to 0x3F800000, which is 1.0f.
                if (this.mData == null || this.mData.length < 4) {
                    return 0.0f;
                }
                // Little-endian bytes interpreted as IEEE 754 bits
                return Float.intBitsToFloat(
                         (this.mData[0] & 0x000000FF) 
                        |((this.mData[1] << 8) & 0x0000FF00)
                        |((this.mData[2] << 16) & 0x00FF0000)
                        |((this.mData[3] << 24) & 0xFF000000));
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(1, TAG, "The Data shouldn't be convert to float!");
                }
                return 0.0f;
            }
        }
        /** @return the associate integer data */
        public int getInt() {
            if (this.mDataType == AlarmDataType.Integer) {
                // A null or shorter-than-four-byte payload yields 0; extra bytes are ignored.
                if (this.mData == null || this.mData.length < 4) {
                    return 0;
                }
                // Little-endian; the masks strip the sign extension of Java bytes. Example: {0x01,
                // 0x02, 0x00, 0x00} gives 0x0201 = 513, and four 0xFF bytes give -1.
                return   (this.mData[0] & 0x000000FF) 
                        |((this.mData[1] << 8) & 0x0000FF00)
                        |((this.mData[2] << 16) & 0x00FF0000)
                        |((this.mData[3] << 24) & 0xFF000000);
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(1, TAG, "The Data shouldn't be convert to integer!");
                }
                return 0;
            }
        }
        /** @return the associate string data */
        public String getString() {
            if (this.mDataType == AlarmDataType.String) {
                if (this.mData == null) {
                    return "";
                }
                // Decodes the whole array with the platform default charset.
                return new String(this.mData);
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(1, TAG, "The Data shouldn't be convert to string!");
                }
                return "";
            }
        }
        /** @return the type of AlarmData, see: {@link AlarmType} */
        public int getType() {
            return mType;
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            
            builder.append("AlarmData ").append("[");
            builder.append("type=").append(mType);
            builder.append(", ").append("data=");
            // For an unrecognized data type, the output ends with "data=" and no value.
            if (mDataType == AlarmDataType.Integer) {
                builder.append(getInt());
            } else if (mDataType == AlarmDataType.Float) {
                builder.append(getFloat());
            } else if (mDataType == AlarmDataType.String) {
                builder.append(getString());
            }
            builder.append("]");
            
            return builder.toString();
        }
        
        /**
         * 
         * @param type
         * @param dataType
         * @param data
         */
        private AlarmData(int type, int dataType, byte[] data) {
            // The byte array reference is stored as given.
            mType = type;
            mDataType = dataType;
            mData = data;
        }
    }

    // ////////////////////////////////////////////////////
    //  Fields of this class
    // ////////////////////////////////////////////////////

    public final class InternalListenerItem
    {
        /**
         * Non-static inner class, so each item holds the singleton; mUserData is passed back
         * unchanged with every event.
         */
        public InternalListenerItem(Listener listener, Object userData) {
            this.mListener = listener;
            this.mUserData = userData;
        }
        
        public Listener mListener;
        public Object mUserData;
    }

    /** Intent Action: Received realtime data */
    private static final String OBD2_ACTION = "com.talrirex.minenavi.obd.data.broadcast";

    /** The context for receivers */
    private static Context mContext;

    /**
     * Built in init with the four accepted actions and used by open when registering the receiver.
     */
    private static IntentFilter mIntentFilter;

    /** The interval of realtime data update */
    private static volatile long mDataUpdateInterval = 10000L;

    /** The interval of experience data update */
    private static final long EXPERIENCE_INTERVAL = 10000L;

    /** The interval (in milliseconds) of the heartbeat that pushes data to the listeners */
    private static final long PUMP_INTERVAL = 2000L;

    /**
     * Guarded by its own monitor, which also serializes starting and stopping the heartbeat
     * thread.
     */
    private static ArrayList<InternalListenerItem> mListenerList;

    /**
     * Also used as the lock that keeps the receiver's multi-field write and the heartbeat's copy
     * from interleaving.
     */
    private static RealtimeData mRealtimeData;

    /**
     * Its messages run callback on the thread whose Looper it was bound to; cleanup sets it to
     * null and init recreates it.
     */
    private static OBDManagerHandler mHandler;
    
    /**
     * Holds alarms received while not connected until the next heartbeat tick drains it; guarded
     * by its own monitor.
     */
    private static ArrayList<AlarmData> mAlarmDataList;

    /** The latest updated timestamp */
    private static volatile long mLastDataUpdatedTimestamp;

    /** The indicate of OBD is connected successfully */
    private static volatile boolean mIsConnected;

    /** Fixed point factor for 1/128 */
    private static final int FIXPT_FACTOR = 128;

    /** The thread that send to user interface with repeat */
    private static Thread mHeartbeatThread;

    /** The indicate of thread stop or not */
    private static volatile boolean mNeedStopped;

    /**
     * Every public method and open/close check this flag and only log when it is false.
     */
    private static volatile boolean mInited;

    /** The indicate of OBD feature is open or not */
    private static volatile boolean mIsOpened;

    /**
     * Also the default when a broadcast has no "protocolVersion" extra, so such broadcasts are
     * accepted.
     */
    private static final int PROTOCOL_VERSION = 1;

    /** The indicate of the Broadcast Receiver is registered to Context Manager */
    private static volatile boolean mReceiverIsRegistered;

    /** The OBD2BroadcastReceiver's instance */
    private static OBD2BroadcastReceiver mOBD2BroadcastReceiver;

    // ////////////////////////////////////////////////////
    // Constructor
    // ////////////////////////////////////////////////////

    /**
     * OBDManager instance is only created through getInstance().
     * 
     * @see #getInstance()
     */
    private OBDManager() {
        // Runs once, from the holder; the no-argument Handler constructor binds to the calling
        // thread's Looper and throws if that thread has none.
        mListenerList = new ArrayList<InternalListenerItem>();
        mRealtimeData = new RealtimeData();
        mHandler = new OBDManagerHandler(this);
        mAlarmDataList = new ArrayList<AlarmData>();
    }

    // ////////////////////////////////////////////////////
    //  Singleton
    // ////////////////////////////////////////////////////

    /**
     * 
     * @return the singleton instance
     */
    public static OBDManager getInstance() {
        // Class initialization of the holder creates the single instance on the first call.
        return SingletonHolder.instance;
    }

    public static class SingletonHolder
    {
        /** The instance of OBDManager */
        public final static OBDManager instance = new OBDManager();

        private SingletonHolder() {};
    }

    // ////////////////////////////////////////////////////
    //  public methods
    // ////////////////////////////////////////////////////

    /**
     * 
     * @param context
     */
    public void init(Context context) {

        // A second call only logs; the existing context, receiver and filter stay in place.
        if (!mInited) {
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "Before Initializing ...");

            // Kept in a static field until cleanup; open registers the receiver on it.
            mContext = context;

            // Null only after cleanup; the new handler binds to the Looper of the thread calling
            // init.
            if (mHandler == null) {
                mHandler = new OBDManagerHandler(this);
            }

            // 创建OBD数据接收器
            mOBD2BroadcastReceiver = new OBD2BroadcastReceiver();

            // 创建OBD数据过滤
            mIntentFilter = new IntentFilter();
            // Only these four actions reach onReceive.
            mIntentFilter.addAction("com.talrirex.minenavi.obd.alarmdata.updated");
            mIntentFilter.addAction("com.talrirex.minenavi.obd.realtimedata.updated");
            mIntentFilter.addAction("com.talrirex.minenavi.obd.startserver.failed");
            mIntentFilter.addAction("com.talrirex.minenavi.obd.connect.failed");
            
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "Before native initializing ... ");
            // Native setup completes before mInited is set, so other methods see the manager as
            // ready only afterwards.
            nativeInit();
            mInited = true;
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "After native initializing ... ");

            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "After Initializing ...");
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(1, TAG, "Has been initialized somewhere!");
        }
    }

    /**
     * @param listener
     * @param userData
     */
    public void registerListener(Listener listener, Object userData) {
        if (mInited) {
            if (listener != null) {
                // No duplicate check: a listener registered twice receives each event twice and
                // needs two unregister calls.
                final InternalListenerItem listenerItem = new InternalListenerItem(listener, userData);

                // Holding the list lock while checking mHeartbeatThread means concurrent
                // registrations start only one thread.
                synchronized (mListenerList) {
                    mListenerList.add(listenerItem);

                    // Start the heartbeat thread with the first listener
                    if (mHeartbeatThread == null) {
                        // A previous stop leaves this flag true, so it must be cleared before the
                        // new loop begins.
                        mNeedStopped = false;
                        mHeartbeatThread = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // The flag is checked once per tick, and the sleep is not
                                // interrupted on stop, so stopping can take up to PUMP_INTERVAL.
                                while (!mNeedStopped) {
                                    int eventType = Event.connecting;

                                    // One timestamp per tick, compared against the time of the
                                    // last realtime broadcast.
                                    final long currentTimestamp = System.currentTimeMillis();
                                    /**
                                     * Get the cached data
                                     */
                                    RealtimeData rtData;
                                    // The copy is taken under the same lock the receiver writes
                                    // with, so the five fields always come from one broadcast.
                                    synchronized (mRealtimeData) {
                                        rtData = new RealtimeData(mRealtimeData);
                                    }

                                    /**
                                     * Check for update of the connected state
                                     */
                                    if (currentTimestamp - mLastDataUpdatedTimestamp > mDataUpdateInterval) {
                                        // The data is older than the lost delay. A connected state
                                        // flips to disconnected once. Otherwise, including before
                                        // any data arrives, when the stored timestamp is still 0,
                                        // the tick stays at connecting and sends nothing.
                                        if (mIsConnected) {
                                            eventType = Event.disconnected;
                                            mIsConnected = false;
                                        }
                                    } else {
                                        // Fresh data: the first fresh tick after being
                                        // disconnected reports connected, and later ticks report
                                        // realtimeDataUpdated. Example with a 10000 ms delay and
                                        // one broadcast at t=0: ticks at 2000 to 10000 ms are
                                        // fresh, and the tick at 12000 ms sends disconnected.
                                        if (mIsConnected) {
                                            eventType = Event.realtimeDataUpdated;
                                        } else {
                                            eventType = Event.connected;
                                            mIsConnected = true;
                                        }
                                    }

                                    /**
                                     * Push the OBD-Data or an event to user interface
                                     */
                                    final Message msg = mHandler.obtainMessage();

                                    // connecting is never posted; in debug builds it only logs
                                    // whether the service is running.
                                    if (eventType != Event.connecting) {
                                        msg.what = eventType;

                                        // Only data updates carry the RealtimeData snapshot;
                                        // connected and disconnected carry an empty string.
                                        if (eventType == Event.realtimeDataUpdated) {
                                            msg.obj  = rtData;
                                        }
                                        else {
                                            // Set as empty string
                                            msg.obj = "";
                                        }
                                        msg.sendToTarget();
                                    } else if (MineNaviConfig.DEBUG) {
                                        Logger.d(1, TAG, "Connecting ...");
                                        
                                        Logger.d(1, TAG, "Service `com.talrirex.minenavi.obd.CompactObdService` is startup: " 
                                                + NativeEnv.isServiceRunning("com.talrirex.minenavi.obd.CompactObdService"));
                                    }
                                    
                                    /**
                                     * Push the AlarmData to Subscriber
                                     */
                                    synchronized (mAlarmDataList) {
                                        // Queued alarms are drained on every tick, whether or not
                                        // the connection is up, in arrival order, and the list is
                                        // cleared under the same lock so additions from the
                                        // receiver are not lost.
                                        if (mAlarmDataList.size() > 0) {
                                            for (AlarmData item : mAlarmDataList) {
                                                final Message msgAlarmData = mHandler.obtainMessage();
                                                msgAlarmData.what = Event.alarmDataUpdated;
                                                msgAlarmData.obj  = item;
                                                msgAlarmData.sendToTarget();
                                            }
                                            mAlarmDataList.clear();
                                        }
                                    }

                                    // An interrupt only cuts the sleep short; the loop keeps
                                    // running until mNeedStopped is set.
                                    try {
                                        Thread.sleep(PUMP_INTERVAL);
                                    } catch (InterruptedException e) {
                                        if (MineNaviConfig.DEBUG) e.printStackTrace();
                                    }
                                }
                            }
                        });

                        mHeartbeatThread.setName("ObdHeartbeat");
                        // A daemon thread does not keep the process alive on its own.
                        mHeartbeatThread.setDaemon(true);
                        mHeartbeatThread.start();
                    }
                }
            } else {
                if (MineNaviConfig.DEBUG) Logger.e(TAG, "[registerListener] -> Listener is null!");
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[registerListener] -> Uninitialized!");
        }
    }

    /**
     * OBDManager will send a disconnected event when the delay exceeds the settings.
     * <p>NOTE: The default value is 10000 millisecond.</p>
     * 
     * @param delay The millisecond delay set.
     */
    public void setLostDelay(long delay) {
        if (mInited) {
            // Values under 2000 are raised to 2000, one heartbeat interval; for example, 500
            // becomes 2000. The new value takes effect on the next tick.
            if (delay < 2000L) {
                if (MineNaviConfig.DEBUG) Logger.w(TAG, "The minimum value is: 2000");
                mDataUpdateInterval = 2000L;
            } else {
                mDataUpdateInterval = delay;
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setLostDelay] -> Uninitialized!");
        }
    }

    /**
     * The heartbeat thread is stopped when the last listener is unregistered.
     * 
     * @param listener
     */
    public void unregisterListener(Listener listener) {
        if (mInited) {
            if (listener != null) {
                synchronized (mListenerList) {

                    // Find the Listener and remove it
                    final Iterator<InternalListenerItem> iterator = mListenerList.iterator();
                    while (iterator.hasNext()) {
                        // Matches with equals and removes only the first matching entry.
                        if (listener.equals(iterator.next().mListener)) {
                            iterator.remove();
                            break;
                        }
                    }

                    // If ListenerList is empty, stop the pump heart thread
                    // immediately.
                    if (mListenerList.isEmpty()) {
                        // Also runs when the listener was not found but the list is empty; join
                        // blocks this caller until the loop exits.
                        stopHeartbeatThread();
                    }
                }
            } else {
                if (MineNaviConfig.DEBUG) Logger.e(TAG, "[unregisterListener] -> Listener is null!");
            }
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[registerListener] -> Uninitialized!");
        }
    }

    /**
     * 
     * @param speed speed in km/h
     */
    public void updateSpeed(float speed) {
        if (mInited) {
            final int[] values = new int[1];
            // Converts km/h to m/s in 1/128 units, rounding by adding 0.5 before truncation.
            // Example: 36 km/h is 10 m/s, 10 × 128 + 0.5 = 1280.5, which truncates to 1280; 50
            // km/h gives 1777.8 + 0.5, which truncates to 1778.
            values[0] = (int) ((speed / 3.6f) * FIXPT_FACTOR + 0.5f);
            nativeCallback(true, values);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[updateSpeed] -> Uninitialized!");
        }
    }

    /** Stops the pump heart thread and waits for it to end. */
    private static void stopHeartbeatThread() {
        // The heartbeat loop takes no list lock, so joining while the caller holds mListenerList
        // cannot block the loop.
        mNeedStopped = true;

        if (mHeartbeatThread != null) {
            try {
                mHeartbeatThread.join();
            } catch (InterruptedException e) {
                if (MineNaviConfig.DEBUG) e.printStackTrace();
            }
            // Clearing the field lets the next registerListener start a fresh thread.
            mHeartbeatThread = null;
        }
    }

    /**
     * Clean up the resources use in OBDManager.
     */
    public void cleanup() {
        if (mInited) {
            // close must run before mInited is cleared, because close does nothing when
            // uninitialized.
            if (mIsOpened) {
                close();
            }

            mInited   = false;
            mContext  = null;

            mOBD2BroadcastReceiver = null;
            mIntentFilter = null;

            synchronized (mListenerList) {
                mListenerList.clear();

                // Stop the heartbeat thread before the handler is released
                stopHeartbeatThread();
            }

            // After this, any broadcast still delivered would find no handler; the receiver has
            // already been unregistered by close if it was open.
            mHandler = null;

            if (MineNaviConfig.DEBUG) Logger.d(TAG, "Before native cleanup ... ");
            nativeCleanup();
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "After native cleanup ... ");
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[cleanup] -> Uninitialized!");
        }
    }

    // ////////////////////////////////////////////////////
    // Internal classes
    // ////////////////////////////////////////////////////

    /**
     * Receives the broadcasts of the OBD service.
     */
    public class OBD2BroadcastReceiver extends BroadcastReceiver
    {
        /**
         * Only init creates the receiver, once per initialization.
         */
        private OBD2BroadcastReceiver() {};

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the thread the receiver was registered for, which is the main thread since
            // open passes no handler.
            String action = intent.getAction();
            
            if ("com.talrirex.minenavi.obd.realtimedata.updated".equals(action)) {
                // The data from this intent is the "Realtime Data".

                int i = intent.getIntExtra("protocolVersion", PROTOCOL_VERSION);
                // Only versions below 1 are rejected; a missing extra counts as the local version.
                if (i >= 1) {
                    // The fields and the timestamp are written under the lock the heartbeat copies
                    // with. Speed is then sent to native code as fixed-point m/s computed as
                    // (speed × 1280 + 18) / 36, where + 18 rounds the integer division: 36 km/h
                    // gives 46098 / 36 = 1280, that is 10 m/s × 128.
                    synchronized (mRealtimeData) {
                        mRealtimeData.speed       = intent.getIntExtra("speed", 0);
                        mRealtimeData.rpm         = intent.getIntExtra("rpm", 0);
                        mRealtimeData.gasConsum   = intent.getFloatExtra("gasConsum", 0.0f);
                        mRealtimeData.gasConsumInLPerHour = intent.getFloatExtra("gasConsumInLPerHour", 0.0f);
                        mRealtimeData.driveCost   = intent.getFloatExtra("driveCost", 0.0f);
                        
                        /** Set the mLastDataUpdatedTimestamp */
                        mLastDataUpdatedTimestamp = System.currentTimeMillis();
                    }
                    
                    /** Pass the speed (km/h) to native as fixed-point m/s */
                    nativeCallback(true, new int[]{(mRealtimeData.speed * FIXPT_FACTOR * 10 + 18) / 36});
                } else {
                    if (MineNaviConfig.DEBUG) Logger.w(TAG, "Protocol is incompatible: Local: " + PROTOCOL_VERSION + "; Remote: " + i);
                    // Delivered to listeners directly on this thread, not through the handler.
                    callback(Event.protocolIncompatible, "Local: " + PROTOCOL_VERSION + "; Remote: " + i);
                    return;
                }
            } else if ("com.talrirex.minenavi.obd.alarmdata.updated".equals(action)){
                // The data from this intent is the "Alarm Data"
                
                int type = intent.getIntExtra("type", AlarmType.unknown);
                if (type != AlarmType.unknown) {
                    // Missing dataType counts as Integer, and a missing data array leaves the
                    // getters returning their empty values.
                    int dataType = intent.getIntExtra("dataType", 0);
                    byte[] data  = intent.getByteArrayExtra("data");
                    
                    /** If the OBD device is connected, just push the data, otherwise queue it for the heartbeat */
                    if (mIsConnected) {
                        // While connected, the alarm goes through the handler immediately;
                        // otherwise it waits for the heartbeat, which only runs while a listener
                        // is registered.
                        final Message msg = mHandler.obtainMessage();
                        msg.what = Event.alarmDataUpdated;
                        msg.obj  = new AlarmData(type, dataType, data);
                        mHandler.sendMessage(msg);
                    }
                    else {
                        synchronized (mAlarmDataList) {
                            mAlarmDataList.add( new AlarmData(type, dataType, data) );
                        }
                    }
                }
                else {
                    if (MineNaviConfig.DEBUG) Logger.e(1, TAG, "Type of AlarmData is *UNKNOWN*!");
                }
            } else if ("com.talrirex.minenavi.obd.startserver.failed".equals(action)) {
                // The data from this intent is the "Error Data"
                
                int ret = intent.getIntExtra("reasonIndex", ErrorCode.none);
                if (ret != ErrorCode.none) {
                    final Message msg = mHandler.obtainMessage();
                    msg.what = Event.startServiceFailed;
                    // The reason code is boxed and passed as the event data.
                    msg.obj  = new Integer(ret);
                    mHandler.sendMessage(msg);
                    if (MineNaviConfig.DEBUG) Logger.w(TAG, "Error on starting service: " + ret);
                }
            } else if("com.talrirex.minenavi.obd.connect.failed".equals(action)){
                // The data from this intent is the "Error Data"

                final int ret = intent.getIntExtra("reasonIndex", ErrorCode.none);
                if (ret != ErrorCode.none) {
                    final Message msg = mHandler.obtainMessage();
                    msg.what = Event.connectFailed;
                    msg.obj  = ret;
                    mHandler.sendMessage(msg);
                    if (MineNaviConfig.DEBUG)
                        Logger.w(TAG, "Error on connect to device: " + ret);
                }
            }
        }
    }

    public final static class OBDManagerHandler extends Handler
    {
        /**
         * The handler holds the manager weakly; if it has been collected, messages are dropped.
         */
        WeakReference<OBDManager> mOBDManager = null;
        
        public OBDManagerHandler(OBDManager obd) {
            mOBDManager = new WeakReference<OBDManager>(obd);
        }
        
        @Override
        public void handleMessage(Message msg) {
            final OBDManager obd = mOBDManager.get();
            if (obd != null) {
                // Runs on the handler's Looper thread, so every heartbeat and receiver event
                // except protocolIncompatible reaches listeners there.
                obd.callback(msg.what, msg.obj);
            }
        }
    }

    /**
     * Dispatches an event to all registered listeners.
     */
    private void callback(int event, Object data) {
        synchronized (mListenerList) {
            // The loop iterates over a copy because a listener may unregister itself from inside
            // onObdEvent; the lock is reentrant, so that call would otherwise change the list
            // mid-iteration.
            for (InternalListenerItem item : new ArrayList<InternalListenerItem>(mListenerList)) {
                item.mListener.onObdEvent(event, data, item.mUserData);
            }
        }
    }

    // ////////////////////////////////////////////////////
    // private methods of inside OBDManager 
    // ////////////////////////////////////////////////////

    private static void open() {
        // Requires init first, since it uses the stored context, receiver and filter.
        if (mInited) {
            if (MineNaviConfig.DEBUG) Logger.d(1, TAG, "[open] -> Before registering the OBD2 broadcast receiver");
            if (!mIsOpened) {
                // Reset so the first fresh data after opening is reported as connected.
                mIsConnected = false;
                // Only senders holding the OBD data permission reach the receiver. Apps targeting
                // Android 14 must also mark it as taking other apps' broadcasts (flag from 13 on).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mContext.registerReceiver(mOBD2BroadcastReceiver, mIntentFilter, NativeEnv.Permission.OBD2_DATA_UPDATED, null, Context.RECEIVER_EXPORTED);
                } else {
                    mContext.registerReceiver(mOBD2BroadcastReceiver, mIntentFilter, NativeEnv.Permission.OBD2_DATA_UPDATED, null);
                }
                // Records the registration so that close unregisters only a receiver that is
                // registered.
                mReceiverIsRegistered = true;
                mIsOpened = true;
            } else {
                if (MineNaviConfig.DEBUG) Logger.w(TAG, "[open] -> Has been opened!");
            }
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[open] -> After registering the OBD2 broadcast receiver");
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[open] -> Uninitialized!");
        }
    }

    private static void close() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[close] -> Before unregistering the OBD2 broadcast receiver");
            if (mIsOpened) {
                // The heartbeat is stopped before the receiver is removed, so no tick runs against
                // a closed connection.
                mIsOpened = false;

                // Wait for the heartbeat thread to finish
                stopHeartbeatThread();
                if (mReceiverIsRegistered) {
                    mContext.unregisterReceiver(mOBD2BroadcastReceiver);
                }
                mReceiverIsRegistered = false;
            } else {
                if (MineNaviConfig.DEBUG) Logger.w(TAG, "[close] -> Has been closed!");
            }
            if (MineNaviConfig.DEBUG) Logger.d(TAG, "[close] -> After registering the OBD2 broadcast receiver");
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[close] -> Uninitialized!");
        }
    }

    // ////////////////////////////////////////////////////
    //  native methods
    // ////////////////////////////////////////////////////

    private static native void nativeInit();

    private static native void nativeCleanup();

    /**
     * 
     * @param intoUserSpace
     * @param data
     */
    private static native void nativeCallback(boolean intoUserSpace, int[] data);

}
