/*
 * Binds the skip text and the video view of VideoView by id and routes clicks on skip to its skip
 * method through a debouncing listener; unbind clears all of it and may run only once.
 */
package com.dorreren.Splash;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorreren.Other.customfonts.MyTextView_Roboto_Regular;
import com.dorreren.R;

public class VideoView_ViewBinding implements Unbinder {
  private VideoView target;

  private View skipClickView;

  public VideoView_ViewBinding(VideoView target) {
    // Uses the window's decor view as the root to search for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public VideoView_ViewBinding(final VideoView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'skip'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", MyTextView_Roboto_Regular.class);
    skipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    target.video_view = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'video_view'", android.widget.VideoView.class);
  }

  @Override
  public void unbind() {
    VideoView target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip = null;
    target.video_view = null;

    skipClickView.setOnClickListener(null);
    skipClickView = null;
  }
}
