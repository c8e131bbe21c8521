/*
 * Connects Trips' annotated fields and click methods to the views of its inflated layout, and
 * ButterKnife.bind in Trips creates it. The constructor finds each view by id and fails if a
 * required view is missing. It sets debounced click listeners that call iv_date and tv_date.
 * unbind nulls the fields, removes the listeners, and throws if it is called a second time.
 */
package com.dorreren.Home.Trips;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Bold;
import com.dorreren.R;

public class Trips_ViewBinding implements Unbinder {
  private Trips target;

  /**
   * Kept so that unbind can remove the click listener from the icon.
   */
  private View ivDateClickView;

  private View tvDateClickView;

  public Trips_ViewBinding(final Trips target, View source) {
    this.target = target;

    View view;
    target.recyclerView_home = Utils.findRequiredViewAsType(source, R.id.recyclerView_home, "field 'recyclerView_home'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'iv_date' and method 'iv_date'");
    target.iv_date = Utils.castView(view, R.id.iv_date, "field 'iv_date'", ImageView.class);
    ivDateClickView = view;
    // The debouncing listener ignores a click that closely follows another, so a double tap opens
    // one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_date();
      }
    });
    target.tv_totalkm = Utils.findRequiredViewAsType(source, R.id.tv_totalkm, "field 'tv_totalkm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'tv_date'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_date();
      }
    });
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", MyTextView_Roboto_Bold.class);
  }

  @Override
  public void unbind() {
    Trips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields means a second unbind fails the null check above.
    this.target = null;

    target.recyclerView_home = null;
    target.iv_date = null;
    target.tv_totalkm = null;
    target.tv_date = null;
    target.tv_nodata = null;

    ivDateClickView.setOnClickListener(null);
    ivDateClickView = null;
    tvDateClickView.setOnClickListener(null);
    tvDateClickView = null;
  }
}
