/*
 * Binds a ranked list of CampusDetail records to rows of adv_adviser_ranking_item, one row per
 * list entry in list order. The adapter only creates AdviserRankingHolder instances; each holder
 * looks up its child views once in its constructor and refills them in onBindView for whatever
 * position it is given. The rank shown comes from the row position alone, not from any field of
 * the record, so the list must already be sorted when it is handed to the adapter. Each row shows
 * a rank badge, a round avatar, the teacher and campus names and a bonus amount, and the last row
 * gets extra bottom spacing.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.CampusDetail;

import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;

import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;

/**
 *  类描述:适配器--老师排行榜
 */
public final class AdvAdviserRankingAdapter extends AppAdapter<CampusDetail> {

    public AdvAdviserRankingAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AdviserRankingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdviserRankingHolder();
    }

    /**
     * Holds the six child views of one row so that rebinding a recycled row does not repeat the
     * view lookups; every field is assigned once in the private constructor.
     */
    public final class AdviserRankingHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final AppCompatImageView sortIconView;
        private final AppCompatTextView sortTextView;
        private final AppCompatImageView avatarView;
        private final AppCompatTextView teacherNameView;
        private final AppCompatTextView campusNameView;
        private final RTextView addView;

        /**
         * Private, so rows are only created through onCreateViewHolder; the casts assume the
         * layout declares each id with the matching widget type.
         */
        private AdviserRankingHolder() {
            super(R.layout.adv_adviser_ranking_item);
            sortIconView = (AppCompatImageView) findViewById(R.id.m_iv_sort);
            sortTextView = (AppCompatTextView) findViewById(R.id.m_tv_sort);
            avatarView = (AppCompatImageView) findViewById(R.id.m_iv_avatar);
            teacherNameView = (AppCompatTextView) findViewById(R.id.m_tv_teacher_name);
            campusNameView = (AppCompatTextView) findViewById(R.id.m_tv_campus_name);
            addView = (RTextView) findViewById(R.id.m_tv_add);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // The item is read by position from the base adapter's data list, and the avatar is
            // loaded below with the default teacher drawable as both placeholder and error image,
            // cropped to a circle.
            CampusDetail item = getItem(position);
            //排行榜图标
            sortIconView.setVisibility(View.GONE);
            sortTextView.setVisibility(View.VISIBLE);
            // The rank is the one-based position, padded to two digits below ten: position 0 gives
            // "01", position 8 gives "09", position 9 gives "10". The text is set even for the
            // first three rows, where the branch below hides it behind a medal icon.
            sortTextView.setText(position + 1 < 10 ? "0" + (position + 1) : String.valueOf(position + 1));
            // Every branch sets both visibilities explicitly, because a recycled holder may arrive
            // with the icon or the text still visible from its previous position.
            if (position == 0) {
                sortIconView.setVisibility(View.VISIBLE);
                sortTextView.setVisibility(View.GONE);
                sortIconView.setImageResource(R.drawable.rec_home_ranking_first);
            } else if (position == 1) {
                sortIconView.setVisibility(View.VISIBLE);
                sortTextView.setVisibility(View.GONE);
                sortIconView.setImageResource(R.drawable.rec_home_ranking_second);
            } else if (position == 2) {
                sortIconView.setVisibility(View.VISIBLE);
                sortTextView.setVisibility(View.GONE);
                sortIconView.setImageResource(R.drawable.rec_home_ranking_third);
            } else {
                sortIconView.setVisibility(View.GONE);
                sortTextView.setVisibility(View.VISIBLE);
            }
            //老师头像
            ImageLoader.with(getContext())
                    .load(item.getAppHeaderImg())
                    .placeholder(R.drawable.avatar_teacher)
                    .error(R.drawable.avatar_teacher)
                    .circleCrop()
                    .into(avatarView);
            //老师名称
            String fullName = item.getFullName();
            // When this check fails the view is cleared, so it does not keep the previous text.
            if (StringUtils.isNotEmpty(fullName)) {
                teacherNameView.setText(fullName);
            } else {
                teacherNameView.setText("");
            }
            //校区名称
            String campusName = item.getCampusName();
            if (StringUtils.isNotEmpty(campusName)) {
                campusNameView.setText(campusName);
            } else {
                campusNameView.setText("");
            }
            //增加数量
            SpannableString spannableString2 = new SpannableString(item.getBonusMoney() + "元");
            // The amount is followed by a one-character currency suffix, so length() - 1 is the
            // suffix index: for a bonus of "12" the text "12元" has length 3, the colour span
            // covers indices 0 to 2 (the digits) and the size span covers index 2 to 3.
            spannableString2.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)),
                    0, spannableString2.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The suffix is drawn at a fixed 10sp converted to pixels, so it stays smaller than
            // the amount whatever text size the view itself uses.
            spannableString2.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(10)), spannableString2.length() - 1,
                    spannableString2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // After the text is set, the last row (position getItemCount() - 1) gets a 30dp bottom
            // margin and every other row has its margin set back to 0, which a recycled former
            // last row would otherwise keep.
            addView.setText(spannableString2);
            //最后一个item增加底部的MARGIN值
            if (position == getItemCount() - 1) {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(30);
            } else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }
}
