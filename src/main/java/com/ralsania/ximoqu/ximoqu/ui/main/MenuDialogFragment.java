/*
 * Shows a full-screen dialog that offers the user's class screens. Callers set the role state and
 * the optional weather data before the dialog creates its view, because initView reads both once
 * at that point. initView builds a list of entries, each pairing a label with a screen and an
 * optional type extra. A grid adapter shows that list, and a tapped cell opens its screen and
 * closes the dialog. A tap on the background also closes the dialog.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.WeatherBean;
import com.ralsania.ximoqu.ximoqu.ui.main.list_of_work.ListOfWorkActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework.HomeworkListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.timetable.StuTimeTableActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.freezing.TeaFreezingListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.homework.TeaHomeworkListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.teacher.timetable.TeaTimeTableActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.course_manage.CourseManageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The class menu of the home screen: today's date and weather over a grid of the class screens
 * of the user's role (state 2 teacher: timetable, homework review, freeze requests, works; else
 * student: timetable, homework, leave and freeze (the course list in each of these modes), course
 * management, works).
 */
public class MenuDialogFragment extends DialogFragment {

    GridView gvMenus;
    RelativeLayout rlWeather;
    RelativeLayout rlBg;
    TextView tvMainMenuData;
    TextView tvMainMenuWeather;

    /**
     * The value 2 selects the teacher entries; any other value, including the default 0, selects
     * the student entries.
     */
    private int mState;
    /**
     * If this is null, the weather block is hidden rather than filled.
     */
    private WeatherBean mWeatherBean;

    public void setState(int state) {
        mState = state;
    }

    public void setWeatherBean(WeatherBean weatherBean) {
        mWeatherBean = weatherBean;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, which happens after
        // onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background with no decor padding, plus the MATCH_PARENT size and top
        // gravity below, lets the inflated layout cover the whole screen, so rlBg can catch taps
        // outside the menu.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        getDialog().getWindow().setAttributes(lp);
        View rootView = inflater.inflate(R.layout.menu_dialog_fragment, container, false);
        // The views must be bound before initView uses the fields.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        if (mWeatherBean != null) {
            rlWeather.setVisibility(View.VISIBLE);
            // The date and week are joined into one line, and the weather and temperature into
            // another; join leaves out either half that is empty.
            tvMainMenuData.setText(join(mWeatherBean.getDate(), mWeatherBean.getWeek()));
            tvMainMenuWeather.setText(join(mWeatherBean.getWeather(), mWeatherBean.getTemperature()));
        } else {
            rlWeather.setVisibility(View.GONE);
        }
        // The list is final because the adapter and the click listener below both read it by
        // position, so the grid cell at index i always opens entries.get(i).
        final List<Entry> entries = new ArrayList<>();
        if (mState == 2) {
            entries.add(new Entry("课程表", TeaTimeTableActivity.class));
            entries.add(new Entry("批改作业", TeaHomeworkListActivity.class));
            entries.add(new Entry("冻结审批", TeaFreezingListActivity.class));
            entries.add(new Entry("学员作品", ListOfWorkActivity.class));
        } else {
            entries.add(new Entry("课程表", StuTimeTableActivity.class));
            // These three entries open the same screen and differ only in their type extra.
            entries.add(new Entry("作业", HomeworkListActivity.class, "homeWork"));
            entries.add(new Entry("请假", HomeworkListActivity.class, "leave"));
            entries.add(new Entry("冻结", HomeworkListActivity.class, "freezing"));
            entries.add(new Entry("课程管理", CourseManageActivity.class));
            entries.add(new Entry("学员作品", ListOfWorkActivity.class));
        }
        gvMenus.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return entries.size();
            }

            @Override
            public Object getItem(int position) {
                return entries.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled convertView is reused and only its text and icon are reset. Every
                // cell shows the same list_item_banner drawable, and only the label differs.
                View item = convertView != null ? convertView
                        : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_main_menu, parent, false);
                ((TextView) item.findViewById(R.id.tv_menu_name)).setText(entries.get(position).name);
                ((ImageView) item.findViewById(R.id.iv_menu_icon)).setImageResource(R.drawable.list_item_banner);
                return item;
            }
        });
        gvMenus.setOnItemClickListener((parent, view, position, id) -> {
            // The type extra is put even when it is null, so entries built without a type send the
            // key "type" with a null value.
            startActivity(new Intent(getActivity(), entries.get(position).screen).putExtra("type", entries.get(position).type));
            dismiss();
        });
        rlBg.setOnClickListener(v -> dismiss());
    }

    /**
     * Joins two parts with two spaces, leaving out empty ones: join("a", "b") gives "a  b",
     * join("a", "") gives "a", join(null, "b") gives "b", and join(null, null) gives "".
     */
    private static String join(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return b == null ? "" : b;
        }
        return TextUtils.isEmpty(b) ? a : a + "  " + b;
    }

    public void onViewClicked() {
        dismiss();
    }

    /**
     * One menu cell: its label, the activity it opens, and the type extra passed to that activity.
     */
    private static final class Entry {
        final String name;
        final Class<?> screen;
        /** The "type" extra of the screen (HomeworkListActivity: homeWork, leave or freezing), or null. */
        final String type;

        Entry(String name, Class<?> screen) {
            this(name, screen, null);
        }

        Entry(String name, Class<?> screen, String type) {
            this.name = name;
            this.screen = screen;
            this.type = type;
        }
    }
}
