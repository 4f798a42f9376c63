// Stands in for the Mapbox Maps SDK's Annotation (not the real SDK; no rendering).
package com.mapbox.maps.plugin.annotation;

/**
 * Base of the point, polyline and polygon annotations an annotation manager holds.
 */
public abstract class Annotation {
}
