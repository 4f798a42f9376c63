/*
 * Registers a test location provider with the system LocationManager, but only when the secure
 * mock-location setting is on, and turns comma-split recorded lines into Location objects. The
 * static manager, reader, thread, play speed and wait monitor are shared with PlaybackRunnable in
 * the same package, which pushes the parsed fixes through the manager. init must succeed before
 * cleanup does any work; cleanup waits for the playback thread, closes the reader and clears the
 * initialized flag. load, setSpeed, start and stop here only log in debug builds, and start always
 * returns false.
 */
package com.talrirex.minenavi.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationProvider;
import android.provider.Settings;

import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.io.BufferedReader;
import java.io.IOException;

public class MockLocationProvider {

	/**
	 * Name of the test provider that init registers; every Location built by getLocation is
	 * stamped with it.
	 */
	public static final String PROVIDER = "minenavigps";
	private static final String TAG = "[MockLocationProvider]";
	
	/**
	 * Becomes true only at the end of a successful init; while it is false, cleanup returns at
	 * once.
	 */
	private static volatile boolean mInited;
	private static boolean mStarted;
	
	/**
	 * Set by init; PlaybackRunnable uses it to publish each replayed fix.
	 */
	static android.location.LocationManager mLocationManager;
	/**
	 * PlaybackRunnable keeps looping only while this field holds its own thread, so setting it to
	 * null or another thread ends playback after the current step; volatile makes that change
	 * visible across threads.
	 */
	volatile static Thread mThread;
	/**
	 * Divisor for recorded time gaps in PlaybackRunnable: at 1 gaps replay unchanged, at 2 they
	 * are halved; 0 would make that long division throw ArithmeticException.
	 */
	static int mPlaySpeed = 1;
	
	/**
	 * Source of recorded lines read by PlaybackRunnable; cleanup closes and nulls it.
	 */
	static BufferedReader mFileReader;
	/**
	 * Monitor the playback thread waits on between records; a notify on it cuts the current wait
	 * short.
	 */
	static volatile Object synObject = new Object();
	
	public static void cleanup()
	{
		if(!MockLocationProvider.mInited)
		{
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(MockLocationProvider.TAG, "[cleanup] -> Uninitilized, please check the setting of mock location");
			}
			return;
		}
		
		if(MockLocationProvider.mThread != null)
		{
			try {
				// join has no timeout, so cleanup blocks until run returns; if the wait is
				// interrupted, mThread is left set.
				MockLocationProvider.mThread.join();
				MockLocationProvider.mThread = null;
			} catch (InterruptedException e) {
				if(MineNaviConfig.DEBUG)
				{
					e.printStackTrace();
				}
			}
		}		
		
		if(MockLocationProvider.mFileReader != null)
		{
			try {
				MockLocationProvider.mFileReader.close();
			} catch (IOException e) {
				if(MineNaviConfig.DEBUG)
				{
					e.printStackTrace();
				}
			}
			
			// Nulled even when close throws, so a later cleanup does not retry the close.
			MockLocationProvider.mFileReader = null;
		}
		
		MockLocationProvider.mInited = false;
	}

	/**
	 * Expects exactly 11 fields: 1 longitude, 2 latitude, then flag/value pairs 3/4 altitude, 5/6
	 * speed, 7/8 bearing and 9/10 accuracy; field 0 is the timestamp PlaybackRunnable reads. Any
	 * other count yields null, and a malformed number throws NumberFormatException. Example:
	 * "1000,116.3,39.9,true,50,false,0,false,0,true,5" gives longitude 116.3, latitude 39.9,
	 * altitude 50 and accuracy 5, with no speed or bearing.
	 */
	static Location getLocation(String[] values) 
	{
		if(values.length != 11)
		{
			if(MineNaviConfig.DEBUG)
			{
				StringBuilder sb = new StringBuilder();
				
				for (int i = 0; i < values.length; i++) 
				{
					sb.append(values[i]).append(" ");
				}
				
				Logger.d(MockLocationProvider.TAG, "[getLocation] -> file format error, line is " + sb.toString());
			}
			
			return null;
		}
		
		Location location = new Location(MockLocationProvider.PROVIDER);
		// parseBoolean is true only for "true" in any case; any other text leaves that field
		// unset.
		boolean fieldFlag = Boolean.parseBoolean(values[3]);
		boolean speedFlag = Boolean.parseBoolean(values[5]);
		boolean bearingFlag = Boolean.parseBoolean(values[7]);
		boolean horizontalAccuracyFlag = Boolean.parseBoolean(values[9]);
		
		// Uses the current wall-clock time rather than the recorded timestamp, so replayed fixes
		// carry the time they are published.
		location.setTime(System.currentTimeMillis());
		location.setLongitude(Double.parseDouble(values[1]));
		location.setLatitude(Double.parseDouble(values[2]));
		
		if(fieldFlag)
		{
			location.setAltitude(Double.parseDouble(values[4]));
		}
		if(speedFlag)
		{
			location.setSpeed(Float.parseFloat(values[6]));
		}
		if(bearingFlag)
		{
			location.setBearing(Float.parseFloat(values[8]));
		}
		if(horizontalAccuracyFlag)
		{
			location.setAccuracy(Float.parseFloat(values[10]));
		}		
		
		return location;
	}

	public static int getSpeed() 
	{
		if(MineNaviConfig.DEBUG)
		{
			Logger.i(1, MockLocationProvider.TAG, "[getSpeed] -> speed = " + MockLocationProvider.mPlaySpeed);
		}
		
		return MockLocationProvider.mPlaySpeed;
	}

	/**
	 * Throws InitializationException when mock locations are off; otherwise it registers PROVIDER
	 * as a fresh, enabled test provider.
	 */
	public static void init(Context context) throws InitializationException 
	{
		String settingValue = Settings.Secure.getString(context.getContentResolver(), 
				Settings.Secure.ALLOW_MOCK_LOCATION);

		// A missing value is handled the same as "0".
		if (settingValue == null || settingValue.equals("0")) 
		{
			MockLocationProvider.mInited = false;
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.e(MockLocationProvider.TAG, "[init] -> Setting of Mock Location is off");
			}
			
			throw new InitializationException("Setting of Mock Location is off");
		}
		else
		{
			MockLocationProvider.mLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			
			// addTestProvider rejects a name that is already registered, so any earlier provider
			// with this name is removed first.
			if(MockLocationProvider.mLocationManager.getProvider(MockLocationProvider.PROVIDER) != null)
			{
				MockLocationProvider.mLocationManager.removeTestProvider(MockLocationProvider.PROVIDER);
			}
			
			MockLocationProvider.mLocationManager.addTestProvider(PROVIDER,  
					false,			// requiresNetwork,
					false,			// requiresSatellite,
					false,			// requiresCell,
					false,			// hasMonetaryCost,
					true,			// supportsAltitude,
					true,			// supportsSpeed,
					true,			// supportsBearing,
					Criteria.POWER_LOW,
                    Criteria.ACCURACY_FINE);
			// Status is set to AVAILABLE before the provider is enabled.
			MockLocationProvider.mLocationManager.setTestProviderStatus(PROVIDER, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
			MockLocationProvider.mLocationManager.setTestProviderEnabled(PROVIDER, true);
			MockLocationProvider.mInited = true;
		}		
	}
	
	/**
	 * Only logs an error in debug builds; no file is opened and mFileReader is left unchanged.
	 */
	public static void load(String file) 
	{
		if(MineNaviConfig.DEBUG)
		{
			Logger.e(MockLocationProvider.TAG, "[load] -> RECORD_GPS is false");
		}
	}

	/**
	 * Only logs; mPlaySpeed is not changed.
	 */
	public static void setSpeed(int speed) 
	{
		if(MineNaviConfig.DEBUG)
		{
			Logger.e(MockLocationProvider.TAG, "[setSpeed] -> RECORD_GPS is false");
		}
	}

	/**
	 * Starts no thread and always reports failure with false.
	 */
	public static boolean start() 
	{
		if(MineNaviConfig.DEBUG)
		{
			Logger.e(MockLocationProvider.TAG, "[start] -> RECORD_GPS is false");
		}
		
		return false;
	}
	
	/**
	 * Only logs; mThread is left unchanged.
	 */
	public static void stop()
	{
		if(MineNaviConfig.DEBUG)
		{
			Logger.e(MockLocationProvider.TAG, "[stop] -> RECORD_GPS is false");
		}
	}
}
