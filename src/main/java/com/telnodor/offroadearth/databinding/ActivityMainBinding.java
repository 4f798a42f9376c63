/*
 * Holds typed references to the views of the activity_main layout, so callers read them as fields
 * instead of looking them up by id. The static inflate methods inflate that layout and pass its
 * root to bind. bind finds every required child by id and binds the three included layouts through
 * their own binding classes. It then hands everything to the private constructor. If a required
 * view is absent, bind stops at the first gap and throws with that view's resource name, so a
 * binding object exists only when every field is filled.
 */
package com.telnodor.offroadearth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mapbox.maps.MapView;
import com.telnodor.offroadearth.R;
import com.telnodor.offroadearth.basic.ui.view.CompassView;
import com.telnodor.offroadearth.biz.map.inter.view.ScaleBarView;
import com.telnodor.offroadearth.business.navi.core.databinding.LayoutRouteTopBottomBinding;
import com.telnodor.offroadearth.business.toolbox.core.databinding.LayoutToolboxSelectBinding;

/**
 * Binds activity_main, the map home: map view, search bar, map controls, the three mode bars and the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; bind casts the root view to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included layout found under id add_mark_ly; that layout's own views are reached
   * through this object's fields.
   */
  @NonNull
  public final IncludeSelectMarkPointBinding addMarkLy;

  /**
   * Not looked up by id: bind stores the root view itself here, so container and getRoot() are the
   * same object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Found by id iv_earth_compass as the app's own CompassView, so the element at that id must be
   * of that class.
   */
  @NonNull
  public final CompassView ivEarthCompass;

  /**
   * Each ImageView field is filled from the id of the same name in snake case, for example
   * ivEarthLayer from iv_earth_layer.
   */
  @NonNull
  public final ImageView ivEarthLayer;

  @NonNull
  public final ImageView ivEarthLocation;

  @NonNull
  public final ImageView ivEarthMarker;

  @NonNull
  public final ImageView ivEarthRoute;

  @NonNull
  public final ImageView ivEarthToolboxCompassAltitude;

  @NonNull
  public final ImageView ivEarthToolboxCompassAngle;

  @NonNull
  public final ImageView ivEarthToolboxCompassPressure;

  @NonNull
  public final ImageView ivEarthTools;

  @NonNull
  public final ImageView ivEarthZoomIn;

  @NonNull
  public final ImageView ivEarthZoomOut;

  @NonNull
  public final ImageView ivLowEconomy;

  /**
   * Binding of the included layout at layout_route_top_bottom, built by
   * LayoutRouteTopBottomBinding.bind from the view at that id.
   */
  @NonNull
  public final LayoutRouteTopBottomBinding layoutRouteTopBottom;

  /**
   * A binding of type LayoutToolboxSelectBinding, bound from the view at id
   * layout_toolbox_top_bottom.
   */
  @NonNull
  public final LayoutToolboxSelectBinding layoutToolboxTopBottom;

  /**
   * The LinearLayout fields follow the same naming, for example llEarthZoom from ll_earth_zoom.
   */
  @NonNull
  public final LinearLayout llEarthCompass;

  @NonNull
  public final LinearLayout llEarthFunc;

  @NonNull
  public final LinearLayout llEarthLayer;

  @NonNull
  public final LinearLayout llEarthLocation;

  @NonNull
  public final LinearLayout llEarthLowEconomy;

  @NonNull
  public final LinearLayout llEarthMark;

  @NonNull
  public final LinearLayout llEarthRoute;

  @NonNull
  public final LinearLayout llEarthSearch;

  @NonNull
  public final LinearLayout llEarthSearchBack;

  @NonNull
  public final LinearLayout llEarthSearchCancel;

  @NonNull
  public final LinearLayout llEarthSearchIcon;

  @NonNull
  public final LinearLayout llEarthToolboxCompass;

  @NonNull
  public final LinearLayout llEarthToolboxCompassAltitude;

  @NonNull
  public final LinearLayout llEarthToolboxCompassPressure;

  @NonNull
  public final LinearLayout llEarthTools;

  @NonNull
  public final LinearLayout llEarthZoom;

  @NonNull
  public final BottomNavigationView mainNavView;

  /**
   * The MapView found by id map_view; this class only holds the reference and does not configure
   * the map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ScaleBarView scaleBarView;

  /**
   * The TextView fields map the same way, for example tvMainEarthInfo from tv_main_earth_info.
   */
  @NonNull
  public final TextView tvEarthAltitude;

  @NonNull
  public final TextView tvEarthLatlng;

  @NonNull
  public final TextView tvEarthSearchCancel;

  @NonNull
  public final TextView tvEarthSearchInput;

  @NonNull
  public final TextView tvEarthToolboxCompassAltitude;

  @NonNull
  public final TextView tvEarthToolboxCompassAngle;

  @NonNull
  public final TextView tvEarthToolboxCompassPressure;

  @NonNull
  public final TextView tvEarthZoomLevel;

  @NonNull
  public final TextView tvMainEarthInfo;

  /**
   * Private: instances come only from bind, after every view has been found, so each field is
   * non-null as its annotation states.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull IncludeSelectMarkPointBinding addMarkLy, @NonNull RelativeLayout container, @NonNull FrameLayout frameContainer, @NonNull CompassView ivEarthCompass, @NonNull ImageView ivEarthLayer, @NonNull ImageView ivEarthLocation, @NonNull ImageView ivEarthMarker, @NonNull ImageView ivEarthRoute, @NonNull ImageView ivEarthToolboxCompassAltitude, @NonNull ImageView ivEarthToolboxCompassAngle, @NonNull ImageView ivEarthToolboxCompassPressure, @NonNull ImageView ivEarthTools, @NonNull ImageView ivEarthZoomIn, @NonNull ImageView ivEarthZoomOut, @NonNull ImageView ivLowEconomy, @NonNull LayoutRouteTopBottomBinding layoutRouteTopBottom, @NonNull LayoutToolboxSelectBinding layoutToolboxTopBottom, @NonNull LinearLayout llEarthCompass, @NonNull LinearLayout llEarthFunc, @NonNull LinearLayout llEarthLayer, @NonNull LinearLayout llEarthLocation, @NonNull LinearLayout llEarthLowEconomy, @NonNull LinearLayout llEarthMark, @NonNull LinearLayout llEarthRoute, @NonNull LinearLayout llEarthSearch, @NonNull LinearLayout llEarthSearchBack, @NonNull LinearLayout llEarthSearchCancel, @NonNull LinearLayout llEarthSearchIcon, @NonNull LinearLayout llEarthToolboxCompass, @NonNull LinearLayout llEarthToolboxCompassAltitude, @NonNull LinearLayout llEarthToolboxCompassPressure, @NonNull LinearLayout llEarthTools, @NonNull LinearLayout llEarthZoom, @NonNull BottomNavigationView mainNavView, @NonNull MapView mapView, @NonNull ScaleBarView scaleBarView, @NonNull TextView tvEarthAltitude, @NonNull TextView tvEarthLatlng, @NonNull TextView tvEarthSearchCancel, @NonNull TextView tvEarthSearchInput, @NonNull TextView tvEarthToolboxCompassAltitude, @NonNull TextView tvEarthToolboxCompassAngle, @NonNull TextView tvEarthToolboxCompassPressure, @NonNull TextView tvEarthZoomLevel, @NonNull TextView tvMainEarthInfo) {
    // Each argument is stored unchanged; no view is checked or altered here.
    this.rootView = rootView;
    this.addMarkLy = addMarkLy;
    this.container = container;
    this.frameContainer = frameContainer;
    this.ivEarthCompass = ivEarthCompass;
    this.ivEarthLayer = ivEarthLayer;
    this.ivEarthLocation = ivEarthLocation;
    this.ivEarthMarker = ivEarthMarker;
    this.ivEarthRoute = ivEarthRoute;
    this.ivEarthToolboxCompassAltitude = ivEarthToolboxCompassAltitude;
    this.ivEarthToolboxCompassAngle = ivEarthToolboxCompassAngle;
    this.ivEarthToolboxCompassPressure = ivEarthToolboxCompassPressure;
    this.ivEarthTools = ivEarthTools;
    this.ivEarthZoomIn = ivEarthZoomIn;
    this.ivEarthZoomOut = ivEarthZoomOut;
    this.ivLowEconomy = ivLowEconomy;
    this.layoutRouteTopBottom = layoutRouteTopBottom;
    this.layoutToolboxTopBottom = layoutToolboxTopBottom;
    this.llEarthCompass = llEarthCompass;
    this.llEarthFunc = llEarthFunc;
    this.llEarthLayer = llEarthLayer;
    this.llEarthLocation = llEarthLocation;
    this.llEarthLowEconomy = llEarthLowEconomy;
    this.llEarthMark = llEarthMark;
    this.llEarthRoute = llEarthRoute;
    this.llEarthSearch = llEarthSearch;
    this.llEarthSearchBack = llEarthSearchBack;
    this.llEarthSearchCancel = llEarthSearchCancel;
    this.llEarthSearchIcon = llEarthSearchIcon;
    this.llEarthToolboxCompass = llEarthToolboxCompass;
    this.llEarthToolboxCompassAltitude = llEarthToolboxCompassAltitude;
    this.llEarthToolboxCompassPressure = llEarthToolboxCompassPressure;
    this.llEarthTools = llEarthTools;
    this.llEarthZoom = llEarthZoom;
    this.mainNavView = mainNavView;
    this.mapView = mapView;
    this.scaleBarView = scaleBarView;
    this.tvEarthAltitude = tvEarthAltitude;
    this.tvEarthLatlng = tvEarthLatlng;
    this.tvEarthSearchCancel = tvEarthSearchCancel;
    this.tvEarthSearchInput = tvEarthSearchInput;
    this.tvEarthToolboxCompassAltitude = tvEarthToolboxCompassAltitude;
    this.tvEarthToolboxCompassAngle = tvEarthToolboxCompassAngle;
    this.tvEarthToolboxCompassPressure = tvEarthToolboxCompassPressure;
    this.tvEarthZoomLevel = tvEarthZoomLevel;
    this.tvMainEarthInfo = tvMainEarthInfo;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the layout parameters of the root cannot be
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters; the view is added by hand below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view that is missing from the layout is reported by its id name.
    int id;
    // Labelled block: each failed lookup breaks out to the throw after it. Because every step sets
    // id before its lookup, id still holds the id of the missing view.
    missingId: {
      // Lookups run in field order, and the first absent view stops the rest; for example, with
      // both iv_earth_layer and map_view gone, only iv_earth_layer is reported.
      id = R.id.add_mark_ly;
      // Searches only below rootView, not rootView itself; for add_mark_ly the view found is the
      // root of the included layout.
      View addMarkLy_ = ViewBindings.findChildViewById(rootView, id);
      if (addMarkLy_ == null) {
        break missingId;
      }
      // The included layout's views are bound here by its own binding class, before the remaining
      // lookups in this method.
      IncludeSelectMarkPointBinding addMarkLy = IncludeSelectMarkPointBinding.bind(addMarkLy_);

      // container needs no lookup: it is the root itself cast to RelativeLayout, so a root of
      // another class throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.frame_container;
      // The result type comes from the variable, so a view of another class at this id fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.iv_earth_compass;
      // The element at iv_earth_compass must be a CompassView or a subclass of it for this
      // assignment to succeed.
      CompassView ivEarthCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthCompass == null) {
        break missingId;
      }

      id = R.id.iv_earth_layer;
      ImageView ivEarthLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthLayer == null) {
        break missingId;
      }

      id = R.id.iv_earth_location;
      ImageView ivEarthLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthLocation == null) {
        break missingId;
      }

      id = R.id.iv_earth_marker;
      ImageView ivEarthMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthMarker == null) {
        break missingId;
      }

      id = R.id.iv_earth_route;
      ImageView ivEarthRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthRoute == null) {
        break missingId;
      }

      id = R.id.iv_earth_toolbox_compass_altitude;
      ImageView ivEarthToolboxCompassAltitude = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthToolboxCompassAltitude == null) {
        break missingId;
      }

      id = R.id.iv_earth_toolbox_compass_angle;
      ImageView ivEarthToolboxCompassAngle = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthToolboxCompassAngle == null) {
        break missingId;
      }

      id = R.id.iv_earth_toolbox_compass_pressure;
      ImageView ivEarthToolboxCompassPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthToolboxCompassPressure == null) {
        break missingId;
      }

      id = R.id.iv_earth_tools;
      ImageView ivEarthTools = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthTools == null) {
        break missingId;
      }

      id = R.id.iv_earth_zoom_in;
      ImageView ivEarthZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_earth_zoom_out;
      ImageView ivEarthZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivEarthZoomOut == null) {
        break missingId;
      }

      id = R.id.iv_low_economy;
      ImageView ivLowEconomy = ViewBindings.findChildViewById(rootView, id);
      if (ivLowEconomy == null) {
        break missingId;
      }

      id = R.id.layout_route_top_bottom;
      // Taken as a plain View, because its fields come from the included layout's binding built in
      // the next step.
      View layoutRouteTopBottom_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutRouteTopBottom_ == null) {
        break missingId;
      }
      // Built right after its include root is found; a missing include id breaks out above, before
      // this call.
      LayoutRouteTopBottomBinding layoutRouteTopBottom = LayoutRouteTopBottomBinding.bind(layoutRouteTopBottom_);

      id = R.id.layout_toolbox_top_bottom;
      // The toolbox include follows the same two steps: find its root by id, then bind it with its
      // own class.
      View layoutToolboxTopBottom_ = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolboxTopBottom_ == null) {
        break missingId;
      }
      LayoutToolboxSelectBinding layoutToolboxTopBottom = LayoutToolboxSelectBinding.bind(layoutToolboxTopBottom_);

      id = R.id.ll_earth_compass;
      // From here the LinearLayout containers are found; each element must be a LinearLayout at
      // its id.
      LinearLayout llEarthCompass = ViewBindings.findChildViewById(rootView, id);
      if (llEarthCompass == null) {
        break missingId;
      }

      id = R.id.ll_earth_func;
      LinearLayout llEarthFunc = ViewBindings.findChildViewById(rootView, id);
      if (llEarthFunc == null) {
        break missingId;
      }

      id = R.id.ll_earth_layer;
      LinearLayout llEarthLayer = ViewBindings.findChildViewById(rootView, id);
      if (llEarthLayer == null) {
        break missingId;
      }

      id = R.id.ll_earth_location;
      LinearLayout llEarthLocation = ViewBindings.findChildViewById(rootView, id);
      if (llEarthLocation == null) {
        break missingId;
      }

      id = R.id.ll_earth_low_economy;
      LinearLayout llEarthLowEconomy = ViewBindings.findChildViewById(rootView, id);
      if (llEarthLowEconomy == null) {
        break missingId;
      }

      id = R.id.ll_earth_mark;
      LinearLayout llEarthMark = ViewBindings.findChildViewById(rootView, id);
      if (llEarthMark == null) {
        break missingId;
      }

      id = R.id.ll_earth_route;
      LinearLayout llEarthRoute = ViewBindings.findChildViewById(rootView, id);
      if (llEarthRoute == null) {
        break missingId;
      }

      id = R.id.ll_earth_search;
      LinearLayout llEarthSearch = ViewBindings.findChildViewById(rootView, id);
      if (llEarthSearch == null) {
        break missingId;
      }

      id = R.id.ll_earth_search_back;
      LinearLayout llEarthSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (llEarthSearchBack == null) {
        break missingId;
      }

      id = R.id.ll_earth_search_cancel;
      LinearLayout llEarthSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (llEarthSearchCancel == null) {
        break missingId;
      }

      id = R.id.ll_earth_search_icon;
      LinearLayout llEarthSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (llEarthSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_earth_toolbox_compass;
      LinearLayout llEarthToolboxCompass = ViewBindings.findChildViewById(rootView, id);
      if (llEarthToolboxCompass == null) {
        break missingId;
      }

      id = R.id.ll_earth_toolbox_compass_altitude;
      LinearLayout llEarthToolboxCompassAltitude = ViewBindings.findChildViewById(rootView, id);
      if (llEarthToolboxCompassAltitude == null) {
        break missingId;
      }

      id = R.id.ll_earth_toolbox_compass_pressure;
      LinearLayout llEarthToolboxCompassPressure = ViewBindings.findChildViewById(rootView, id);
      if (llEarthToolboxCompassPressure == null) {
        break missingId;
      }

      id = R.id.ll_earth_tools;
      LinearLayout llEarthTools = ViewBindings.findChildViewById(rootView, id);
      if (llEarthTools == null) {
        break missingId;
      }

      id = R.id.ll_earth_zoom;
      LinearLayout llEarthZoom = ViewBindings.findChildViewById(rootView, id);
      if (llEarthZoom == null) {
        break missingId;
      }

      id = R.id.main_nav_view;
      BottomNavigationView mainNavView = ViewBindings.findChildViewById(rootView, id);
      if (mainNavView == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The MapView is only found here; nothing in this class starts or configures it.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.scaleBarView;
      // The id name is scaleBarView exactly, unlike the snake_case ids around it, so the layout
      // must use that spelling.
      ScaleBarView scaleBarView = ViewBindings.findChildViewById(rootView, id);
      if (scaleBarView == null) {
        break missingId;
      }

      id = R.id.tv_earth_altitude;
      // The TextViews are found the same way; none of them gets text or listeners in this class.
      TextView tvEarthAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthAltitude == null) {
        break missingId;
      }

      id = R.id.tv_earth_latlng;
      TextView tvEarthLatlng = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthLatlng == null) {
        break missingId;
      }

      id = R.id.tv_earth_search_cancel;
      TextView tvEarthSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthSearchCancel == null) {
        break missingId;
      }

      id = R.id.tv_earth_search_input;
      TextView tvEarthSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthSearchInput == null) {
        break missingId;
      }

      id = R.id.tv_earth_toolbox_compass_altitude;
      TextView tvEarthToolboxCompassAltitude = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthToolboxCompassAltitude == null) {
        break missingId;
      }

      id = R.id.tv_earth_toolbox_compass_angle;
      TextView tvEarthToolboxCompassAngle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthToolboxCompassAngle == null) {
        break missingId;
      }

      id = R.id.tv_earth_toolbox_compass_pressure;
      TextView tvEarthToolboxCompassPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthToolboxCompassPressure == null) {
        break missingId;
      }

      id = R.id.tv_earth_zoom_level;
      TextView tvEarthZoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvEarthZoomLevel == null) {
        break missingId;
      }

      id = R.id.tv_main_earth_info;
      // Last lookup; passing it means every required view was found.
      TextView tvMainEarthInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMainEarthInfo == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as container.
      return new ActivityMainBinding((RelativeLayout) rootView, addMarkLy, container, frameContainer, ivEarthCompass, ivEarthLayer, ivEarthLocation, ivEarthMarker, ivEarthRoute, ivEarthToolboxCompassAltitude, ivEarthToolboxCompassAngle, ivEarthToolboxCompassPressure, ivEarthTools, ivEarthZoomIn, ivEarthZoomOut, ivLowEconomy, layoutRouteTopBottom, layoutToolboxTopBottom, llEarthCompass, llEarthFunc, llEarthLayer, llEarthLocation, llEarthLowEconomy, llEarthMark, llEarthRoute, llEarthSearch, llEarthSearchBack, llEarthSearchCancel, llEarthSearchIcon, llEarthToolboxCompass, llEarthToolboxCompassAltitude, llEarthToolboxCompassPressure, llEarthTools, llEarthZoom, mainNavView, mapView, scaleBarView, tvEarthAltitude, tvEarthLatlng, tvEarthSearchCancel, tvEarthSearchInput, tvEarthToolboxCompassAltitude, tvEarthToolboxCompassAngle, tvEarthToolboxCompassPressure, tvEarthZoomLevel, tvMainEarthInfo);
    }
    // Reached only by a break. getResourceName turns the id into its full name; for example, a
    // missing iv_earth_layer puts "package:id/iv_earth_layer" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind declare no exception; callers see a NullPointerException
    // naming the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
