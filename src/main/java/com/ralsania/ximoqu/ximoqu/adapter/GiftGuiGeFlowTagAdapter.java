/*
 * Supplies tag views to FlowTagLayout. Each tag inflates list_item_flow_gift_guige and, for a
 * GiftGuiGeBean item, shows its format name. Items of any other type keep the text they had when
 * the layout was inflated. Position 0 is reported as the initially selected tag.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.FlowTagLayout;
import com.ralsania.ximoqu.ximoqu.data.GiftGuiGeBean;

import java.util.ArrayList;
import java.util.List;

public class GiftGuiGeFlowTagAdapter<T> extends BaseAdapter implements FlowTagLayout.OnInitSelectedPosition {
    private List<T> mDataList = new ArrayList<>();
    private Context mContext;

    public GiftGuiGeFlowTagAdapter(Context context, List<T> dataList) {
        mContext = context;
        // The empty list created at the field is replaced by the caller's list. This means
        // onlyAddAll and clearAndAddAll change the caller's list, and a null list makes getCount
        // throw.
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, ignoring convertView. Because the parent passed in
        // is null, the layout params of the layout's root are not applied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_flow_gift_guige, null);
        TextView textView = convertView.findViewById(R.id.tv_gift_guige_name);
        Object o = mDataList.get(position);
        if (o instanceof GiftGuiGeBean) {
            GiftGuiGeBean giftGuiGeBean = (GiftGuiGeBean) o;
            textView.setText(giftGuiGeBean.getFormat_name());
        }
        return convertView;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        // Clearing and then going through onlyAddAll means a single notifyDataSetChanged covers
        // both steps.
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Marks only the first position as initially selected.
        return position == 0;
    }
}
