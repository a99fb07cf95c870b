package com.ralsania.ximoqu.ximoqu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Grid adapter for one note's images. The video overlay is hidden and each URL loads over the
 * banner placeholder.
 */
class RecyclerCourseNoteAdapter$1 extends CommonAdapter<String> {
    final RecyclerCourseNoteAdapter adapter;

    RecyclerCourseNoteAdapter$1(RecyclerCourseNoteAdapter adapter, Context context, List list, int i) {
        super(context, list, i);
        this.adapter = adapter;
    }

    @Override
    protected void convert(int position, BaseViewHolder holder, String item) {
        // The cell layout is shared with video items, so the overlay has to be hidden explicitly.
        holder.setVisible(R.id.rl_video,View.GONE);
        ImageView photo = (ImageView) holder.getView(R.id.iv_photo);
        GlideUtils.loadImagePlaceholder(adapter.context,item,photo,R.drawable.list_item_banner);
    }
}
