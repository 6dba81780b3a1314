/*
 * Connects Demoactivity's annotated fields to views in the inflated layout and routes clicks on
 * nine of them to onViewClicked. The constructor looks up each id in the source view and throws if
 * a view is missing or has the wrong type. It keeps the clickable views in its own fields so that
 * unbind can later detach their listeners. unbind nulls every bound field and stored view, and it
 * can succeed only once.
 */
package com.example.testdemo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.rom4ek.arcnavigationview.ArcNavigationView;
import com.vivavideo.statusmaker.R;

public class Demoactivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings were already cleared.
   */
  private Demoactivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View imgActionClickView;

  private View txtErrorActionClickView;

  private View imgMycreationClickView;

  private View llMycreationClickView;

  private View llFeedbackClickView;

  private View llPrivacyClickView;

  private View checkUpdateClickView;

  private View llShareClickView;

  private View llRateClickView;

  /**
   * source is the root view to search. When binding an activity, ButterKnife passes the window's
   * decor view.
   */
  public Demoactivity_ViewBinding(final Demoactivity target, View source) {
    this.target = target;

    View view;
    // Views that also get a click listener use findRequiredView and then castView, so the raw View
    // can be kept for unbind. The description string becomes part of the exception message if the
    // id is absent.
    view = Utils.findRequiredView(source, R.id.img_action, "field 'imgAction' and method 'onViewClicked'");
    target.imgAction = Utils.castView(view, R.id.img_action, "field 'imgAction'", ImageView.class);
    imgActionClickView = view;
    // DebouncingOnClickListener ignores a click that follows another before it resets, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click method use findRequiredViewAsType, which looks up and casts in a
    // single step.
    target.imgSort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'imgSort'", ImageView.class);
    target.rvCate = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvCate'", AnimatedRecyclerView.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", AnimatedRecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.imgError = Utils.findRequiredViewAsType(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.txtErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
    target.txtErrorInfo = Utils.findRequiredViewAsType(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
    // This click drives the retry path, which calls updateErrorState through onViewClicked.
    view = Utils.findRequiredView(source, R.id.txt_errorAction, "field 'txtErrorAction' and method 'onViewClicked'");
    target.txtErrorAction = Utils.castView(view, R.id.txt_errorAction, "field 'txtErrorAction'", TextView.class);
    txtErrorActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llErrorInfo, navView and drawerLayout are bound as fields only and get no listener.
    target.llErrorInfo = Utils.findRequiredViewAsType(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", ArcNavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.img_mycreation, "field 'imgMycreation' and method 'onViewClicked'");
    target.imgMycreation = Utils.castView(view, R.id.img_mycreation, "field 'imgMycreation'", ImageView.class);
    imgMycreationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycreation, "field 'llMycreation' and method 'onViewClicked'");
    target.llMycreation = Utils.castView(view, R.id.ll_mycreation, "field 'llMycreation'", LinearLayout.class);
    llMycreationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_privacy clicks are routed to onViewClicked, not to the activity's onClick, so the onClick
    // switch is not reached from this binding.
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    llPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = Utils.castView(view, R.id.check_update, "field 'checkUpdate'", LinearLayout.class);
    checkUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_upload is bound but gets no click listener, so taps on it do nothing through this
    // binding.
    target.llUpload = Utils.findRequiredViewAsType(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_rate clicks likewise go to onViewClicked, which opens the market: listing.
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    llRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws IllegalStateException. It then
   * nulls the activity's fields and removes each stored listener.
   */
  @Override
  public void unbind() {
    Demoactivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAction = null;
    target.imgSort = null;
    target.rvCate = null;
    target.rvVideo = null;
    target.llData = null;
    target.imgError = null;
    target.txtErrorTitle = null;
    target.txtErrorInfo = null;
    target.txtErrorAction = null;
    target.llErrorInfo = null;
    target.navView = null;
    target.drawerLayout = null;
    target.imgMycreation = null;
    target.llMycreation = null;
    target.llFeedback = null;
    target.llPrivacy = null;
    target.checkUpdate = null;
    target.llUpload = null;
    target.llShare = null;
    target.llRate = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    imgActionClickView.setOnClickListener(null);
    imgActionClickView = null;
    txtErrorActionClickView.setOnClickListener(null);
    txtErrorActionClickView = null;
    imgMycreationClickView.setOnClickListener(null);
    imgMycreationClickView = null;
    llMycreationClickView.setOnClickListener(null);
    llMycreationClickView = null;
    llFeedbackClickView.setOnClickListener(null);
    llFeedbackClickView = null;
    llPrivacyClickView.setOnClickListener(null);
    llPrivacyClickView = null;
    checkUpdateClickView.setOnClickListener(null);
    checkUpdateClickView = null;
    llShareClickView.setOnClickListener(null);
    llShareClickView = null;
    llRateClickView.setOnClickListener(null);
    llRateClickView = null;
  }
}
