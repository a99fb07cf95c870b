/*
 * Shows a homework history list where each row holds a time label and a non-scrolling grid of that
 * entry's photos. As each row is bound, the outer RecyclerView adapter builds a new CommonAdapter
 * from that row's HomeworkHistoryImgBean list. Each grid then draws its photos with rounded
 * corners and a review overlay. Taps on a grid photo go to the onClickChild callback given to the
 * constructor.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.HomeworkHistoryBean;
import com.ralsania.ximoqu.ximoqu.data.HomeworkHistoryImgBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerHomeworkPicsAdapter extends RecyclerView.Adapter<RecyclerHomeworkPicsAdapter.MyHolder> {

    Context context;
    onClickChild onClickChild;
    private LayoutInflater inflater;

    /**
     * Set by onCreateViewHolder just before each MyHolder is built, and read by the holder's field
     * initializers, so a holder must be built right after the inflate that assigns it.
     */
    private View view;
    private List<HomeworkHistoryBean> list = new ArrayList<>();

    public RecyclerHomeworkPicsAdapter(Context context, List<HomeworkHistoryBean> list, onClickChild onClickChild) {
        this.context = context;
        this.list = list;
        this.onClickChild = onClickChild;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the given list reference, not a copy, and redraws every row.
     */
    public void setList(List<HomeworkHistoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //加载view
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.list_item_homeword_history, parent, false);
        return new MyHolder(view);
    }

    //创建ViewHolder
    class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up from the adapter's view field rather than the itemView argument; both are the
         * same view when the holder comes from onCreateViewHolder.
         */
        private TextView tv_time = view.findViewById(R.id.tv_time);
        private GridViewNoScroll gv_homework_history_img = view.findViewById(R.id.gv_homework_history_img);

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    //初始化数据
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Keeps this holder out of reuse, so the grid adapter made below is not rebound to another
        // row.
        holder.setIsRecyclable(false);
        HomeworkHistoryBean itemBean = list.get(position);
        holder.tv_time.setText(itemBean.getTime());

        // A fresh grid adapter on every bind, fed with this row's image list; the position in
        // convert and in the click callback is the index inside the grid, not the outer row.
        final CommonAdapter<HomeworkHistoryImgBean> itemAdapter = new CommonAdapter<HomeworkHistoryImgBean>(context, itemBean.getData(), R.layout.list_item_homework_pics) {
            @Override
            protected void convert(int position, BaseViewHolder viewHolder, HomeworkHistoryImgBean bean) {

                ImageView iv_photo = ((ImageView) viewHolder.getView(R.id.iv_photo));

                GlideUtils.loadRounedCorners(context, bean.getHomework_img(), iv_photo, R.drawable.list_item_banner);

                // An is_review of 0 hides the rl_read_over overlay; any other value, such as 1,
                // shows it.
                if(bean.getIs_review()==0) {
                    viewHolder.setVisible(R.id.rl_read_over, View.GONE);
                } else {
                    viewHolder.setVisible(R.id.rl_read_over, View.VISIBLE);
                }
            }
        };
        holder.gv_homework_history_img.setAdapter(itemAdapter);
        holder.gv_homework_history_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean comes from this row's own grid adapter, so it belongs to the row whose
                // grid was tapped.
                HomeworkHistoryImgBean bean = itemAdapter.getItem(position);
                // The callback is optional; with null, photo taps do nothing.
                if (onClickChild != null) {
                    onClickChild.onItemPics(bean, position);
                }
            }
        });

    }

    //计算数据长度
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 创建一个接口
     */
    public interface onClickChild {
        void onItemPics(HomeworkHistoryImgBean bean, int position);
    }
}
