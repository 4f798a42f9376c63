package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfMeasurement;
import com.molihuan.pathselector.PathSelector;
import com.molihuan.pathselector.service.impl.ConfigDataBuilderImpl;
import com.molihuan.pathselector.utils.FileTools;
import com.molihuan.pathselector.utils.MConstants;
import com.talrirex.minenavi.mapdal.LatLng;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.basic.ui.fragment.LoadingDialogFragment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import events.EventChannel;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.HttpUrl;

/**
 * App-wide state and helpers: the application context, debug flags, toasts and the loading
 * dialog, keyboard, date/coordinate/distance formatting, WGS-84 to GCJ-02 conversion, view
 * capture, stream and file helpers, the path selector, event channels and the server setting.
 */
public final class AppConfig {

    private static final String TAG = "AppConfig";

    /**
     * Set by OffRoadApplication.attachBaseContext.
     */
    public static Application application;
    public static boolean debuggable;

    /**
     * The same application, set with application, under the names its readers use.
     */
    public static Application context;
    public static Application appContext;
    public static Application networkEnabled;
    public static Application currentUser;
    public static Application userId;
    public static Application rootDir;
    public static Application TYPE_ROUTE;

    /**
     * Debug logging; off in this build. Read into static constants by many classes.
     */
    public static final boolean DEBUG = false;
    public static final boolean debug = DEBUG;
    public static final boolean isDebug = DEBUG;
    public static final boolean DEBUG_MODE = DEBUG;
    public static final boolean DEBUG_ENABLED = DEBUG;

    /**
     * The toast last built by makeToast (all toasts of this class go through it).
     */
    public static Toast toast;

    /**
     * Error end of the app's Rx subscriptions: the error is logged.
     */
    public static final Consumer<Throwable> errorConsumer = throwable -> Log.e(TAG, "rx error", throwable);
    public static final Consumer<Throwable> ERROR_HANDLER = errorConsumer;

    /**
     * One date-time text form for every date the app formats, stores and parses back.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final HashMap<String, EventChannel> CHANNELS = new HashMap<>();

    /**
     * The loading dialog shown now, if any; main thread only.
     */
    private static LoadingDialogFragment loading;

    /**
     * GCJ-02 ellipsoid: semi-major axis and eccentricity squared.
     */
    private static final double GCJ_A = 6378245.0;
    private static final double GCJ_EE = 0.006693421622965943;

    private AppConfig() {
    }

    // ---------------------------------------------------------------- server setting

    /**
     * The base URL that calls to url really go to: with the string resource server_base_url
     * empty, url itself; otherwise url with its scheme, host and port replaced by the setting's
     * (its path kept), e.g. "https://upgrade.example/" with "http://127.0.0.1:8080" gives
     * "http://127.0.0.1:8080/".
     */
    public static String serverUrl(String url) {
        if (application == null || url == null) {
            return url;
        }
        String server = application.getString(R.string.server_base_url).trim();
        if (server.isEmpty()) {
            return url;
        }
        HttpUrl given = HttpUrl.parse(url);
        HttpUrl target = HttpUrl.parse(server);
        if (given == null || target == null) {
            return url;
        }
        return given.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    // ---------------------------------------------------------------- tags

    public static String createTag(String name) {
        return "OffRoad-" + name;
    }

    public static String logTag(String name) {
        return createTag(name);
    }

    // ---------------------------------------------------------------- toasts

    /**
     * Builds the app's toast (layout_universal_toast) into toast without showing it; any toast
     * still showing is cancelled.
     */
    public static void makeToast(Context context, CharSequence message) {
        if (toast != null) {
            toast.cancel();
        }
        Toast built = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        View view = LayoutInflater.from(context).inflate(com.telnodor.offroadearth.basic.ui.R.layout.layout_universal_toast, null);
        ((TextView) view.findViewById(com.telnodor.offroadearth.basic.ui.R.id.tv_toast)).setText(message);
        built.setView(view);
        toast = built;
    }

    /**
     * Shows message as a short toast; from any thread. A null context shows nothing.
     */
    public static void showToast(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        runOnMain(() -> {
            makeToast(context, message);
            toast.show();
        });
    }

    /**
     * As showToast, in the middle of the screen.
     */
    public static void showCenterToast(Context context, CharSequence message) {
        if (context == null) {
            return;
        }
        runOnMain(() -> {
            makeToast(context, message);
            toast.setGravity(android.view.Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public static void showMessage(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showErrorToast(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showActivityToast(Context context, CharSequence message) {
        showToast(context, message);
    }

    public static void showContextToast(Context context, CharSequence message) {
        showToast(context, message);
    }

    // ---------------------------------------------------------------- loading dialog

    /**
     * Shows the modal loading dialog with title over the activity of context, replacing one
     * already shown. Nothing is shown when context is no FragmentActivity or its state is saved.
     */
    public static void showLoading(Context context, String title) {
        runOnMain(() -> {
            FragmentActivity activity = findActivity(context);
            if (activity == null || activity.isFinishing()) {
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager.isStateSaved()) {
                return;
            }
            hideLoading();
            LoadingDialogFragment dialog = new LoadingDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            dialog.setArguments(args);
            dialog.show(manager, "loading");
            loading = dialog;
        });
    }

    public static void showLoadingToast(Context context, String title) {
        showLoading(context, title);
    }

    public static void showLoadingDialog(Context context, String title) {
        showLoading(context, title);
    }

    /**
     * Closes the loading dialog, if one is shown.
     */
    public static void hideLoading() {
        runOnMain(() -> dismiss(loading));
    }

    public static void hideLoadingDialog() {
        hideLoading();
    }

    public static void dismissLoading() {
        hideLoading();
    }

    public static void dismissProgress() {
        hideLoading();
    }

    /**
     * Closes the loading dialog; called as an operation's result arrives, before its toast.
     */
    public static void prepare() {
        hideLoading();
    }

    public static void ensureInitialized() {
        hideLoading();
    }

    public static void refreshConfig() {
        hideLoading();
    }

    /**
     * Closes the loading dialog shown now after millis; a dialog shown later stays.
     */
    public static void delay(long millis) {
        runOnMain(() -> {
            LoadingDialogFragment shown = loading;
            MAIN.postDelayed(() -> dismiss(shown), millis);
        });
    }

    public static void sleep(long millis) {
        delay(millis);
    }

    private static void dismiss(LoadingDialogFragment dialog) {
        if (dialog == null) {
            return;
        }
        if (loading == dialog) {
            loading = null;
        }
        if (dialog.getFragmentManager() != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    // ---------------------------------------------------------------- keyboard

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    // ---------------------------------------------------------------- status bar

    /**
     * Colour choice for the next applyStatusBarStyle: true gives dark status bar icons (for light
     * pages), false light ones.
     */
    private static boolean immersiveColor;

    public static void enableImmersiveColor(Activity activity) {
        immersiveColor = true;
    }

    public static void disableImmersiveColor(Activity activity) {
        immersiveColor = false;
    }

    /**
     * Transparent status bar with the page drawn beneath it.
     */
    public static void setupStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Applies the colour chosen by enable/disableImmersiveColor to the status bar icons.
     */
    public static void applyStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(immersiveColor);
    }

    // ---------------------------------------------------------------- dates

    private static SimpleDateFormat dateFormat() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA);
    }

    public static String formatTime(long millis) {
        return dateFormat().format(new Date(millis));
    }

    /**
     * The date of text in the app's date form, or null when it has another form.
     */
    public static Date formatTime(String text) {
        return parseDate(text);
    }

    public static String formatDate(long millis) {
        return formatTime(millis);
    }

    public static String formatDate(Date date) {
        return dateFormat().format(date);
    }

    public static String formatCreateTime(Date date) {
        return date == null ? "" : formatDate(date);
    }

    /**
     * The date of text ("2024-05-01 08:30:00"), or null when it is empty or has another form.
     */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return dateFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date toDate(String text) {
        return parseDate(text);
    }

    // ---------------------------------------------------------------- coordinates and distance

    /**
     * label, then longitude and latitude with six decimals: ("GCJ02 ", 39.9, 116.4) gives
     * "GCJ02 116.400000, 39.900000". parseLatLng reads this form back.
     */
    public static String formatCoordinate(double lat, double lng, String label) {
        return label + String.format(Locale.US, "%.6f, %.6f", lng, lat);
    }

    /**
     * Reads "longitude, latitude" (comma, Chinese comma or spaces between); null when the text is
     * not two numbers or they are out of range.
     */
    public static Point parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("[,，\\s]+");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lng = Double.parseDouble(parts[0]);
            double lat = Double.parseDouble(parts[1]);
            if (lng < -180 || lng > 180 || lat < -90 || lat > 90) {
                return null;
            }
            return Point.fromLngLat(lng, lat);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Metres below 1000 ("356米"), else kilometres with two decimals ("2.50公里").
     */
    public static String formatDistance(double meters) {
        if (meters >= 1000) {
            return String.format(Locale.US, "%.2f公里", meters / 1000);
        }
        return String.format(Locale.US, "%.0f米", meters);
    }

    public static String formatElevation(double meters) {
        return String.format(Locale.US, "%.0f米", meters);
    }

    /**
     * Great-circle distance in metres.
     */
    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        return calculateDistance(Point.fromLngLat(lng1, lat1), Point.fromLngLat(lng2, lat2));
    }

    public static double calculateDistance(Point from, Point to) {
        return TurfMeasurement.distance(from, to, TurfConstants.UNIT_METERS);
    }

    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        return calculateDistance(lat1, lng1, lat2, lng2);
    }

    public static double distance(Point from, Point to) {
        return calculateDistance(from, to);
    }

    /**
     * Outside the box that GCJ-02 applies to, coordinates stay WGS-84.
     */
    public static boolean isOutOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * GCJ-02 latitude offset polynomial, with x = lng - 105 and y = lat - 35.
     */
    public static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * GCJ-02 longitude offset polynomial, with x = lng - 105 and y = lat - 35.
     */
    public static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * WGS-84 (as devices and the search servers give it) to GCJ-02 (as the map shows it), as
     * {lat, lng}; outside China unchanged.
     */
    private static double[] wgsToGcj(double lat, double lng) {
        if (isOutOfChina(lat, lng)) {
            return new double[]{lat, lng};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - GCJ_EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((GCJ_A * (1 - GCJ_EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (GCJ_A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    public static Point convertPoint(double lat, double lng) {
        double[] gcj = wgsToGcj(lat, lng);
        return Point.fromLngLat(gcj[1], gcj[0]);
    }

    public static Point toPoint(double lat, double lng) {
        return convertPoint(lat, lng);
    }

    public static LatLng convertToLatLng(double lat, double lng) {
        double[] gcj = wgsToGcj(lat, lng);
        return new LatLng(gcj[0], gcj[1]);
    }

    public static LatLng toLatLng(double lat, double lng) {
        return convertToLatLng(lat, lng);
    }

    // ---------------------------------------------------------------- map tiles

    /**
     * Disk cache budget of each raster tile source, in megabytes.
     */
    public static long getTileCacheMegabytes() {
        return 512L;
    }

    /**
     * Shortest time between two updates of a tile, in seconds.
     */
    public static double getMinTileUpdateInterval() {
        return 1.0;
    }

    // ---------------------------------------------------------------- bitmaps

    /**
     * The view drawn into a bitmap at its laid-out size; a view never laid out (just inflated) is
     * measured and laid out at its wrap-content size first.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    public static Bitmap toBitmap(View view) {
        return captureView(view);
    }

    /**
     * A new bitmap of base's size: base, with overlay (when not null) drawn over it from the left
     * edge at top.
     */
    public static Bitmap mergeBitmaps(Bitmap base, Bitmap overlay, int top) {
        Bitmap merged = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(base, 0, 0, null);
        if (overlay != null) {
            canvas.drawBitmap(overlay, 0, top, null);
        }
        return merged;
    }

    // ---------------------------------------------------------------- streams and files

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing more to do with a stream that fails to close
        }
    }

    /**
     * Copies all of input to output and closes input; output stays open.
     */
    public static long copyStream(InputStream input, OutputStream output) throws IOException {
        long total = 0;
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                total += read;
            }
            output.flush();
        } finally {
            closeQuietly(input);
        }
        return total;
    }

    public static String getFileExtension(File file) {
        return FileTools.getFileExtension(file);
    }

    /**
     * Copies stream into a file named name in the app's cache directory and returns that file.
     */
    public static File saveStreamToFile(Context context, InputStream stream, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream output = new FileOutputStream(file)) {
            copyStream(stream, output);
        }
        return file;
    }

    /**
     * The _data column (file path) of the first row of uri that matches selection, or null.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String[] projection = {"_data"};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex("_data");
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            if (DEBUG) {
                Log.e(TAG, "getDataColumn", e);
            }
        }
        return null;
    }

    /**
     * Whether the path selector must list path through the storage access framework (Android/data
     * and Android/obb from API 30).
     */
    public static boolean isUriPath(String path) {
        return FileTools.needUseUri(path);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    // ---------------------------------------------------------------- permissions and settings

    /**
     * Request code of requestPermissions.
     */
    public static final int REQUEST_PERMISSIONS = 10010;

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSIONS);
    }

    /**
     * Opens the system settings page of the app packageName.
     */
    public static void openAppSettings(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A short vibration of millis (the manifest holds VIBRATE); nothing on a device without one.
     */
    public static void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    // ---------------------------------------------------------------- path selector

    /**
     * A path selector opened as its own activity; the caller sets it up and shows it. Its handle
     * area (the confirm items the callers register) shows from the start, not only after a
     * long-press.
     */
    public static ConfigDataBuilderImpl createPathBuilder(Context context) {
        ConfigDataBuilderImpl builder = (ConfigDataBuilderImpl) PathSelector.build(context, MConstants.BUILD_ACTIVITY);
        builder.setAlwaysShowHandleFragment(true);
        return builder;
    }

    public static ConfigDataBuilderImpl createSelectorBuilder(Context context) {
        return createPathBuilder(context);
    }

    public static ConfigDataBuilderImpl createFileSelectorBuilder(Context context) {
        return createPathBuilder(context);
    }

    // ---------------------------------------------------------------- event channels

    /**
     * The channel of this name, made on first use; every caller of one name gets the same one.
     */
    public static EventChannel getEventChannel(String name) {
        synchronized (CHANNELS) {
            EventChannel channel = CHANNELS.get(name);
            if (channel == null) {
                channel = new EventChannel();
                CHANNELS.put(name, channel);
            }
            return channel;
        }
    }

    public static EventChannel getChannel(String name) {
        return getEventChannel(name);
    }

    public static EventChannel liveEvent(String name) {
        return getEventChannel(name);
    }
}
