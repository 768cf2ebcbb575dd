package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.bean.BankListBean;

import java.util.List;

/**
 * Bank list with at most one checked row; selectedPosition is that row's position, -1 when none.
 * init must run first.
 */
public class RepaymentBankListAdapter extends BaseAdapter {

    public Activity mActivity;
    public List<BankListBean> mData;
    public int selectedPosition = -1; // -1: 未选择
    public ItemClickListener mItemClickListener;

    @Override
    public int getCount() {
        // mData must be set by init or setData first; the result always equals mData.size().
        return mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BankViewHolder vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_bank_data, null);
            vh = new BankViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (BankViewHolder) convertView.getTag();
        }

        vh.icon.setImageResource(mData.get(position).getIcon())  ;
        vh.tvName.setText(mData.get(position).getName());

        // The id is reused as the row position, which BankItemCheckListener uses to find the
        // previously checked box.
        vh.checkBox.setId(position);
        // The listener is attached after setChecked, so restoring state on a recycled row neither
        // fires it nor notifies the item listener.
        vh.checkBox.setOnCheckedChangeListener(null);
        if (position == selectedPosition) {
            vh.checkBox.setChecked(true);
        } else {
            vh.checkBox.setChecked(false);
        }
        vh.checkBox.setOnCheckedChangeListener(new BankItemCheckListener(this, position));
        return convertView;
    }

    public void setData(List<BankListBean> data) {
        // New data clears the selection, because positions from the old list no longer apply.
        selectedPosition = -1;
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Sets fields without notifying the view; call before the adapter is attached.
     */
    public void init(Activity activity, List<BankListBean> data){
        mActivity = activity;
        mData = data;
    }

    public void setItemClickListener(ItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener{
        void MItemOnClick(int selectedPosition,int position);
    }

    public static class BankViewHolder {
        public ImageView icon;
        public TextView tvName;
        public CheckBox checkBox;

        public  BankViewHolder(View view){
            icon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            checkBox = view.findViewById(R.id.cb_check);
        }
    }

    public static Activity getActivity(RepaymentBankListAdapter owner) {
        return owner.mActivity;
    }

    public static int getSelectedPosition(RepaymentBankListAdapter owner) {
        return owner.selectedPosition;
    }

    /**
     * Returns the stored value so callers can set and read it in one step.
     */
    public static int setSelectedPosition(RepaymentBankListAdapter owner, int p) {
        owner.selectedPosition = p;
        return p;
    }

    public static ItemClickListener getItemClickListener(RepaymentBankListAdapter owner) {
        return owner.mItemClickListener;
    }
}
