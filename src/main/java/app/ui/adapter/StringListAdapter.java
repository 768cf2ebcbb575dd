/*
 * Shows a list of strings in an adapter view, one inflated row per string with its text set on the
 * row's TextView.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.idyo.yo1008.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：String字符串列表数据适配
 */
public class StringListAdapter extends BaseAdapter {

    public List<String> mList = new ArrayList<>();
    public Context mContext;

    public StringListAdapter(Context context, List<String> list) {
        // Clearing the new empty list does not touch the caller's list; the next lines then keep
        // the caller's list itself, not a copy, so the adapter reads whatever that list holds.
        this.mList.clear();
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList != null ? mList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return mList != null ? i : 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is not used.
        View convertView = View.inflate(mContext, R.layout.adapter_item_view, null);
        TextView tv = convertView.findViewById(R.id.tv);
        tv.setText(mList.get(i));
        return convertView;
    }
}
