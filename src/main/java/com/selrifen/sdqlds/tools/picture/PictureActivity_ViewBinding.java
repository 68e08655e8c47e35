/*
 * Looks up the view with id mRecycleView in a view tree and assigns it to the activity's
 * RecyclerView field, then sets that field back to null on unbind.
 */
package com.selrifen.sdqlds.tools.picture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrifen.sdqlds.R;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  public PictureActivity_ViewBinding(PictureActivity target) {
    // Without an explicit root view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PictureActivity_ViewBinding(PictureActivity target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PictureActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
