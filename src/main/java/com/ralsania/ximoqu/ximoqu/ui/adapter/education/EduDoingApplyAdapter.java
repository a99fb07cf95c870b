/*
 * Fills a list of ActivityInfo records, one row per record, showing cover image, name, a type
 * label, the added time, the start-to-end date range and a colored status badge. Each
 * DoingViewHolder builds its swipe drawer once in its constructor and then reconfigures the row on
 * every onBindView, so every bound value, drawer state and enabled state must be reset there for
 * reused holders. setMode picks whether the badge follows approval status or activity status, and
 * setListener supplies the edit and delete callbacks. A tap on either drawer button reports the
 * row position to the listener, then closes the drawer after a short delay.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.hjq.base.BaseAdapter;
import com.hjq.base.action.HandlerAction;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.ActivityInfo;

import com.billy.android.swipe.consumer.DrawerConsumer;

import common.lib.util.ResourceUtils;
import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class EduDoingApplyAdapter extends AppAdapter<ActivityInfo> implements HandlerAction
{
    /**
     * Read only in onBindView: 1 selects the approval badge, and any other value, including the
     * default 0, selects the activity badge.
     */
    private int mode;
    /**
     * May be null; a click then only posts consumer.close().
     */
    private OnItemOperateListener listener;
    /**
     * Every row's swipe consumer is passed this one group through addToExclusiveGroup(swipeConfig), so all rows
     * share it.
     */
    public SwipeConsumerExclusiveGroup swipeConfig = new SwipeConsumerExclusiveGroup();

    public EduDoingApplyAdapter(Context context)
    {
        super(context);
    }

    @NonNull
    @Override
    public DoingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // viewType is ignored, so every row uses the one layout and the same drawer setup.
        return new DoingViewHolder();
    }

    /**
     * Only stores the value; rows already bound keep their badge until the adapter rebinds them,
     * since nothing is notified here.
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }

    /**
     * The field is read when a button is tapped, not when a row is bound, so a listener set later
     * still receives taps on rows already shown.
     */
    public void setListener(OnItemOperateListener listener)
    {
        this.listener = listener;
    }

    /**
     * Holds one row's views plus its drawer consumer; the drawer and its buttons are created once
     * per holder and reused across binds.
     */
    public final class DoingViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder
    {

        private final RImageView coverView;
        private final AppCompatTextView dateView;
        private final RConstraintLayout itemLayout;
        private final AppCompatTextView nameView;
        private final AppCompatTextView doingTypeView;
        private final AppCompatTextView startDateView;
        private final RTextView stateView;
        private final RFrameLayout colorLayout;
        /**
         * Kept as fields so onBindView can replace their click listeners on each bind with ones
         * that carry the current position and consumer.
         */
        private final FrameLayout editButtonContainer;
        private final FrameLayout deleteButtonContainer;
        /**
         * This is the object the SmartSwipe chain returns; onBindView casts it to DrawerConsumer
         * to toggle and close the right-hand drawer.
         */
        private final SwipeConsumer swipeWrapper;

        /**
         * The swipe menu is built in code: a vertical bar with edit above delete, tinted, with
         * rounded sizes from DisplayUtils.dp2px.
         */
        private DoingViewHolder()
        {
            super(R.layout.edu_doing_apply_normal_item);

            coverView = findViewById(R.id.m_iv_cover);
            dateView = findViewById(R.id.m_tv_date);
            itemLayout = findViewById(R.id.m_layout_item);
            nameView = findViewById(R.id.m_tv_name);
            doingTypeView = findViewById(R.id.m_tv_doing_type);
            startDateView=findViewById(R.id.m_tv_start_date);
            stateView = findViewById(R.id.m_tv_state);
            colorLayout = findViewById(R.id.m_layout_color);

            // paddingTop is applied as the bar's start and end padding, while verticalPadding pads
            // each button on all four sides.
            int paddingTop = DisplayUtils.dp2px(6f);
            int verticalPadding=DisplayUtils.dp2px(10f);

            // Each icon is 14 dp square and its container adds 10 dp per side, so each tap target
            // is 14 + 10 + 10 = 34 dp across.
            int iconSize = DisplayUtils.dp2px(14f);
            AppCompatImageView ivEdit = new AppCompatImageView(getContext());
            ivEdit.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
            Drawable editDrawable = ResourceUtils.getDrawable(R.drawable.icon_edit);
            editDrawable.setTint(getColor(R.color.color_33));
            ivEdit.setBackgroundDrawable(editDrawable);
            editButtonContainer = new FrameLayout(getContext());
            editButtonContainer.setPaddingRelative(verticalPadding,verticalPadding,verticalPadding,verticalPadding);
            editButtonContainer.addView(ivEdit);

            AppCompatImageView ivDelete = new AppCompatImageView(getContext());
            ivDelete.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
            Drawable deleteDrawable = ResourceUtils.getDrawable(R.drawable.menu_delete);
            deleteDrawable.setTint(getColor(R.color.color_33));
            ivDelete.setBackgroundDrawable(deleteDrawable);
            deleteButtonContainer = new FrameLayout(getContext());
            deleteButtonContainer.setPaddingRelative(verticalPadding,verticalPadding,verticalPadding,verticalPadding);
            deleteButtonContainer.addView(ivDelete);

            // The bar is the drawer content: color_f0 background, only its right corners rounded
            // by 15 dp, with edit added before delete so edit sits on top.
            RLinearLayout buttonLayout = new RLinearLayout(getContext());
            buttonLayout.setPaddingRelative(paddingTop, 0, paddingTop, 0);
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            buttonLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_f0));
            buttonLayout.getHelper().setCornerRadiusTopRight(DisplayUtils.dp2px(15f));
            buttonLayout.getHelper().setCornerRadiusBottomRight(DisplayUtils.dp2px(15f));
            buttonLayout.setGravity(Gravity.CENTER);
            buttonLayout.addView(editButtonContainer);
            buttonLayout.addView(deleteButtonContainer);

            // 滑动手势
            swipeWrapper = SmartSwipe.wrap(itemLayout)
                    // 添加滑动消费者
                    .addConsumer(new DrawerConsumer())
                    // 设置滑动视图
                    .setHorizontalDrawerView(buttonLayout)
                    .setScrimColor(getColor(R.color.transparent))
                    // 设置插值器
                    .setInterpolator(new OvershootInterpolator())
                    .addToExclusiveGroup(swipeConfig)
                    .addListener(new SimpleSwipeListener() {
                        @Override
                        public void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer swipeItem, int index, boolean isOpen, float open) {
                            super.onSwipeProcess(wrapper, swipeItem, index, isOpen, open);
                            // 颜色过渡
                            int normalColor = getColor(R.color.transparent);
                            int openColor = getColor(R.color.color_e6);
                            // open is the drawer's open fraction; eval blends from transparent at
                            // 0 to color_e6 at 1, so a half-open drawer gives a color halfway
                            // between them in each ARGB channel.
                            int barColor = ArgbEvaluatorHolder.eval(open, normalColor, openColor);
                            // The color strip behind the row follows the swipe while it moves, not
                            // only its final state.
                            colorLayout.getHelper().setBackgroundColorNormal(barColor);
                        }
                    });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // The cast relies on the swipe chain returning the DrawerConsumer added in the
            // constructor.
            DrawerConsumer consumer = (DrawerConsumer) swipeWrapper;
            // Turned off on every bind before the status checks, so a holder last used for a
            // rejected row does not stay swipeable; only the rejected branch below turns it back
            // on.
            consumer.disableRight();
            ActivityInfo item = getItem(position);
            // The stored time is in seconds; appending "000" as text multiplies it by 1000 to get
            // milliseconds, so 5 becomes "5000". Text that is not all digits makes parseLong
            // throw.
            String addTimeStr=item.getAddTime()+"000";
            long addTimeStamp = Long.parseLong(addTimeStr);
            // The added time is shown in full, down to the second.
            String date = DateUtils.formatMillis(addTimeStamp, "yyyy-MM-dd HH:mm:ss");
            dateView.setText(date);
            // Only the last row gets a bottom margin of DisplayUtils.dp2px(86). The reset to 0 is needed because
            // a reused holder may have been the last row before.
            if (getItemCount() - 1 == position) {
                // The item view's layout params are assumed to be RecyclerView.LayoutParams, and
                // the margin is changed in place on that object.
                RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) getItemView().getLayoutParams());
                layoutParams.bottomMargin =  DisplayUtils.dp2px(86);
            } else {
                RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) getItemView().getLayoutParams());
                layoutParams.bottomMargin = 0;
            }

            // The same error_rectangle drawable is used while loading and when the load fails.
            String image = item.getImg();
            ImageLoader.with(getContext())
                    .load(image)
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(coverView);

            nameView.setText(item.getName());
            // Only type 1 gets the first label; every other value, known or not, gets the second.
            if (item.getType() == 1) {
                doingTypeView.setText("弹窗活动");
            } else {
                doingTypeView.setText("咨询活动");
            }
            // Start and end go through the same seconds-to-milliseconds step and are joined by
            // "-", giving text shaped like yyyy.MM.dd-yyyy.MM.dd.
            String startTimeString=item.getStartTime()+"000";
            long startTime = Long.parseLong(startTimeString);
            String endTimeString=item.getEndTime() + "000";
            long endTime = Long.parseLong(endTimeString);
            String startDate = DateUtils.formatMillis(startTime, "yyyy.MM.dd") + "-" +
                    DateUtils.formatMillis(endTime, "yyyy.MM.dd");
            startDateView.setText(startDate);
            // Only the status that matches mode is compared below, and the comparison unboxes it,
            // so that one must be non-null for the row to bind.
            Integer approvalStatus=item.getApproveStatus();
            Integer activityStatus=item.getStatus();
            // Visible and enabled are restored first because the branches below may hide the badge
            // or disable the row, and a reused holder would otherwise keep that state.
            stateView.setVisibility(View.VISIBLE);
            itemLayout.setEnabled(true);
            // Approval status 1 is pending and 3 is rejected. A rejected row also calls enableRight() on its
            // consumer and disables the item. Other values hide the badge.
            if (mode == 1) {
                if (approvalStatus == 1) {
                    stateView.setText("审批中");
                    stateView.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                } else if (approvalStatus == 3) {
                    consumer.enableRight();
                    itemLayout.setEnabled(false);
                    stateView.setText("未通过");
                    stateView.getHelper().setBackgroundColorNormal(getColor(R.color.activity_ends));
                }else
                    stateView.setVisibility(View.GONE);
            } else {
                // For activity status, 1 gets the in-progress color, 2 and 3 both use color_99
                // with different labels, and any other value hides the badge.
                if (activityStatus == 1) {
                    stateView.setText("进行中");
                    stateView.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                } else if (activityStatus == 2) {
                    stateView.setText("已截止");
                    stateView.getHelper().setBackgroundColorNormal(getColor(R.color.color_99));
                } else if (activityStatus == 3) {
                    stateView.setText("未开始");
                    stateView.getHelper().setBackgroundColorNormal(getColor(R.color.color_99));
                }else
                    stateView.setVisibility(View.GONE);
            }

            // The listener gets the position captured at this bind. consumer.close() is posted 200 ms
            // after the callback through HandlerAction's postDelayed.
            editButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onEdit(position);
                    // consumer is the local cast made at bind time; it is the same per-holder
                    // object on every bind, so the posted close acts on this row's drawer.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            consumer.close();
                        }
                    }, 200);

                }
            });

            // Same pattern as edit: notify the listener, then post consumer.close() 200 ms later.
            deleteButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onDelete(position);
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            consumer.close();
                        }
                    }, 200);
                }
            });
        }
    }

    /**
     * Both callbacks run on the click before the close is posted, so the drawer is still open
     * while they execute.
     */
    public interface OnItemOperateListener {
        void onEdit(int position);

        void onDelete(int position);
    }
}
