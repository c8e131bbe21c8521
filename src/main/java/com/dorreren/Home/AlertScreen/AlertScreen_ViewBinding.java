/*
 * Connects AlertScreen's annotated fields to views found under a given root view and routes taps
 * on iv_createdBeforedate to the fragment method of the same name. The constructor does all
 * lookups at once. unbind undoes them a single time, releasing the view references and the click
 * listener.
 */
package com.dorreren.Home.AlertScreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;

public class AlertScreen_ViewBinding implements Unbinder {
  private AlertScreen target;

  private View iv_createdBeforedateView;

  public AlertScreen_ViewBinding(AlertScreen target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if its id is missing from source, so
    // the layout must contain all four views.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_createdBeforedate, "field 'iv_createdBeforedate' and method 'iv_createdBeforedate'");
    target.iv_createdBeforedate = Utils.castView(view, R.id.iv_createdBeforedate, "field 'iv_createdBeforedate'", ImageView.class);
    iv_createdBeforedateView = view;
    // A debouncing listener is used, so rapid repeat taps on the icon are dropped rather than each
    // opening a date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_createdBeforedate();
      }
    });
    target.tv_createdBeforedate = Utils.findRequiredViewAsType(source, R.id.tv_createdBeforedate, "field 'tv_createdBeforedate'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", MyTextView_Roboto_Bold.class);
  }

  @Override
  public void unbind() {
    AlertScreen target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_createdBeforedate = null;
    target.tv_createdBeforedate = null;
    target.tv_nodata = null;

    iv_createdBeforedateView.setOnClickListener(null);
    iv_createdBeforedateView = null;
  }
}
