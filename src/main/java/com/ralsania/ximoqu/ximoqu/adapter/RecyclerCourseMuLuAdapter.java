/*
 * Shows a course's chapter list in a RecyclerView, one row per StudyChapterBean, with a status
 * label and a tap callback. The constructor keeps the caller's list by reference, so row count and
 * content follow that list whenever RecyclerView binds. A row tap hands the chapter and its layout
 * position to onClickChild.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZUtils;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.StudyChapterBean;

import java.util.List;

public class RecyclerCourseMuLuAdapter extends RecyclerView.Adapter<RecyclerCourseMuLuAdapter.MyHolder> {

    private Context context;
    List<StudyChapterBean> chapters;

    private LayoutInflater inflater;
    private View view;
    onClickChild onClickChild;

    public RecyclerCourseMuLuAdapter(Context context, List<StudyChapterBean> chapters, RecyclerCourseMuLuAdapter.onClickChild onClickChild) {
        this.context = context;
        this.chapters=chapters;
        this.onClickChild=onClickChild;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.list_item_course_mulu, parent, false);
        final MyHolder holder = new MyHolder(view);
        // The listener is set once per holder and reads getLayoutPosition at tap time, so it
        // reports the chapter currently in that row.
        holder.list_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickChild.onItemClick(chapters.get(holder.getLayoutPosition()), holder.getLayoutPosition());
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Marking the holder not recyclable keeps RecyclerView from putting it in the pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        StudyChapterBean bean=chapters.get(position);
        holder.tv_course_name.setText(bean.getChapter_name());
        // A playing chapter shows the playing label in red and ignores its record. Otherwise the
        // record string picks the label.
        if (bean.isPlaying()){
            holder.tv_type.setText("正在播放");
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.color_red));
            holder.tv_course_name.setTextColor(context.getResources().getColor(R.color.color_red));
        }else{
            // "0" and "1" are fixed states. Any other value is parsed as a number and formatted by
            // JZUtils.stringForTime after the last-seen prefix, so "90000" takes the default
            // branch. A non-numeric record makes Long.valueOf throw NumberFormatException.
            switch (bean.getRecord()){
                case "0":
                    holder.tv_type.setText("等待学习");
                    break;
                case "1":
                    holder.tv_type.setText("已看完");
                    break;
                default:
                    holder.tv_type.setText("上次看到"+ JZUtils.stringForTime(Long.valueOf(bean.getRecord())));
                    break;
            }
            // Both colors are reset here, so a row that was red while playing returns to normal
            // colors when it is bound again.
            holder.tv_type.setTextColor(context.getResources().getColor(R.color.text_color_black));
            holder.tv_course_name.setTextColor(context.getResources().getColor(R.color.text_color_content_text));

        }



    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }



    // 自定义ViewHolder，继承RecyclerView.ViewHolder
    class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout list_item;
        private TextView tv_type;  //状态
        private TextView tv_course_name;
        public MyHolder(View view) {
            super(view);
            list_item=(RelativeLayout)view.findViewById(R.id.list_item);
            tv_type=(TextView)view.findViewById(R.id.tv_type);
            tv_course_name=(TextView)view.findViewById(R.id.tv_course_name);
        }
    }

    public interface onClickChild{
        void onItemClick(StudyChapterBean data, int position);
    }

    static class ItemClick implements View.OnClickListener {
        final RecyclerCourseMuLuAdapter adapter;
        final RecyclerCourseMuLuAdapter.MyHolder holder;

        ItemClick(RecyclerCourseMuLuAdapter adapter, RecyclerCourseMuLuAdapter.MyHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            adapter.onClickChild.onItemClick(adapter.chapters.get(holder.getLayoutPosition()), holder.getLayoutPosition());
        }
    }

}
