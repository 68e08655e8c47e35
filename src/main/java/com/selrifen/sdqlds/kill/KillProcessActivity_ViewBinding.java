/*
 * Links KillProcessActivity's lottieAnimationView field to the R.id.lottieView view, taken from
 * the window's decor view unless another source is given. unbind clears the field again. A second
 * unbind throws IllegalStateException because target is already null.
 */
package com.selrifen.sdqlds.kill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selrifen.sdqlds.R;

public class KillProcessActivity_ViewBinding implements Unbinder {
  private KillProcessActivity target;

  public KillProcessActivity_ViewBinding(KillProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KillProcessActivity_ViewBinding(KillProcessActivity target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a LottieAnimationView.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    KillProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
  }
}
