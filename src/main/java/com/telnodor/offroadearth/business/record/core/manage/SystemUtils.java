/*
 * Wraps a few Android and java.nio calls in static methods: building notification channels for the
 * app and for the availability channel id, clipping a canvas outside a rectangle, and walking one
 * directory level. NotificationChannel and Canvas.clipOutRect need API level 26 or later, so
 * callers must check the version first.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public abstract class SystemUtils {
    public static NotificationChannel createAppNotificationChannel() {
        // The app's package name serves as the channel id, and the escaped string is the channel
        // name that users see.
        return new NotificationChannel(
                "com.telnodor.offroadearth", "\u8d8a\u91ce\u5730\u56fe", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getAvailabilityNotificationChannel(NotificationManager applicationNotificationManager) {
        // Returns null when no channel with this id has been created yet, so a caller can decide
        // whether to create it with createAvailabilityNotificationChannel.
        return applicationNotificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityNotificationChannel(String channelName) {
        return new NotificationChannel(
                "com.google.android.gms.availability", channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void clipOutRect(Canvas canvas, RectF rectToClipOut) {
        canvas.clipOutRect(rectToClipOut);
    }

    public static void walkFileTree(Path directoryPath, Set<FileVisitOption> options, FileVisitor<? super Path> visitor) {
            try {
                // A depth of 1 visits only the directory's direct entries; subdirectories are
                // passed to visitFile and not entered.
                Files.walkFileTree(directoryPath, options, 1, visitor);

            } catch (Throwable e) {
                // rethrowUnchecked always throws, so this throw is never reached; it only lets the
                // method compile without declaring IOException.
                throw rethrowUnchecked(e);
            }
    }

    // 不声明受检异常，原样抛出捕获到的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
