/*
 * Wires GaruActivity's two RecyclerViews and done button to views found by id under a root view,
 * routes done clicks to onViewClicked, and undoes all of it once on unbind.
 */
package com.example.testdemo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vivavideo.statusmaker.R;

public class GaruActivity_ViewBinding implements Unbinder {
  private GaruActivity target;

  /**
   * Held so unbind can detach the click listener after the field on target is cleared.
   */
  private View txtDoneView;

  public GaruActivity_ViewBinding(final GaruActivity target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_done, "field 'txtDone' and method 'onViewClicked'");
    target.txtDone = Utils.castView(view, R.id.txt_done, "field 'txtDone'", TextView.class);
    txtDoneView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GaruActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.rvPicture = null;
    target.txtDone = null;

    txtDoneView.setOnClickListener(null);
    txtDoneView = null;
  }
}
