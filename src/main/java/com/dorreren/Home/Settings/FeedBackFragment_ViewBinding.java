/*
 * Binds FeedBackFragment's back icon and its web view from the inflated layout and forwards taps
 * on the icon to the fragment's iv_back(). unbind clears both fields and the listener, and it can
 * run only once.
 */
package com.dorreren.Home.Settings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.R;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  private View ivBackClickView;

  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    // Stores the view found under R.id.webview, cast to WebView, in the target's wb field. It gets
    // no listener.
    target.wb = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wb'", WebView.class);
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    // A repeat call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.wb = null;

    // Removing the listener drops the anonymous class that captured the fragment.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
