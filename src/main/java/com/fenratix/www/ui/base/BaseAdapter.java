/*
 * Base for RecyclerView adapters that keeps a LayoutInflater created from the context passed to
 * the constructor.
 */
package com.fenratix.www.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  public LayoutInflater mInflater;

  public BaseAdapter(Context context) {
    mInflater = LayoutInflater.from(context);
  }
}
