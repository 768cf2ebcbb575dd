/*
 * Binds the twelve-entry key list built by PayPasswordDialog to a grid of text cells. Each cell
 * shows its entry's "num" value and gets a click listener that carries the cell's position. The
 * handler passed in is shared with those listeners through getHandler, so every tap reaches the
 * dialog's KeyHandler.
 */
package app.pay.keyboard;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.idyo.yo1008.R;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<Map<String, String>> items;

    public Handler handler;

    /**
     * Static accessor that KeyClickListener uses to reach the handler given at construction.
     */
    public static Handler getHandler(KeyboardAdapter adapter){
        return adapter.handler;
    }

    public KeyboardAdapter(Context context, ArrayList<Map<String, String>> items, Handler handler) {

        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A cell is inflated only when there is no recycled view. A recycled view keeps its
        // ViewHolder in the tag, so the TextView lookup is skipped.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.griditem_keyboard,
                    null);
            holder = new ViewHolder();
            holder.numberView = convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.numberView.setText(items.get(position)
                .get("num"));

        // position 9 is the blank key
        if (position == 9) {
            holder.numberView.setBackgroundColor(context.getResources()
                    .getColor(R.color.colorGray));
        }

        // position 11 is the delete key
        if (position == 11) {
            holder.numberView.setBackgroundResource(R.drawable.icon_delete_num_bmp);
        }

        // A new listener is attached on every bind, because a recycled cell may now sit at a
        // different position.
        holder.numberView.setOnClickListener(new KeyClickListener(this, position));

        return convertView;
    }

    class ViewHolder {
        public TextView numberView;
    }

}
