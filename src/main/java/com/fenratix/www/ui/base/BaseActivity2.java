/*
 * Common setup for activities whose toolbar and status bar share one color resource. onCreate
 * inflates the subclass layout and binds the toolbar fields, including a more button. It then sets
 * up navigation, paints the status bar and the toolbar with the same color, and calls initView and
 * initListener; initData waits for the first onResume. Unlike BaseActivity, it also enables the
 * action bar's up indicator when navigation is shown.
 */
package com.fenratix.www.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.idyo.yo1008.R;

import app.widget.statusbar.StatusBarUtil;

public abstract class BaseActivity2 extends MBaseActivity {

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

  @BindView(R.id.ibToolbarMore)
  public ImageButton mIbToolbarMore;

  public boolean pendingInitData = false;

  public final void initToolbar() {
    // getSupportActionBar is only consulted when a toolbar is bound and navigation is wanted, and
    // it can return null, hence the inner check.
    if (mToolbar != null && showNavigation()) {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }

    mToolbarNavigation.setVisibility(showNavigation() ? View.VISIBLE : View.GONE);
    mToolbarNavigation.setOnClickListener(v -> onBackPressed());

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

    ButterKnife.bind(this);
    initToolbar();

    // The color is read once so that the status bar and the toolbar background match.
    int color = this.getResources().getColor(R.color.color_ff7302);
    StatusBarUtil.setStatusBarColor(this, color, 1);

    // Relies on ButterKnife.bind above having filled mToolbar.
    this.mToolbar.setBackgroundColor(color);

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
    // The up indicator closes the activity, and the item is still passed to the superclass
    // afterwards.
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
    mToolbarSubTitle.setVisibility(title.length() > 0 ? View.VISIBLE : View.GONE);
  }
}
