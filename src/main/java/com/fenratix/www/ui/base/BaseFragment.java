/*
 * Base for fragments that load data lazily the first time they become visible and report later
 * visibility changes. rootView, needLazyLoad and visibleLoaded are reset in onCreate and
 * onDestroy. onViewCreated and setUserVisibleHint both consult them, so whichever runs once the
 * view exists and the fragment is visible triggers lazyLoad a single time. It also turns request
 * errors into messages, tracks one waiting dialog at a time and shows a logout confirmation.
 */
package com.fenratix.www.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.dialog.WaitDialog;
import com.trello.rxlifecycle.components.support.RxFragment;

import app.ui.handler.BaseFragmentLoginListener;
import app.util.AppUtil;
import app.util.NetworkUtils;

/**
 * Base fragment.
 * <p/>
 */
public abstract class BaseFragment extends RxFragment {

  public View rootView;
  public boolean needLazyLoad;
  /**
   * True while onVisibleChanged(true) was the last report, so a hidden event is sent only after a
   * visible one.
   */
  public boolean visibleLoaded;
  public boolean ready;

  public WaitDialog waitDialog;
  public ShowDialog confirmDialog;

  public final void resetState() {
    this.needLazyLoad = true;
    this.visibleLoaded = false;
    this.rootView = null;
    this.ready = true;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    // Binding happens before initViews, so subclass code there sees filled @BindView fields.
    View view = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, view);

    initViews(view);
    return view;
  }

  public void LoginOut() {
    if (confirmDialog == null) {
      confirmDialog = new ShowDialog();
    }

    if (confirmDialog != null) {
      confirmDialog.showConfirmDialog(getActivity(), AppUtil.getString(R.string.note),
          getString(R.string.login_out_error), AppUtil.getString(R.string.ok),
          new BaseFragmentLoginListener(this));
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initListener();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.resetState();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.resetState();
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {

    super.onViewCreated(rootView, savedInstanceState);
    // Only the first view after onCreate is handled, because rootView stays set until resetState
    // runs.
    if (this.rootView == null) {
      this.rootView = rootView;
      // getUserVisibleHint is true for a fragment outside a pager, so a standalone fragment loads
      // here; lazyLoad runs before the visible callback.
      if (getUserVisibleHint()) {
        if (needLazyLoad) {
          lazyLoad();
          needLazyLoad = false;
        }
        onVisibleChanged(true);
        visibleLoaded = true;
      }
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A pager may set the hint before the view exists; then nothing runs here, and onViewCreated
    // picks the hint up later.
    if (rootView == null) {
      return;
    }

    if (needLazyLoad && isVisibleToUser) {
      lazyLoad();
      needLazyLoad = false;
    }

    if (isVisibleToUser) {
      onVisibleChanged(true);
      visibleLoaded = true;
    } else {
      // For example, false while never shown does nothing, while true then false gives
      // onVisibleChanged(true) then onVisibleChanged(false).
      if (visibleLoaded) {
        visibleLoaded = false;
        onVisibleChanged(false);
      }
    }
  }

  /**
   * Get layout id for view.
   *
   * @return Return layout id.
   */
  public abstract int getLayoutId();

  /**
   * Init views.
   *
   * @param rootView The root view of current fragment's view.
   */
  public void initViews(View rootView) {

  }

  /**
   * Lazy load data.
   */
  public void lazyLoad() {

  }

  /**
   * Init action listeners.
   */
  public void initListener() {

  }

  public void mError(Throwable e) {

    // With no network no message is shown, but the waiting dialog is still hidden below.
    if (NetworkUtils.isNetworkAvailable(getContext())) {
      if (e != null) {
        if (e.getLocalizedMessage() != null) {
          // A null throwable, a null or empty message, or one containing any of these substrings
          // shows connection_failed, for example a message containing "timed out"; any other
          // message either matches the next check and shows data_error, or is shown as is.
          if (e.getLocalizedMessage().equals("") || e.getLocalizedMessage().isEmpty()
              || e.getLocalizedMessage().contains("to connect")
              || e.getLocalizedMessage().contains("timed out")
              || e.getLocalizedMessage().contains("nginx")) {
            AppUtil.showMessage(getString(R.string.connection_failed));
          } else {
            if (e.getLocalizedMessage().contains("alibaba")) {
              AppUtil.showMessage(getString(R.string.data_error));
            } else {
              AppUtil.showMessage(e.getLocalizedMessage());
            }
          }
        } else {
          AppUtil.showMessage(getString(R.string.connection_failed));
        }
      } else {
        AppUtil.showMessage(getString(R.string.connection_failed));
      }
    }

    hideWaitingDialog();
  }

  public Dialog showWaitingDialog(String messageTips) {

    // Dismissing the previous dialog first keeps at most one dialog tracked in waitDialog.
    hideWaitingDialog();
    waitDialog = new WaitDialog(getContext());
    waitDialog.setMessage(messageTips);
    // Neither back nor an outside touch dismisses it, so it stays until hideWaitingDialog or
    // mError closes it.
    waitDialog.setCancelable(false);
    waitDialog.setCanceledOnTouchOutside(false);
    waitDialog.show();
    return waitDialog;
  }

  public void hideWaitingDialog() {
    if (waitDialog != null) {
      waitDialog.dismiss();
      waitDialog = null;
    }
  }

  /**
   * Visibility changed.
   *
   * @param visibleToUser true if visible for user, false if invisible.
   */
  public void onVisibleChanged(boolean visibleToUser) {
  }
}
