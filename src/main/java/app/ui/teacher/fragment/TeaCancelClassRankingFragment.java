/*
 * Shows a teacher ranking of cancelled-class counts that a caller hands in through setData;
 * initData loads nothing. The first three entries fill fixed podium slots with an avatar, teacher
 * name, campus name and a styled count. Entries from the fourth on go to a RecyclerView that does
 * not scroll by itself. initView must run before setData, because it binds every view field and
 * creates the adapter that setData uses. A null or empty list shows the empty state and hides all
 * three slots.
 */
package app.ui.teacher.fragment;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaCancelClassRankingAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import app.decoration.DividerDecoration;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.TeacherRanking;

import common.lib.util.ResourceUtils;
import lib.common.display.DisplayUtils;
import support.util.text.StringUtils;

import java.util.ArrayList;

public class TeaCancelClassRankingFragment extends BaseFragment<TeaHomeActivity> implements StatusView {


    /**
     * Each podium slot is a container layout plus an avatar, campus name, teacher name and count
     * view. setData hides the whole container when the list is too short to fill that slot.
     */
    private FrameLayout firstLayout;
    private AppCompatImageView firstAvatar;
    private AppCompatTextView firstCampusName;
    private AppCompatTextView firstTeacherName;
    private RTextView firstCancelClass;

    private FrameLayout secondLayout;
    private ImageView secondAvatar;
    private AppCompatTextView secondCampusName;
    private AppCompatTextView secondTeacherName;
    private RTextView secondCancelClass;

    private FrameLayout thirdLayout;
    private AppCompatImageView thirdAvatar;
    private AppCompatTextView thirdCampusName;
    private AppCompatTextView thirdTeacherName;
    private RTextView thirdCancelClass;

    private RecyclerView recyclerView;
    private TeaCancelClassRankingAdapter adapter;


    public static TeaCancelClassRankingFragment newInstance() {
        return new TeaCancelClassRankingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_cancel_class_ranking_fragment;
    }

    @Override
    public void initView() {
        firstLayout = findViewById(R.id.m_layout_first);
        firstAvatar = findViewById(R.id.m_iv_first_avatar);
        firstCampusName = findViewById(R.id.m_tv_first_campus_name);
        firstTeacherName = findViewById(R.id.m_tv_first_teacher_name);
        firstCancelClass = findViewById(R.id.m_tv_first_cancel_class);

        secondLayout = findViewById(R.id.m_layout_second);
        secondAvatar = findViewById(R.id.m_iv_second_avatar);
        secondCampusName = findViewById(R.id.m_tv_second_campus_name);
        secondTeacherName = findViewById(R.id.m_tv_second_teacher_name);
        secondCancelClass = findViewById(R.id.m_tv_second_cancel_class);

        thirdLayout = findViewById(R.id.m_layout_third);
        thirdAvatar = findViewById(R.id.m_iv_third_avatar);
        thirdCampusName = findViewById(R.id.m_tv_third_campus_name);
        thirdTeacherName = findViewById(R.id.m_tv_third_teacher_name);
        thirdCancelClass = findViewById(R.id.m_tv_third_cancel_class);

        recyclerView = findViewById(R.id.m_recycler_view);
        initRecycler();
    }

    /**
     * The adapter starts empty; setData is its only source of rows.
     */
    private void initRecycler() {
        adapter = new TeaCancelClassRankingAdapter(getAttachActivity());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable RecyclerView recyclerView, @NonNull View itemView, int position) {

            }

        });
        // The list sits inside a scrolling page, so it does not scroll by itself
        LinearLayoutManager manager = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // The divider takes its color from the shared line color resource.
        DividerDecoration dividerDecoration = new DividerDecoration(getFragmentContext(), 0, 1, ResourceUtils.getColor(R.color.common_line_color));
        recyclerView.addItemDecoration(dividerDecoration);
    }

    @Override
    public void initData() {

    }

    /**
     * Example: five entries put indexes 0, 1 and 2 in the first, second and third slots, and the
     * adapter gets subList(3, 5), two rows. Two entries show only the first and second slots, and
     * the list stays empty.
     */
    public void setData(ArrayList<TeacherRanking> resultList) {
        if (resultList != null && resultList.size() != 0) {
            showContent();
        } else {
            showEmpty();
            // Hiding the slots here clears any podium left by an earlier call with data.
            firstLayout.setVisibility(View.GONE);
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.GONE);
            return;
        }

        // The top three go to the podium views, everyone after them to the list
        adapter.setData(new ArrayList<>());
        if (resultList.size() == 1) {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.GONE);
            thirdLayout.setVisibility(View.GONE);
            TeacherRanking first = resultList.get(0);
            bindFirst(first);
        }
        else if (resultList.size() == 2) {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.GONE);
            TeacherRanking first = resultList.get(0);
            TeacherRanking second = resultList.get(1);
            bindFirst(first);
            bindSecond(second);
        }
        else if (resultList.size() == 3) {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.VISIBLE);
            TeacherRanking first = resultList.get(0);
            TeacherRanking second = resultList.get(1);
            TeacherRanking third = resultList.get(2);
            bindFirst(first);
            bindSecond(second);
            bindThird(third);
        }
        else {
            firstLayout.setVisibility(View.VISIBLE);
            secondLayout.setVisibility(View.VISIBLE);
            thirdLayout.setVisibility(View.VISIBLE);
            TeacherRanking first = resultList.get(0);
            TeacherRanking second = resultList.get(1);
            TeacherRanking third = resultList.get(2);
            bindFirst(first);
            bindSecond(second);
            bindThird(third);
            // subList(3, size) covers every entry after the podium, in the order given.
            adapter.setData(resultList.subList(3, resultList.size()));
        }

    }


    /**
     * Fills the third slot; bindFirst and bindSecond do the same for their slots. A name that
     * fails StringUtils.isNotEmpty is skipped, so the view keeps its earlier text.
     */
    @SuppressLint("SetTextI18n")
    private void bindThird(TeacherRanking third) {
        // The teacher avatar drawable covers both the loading and failed-load states, and
        // circleCrop draws the image as a circle.
        ImageLoader.with(getAttachActivity()).load(third.getAppHeaderImg())
                .placeholder(R.drawable.avatar_teacher)
                .error(R.drawable.avatar_teacher)
                .circleCrop()
                .into(thirdAvatar);
        String teacherName = third.getTeacherName();
        if (StringUtils.isNotEmpty(teacherName)) {
            thirdTeacherName.setText(teacherName);
        }
        String campusName = third.getCampusName();
        if (StringUtils.isNotEmpty(campusName)) {
            thirdCampusName.setText(campusName);
        }
        // The prefix "消课 " has three characters and the suffix " 次" has two, so the range [3,
        // length - 2) covers exactly the number. For a count of 12 the text has 7 characters, and
        // the spans cover indexes 3 to 5, which is "12".
        String num = "消课 " + third.getNum() + " 次";
        SpannableString spannableString = new SpannableString(num);
        // Only the number is drawn at 14sp, converted to pixels, and in the theme color; the words
        // keep the view's own size and color.
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14)), 3, num.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)), 3, num.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        thirdCancelClass.setText(spannableString);
    }

    @SuppressLint("SetTextI18n")
    private void bindSecond(TeacherRanking second) {
        ImageLoader.with(getAttachActivity()).load(second.getAppHeaderImg())
                .placeholder(R.drawable.avatar_teacher)
                .error(R.drawable.avatar_teacher)
                .circleCrop()
                .into(secondAvatar);

        String teacherName = second.getTeacherName();
        if (StringUtils.isNotEmpty(teacherName)) {
            secondTeacherName.setText(teacherName);
        }
        String campusName = second.getCampusName();
        if (StringUtils.isNotEmpty(campusName)) {
            secondCampusName.setText(campusName);
        }
        String num = "消课 " + second.getNum() + " 次";
        SpannableString spannableString = new SpannableString(num);
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14)), 3, num.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)), 3, num.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        secondCancelClass.setText(spannableString);
    }

    @SuppressLint("SetTextI18n")
    private void bindFirst(TeacherRanking first) {
        ImageLoader.with(getAttachActivity()).load(first.getAppHeaderImg())
                .placeholder(R.drawable.avatar_teacher)
                .error(R.drawable.avatar_teacher)
                .circleCrop()
                .into(firstAvatar);
        String teacherName = first.getTeacherName();
        if (StringUtils.isNotEmpty(teacherName)) {
            firstTeacherName.setText(teacherName);
        }
        String campusName = first.getCampusName();
        if (StringUtils.isNotEmpty(campusName)) {
            firstCampusName.setText(campusName);
        }
        String num = "消课 " + first.getNum() + " 次";
        SpannableString spannableString = new SpannableString(num);
        spannableString.setSpan(new AbsoluteSizeSpan(DisplayUtils.sp2px(14)), 3, num.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.student_theme_normal_color)), 3, num.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstCancelClass.setText(spannableString);
    }


    /**
     * The empty and content states that setData switches between are shown on this layout.
     */
    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }
}
