package com.example.testdemo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.mlsdev.animatedrv.AnimatedRecyclerView;
import com.rom4ek.arcnavigationview.ArcNavigationView;
import com.vivavideo.statusmaker.R;

/**
 * Binds Demoactivity's views from the given source into its fields. Nine clickable views also get
 * listeners, and all of them forward to onViewClicked rather than Demoactivity.onClick. So for ids
 * handled in both methods, the onViewClicked cases are the ones that run.
 */
public class Demoactivity_ViewBinding implements Unbinder {
  private Demoactivity target;

  /**
   * Each clickable view is kept in its own field once its listener is set.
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

  public Demoactivity_ViewBinding(final Demoactivity target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable id. It is assigned to the target field, stored
    // and given its listener, then overwritten by the next id.
    view = c_2.b(source, R.id.img_action, "field 'imgAction' and method 'onViewClicked'");
    target.imgAction = c_2.a(view, R.id.img_action, "field 'imgAction'", ImageView.class);
    imgActionClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are assigned straight to the target, with no listener.
    target.imgSort = c_2.c(source, R.id.img_sort, "field 'imgSort'", ImageView.class);
    target.rvCate = c_2.c(source, R.id.rv_cate, "field 'rvCate'", AnimatedRecyclerView.class);
    target.rvVideo = c_2.c(source, R.id.rv_video, "field 'rvVideo'", AnimatedRecyclerView.class);
    target.llData = c_2.c(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.imgError = c_2.c(source, R.id.img_Error, "field 'imgError'", ImageView.class);
    target.txtErrorTitle = c_2.c(source, R.id.txt_errorTitle, "field 'txtErrorTitle'", TextView.class);
    target.txtErrorInfo = c_2.c(source, R.id.txt_errorInfo, "field 'txtErrorInfo'", TextView.class);
    view = c_2.b(source, R.id.txt_errorAction, "field 'txtErrorAction' and method 'onViewClicked'");
    target.txtErrorAction = c_2.a(view, R.id.txt_errorAction, "field 'txtErrorAction'", TextView.class);
    txtErrorActionClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llErrorInfo = c_2.c(source, R.id.ll_errorInfo, "field 'llErrorInfo'", LinearLayout.class);
    target.navView = c_2.c(source, R.id.nav_view, "field 'navView'", ArcNavigationView.class);
    target.drawerLayout = c_2.c(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = c_2.b(source, R.id.img_mycreation, "field 'imgMycreation' and method 'onViewClicked'");
    target.imgMycreation = c_2.a(view, R.id.img_mycreation, "field 'imgMycreation'", ImageView.class);
    imgMycreationClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = c_2.b(source, R.id.ll_mycreation, "field 'llMycreation' and method 'onViewClicked'");
    target.llMycreation = c_2.a(view, R.id.ll_mycreation, "field 'llMycreation'", LinearLayout.class);
    llMycreationClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = c_2.b(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
    target.llFeedback = c_2.a(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    llFeedbackClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = c_2.b(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = c_2.a(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    llPrivacyClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = c_2.b(source, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = c_2.a(view, R.id.check_update, "field 'checkUpdate'", LinearLayout.class);
    checkUpdateClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // llUpload is bound but gets no listener, and onViewClicked has no case for its id.
    target.llUpload = c_2.c(source, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    view = c_2.b(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = c_2.a(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = c_2.b(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = c_2.a(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    llRateClickView = view;
    view.setOnClickListener(new butterknife.b.b_2() {
      @Override
      public void a(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }



}
