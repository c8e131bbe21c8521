/*
 * Connects MainFragment's view fields and four click handlers to the views under the fragment's
 * root, and removes them again. The constructor finds each id in source, checks its type and
 * stores it on the target. findmybike, btn_qrcode, iv_refresh and btn_Submit also get a debounced
 * click listener that calls the target method of the same name, and each of these views is kept in
 * a field for unbind. After unbind, the target's fields are null and those four views have no
 * listener; calling unbind twice throws.
 */
package com.dorreren.Home.Main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.animatededittext.AnimatedEditText;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as already removed.
   */
  private MainFragment target;

  private View findMyBikeClickView;

  private View qrcodeClickView;

  private View refreshClickView;

  private View submitClickView;

  /**
   * Unlike the activity binding, there is no single-argument form: the caller passes the
   * fragment's inflated root as source, so binding has to wait until that view exists.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view is not of the
    // given class, so the fragment's layout must contain all eighteen ids.
    target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", MyTextView_Roboto_Bold.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
    // Clickable views are found with findRequiredView and then cast, so the same View can be both
    // stored on the target and given a listener.
    view = Utils.findRequiredView(source, R.id.findmybike, "field 'findmybike' and method 'findmybike'");
    target.findmybike = Utils.castView(view, R.id.findmybike, "field 'findmybike'", ImageView.class);
    findMyBikeClickView = view;
    // The listener captures the final target, so the view holds a reference to the fragment until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findmybike();
      }
    });
    target.ll_battery = Utils.findRequiredViewAsType(source, R.id.ll_battery, "field 'll_battery'", LinearLayout.class);
    target.rl_speed = Utils.findRequiredViewAsType(source, R.id.rl_speed, "field 'rl_speed'", RelativeLayout.class);
    target.ll_ignition = Utils.findRequiredViewAsType(source, R.id.ll_ignition, "field 'll_ignition'", LinearLayout.class);
    target.ll_anti_theft = Utils.findRequiredViewAsType(source, R.id.ll_anti_theft, "field 'll_anti_theft'", LinearLayout.class);
    target.rl_one = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rl_one'", RelativeLayout.class);
    target.rl_two = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rl_two'", RelativeLayout.class);
    target.et_imei = Utils.findRequiredViewAsType(source, R.id.et_imei, "field 'et_imei'", AnimatedEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qrcode, "field 'btn_qrcode' and method 'btn_qrcode'");
    target.btn_qrcode = Utils.castView(view, R.id.btn_qrcode, "field 'btn_qrcode'", Button.class);
    qrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_qrcode();
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", MyTextView_Roboto_Regular.class);
    target.iv_ignition = Utils.findRequiredViewAsType(source, R.id.iv_ignition, "field 'iv_ignition'", ImageView.class);
    target.iv_antithrft = Utils.findRequiredViewAsType(source, R.id.iv_antithrft, "field 'iv_antithrft'", ImageView.class);
    // Refresh follows the same pattern: the field iv_refresh and refreshClickView point to the
    // same view.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'iv_refresh'");
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    refreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_refresh();
      }
    });
    target.iv_battery = Utils.findRequiredViewAsType(source, R.id.iv_battery, "field 'iv_battery'", ImageView.class);
    // btn_Submit is the last binding; fields with no click handler, such as et_imei, are only
    // assigned.
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'btn_Submit' and method 'btn_Submit'");
    target.btn_Submit = Utils.castView(view, R.id.btn_Submit, "field 'btn_Submit'", Button.class);
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Submit();
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the null click-view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment does not keep views from a destroyed layout.
    target.tv_battery = null;
    target.tv_speed = null;
    target.tv_km = null;
    target.findmybike = null;
    target.ll_battery = null;
    target.rl_speed = null;
    target.ll_ignition = null;
    target.ll_anti_theft = null;
    target.rl_one = null;
    target.rl_two = null;
    target.et_imei = null;
    target.btn_qrcode = null;
    target.tv_address = null;
    target.iv_ignition = null;
    target.iv_antithrft = null;
    target.iv_refresh = null;
    target.iv_battery = null;
    target.btn_Submit = null;

    // Removing the listeners breaks the link from view to fragment made by the anonymous
    // listeners.
    findMyBikeClickView.setOnClickListener(null);
    findMyBikeClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
    refreshClickView.setOnClickListener(null);
    refreshClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
