/*
 * Displays AddressBean rows on top of BaseRecylerAdapter. Holder creation wires three click
 * targets: delete, the edit icon and the whole row. Each one looks up the item by the holder's
 * layout position at click time and forwards it to ClickListener or to the base ItemClickListener.
 * Swiping is enabled only when page is 3. Binding fills in the name, a masked phone number and the
 * combined address, and shows the bottom view only on the last row.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.common.view.SwipeLayout;
import com.ralsania.ximoqu.ximoqu.data.AddressBean;

import java.util.List;

public class RecyclerAddressAdapter extends BaseRecylerAdapter<AddressBean> {
    /**
     * The delete and edit handlers call this listener without a null check, so it has to be
     * non-null. The same applies to the base itemClickListener used for row clicks.
     */
    ClickListener clickListener;

    public RecyclerAddressAdapter(List<AddressBean> dataList, int page, ItemClickListener itemClickListener, ClickListener clickListener) {
        super(dataList, page, itemClickListener);
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_address);
        final ChildHolderEdit edit = new ChildHolderEdit(view);
        // Only page value 3 keeps swiping enabled; any other value disables it on every row.
        if (page != 3) {
            edit.swipeLayout.setSwipeEnabled(false);
        }
        edit.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than captured at creation,
                // because the same holder is rebound to different rows as the list scrolls.
                clickListener.onDelete(dataList.get(edit.getLayoutPosition()), edit.getLayoutPosition());
            }
        });
        edit.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onEdit(dataList.get(edit.getLayoutPosition()), edit.getLayoutPosition());
            }
        });
        edit.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(dataList.get(edit.getLayoutPosition()));
            }
        });
        return edit;

    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ChildHolderEdit) {
            ChildHolderEdit edit = (ChildHolderEdit) holder;
            AddressBean addressBean = dataList.get(position);
            edit.nameView.setText(addressBean.getAddress_name());
            // The first run of 11 digits has its middle 4 digits masked. For example,
            // "12345678901" becomes "123****8901". A shorter number is left unchanged, and a null
            // phone throws.
            String pattern = "(\\d{3})\\d{4}(\\d{4})";
            String phone = addressBean.getAddress_phone().replaceAll(pattern, "$1****$2");
            edit.phoneView.setText(phone);
            // The two parts are joined with no separator. If either getter returns null, the text
            // "null" appears in the row.
            edit.detailView.setText(addressBean.getAddress() + addressBean.getDetailed_address());
            // Only the last row shows bottomView. For example, with 4 addresses it appears at
            // position 3 only.
            if (position == dataList.size() - 1) {
                edit.bottomView.setVisibility(View.VISIBLE);
            } else {
                edit.bottomView.setVisibility(View.GONE);
            }
        }

    }

    public interface ClickListener<T> {
        void onDelete(T t, int position);

        void onEdit(T t, int position);
    }


    static class ChildHolderEdit extends RecyclerView.ViewHolder {
        TextView deleteView;
        TextView nameView;
        TextView phoneView;
        TextView detailView;
        View bottomView;
        RelativeLayout itemLayout;
        ImageView editIcon;
        SwipeLayout swipeLayout;

        ChildHolderEdit(View itemView) {
            super(itemView);
            editIcon = itemView.findViewById(R.id.iv_address_edit);
            nameView = itemView.findViewById(R.id.tv_address_name);
            phoneView = itemView.findViewById(R.id.tv_address_phone);
            detailView = itemView.findViewById(R.id.tv_address_detail);
            bottomView = itemView.findViewById(R.id.v_bottom);
            itemLayout = itemView.findViewById(R.id.list_item);
            deleteView = itemView.findViewById(R.id.delete);
            swipeLayout = itemView.findViewById(R.id.recyclerview_swipe);
            // Sets up dragging from the right edge, using the view with id dragChild, in PullOut
            // show mode.
            swipeLayout.setDrag(SwipeLayout.DragEdge.Right, R.id.dragChild);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        }
    }


}
