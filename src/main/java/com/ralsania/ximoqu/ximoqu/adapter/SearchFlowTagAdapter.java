/*
 * Supplies search keyword tags to a FlowTagLayout as a BaseAdapter: each SearchItemBean is drawn
 * as a text label, and even positions are reported as selected at start. The list given to the
 * constructor is used as is and changed in place by onlyAddAll and clearAndAddAll, which then tell
 * the layout to redraw.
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
import com.ralsania.ximoqu.ximoqu.data.SearchItemBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFlowTagAdapter<T> extends BaseAdapter implements FlowTagLayout.OnInitSelectedPosition {
    /**
     * The empty initializer is replaced by the constructor argument, so a null list passed in
     * fails at the first getCount.
     */
    private List<T> mDataList = new ArrayList<>();

    private Context mContext;

    public SearchFlowTagAdapter(Context context, List<T> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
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
        // A new view is inflated on every call and convertView is ignored; with a null parent, the
        // XML root's layout params are not applied.
        View tsgrow = LayoutInflater.from(mContext).inflate(R.layout.list_item_flow_main_search, null);
        TextView mContent = (TextView) tsgrow.findViewById(R.id.tv_main_search_name);
        T info = mDataList.get(position);
        // Items that are not SearchItemBean keep whatever text the layout defines.
        if (info instanceof SearchItemBean) {
            mContent.setText(((SearchItemBean) info).getSearch_content());
        }
        return tsgrow;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        // If datas is the same list object as mDataList, the clear empties it first, so nothing is
        // added back.
        onlyAddAll(datas);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Positions 0, 2, 4 and so on start selected; 1, 3, 5 start unselected.
        if (position % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }

}
