/*
 * Shows a bottom dialog with two wheels for picking one week entry and one time entry. Callers
 * supply the lists with setWeekData and setTimeData, and a tabClickListener. The wheel adapters
 * read those lists on every call and show WeekBean week names and TimeBean names. Each wheel's
 * selection listener records an index; tapping Next hands the two chosen elements to the listener
 * and dismisses, while cancel or the background only dismisses.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.TimeBean;
import com.ralsania.ximoqu.ximoqu.data.WeekBean;

import java.util.ArrayList;
import java.util.List;

public class ClassSwitchingDialogFragment<T> extends DialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.wheelview_week)
    WheelView wheelviewWeek;
    @BindView(R.id.wheelview_time)
    WheelView wheelviewTime;
    /**
     * Both default to 0, so tapping Next without scrolling returns the first element of each list.
     */
    int mSelectWeekIndex;
    int mSelectTimeIndex;

    /**
     * These start empty, so the adapters report zero items until data is set; the setters store
     * the caller's list itself.
     */
    List<T> mWeekData = new ArrayList<>();
    List<T> mTimeData = new ArrayList<>();
    private tabClickListener clickListener;

    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null argument is ignored and the previous list is kept.
     */
    public void setWeekData(List<T> weekData) {
        if (weekData != null) {
            mWeekData = weekData;
        }
    }

    public void setTimeData(List<T> timeData) {
        if (timeData != null) {
            mTimeData = timeData;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window settings are applied here, before the view is returned: no title, a
        // transparent background, no decor padding, and a full-screen window anchored to the
        // bottom with the BottomDialogAnimation style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps cannot cancel the dialog, and because the window covers the screen, taps on
        // rl_bg dismiss it instead.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(layoutParams);
        View holeView = inflater.inflate(R.layout.class_switching_dialog_fragment, container, false);
        ButterKnife.bind(this, holeView);

        return holeView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Both wheels stop at their ends instead of wrapping, and they share the same divider
        // colour and text size.
        wheelviewWeek.setCyclic(false);
        wheelviewWeek.setDividerColor(getResources().getColor(R.color.color_red));
        wheelviewWeek.setTextSize(14);

        wheelviewTime.setCyclic(false);
        wheelviewTime.setDividerColor(getResources().getColor(R.color.color_red));
        wheelviewTime.setTextSize(14);

        wheelviewWeek.setAdapter(new WheelAdapter() {
            @Override
            public Object getItem(int i) {
                // Elements that are not WeekBean give null. getItem and getItemsCount read the
                // field at call time, so they follow whichever list setWeekData last stored.
                Object obj = mWeekData.get(i);
                if (obj instanceof WeekBean) {
                    return ((WeekBean) obj).getWeekName();
                }
                return null;
            }

            @Override
            public int getItemsCount() {
                return mWeekData.size();
            }

            // Returns -1 for every object, so no item is found by value.
            @Override
            public int indexOf(Object o) {
                return -1;
            }
        });
        // Only the index is stored, and the element is fetched when Next is tapped; for example,
        // index 2 later yields mWeekData.get(2).
        wheelviewWeek.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectWeekIndex = index;
            }
        });
        wheelviewTime.setAdapter(new WheelAdapter() {
            @Override
            public Object getItem(int i) {
                Object obj = mTimeData.get(i);
                if (obj instanceof TimeBean) {
                    return ((TimeBean) obj).getName();
                }
                return null;
            }

            @Override
            public int getItemsCount() {
                return mTimeData.size();
            }

            @Override
            public int indexOf(Object o) {
                return -1;
            }
        });
        wheelviewTime.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectTimeIndex = index;
            }
        });

    }

    /**
     * The listener receives the raw list elements, not the displayed names.
     */
    public interface tabClickListener {
        void tabClickComplete(Object weekObject, Object time);
    }

    @OnClick({R.id.tv_select, R.id.tv_cancle, R.id.tv_next, R.id.rl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_bg:
            case R.id.tv_cancle:
                dismiss();
                break;
            // Both lists must hold an element at the stored index; with an empty list, get throws
            // IndexOutOfBoundsException before the dialog is dismissed.
            case R.id.tv_next:
                if (clickListener != null) {
                    clickListener.tabClickComplete(mWeekData.get(mSelectWeekIndex), mTimeData.get(mSelectTimeIndex));
                }
                // The dialog is dismissed even when no listener is set.
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
