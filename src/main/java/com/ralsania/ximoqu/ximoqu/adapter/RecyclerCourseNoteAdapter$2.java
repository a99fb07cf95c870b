package com.ralsania.ximoqu.ximoqu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.StudyNoteBean;

/**
 * Image grid click handler for one note. It only forwards the click when the tapped URL is
 * non-empty and a callback is set.
 */
class RecyclerCourseNoteAdapter$2 implements AdapterView.OnItemClickListener {
    final RecyclerCourseNoteAdapter noteAdapter;
    final CommonAdapter itemAdapter;
    final StudyNoteBean bean;

    RecyclerCourseNoteAdapter$2(RecyclerCourseNoteAdapter adapter, CommonAdapter adapter1, StudyNoteBean bean) {
        noteAdapter = adapter;
        itemAdapter = adapter1;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The URL is only checked for emptiness. The callback receives the full list and the
        // index, not the URL itself.
        String imageURL = (String) itemAdapter.getItem(position);
        ImageView imageView = (ImageView)view.findViewById(R.id.iv_photo);
        if (!TextUtils.isEmpty(imageURL) && noteAdapter.onClickChild != null) {
            noteAdapter.onClickChild.onItemPics(bean.getNotes_img(), position, imageView);
        }
    }
}
