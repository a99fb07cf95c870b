/*
 * Shows the daily-reading track list in a RecyclerView, marking the playing track with a visible
 * label and a pause icon. The constructor stores the caller's list object itself. setList and
 * append change that same object and then call notifyDataSetChanged, which rebinds every row. Row
 * taps report the whole list plus the tapped position to onClickChild.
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
import com.ralsania.ximoqu.ximoqu.data.EveryDayReadingBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerDailyReadingDFAdapter extends RecyclerView.Adapter<RecyclerDailyReadingDFAdapter.MyHolder> {

    /**
     * This empty ArrayList is replaced by the constructor's argument, so the adapter always works
     * on the caller's list.
     */
    List<EveryDayReadingBean> list = new ArrayList<>();

    private LayoutInflater inflater;
    private View view;
    onClickChild onClickChild;
    private Context context;
    public RecyclerDailyReadingDFAdapter(Context context, List<EveryDayReadingBean> list, onClickChild onClickChild) {
        this.context = context;
        this.list=list;
        this.onClickChild=onClickChild;
        inflater = LayoutInflater.from(context);
    }



    /**
     * The contents are replaced in place rather than the reference. The argument is copied before
     * clear runs, so it may be this same list.
     */
    public void setList(List<EveryDayReadingBean> list) {
        List<EveryDayReadingBean> items = new ArrayList<>(list);
        // Clearing also empties the caller's list, since this.list is the object passed to the
        // constructor.
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    public void append(List<EveryDayReadingBean> list) {
        // Items go at the end and every row is redrawn. For example, 10 rows plus 5 appended gives
        // 15 rows, all rebound.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.list_item_daily_reading_list, parent, false);
        final MyHolder holder = new MyHolder(view);
        holder.rl_list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full list, not one item, goes to the callback, with the position read at tap
                // time.
                onClickChild.onItemClick(list, holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Keeps this holder out of the reuse pool, so its views are not handed to another
        // position.
        holder.setIsRecyclable(false);
        EveryDayReadingBean bean=list.get(position);
        // Both branches set the label visibility and the icon, so a rebind after playback changes
        // always shows the current state.
        if (bean.isPlaying()){
            holder.tv_is_playing.setVisibility(View.VISIBLE);
            holder.iv_play_type.setImageResource(R.mipmap.reading_pause);
        }else{
            holder.tv_is_playing.setVisibility(View.GONE);
            holder.iv_play_type.setImageResource(R.mipmap.reading_play);
        }
        holder.tv_music_name.setText(bean.getEdr_title());
        holder.tv_music_time.setText(bean.getEdr_time());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 自定义ViewHolder，继承RecyclerView.ViewHolder
    class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_list_item;
        private ImageView iv_play_type;
        private TextView tv_is_playing;
        private TextView tv_music_name;
        private TextView tv_music_time;
        public MyHolder(View view) {
            super(view);
            rl_list_item=(RelativeLayout)view.findViewById(R.id.rl_list_item);
            iv_play_type=(ImageView)view.findViewById(R.id.iv_play_type);
            tv_is_playing=(TextView)view.findViewById(R.id.tv_is_playing);
            tv_music_name=(TextView)view.findViewById(R.id.tv_music_name);
            tv_music_time=(TextView)view.findViewById(R.id.tv_music_time);
        }
    }

    public interface onClickChild{
        void onItemClick(List<EveryDayReadingBean> data, int position);
    }

    static class ItemClick implements View.OnClickListener {
        final RecyclerDailyReadingDFAdapter adapter;
        final RecyclerDailyReadingDFAdapter.MyHolder holder;

        ItemClick(RecyclerDailyReadingDFAdapter adapter, RecyclerDailyReadingDFAdapter.MyHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            adapter.onClickChild.onItemClick(adapter.list, holder.getLayoutPosition());
        }
    }

}
