/*
 * Lists a user's photo posts: each row shows the post time and a non-scrolling grid of the post's
 * image URLs, loaded through GlideUtils. The grid's adapter and item-click listener are rebuilt on
 * every bind from the bound post's post_img list, and a tap on a cell reports that list, the cell
 * index and the tapped ImageView to the ItemClickListener.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.MyHomePagePhotoBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

public class RecyclerCirclePhotoAdapter extends BaseRecylerAdapter<MyHomePagePhotoBean> {

    /**
     * Called without a null check whenever a photo cell is tapped.
     */
    ItemClickListener childItemClickListener;
    Context mContext;

    public RecyclerCirclePhotoAdapter(Context context, List<MyHomePagePhotoBean> dataList, int mLOAD_MORE_DATA_COUNT, BaseRecylerAdapter.ItemClickListener itemClickListener, ItemClickListener childItemClickListener) {
        super(dataList, mLOAD_MORE_DATA_COUNT, itemClickListener);
        this.childItemClickListener = childItemClickListener;
        this.mContext = context;
    }

    /**
     * Hold the most recently inflated row and the most recently built grid adapter; each create or
     * bind overwrites them.
     */
    private View itemView;
    private CommonAdapter<String> commonAdapter;

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        itemView = inflate(parent, R.layout.list_item_circle_photo);
        ChildHolder childHolder = new ChildHolder(itemView);
        childHolder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return childHolder;
    }

    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ChildHolder childHolder = (ChildHolder) viewHolder;
        MyHomePagePhotoBean bean = dataList.get(position);
        childHolder.tv_time.setText(bean.getPost_time());
        // When a post has no images, the grid's adapter and listener are cleared, so a recycled
        // row does not show another post's photos.
        if (bean.getPost_img() != null) {
            // The adapter is built from post_img directly, so cell i shows URL i of that list.
            commonAdapter = new CommonAdapter<String>(mContext, bean.getPost_img(), R.layout.list_item_circle_photo_item) {
                @Override
                protected void convert(int position, BaseViewHolder viewHolder, String item) {
                    ImageView view = (ImageView) viewHolder.getView(R.id.iv_photo);
                    GlideUtils.loadImage(mContext, item, view);
                }
            };
            childHolder.gv_photo.setAdapter(commonAdapter);
            childHolder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_photo);
                    childItemClickListener.onItemDetail(bean.getPost_img(), position, imageView);
                }
            });
        } else {
            childHolder.gv_photo.setAdapter(null);
            childHolder.gv_photo.setOnItemClickListener(null);
        }
    }

    /**
     * Caches the row's views by id once per holder.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {

        public RelativeLayout list_item;
        public TextView tv_time;
        public GridViewNoScroll gv_photo;


        public ChildHolder(View headerView) {
            super(headerView);
            list_item = (RelativeLayout) headerView.findViewById(R.id.list_item);
            tv_time = (TextView) headerView.findViewById(R.id.tv_time);
            gv_photo = (GridViewNoScroll) headerView.findViewById(R.id.gv_photo);

        }
    }

    public interface ItemClickListener<T> {

        void onItemDetail(List<String> post_img, int position, View view);
    }

}
