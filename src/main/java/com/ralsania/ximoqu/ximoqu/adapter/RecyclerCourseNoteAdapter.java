/*
 * Lists study notes in a RecyclerView, each row showing a title, body text and, when the note has
 * images, a grid of thumbnails. Every bind gives the row a fresh image adapter over the note's
 * image list and a new grid click listener. Tapping a thumbnail passes the note's full image list,
 * the tapped index and the tapped ImageView to the onClickChild callback.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.StudyNoteBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

public class RecyclerCourseNoteAdapter extends RecyclerView.Adapter<RecyclerCourseNoteAdapter.MyHolder> {

    Context context;
    List<StudyNoteBean> notes;

    private LayoutInflater inflater;
    private View view;
    onClickChild onClickChild;

    public RecyclerCourseNoteAdapter(Context context, List<StudyNoteBean> notes, RecyclerCourseNoteAdapter.onClickChild onClickChild) {
        this.context = context;
        this.notes=notes;
        this.onClickChild=onClickChild;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No click listeners are set when the holder is created; image taps are wired during
        // binding instead.
        view = inflater.inflate(R.layout.list_item_course_notes, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Keeps this holder out of RecyclerView's reuse pool, so it is not rebound to another
        // position.
        holder.setIsRecyclable(false);
        // bean is final because the grid click listener created below captures it.
        final StudyNoteBean bean=notes.get(position);
        holder.tv_note_name.setText(bean.getNotes_title());
        holder.tv_note_content.setText(bean.getNotes_content());
        // The grid is shown only for a non-null, non-empty image list. A null or empty list hides
        // the grid and leaves its previous adapter in place.
        if (bean.getNotes_img()!=null&&bean.getNotes_img().size()>0){
            final CommonAdapter<String> itemAdapter = new CommonAdapter<String>(context, bean.getNotes_img(), R.layout.list_item_group_pics) {
                @Override
                protected void convert(int position, BaseViewHolder holder, final String item) {
                    // Each cell hides rl_video, so the shared pics layout shows only the photo,
                    // loaded by Glide with list_item_banner as placeholder.
                    holder.setVisible(R.id.rl_video,View.GONE);
                    ImageView photo = (ImageView) holder.getView(R.id.iv_photo);
                    GlideUtils.loadImagePlaceholder(context,item,photo,R.drawable.list_item_banner);
                }
            };
            holder.gv_notes_img.setAdapter(itemAdapter);
            holder.gv_notes_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The URL comes from the grid adapter at the tapped index. An empty URL or a
                    // null callback makes the tap do nothing.
                    String imageURL = itemAdapter.getItem(position);
                    ImageView imageView = (ImageView)view.findViewById(R.id.iv_photo);
                    if (!TextUtils.isEmpty(imageURL) && onClickChild != null) {
                        // The callback gets the whole image list, not just one URL. For example,
                        // tapping the third of five images passes all five and position 2.
                        onClickChild.onItemPics(bean.getNotes_img(), position, imageView);
                    }
                }
            });
            holder.gv_notes_img.setVisibility(View.VISIBLE);
        }else {
            holder.gv_notes_img.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return notes.size();
    }



    // 自定义ViewHolder，继承RecyclerView.ViewHolder
    class MyHolder extends RecyclerView.ViewHolder {
        private RelativeLayout list_item;
        private TextView tv_note_name;
        private TextView tv_note_content;  //内容
        private GridViewNoScroll gv_notes_img; //图片
        public MyHolder(View view) {
            super(view);
            list_item=(RelativeLayout)view.findViewById(R.id.list_item);
            tv_note_name=(TextView)view.findViewById(R.id.tv_note_name);
            tv_note_content=(TextView)view.findViewById(R.id.tv_note_content);
            gv_notes_img=(GridViewNoScroll)view.findViewById(R.id.gv_notes_img);
        }
    }

    public interface onClickChild{
        /**
         * convertView is the tapped cell's iv_photo ImageView, not the whole grid cell.
         */
        void onItemPics(List<String> data, int position, View convertView);
    }

    static class NoteImages extends CommonAdapter<String> {
        final RecyclerCourseNoteAdapter adapter;

        NoteImages(RecyclerCourseNoteAdapter adapter, Context context, List list, int i) {
            super(context, list, i);
            this.adapter = adapter;
        }

        @Override
        protected void convert(int position, BaseViewHolder holder, String item) {
            holder.setVisible(R.id.rl_video,View.GONE);
            ImageView photo = (ImageView) holder.getView(R.id.iv_photo);
            GlideUtils.loadImagePlaceholder(adapter.context,item,photo,R.drawable.list_item_banner);
        }
    }

    static class ImageClick implements AdapterView.OnItemClickListener {
        final RecyclerCourseNoteAdapter noteAdapter;
        final CommonAdapter itemAdapter;
        final StudyNoteBean bean;

        ImageClick(RecyclerCourseNoteAdapter adapter, CommonAdapter adapter1, StudyNoteBean bean) {
            noteAdapter = adapter;
            itemAdapter = adapter1;
            this.bean = bean;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String imageURL = (String) itemAdapter.getItem(position);
            ImageView imageView = (ImageView)view.findViewById(R.id.iv_photo);
            if (!TextUtils.isEmpty(imageURL) && noteAdapter.onClickChild != null) {
                noteAdapter.onClickChild.onItemPics(bean.getNotes_img(), position, imageView);
            }
        }
    }

}
