/*
 * Turns the activity_main layout into an object whose fields point straight at its named child
 * views. inflate builds the view tree, attaches it to a parent only when asked, and passes the
 * root to bind. bind looks up eight children by resource id and stores them along with the root.
 * If any lookup fails, bind throws instead of returning, so a binding object exists only when
 * every view was found.
 */
package com.garnovel.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.garnovel.app.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aboutOverlay;

  @NonNull
  public final LinearLayout aboutPanel;

  @NonNull
  public final LinearLayout keyOverlay;

  @NonNull
  public final LinearLayout keyPanel;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView modeHint;

  @NonNull
  public final LinearLayout settingsOverlay;

  @NonNull
  public final LinearLayout settingsPanel;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
                              @NonNull LinearLayout aboutOverlay, @NonNull LinearLayout aboutPanel,
                              @NonNull LinearLayout keyOverlay, @NonNull LinearLayout keyPanel,
                              @NonNull MapView mapView, @NonNull TextView modeHint,
                              @NonNull LinearLayout settingsOverlay,
                              @NonNull LinearLayout settingsPanel) {
    this.rootView = rootView;
    this.aboutOverlay = aboutOverlay;
    this.aboutPanel = aboutPanel;
    this.keyOverlay = keyOverlay;
    this.keyPanel = keyPanel;
    this.mapView = mapView;
    this.modeHint = modeHint;
    this.settingsOverlay = settingsOverlay;
    this.settingsPanel = settingsPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the tree is built detached, without layout parameters taken from
    // any parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand; when attachToParent is true
    // the caller must supply a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so after a break the variable holds exactly the id
    // that was missing; the order of these checks decides which id gets reported when several are
    // absent.
    missingId: {
      id = R.id.aboutOverlay;
      LinearLayout aboutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (aboutOverlay == null) {
        break missingId;
      }

      id = R.id.aboutPanel;
      LinearLayout aboutPanel = ViewBindings.findChildViewById(rootView, id);
      if (aboutPanel == null) {
        break missingId;
      }

      id = R.id.keyOverlay;
      LinearLayout keyOverlay = ViewBindings.findChildViewById(rootView, id);
      if (keyOverlay == null) {
        break missingId;
      }

      id = R.id.keyPanel;
      LinearLayout keyPanel = ViewBindings.findChildViewById(rootView, id);
      if (keyPanel == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.modeHint;
      TextView modeHint = ViewBindings.findChildViewById(rootView, id);
      if (modeHint == null) {
        break missingId;
      }

      id = R.id.settingsOverlay;
      LinearLayout settingsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (settingsOverlay == null) {
        break missingId;
      }

      id = R.id.settingsPanel;
      LinearLayout settingsPanel = ViewBindings.findChildViewById(rootView, id);
      if (settingsPanel == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's top-level
      // view to be a FrameLayout and throws ClassCastException otherwise.
      return new ActivityMainBinding((FrameLayout) rootView, aboutOverlay, aboutPanel, keyOverlay,
          keyPanel, mapView, modeHint, settingsOverlay, settingsPanel);
    }
    // getResourceName turns the numeric id into its readable package:type/name form so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
