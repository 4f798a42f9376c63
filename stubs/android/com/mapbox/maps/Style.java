// Stands in for the Mapbox Maps SDK's Style (not the real SDK; no rendering).
package com.mapbox.maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A loaded style: the ids of its sources, its layers in drawing order (bottom first) and its
 * projection, starting from what the style JSON declares. Layers and sources removed from another
 * thread are removed on the main looper.
 */
public class Style {

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final Set<String> sources = new LinkedHashSet<>();
    private final List<String> layers = new ArrayList<>();
    private String projection;
    boolean loaded;

    /**
     * Reads the "sources" keys, the "layers" ids and the "projection" name of a style JSON.
     */
    Style(String json) {
        try {
            JSONObject root = new JSONObject(json);
            JSONObject styleSources = root.optJSONObject("sources");
            if (styleSources != null) {
                for (Iterator<String> it = styleSources.keys(); it.hasNext(); ) {
                    sources.add(it.next());
                }
            }
            JSONArray styleLayers = root.optJSONArray("layers");
            if (styleLayers != null) {
                for (int i = 0; i < styleLayers.length(); i++) {
                    layers.add(styleLayers.getJSONObject(i).getString("id"));
                }
            }
            JSONObject styleProjection = root.optJSONObject("projection");
            if (styleProjection != null) {
                projection = styleProjection.optString("name", null);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid style JSON", e);
        }
    }

    public boolean styleLayerExists(String layerId) {
        return layers.contains(layerId);
    }

    public boolean styleSourceExists(String sourceId) {
        return sources.contains(sourceId);
    }

    public void removeStyleLayer(String layerId) {
        if (MapboxMap.postedToMain(() -> removeStyleLayer(layerId))) {
            return;
        }
        layers.remove(layerId);
    }

    public void removeStyleSource(String sourceId) {
        if (MapboxMap.postedToMain(() -> removeStyleSource(sourceId))) {
            return;
        }
        sources.remove(sourceId);
    }

    /**
     * Called by Source.bindTo. An id already in the style is refused.
     */
    public void addStyleSource(String sourceId) {
        if (!sources.add(sourceId)) {
            throw new IllegalStateException("Source " + sourceId + " already exists");
        }
    }

    /**
     * Called by the layers' bindTo. An id already in the style, or a position naming a layer
     * that is not there, is refused.
     */
    public void addStyleLayer(String layerId, LayerPosition position) {
        if (layers.contains(layerId)) {
            throw new IllegalStateException("Layer " + layerId + " already exists");
        }
        int index = layers.size();
        if (position != null) {
            if (position.above != null) {
                index = indexOf(position.above) + 1;
            } else if (position.below != null) {
                index = indexOf(position.below);
            } else if (position.at != null) {
                index = Math.max(0, Math.min(position.at, layers.size()));
            }
        }
        layers.add(index, layerId);
    }

    /**
     * Called by Projection.bindTo with the projection name ("globe").
     */
    public void setStyleProjection(String name) {
        projection = name;
    }

    private int indexOf(String layerId) {
        int index = layers.indexOf(layerId);
        if (index < 0) {
            throw new IllegalStateException("Could not find layer " + layerId);
        }
        return index;
    }
}
