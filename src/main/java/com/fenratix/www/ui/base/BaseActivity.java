/*
 * Common setup for activities that share one toolbar layout. onCreate inflates the subclass
 * layout, binds the @BindView fields, sets up the navigation area and title padding, colors the
 * status bar, then calls initView and initListener. initData is deferred to the first onResume
 * through pendingInitData. Subclasses supply the layout via getLayoutId and can hide navigation by
 * overriding showNavigation.
 */
package com.fenratix.www.ui.base;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.idyo.yo1008.R;

import app.widget.statusbar.StatusBarUtil;
import app.util.AppUtil;

/**
 * Base activity.
 * <p/>
 */
public abstract class BaseActivity extends MBaseActivity {

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;

  @BindView(R.id.ivToolbarNavigation)
  public LinearLayout mToolbarNavigation;

  @BindView(R.id.llToolbarTitle)
  public LinearLayout mLlToolbarTitle;

  @BindView(R.id.tvToolbarTitle)
  public TextView mToolbarTitle;

  @BindView(R.id.tvToolbarSubTitle)
  public TextView mToolbarSubTitle;

  /**
   * Set in onCreate and cleared on the first onResume, so initData runs once per creation, after
   * the views exist.
   */
  public boolean pendingInitData = false;

  public final void initToolbar() {
    if (mToolbar != null) {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
        mToolbar.setElevation(10.6f);
      }
    }
    mToolbarNavigation.setVisibility(showNavigation() ? View.VISIBLE : View.GONE);
    mToolbarNavigation.setOnClickListener(v -> onBackPressed());

    // Without the navigation area the title gets 40 pixels of left padding so it does not touch
    // the edge.
    mLlToolbarTitle.setPadding(showNavigation() ? 0 : 40, 0, 0, 0);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    /**
     * set flag for initial data.
     */
    pendingInitData = true;
    setContentView(getLayoutId());

    // Must follow setContentView, since binding looks the views up in the inflated layout, and
    // must come before initToolbar, which uses the bound fields.
    ButterKnife.bind(this);
    initToolbar();

    StatusBarUtil.setStatusBarColor(this, AppUtil.getColor(R.color.color_439fe2), 1);

    initView();
    initListener();
  }

  public abstract int getLayoutId();

  public boolean showNavigation() {
    return true;
  }

  public void initView() {

  }

  public void initListener() {

  }

  public void initData() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();

    if (pendingInitData) {
      pendingInitData = false;
      initData();
    }
  }

  public void setToolbarTitle(String title) {
    mToolbarTitle.setText(title);
  }

  public void setToolbarSubTitle(String title) {
    mToolbarSubTitle.setText(title);
    // An empty subtitle hides the view; title must not be null, since length() is called on it.
    mToolbarSubTitle.setVisibility(title.length() > 0 ? View.VISIBLE : View.GONE);
  }
}
