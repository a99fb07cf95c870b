/*
 * Shows a list of XiMoCourseBean rows from list_item_daily_reading_list, each with a title and a
 * time. The adapter works on the list given to its constructor. setList replaces that list's
 * contents and append adds to its end, and both then call notifyDataSetChanged so every row is
 * rebound. A row tap passes that same list and the tapped position to the onClickChild callback.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.XiMoCourseBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerXiMoCourseDFAdapter extends RecyclerView.Adapter<RecyclerXiMoCourseDFAdapter.MyHolder> {
    private Context context;
    /**
     * The empty ArrayList is replaced by the constructor's argument. As a result, setList and
     * append change the caller's list object in place.
     */
    List<XiMoCourseBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private View view;
    onClickChild onClickChild;

    public interface onClickChild {
        void onItemClick(List<XiMoCourseBean> list, int potion);
    }

    public RecyclerXiMoCourseDFAdapter(Context context, List<XiMoCourseBean> list, onClickChild onClickChild) {
        this.context = context;
        this.list = list;
        this.onClickChild = onClickChild;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears before copying, so after setList(a) the adapter holds exactly a's items; for example,
     * a list of 10 items followed by setList with 3 items leaves 3.
     */
    public void setList(List<XiMoCourseBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void append(List<XiMoCourseBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared view field must be set before new MyHolder, because MyHolder's field
        // initializers look up their views in it.
        view = inflater.inflate(R.layout.list_item_daily_reading_list, parent, false);
        final MyHolder holder = new MyHolder(view);
        holder.rl_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickChild.onItemClick(list, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its recycle pool.
        holder.setIsRecyclable(false);
        XiMoCourseBean bean = list.get(position);
        holder.tv_music_name.setText(bean.getTms_title());
        holder.tv_music_time.setText(bean.getTms_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_list_item = (RelativeLayout) view.findViewById(R.id.rl_list_item);
        private ImageView iv_play_type = (ImageView) view.findViewById(R.id.iv_play_type);
        private TextView tv_is_playing = (TextView) view.findViewById(R.id.tv_is_playing);
        private TextView tv_music_name = (TextView) view.findViewById(R.id.tv_music_name);
        private TextView tv_music_time = (TextView) view.findViewById(R.id.tv_music_time);


        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
