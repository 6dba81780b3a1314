/*
 * Wires ExtraActivity's view fields to views found by id under a given root view, and clears them
 * again on unbind; an instance may be unbound only once.
 */
package com.example.testdemo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.vivavideo.statusmaker.R;

public class ExtraActivity_ViewBinding implements Unbinder {
  private ExtraActivity target;

  /**
   * Each lookup fails with an exception naming the quoted field when its id is missing from source
   * or the view has another type, so the layout must contain all seven views.
   */
  public ExtraActivity_ViewBinding(ExtraActivity target, View source) {
    this.target = target;

    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.txtTitProcess = Utils.findRequiredViewAsType(source, R.id.txt_titProcess, "field 'txtTitProcess'", TextView.class);
    target.imgRender = Utils.findRequiredViewAsType(source, R.id.img_render, "field 'imgRender'", ImageView.class);
    target.txtProName = Utils.findRequiredViewAsType(source, R.id.txt_proName, "field 'txtProName'", TextView.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_progress, "field 'txtProgress'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'proNum'", NumberProgressBar.class);
    target.linearAds = Utils.findRequiredViewAsType(source, R.id.linear_ads, "field 'linearAds'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind throws; nulling the fields stops the activity
    // from holding its views afterwards.
    ExtraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.txtTitProcess = null;
    target.imgRender = null;
    target.txtProName = null;
    target.txtProgress = null;
    target.proNum = null;
    target.linearAds = null;
  }
}
