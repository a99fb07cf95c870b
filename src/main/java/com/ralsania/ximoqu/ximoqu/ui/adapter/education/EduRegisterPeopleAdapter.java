/*
 * Lists UserInfo records as rows with a circular avatar, the name and a two-state handling status.
 * An isCare value of 2 marks a record as handled, and every other value is shown as waiting. Both
 * branches set the label, left icon and text color, so a reused row never keeps the other state's
 * look.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.UserInfo;

import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;

public class EduRegisterPeopleAdapter extends AppAdapter<UserInfo>
{
    public EduRegisterPeopleAdapter(Context context)
    {
        super(context);
    }

    @NonNull
    @Override
    public PeopleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new PeopleViewHolder();
    }

    public final class PeopleViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
    {

        private final AppCompatImageView avatarView;
        private final AppCompatTextView nameView;
        private final AppCompatTextView statusView;

        private PeopleViewHolder()
        {
            super(R.layout.edu_register_prople_item);


            avatarView=findViewById(R.id.m_iv_avatar);
            nameView=findViewById(R.id.m_tv_student_name);
            statusView=findViewById(R.id.m_tv_status);
        }

        @Override
        public void onBindView(int position)
        {
            UserInfo item=getItem(position);
            // Avatars are circle-cropped, with avatar_student shown while loading and if the load
            // fails.
            ImageLoader.with(getContext())
                    .load(item.getUserHeaderImg())
                    .placeholder(R.drawable.avatar_student)
                    .error(R.drawable.avatar_student)
                    .circleCrop()
                    .into(avatarView);
            nameView.setText(item.getName());
            // Only 2 counts as handled, so an unknown or new value falls into the waiting style.
            if (item.getIsCare()==2)
            {
                statusView.setText("已处理");
                // EditTextUtils sets the left compound drawable and the text color together with
                // the label, so all three switch as one.
                EditTextUtils.setLeftDrawable(statusView,getDrawable(R.drawable.icon_doing_student_success));
                EditTextUtils.setTextColor(statusView, ResourceUtils.getColor(R.color.activity_student_success));
            }else
            {
                statusView.setText("待处理");
                EditTextUtils.setLeftDrawable(statusView,getDrawable(R.drawable.icon_doing_student_wait));
                EditTextUtils.setTextColor(statusView, ResourceUtils.getColor(R.color.activity_student_wait));
            }
        }
    }
}
