/*
 * Each method forwards to a single platform call available from API level 29, filling in a fixed
 * extra argument where the platform call needs one.
 */
package androidx.transition;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.View;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import androidx.viewpager2.widget.ViewPager2;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

// Static wrappers around newer platform APIs.
public abstract class Api29Calls {
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int padding) {
        // Registers an int property named iconPadding and returns the property id the mapper
        // assigns to it.
        return propertyMapper.mapInt("iconPadding", padding);
    }

    public static void setTransitionVisibility(int visibility, View view) {
        view.setTransitionVisibility(visibility);
    }

    public static void saveAttributeDataForStyleable(ViewPager2 viewPager2, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes 0 for both the default style attribute and the default style resource, so no
        // default style is recorded with the view's attribute data.
        viewPager2.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, 0, 0);
    }

    public static void setUseSessionTickets(SSLSocket socket) {
        // Always enables session tickets, since this wrapper offers no way to turn them off.
        SSLSockets.setUseSessionTickets(socket, true);
    }

    public static boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        // Uses the overload that runs connection callbacks on the given executor. The flag value
        // is fixed here, and the result reports whether the bind request was accepted.
        return context.bindService(intent, 4225, executor, serviceConnection);
    }
}
