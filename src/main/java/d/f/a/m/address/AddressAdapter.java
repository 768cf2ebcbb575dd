/*
 * Adapts a plain string array for an AdapterView. Each row is inflated from the data_textview
 * layout and shows one entry, and setItems swaps the array and asks the view to redraw.
 */
package d.f.a.m.address;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.idyo.yo1008.R;

/**
 * 适配器
 */
public class AddressAdapter extends BaseAdapter {
    public Context context;
    public String[] items;

    public AddressAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(String[] items) {
        // A null or empty array leaves the current items in place, but notifyDataSetChanged still
        // runs, so the list redraws with the old data.
        if (items != null && items.length > 0) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so getView and getItem are never asked for a position.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = View.inflate(context, R.layout.data_textview, null);
        TextView text = v.findViewById(R.id.data_text);
        text.setText(items[position]);

        return text;
    }
}
