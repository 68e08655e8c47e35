/*
 * Binds CoolActivity's lottieAnimationView to the view with id lottieView and clears it on unbind.
 * By default it searches the window's decor view; otherwise it searches a supplied source view.
 * findRequiredViewAsType fails when the view is absent or of another type.
 */
package com.selrifen.sdqlds.cool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.selrifen.sdqlds.R;

public class CoolActivity_ViewBinding implements Unbinder {
  private CoolActivity target;

  public CoolActivity_ViewBinding(CoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoolActivity_ViewBinding(CoolActivity target, View source) {
    this.target = target;

    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    CoolActivity target = this.target;
    // The target is cleared right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
  }
}
