/*
 * Robolectric tests that check the manifest from the app's side. One resolves a view intent for a
 * track file, restricted to this package, and expects only the map home to answer. The other asks
 * the FileProvider for a content URI for a file in the cache folder.
 */
package com.telnodor.offroadearth.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.telnodor.offroadearth.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/** The manifest opens track files in the map home and shares files through the app's provider. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

    @Test
    public void trackFilesOpenInTheMapHome() {
        Application application = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("file:///storage/emulated/0/Download/trip.ovkml"), "application/octet-stream")
                .setPackage(application.getPackageName());
        List<ResolveInfo> handlers = application.getPackageManager().queryIntentActivities(view, 0);
        // A second activity of this app accepting the same intent would make the count 2 and fail
        // here.
        assertEquals(1, handlers.size());
        assertEquals(MainActivity.class.getName(), handlers.get(0).activityInfo.name);
    }

    @Test
    public void fileProviderServesAppFiles() {
        Application application = RuntimeEnvironment.getApplication();
        File shared = new File(application.getCacheDir(), "share.jpg");
        // getUriForFile throws IllegalArgumentException when the file lies outside every path
        // declared for this authority, so a missing cache entry fails here.
        Uri uri = FileProvider.getUriForFile(application, "com.telnodor.offroadearth.fileprovider", shared);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.toString().endsWith("share.jpg"));
    }
}
