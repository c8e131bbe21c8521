/*
 * Wires LandingPage's @BindView fields and @OnClick methods to its layout; ButterKnife.bind in
 * onCreate is what creates it. The one-argument constructor searches from the window's decor view.
 * The two-argument one looks up each id, casts it and stores it in the target's field. For the
 * four clickable views it keeps the view and sets a debouncing listener that calls the matching
 * method. unbind clears those fields and listeners, and calling it a second time throws.
 */
package com.dorreren.Home.LandingPage;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.R;

public class LandingPage_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private LandingPage target;

  /**
   * These four click views are kept only so that unbind can remove their listeners.
   */
  private View btnSigninSignupClickView;

  private View btnStorelocatorClickView;

  private View tvEnglishClickView;

  private View tvIndonesianClickView;

  public LandingPage_ViewBinding(LandingPage target) {
    this(target, target.getWindow().getDecorView());
  }

  public LandingPage_ViewBinding(final LandingPage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_signin_signup, "field 'btn_signin_signup' and method 'btn_signin_signup'");
    target.btn_signin_signup = Utils.castView(view, R.id.btn_signin_signup, "field 'btn_signin_signup'", Button.class);
    btnSigninSignupClickView = view;
    // A DebouncingOnClickListener drops a click that arrives before an earlier click from any such
    // listener has been handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_signin_signup();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_storelocator, "field 'btn_storelocator' and method 'btn_storelocator'");
    target.btn_storelocator = Utils.castView(view, R.id.btn_storelocator, "field 'btn_storelocator'", Button.class);
    btnStorelocatorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_storelocator();
      }
    });
    // These two views have no click method, so lookup and cast happen in one call and no view is
    // kept.
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_english, "field 'tv_english' and method 'tv_english'");
    target.tv_english = Utils.castView(view, R.id.tv_english, "field 'tv_english'", TextView.class);
    tvEnglishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_english();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_indonesian, "field 'tv_indonesian' and method 'tv_indonesian'");
    target.tv_indonesian = Utils.castView(view, R.id.tv_indonesian, "field 'tv_indonesian'", TextView.class);
    tvIndonesianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_indonesian();
      }
    });
  }

  @Override
  public void unbind() {
    LandingPage target = this.target;
    // Reads into a local first so the null check and the clearing below work on one reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_signin_signup = null;
    target.btn_storelocator = null;
    target.tv_store_name = null;
    target.video_view = null;
    target.tv_english = null;
    target.tv_indonesian = null;

    // Removing the listeners stops the views from keeping a reference to the finished activity.
    btnSigninSignupClickView.setOnClickListener(null);
    btnSigninSignupClickView = null;
    btnStorelocatorClickView.setOnClickListener(null);
    btnStorelocatorClickView = null;
    tvEnglishClickView.setOnClickListener(null);
    tvEnglishClickView = null;
    tvIndonesianClickView.setOnClickListener(null);
    tvIndonesianClickView = null;
  }
}
