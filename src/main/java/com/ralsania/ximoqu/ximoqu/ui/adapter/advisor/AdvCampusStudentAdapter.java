/*
 * Binds MemberBrief records to rows of adv_campus_student_item, each showing the member's avatar
 * and name. Each bind starts an image load through ImageLoader into the row's avatar view and sets
 * the name text directly.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RImageView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.MemberBrief;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

/**
 *  类描述:适配器--学员列表
 *
 */
public class AdvCampusStudentAdapter extends AppAdapter<MemberBrief> {

    public AdvCampusStudentAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public CampusStudentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CampusStudentHolder();
    }

    public final class CampusStudentHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private final RImageView avatarView;
        private final AppCompatTextView nameView;

        private CampusStudentHolder() {
            super(R.layout.adv_campus_student_item);
            avatarView = (RImageView) findViewById(R.id.m_iv_avatar);
            nameView = (AppCompatTextView) findViewById(R.id.m_tv_name);
        }

        @Override
        public void onBindView(int position) {
            MemberBrief item = getItem(position);
            // The same student drawable serves as placeholder while the image loads and as the
            // error image, so a failed or missing header image leaves the default avatar instead
            // of an empty view or the previous row's picture.
            ImageLoader.with(getContext())
                    .load(item.getHeaderImg())
                    .placeholder(R.drawable.avatar_school_student)
                    .error(R.drawable.avatar_school_student)
                    .into(avatarView);
            nameView.setText(item.getName());
        }
    }
}
