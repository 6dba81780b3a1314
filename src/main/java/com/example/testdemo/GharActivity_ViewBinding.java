/*
 * Binder for GharActivity. The constructor finds each view by id under source, casts it to its
 * field type and assigns it into the activity's package-visible fields. It gives six of those
 * views a debouncing click listener that forwards to onViewClicked. Those six views are also kept
 * here so unbind can detach their listeners. unbind works once, because clearing target makes a
 * second call throw.
 */
package com.example.testdemo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vivavideo.statusmaker.R;

/**
 * Binds GharActivity's fields and click handlers to the views under source, and unbind() releases them.
 */
public class GharActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks bindings that were already released.
   */
  private GharActivity target;

  /**
   * Kept only so unbind can remove their click listeners; llInfo, txtName and llNoInt get no
   * listener and need no field here.
   */
  private View llLyricalView;
  private View llCreationView;
  private View llShareView;
  private View llAllappView;
  private View llRateView;
  private View txtTryagainView;

  public GharActivity_ViewBinding(final GharActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description, when the id is absent, so a layout missing
    // any of these ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_lyrical, "field 'llLyrical' and method 'onViewClicked'");
    target.llLyrical = Utils.castView(view, R.id.ll_lyrical, "field 'llLyrical'", LinearLayout.class);
    llLyricalView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables itself on
    // the next main-thread pass, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_creation, "field 'llCreation' and method 'onViewClicked'");
    target.llCreation = Utils.castView(view, R.id.ll_creation, "field 'llCreation'", LinearLayout.class);
    llCreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allapp, "field 'llAllapp' and method 'onViewClicked'");
    target.llAllapp = Utils.castView(view, R.id.ll_allapp, "field 'llAllapp'", LinearLayout.class);
    llAllappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    llRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_tryagain, "field 'txtTryagain' and method 'onViewClicked'");
    target.txtTryagain = Utils.castView(view, R.id.txt_tryagain, "field 'txtTryagain'", TextView.class);
    txtTryagainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNoInt = Utils.findRequiredViewAsType(source, R.id.ll_noInt, "field 'llNoInt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GharActivity target = this.target;
    // A second unbind throws instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so an exception part way leaves it marked as released.
    this.target = null;

    target.llLyrical = null;
    target.llCreation = null;
    target.llShare = null;
    target.llAllapp = null;
    target.llRate = null;
    target.llInfo = null;
    target.txtName = null;
    target.txtTryagain = null;
    target.llNoInt = null;

    // Removing each listener drops the views' reference to the activity held by the anonymous
    // listener.
    llLyricalView.setOnClickListener(null);
    llLyricalView = null;
    llCreationView.setOnClickListener(null);
    llCreationView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llAllappView.setOnClickListener(null);
    llAllappView = null;
    llRateView.setOnClickListener(null);
    llRateView = null;
    txtTryagainView.setOnClickListener(null);
    txtTryagainView = null;
  }
}
