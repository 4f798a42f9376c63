/*
 * Replays recorded lines from MockLocationProvider.mFileReader as test locations, one line at a
 * time. Between lines it pauses for the gap between their first-field timestamps, divided by
 * mPlaySpeed. It stops when mThread no longer refers to the running thread, when the reader
 * reaches the end, or on an IOException. mFileReader and mLocationManager must be set before run
 * is called.
 */
package com.talrirex.minenavi.location;

import android.location.Location;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.io.IOException;

/* package */
class PlaybackRunnable implements Runnable 
{
	@Override
	public void run() 
	{
		try 
		{
			// 第一行
			String firstLine = MockLocationProvider.mFileReader.readLine();
			String[] firstValues;
			
			if(firstLine != null)
			{
				firstValues = firstLine.split(",");
			}
			else
			{
				firstValues = null;
			}
			
			// Re-checked on every pass, so clearing or replacing MockLocationProvider.mThread
			// stops playback.
			while(MockLocationProvider.mThread == Thread.currentThread() && firstLine != null)
			{
				Location firstLocation = MockLocationProvider.getLocation(firstValues);
				// 第二行
				String secondLine = null;
				String[] secondValues = null;
				
				// A line that getLocation rejects is not published, but the loop still reads on
				// from it.
				if(firstLocation != null)
				{
					MockLocationProvider.mLocationManager.setTestProviderLocation(MockLocationProvider.PROVIDER, firstLocation);
					
					if(MineNaviConfig.DEBUG)
					{
						Logger.i(1, "[MockLocationProvider]", firstLocation.toString());
					}
				}
				
				// Skips lines identical to the current one, so repeats are neither republished nor
				// timed. TextUtils.equals returns false for null against a non-null line, so the
				// loop also ends at end of file.
				for(secondLine = MockLocationProvider.mFileReader.readLine(); TextUtils.equals(secondLine, firstLine); secondLine = MockLocationProvider.mFileReader.readLine());
				
				// End of file ends playback.
				if(secondLine == null)
				{
					break;
				}
				else
				{
					secondValues = secondLine.split(",");
					
					// Only an 11-field next line causes a pause; otherwise the next pass follows
					// at once.
					if(secondValues != null && secondValues.length == 11)
					{
						long firstTime = Long.parseLong(firstValues[0]);
						long secondTime = Long.parseLong(secondValues[0]);
						// Example: timestamps 1000 and 3000 at speed 2 give a 1000 ms wait; a zero
						// or negative gap gives no wait.
						long sleepTime = (secondTime - firstTime) / MockLocationProvider.mPlaySpeed;
						
						if(sleepTime > 0)
						{
							synchronized (MockLocationProvider.synObject) {
								try
								{
									// A timed wait releases the monitor. A notify on synObject or
									// an interrupt ends it early; an interrupt is only logged, and
									// the loop carries on.
									MockLocationProvider.synObject.wait(sleepTime);
								}
								catch (InterruptedException e) {
									if(MineNaviConfig.DEBUG)
									{
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
				
				// The line just read becomes the current one for the next pass.
				firstLine = secondLine;
				firstValues = secondValues;
			}
			
			if(MineNaviConfig.DEBUG)
			{
				Logger.d("[MockLocationProvider]", "[start] -> mock location thead stopped");
			}
		} 
		catch (IOException e) 
		{
			if(MineNaviConfig.DEBUG)
			{
				e.printStackTrace();
			}
		}
	}
}
