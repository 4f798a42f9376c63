/*
 * Loads map layer and overlay display switches from PrefsHolder.prefs into static fields the first
 * time getInstance creates the shared instance. Until then each static switch keeps its Java
 * default (false or 0), not its stored default, so callers must go through getInstance before
 * reading them. Each key's stored value wins, and the second argument of each get call is used
 * only when the key is absent.
 */
package app.layer;

import app.layer2.PrefsHolder;

import com.telnodor.offroadearth.basic.utils.KeyValueStore;

import java.util.HashSet;

public final class LayerSettings {
    public static boolean posSwitch;
    public static boolean trafficIndex;
    public static boolean favorIndex;
    public static boolean markIndex;
    public static boolean launchLoadSwitch;
    public static boolean earthCompassSwitch;
    public static boolean scaleBarSwitch;
    public static boolean latLngSwitch;
    public static boolean altitudeSwitch;
    public static int layerBaseIndex;
    /**
     * Volatile so that a thread taking the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    public static volatile LayerSettings instance;
    public final HashSet listeners;
    /**
     * Starts at -1 in every new instance and is never read from prefs, unlike layerBaseIndex.
     */
    public int layerIndex;

    public LayerSettings() {
        this.listeners = new HashSet();
        final KeyValueStore prefs = PrefsHolder.prefs;
        layerBaseIndex = prefs.getInt("sp_key_layer_base_index", 0);
        posSwitch = prefs.getBoolean("sp_key_layer_pos_switch", true);
        trafficIndex = prefs.getBoolean("sp_key_layer_traffic_index", false);
        favorIndex = prefs.getBoolean("sp_key_layer_favor_index", true);
        markIndex = prefs.getBoolean("sp_key_layer_mark_index", true);
        this.layerIndex = -1;
        launchLoadSwitch = prefs.getBoolean("sp_key_record_launch_load_switch", false);
        earthCompassSwitch = prefs.getBoolean("sp_key_earth_compass_switch", false);
        scaleBarSwitch = prefs.getBoolean("sp_key_scale_bar_switch", false);
        latLngSwitch = prefs.getBoolean("sp_key_latlng_switch", false);
        altitudeSwitch = prefs.getBoolean("sp_key_altitude_switch", false);
    }

    public static LayerSettings getInstance() {
        // Double-checked locking: the outer check skips the lock once built, and the inner check
        // stops two racing threads from each running the constructor and reloading the static
        // fields.
        if (LayerSettings.instance == null) {
            synchronized (LayerSettings.class) {
                if (LayerSettings.instance == null) {
                    LayerSettings.instance = new LayerSettings();
                }
            }
        }
        return LayerSettings.instance;
    }

}
