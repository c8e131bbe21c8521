/*
 * Connects MainActivity's annotated fields and click handlers to views in its layout, and
 * disconnects them later. The constructor looks up every id, casts the view to the field's type
 * and stores it on the target. The four tab layouts also get a click listener that calls the
 * handler of the same name, and those views are kept in fields so unbind can remove the listeners.
 * unbind may run once; it clears the target's fields and the listeners.
 */
package com.dorreren.Home.Main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  private View llHomeClickView;

  private View llAlertClickView;

  private View llTripClickView;

  private View llSettingsClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Activity form: views are looked up from the window's decor view, which holds the content set
    // by setContentView, so binding has to follow that call.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is absent, so a layout missing any of
    // these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'll_home'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    llHomeClickView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap on a tab does not run its handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_home();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Alert, "field 'll_Alert' and method 'll_Alert'");
    target.ll_Alert = Utils.castView(view, R.id.ll_Alert, "field 'll_Alert'", LinearLayout.class);
    llAlertClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_Alert();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trip, "field 'll_trip' and method 'll_trip'");
    target.ll_trip = Utils.castView(view, R.id.ll_trip, "field 'll_trip'", LinearLayout.class);
    llTripClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_trip();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'll_settings' and method 'll_settings'");
    target.ll_settings = Utils.castView(view, R.id.ll_settings, "field 'll_settings'", LinearLayout.class);
    llSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_settings();
      }
    });
    // The icons and labels only need a lookup and cast, because they have no click handlers.
    target.iv_alert = Utils.findRequiredViewAsType(source, R.id.iv_alert, "field 'iv_alert'", ImageView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_settings = Utils.findRequiredViewAsType(source, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
    target.iv_trip = Utils.findRequiredViewAsType(source, R.id.iv_trip, "field 'iv_trip'", ImageView.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MyTextView_Roboto_Bold.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", MyTextView_Roboto_Bold.class);
    target.tv_setting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tv_setting'", MyTextView_Roboto_Bold.class);
    target.tv_trip = Utils.findRequiredViewAsType(source, R.id.tv_trip, "field 'tv_trip'", MyTextView_Roboto_Bold.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_home = null;
    target.ll_Alert = null;
    target.ll_trip = null;
    target.ll_settings = null;
    target.iv_alert = null;
    target.iv_home = null;
    target.iv_settings = null;
    target.iv_trip = null;
    target.tv_alert = null;
    target.tv_home = null;
    target.tv_setting = null;
    target.tv_trip = null;

    // The listeners are cleared so the views no longer reference the activity through the
    // anonymous listener classes.
    llHomeClickView.setOnClickListener(null);
    llHomeClickView = null;
    llAlertClickView.setOnClickListener(null);
    llAlertClickView = null;
    llTripClickView.setOnClickListener(null);
    llTripClickView = null;
    llSettingsClickView.setOnClickListener(null);
    llSettingsClickView = null;
  }
}
