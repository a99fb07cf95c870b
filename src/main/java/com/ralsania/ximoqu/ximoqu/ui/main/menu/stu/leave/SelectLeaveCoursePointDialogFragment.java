/*
 * Bottom sheet that fills the screen and slides in with BottomDialogAnimation, listing each course
 * point's class time. The list must be set through setCoursePointBeanList before the view is
 * created, because onCreateView copies the times into the adapter once. A tap passes the bean at
 * the same index to the listener and closes; any view wired to onViewClicked also closes it.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.leave;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.CoursePointBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the class times the student can ask leave for; a tap hands the chosen time
 * to the listener. With no times it says so.
 */
public class SelectLeaveCoursePointDialogFragment extends DialogFragment {

    ListView lvCoursePoint;
    RelativeLayout rlNoData;

    /**
     * Starts empty, so a dialog shown without a list displays the no-data view.
     */
    private List<CoursePointBean> coursePointBeanList = new ArrayList<>();
    private tabClickListener clickListener;

    public interface tabClickListener {
        void tabClickComplete(CoursePointBean coursePointBean);
    }

    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCoursePointBeanList(List<CoursePointBean> list) {
        if (list != null) {
            // A null list is ignored, keeping the current one; the given list is kept as is, not
            // copied.
            coursePointBeanList = list;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Zero decor padding lets the full-width window reach the screen edges.
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View root = inflater.inflate(R.layout.select_leave_course_point_dialog_fragment, container, false);
        ButterKnife.bind(this, root);
        // Times are added in list order, so a row's position is also the index of its bean.
        List<String> times = new ArrayList<>();
        for (CoursePointBean bean : coursePointBeanList) {
            times.add(bean.getClasstime());
        }
        lvCoursePoint.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, times));
        lvCoursePoint.setOnItemClickListener((parent, view, position, id) -> {
            if (clickListener != null) {
                clickListener.tabClickComplete(coursePointBeanList.get(position));
            }
            dismiss();
        });
        // The empty-state view is shown only when there are no course points.
        rlNoData.setVisibility(coursePointBeanList.isEmpty() ? View.VISIBLE : View.GONE);
        return root;
    }

    public void onViewClicked(View view) {
        dismiss();
    }
}
