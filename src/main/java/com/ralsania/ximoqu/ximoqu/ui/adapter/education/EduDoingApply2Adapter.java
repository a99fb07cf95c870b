/*
 * Shows a list of ActivityInfo records in two row layouts for a RecyclerView, choosing the layout
 * for each row from the adapter's mode and the record's approval status. getItemViewType picks the
 * view type, onCreateViewHolder creates the matching holder, and each holder's onBindView fills in
 * the cover image, creation time, name, type label, date range and a colored state badge. The mode
 * field is read both when choosing the type and when binding, so set it before rows are bound.
 * Only edit rows have edit and delete controls, and these pass the row position to the registered
 * OnItemActionListener.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.education;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import com.hjq.base.action.HandlerAction;
import app.school.client.core.aop.SingleClick;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.data.dashboard.ActivityInfo;

import lib.common.display.DisplayUtils;
import lib.common.util.DateUtils;

/**
 * Rows in mode 1 whose approval status is 3 get the edit layout. All other rows get the normal
 * layout.
 */
public class EduDoingApply2Adapter extends AppAdapter<ActivityInfo> implements HandlerAction {

    private int mode;// 1 已申报列表，其他为进行中列表

    /**
     * May stay null. Edit and delete clicks are then ignored.
     */
    private OnItemActionListener listener;

    public EduDoingApply2Adapter(Context context) {
        super(context);
    }

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder. The two values
     * must stay different.
     */
    public final int normalType = 1;
    public final int editType = 2;

    @Override
    public int getItemViewType(int position) {
        // The approval status is checked only in mode 1, so outside mode 1 every row uses the
        // normal layout, whatever its status.
        if(mode==1){
            ActivityInfo item = getItem(position);
            if (item.getApproveStatus() == 3) {
                return editType;
            }
        }
        return normalType;
    }

    @NonNull    @Override
    public BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than editType falls back to the normal holder.
        if (viewType == editType) {
            return new EduDoingApply2Adapter.EditViewHolder();
        } else {
            return new EduDoingApply2Adapter.NormalViewHolder();
        }
    }

    /**
     * The type and state badge of each row are worked out when it is bound, so a new mode shows
     * only on rows bound after the call.
     */
    public void setMode(int _mode){
        this.mode = _mode;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks get the adapter position the row had when it was last bound.
     */
    public interface OnItemActionListener {
        void onEdit(int position);

        void onDelete(int position);
    }

    public final class NormalViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final RImageView coverImage;

        private final AppCompatTextView dateText;
        private final RConstraintLayout itemLayout;
        private final AppCompatTextView nameText;
        private final AppCompatTextView typeText;
        private final AppCompatTextView startDateText;
        private final RTextView stateText;

        private final AppCompatImageView arrowImage;

        private final RTextView lookText;

        /**
         * Looks up every child view once, so later binds of a recycled holder reuse these
         * references.
         */
        private NormalViewHolder() {
            super(R.layout.edu_doing_apply_normal_item);
            coverImage = findViewById(R.id.m_iv_cover);
            dateText = findViewById(R.id.m_tv_date);
            itemLayout = findViewById(R.id.m_layout_item);
            nameText = findViewById(R.id.m_tv_name);
            typeText = findViewById(R.id.m_tv_doing_type);
            startDateText = findViewById(R.id.m_tv_start_date);
            stateText = findViewById(R.id.m_tv_state);
            arrowImage = findViewById(R.id.m_iv_arrow);
            lookText = findViewById(R.id.m_tv_look);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindView(int position) {
            ActivityInfo item = getItem(position);
            // Turns the seconds string into milliseconds by appending three zeros, e.g. "1000"
            // becomes 1000000. Non-numeric text makes Long.parseLong throw NumberFormatException.
            long addTime = Long.parseLong(item.getAddTime()+"000");
            dateText.setText(DateUtils.format(addTime,"yyyy-MM-dd HH:mm:ss"));
            ImageLoader.with(getContext())
                    .load(item.getImg())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(coverImage);
            nameText.setText(item.getName());//活动名称
            // Type 1 hides the arrow and shows the look label. Every other type does the reverse,
            // and each branch sets both views because a recycled row may hold the other state.
            if(item.getType()==1){
                typeText.setText("弹窗活动");
                arrowImage.setVisibility(View.GONE);
                lookText.setVisibility(View.VISIBLE);
                itemLayout.setEnabled(false);
            }else {
                typeText.setText("咨询活动");
                arrowImage.setVisibility(View.VISIBLE);
                lookText.setVisibility(View.GONE);
                itemLayout.setEnabled(true);
            }
            // The start and end seconds get the same "000" millisecond conversion and are joined
            // into a "start-end" range of days.
            long startTime = Long.parseLong(item.getStartTime() + "000");
            long endTime = Long.parseLong(item.getEndTime()+"000");
            startDateText.setText(DateUtils.format(startTime,"yyyy.MM.dd")+"-"+DateUtils.format(endTime,"yyyy.MM.dd"));
            Integer approveStatus = item.getApproveStatus();
            Integer status = item.getStatus();
            // Switched back on here because an earlier bind of this recycled view may have hidden
            // it.
            stateText.setVisibility(View.VISIBLE);
            // Overrides the enabled state set in the type branch above. In mode 1 a type 1 row is
            // enabled again, and outside mode 1 only rows not of type 1 stay enabled.
            itemLayout.setEnabled(mode == 1 || item.getType() != 1);
            // Mode 1 shows the approval status, with 1 and 3 mapped to badges. Other modes show
            // the activity status, with 1, 2 and 3 mapped to badges. Any other value hides the
            // badge.
            if(mode == 1){
                if(approveStatus == 1){
                    stateText.setText("审批中");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                }else if(approveStatus == 3){
                    itemLayout.setEnabled(false);
                    stateText.setText("未通过");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_ends));
                }else {
                    stateText.setVisibility(View.GONE);
                }
            }else {
                if(status == 1){
                    stateText.setText("进行中");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                }else if(status == 2){
                    stateText.setText("已截止");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.color_99));
                }else if(status == 3){
                    stateText.setText("未开始");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.color_99));
                }else {
                    stateText.setVisibility(View.GONE);
                }
            }
            // The last row gets an 86dp bottom margin and all other rows are reset to 0, so a
            // recycled view that was once last does not keep the extra space.
            if(position == (getItemCount()-1)){
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(86);
            }else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }
        }
    }

    /**
     * Same fields and bind steps as NormalViewHolder, plus edit and delete controls. It has no
     * arrow or look label and keeps the row enabled regardless of type.
     */
    public final class EditViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private final RImageView coverImage;

        private final AppCompatTextView dateText;
        private final RConstraintLayout itemLayout;
        private final AppCompatTextView nameText;
        private final AppCompatTextView typeText;
        private final AppCompatTextView startDateText;
        private final RTextView stateText;

        private final FrameLayout editLayout;
        private final FrameLayout deleteLayout;

        /**
         * Inflates the edit layout, which must contain the same ids as the normal layout plus the
         * edit and delete containers.
         */
        private EditViewHolder() {
            super(R.layout.edu_doing_apply_edit_item);
            coverImage = findViewById(R.id.m_iv_cover);
            dateText = findViewById(R.id.m_tv_date);
            itemLayout = findViewById(R.id.m_layout_item);
            nameText = findViewById(R.id.m_tv_name);
            typeText = findViewById(R.id.m_tv_doing_type);
            startDateText = findViewById(R.id.m_tv_start_date);
            stateText = findViewById(R.id.m_tv_state);
            editLayout = findViewById(R.id.m_layout_edit);
            deleteLayout = findViewById(R.id.m_layout_del);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindView(int position) {
            ActivityInfo item = getItem(position);
            long addTime = Long.parseLong(item.getAddTime()+"000");
            dateText.setText(DateUtils.format(addTime,"yyyy-MM-dd HH:mm:ss"));
            ImageLoader.with(getContext())
                    .load(item.getImg())
                    .placeholder(R.drawable.error_rectangle)
                    .error(R.drawable.error_rectangle)
                    .into(coverImage);
            nameText.setText(item.getName());//活动名称
            // Only the label text depends on the type here. No views are hidden and the enabled
            // state is not changed.
            if(item.getType()==1){
                typeText.setText("弹窗活动");
            }else {
                typeText.setText("咨询活动");
            }
            long startTime = Long.parseLong(item.getStartTime() + "000");
            long endTime = Long.parseLong(item.getEndTime()+"000");
            startDateText.setText(DateUtils.format(startTime,"yyyy.MM.dd")+"-"+DateUtils.format(endTime,"yyyy.MM.dd"));
            Integer approveStatus = item.getApproveStatus();
            Integer status = item.getStatus();
            stateText.setVisibility(View.VISIBLE);
            // Reset on every bind, because the status branch below may disable the row and the
            // holder can be reused for another row.
            itemLayout.setEnabled(true);
            // Same badge mapping as NormalViewHolder. Rows reach this holder in mode 1 with status
            // 3, so they normally end up disabled with that badge.
            if(mode == 1){
                if(approveStatus == 1){
                    stateText.setText("审批中");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                }else if(approveStatus == 3){
                    itemLayout.setEnabled(false);
                    stateText.setText("未通过");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_ends));
                }else {
                    stateText.setVisibility(View.GONE);
                }
            }else {
                if(status == 1){
                    stateText.setText("进行中");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.activity_progressing));
                }else if(status == 2){
                    stateText.setText("已截止");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.color_99));
                }else if(status == 3){
                    stateText.setText("未开始");
                    stateText.getHelper().setBackgroundColorNormal(getColor(R.color.color_99));
                }else {
                    stateText.setVisibility(View.GONE);
                }
            }
            // The same last-row margin rule as the normal holder, reset each time for recycled
            // views.
            if(position == (getItemCount()-1)){
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = DisplayUtils.dp2px(86);
            }else {
                ((RecyclerView.LayoutParams) getItemView().getLayoutParams()).bottomMargin = 0;
            }


            //编辑
            editLayout.setOnClickListener(new View.OnClickListener() {

            	/**
            	* 点击事件
            	*/
            	@SingleClick
            	@Override
            	public void onClick(View view) {
            		// The listener is read when the click happens, not when the row is bound, so a
            		// listener set later still gets clicks on rows already on screen.
            		if(listener!=null){
            			listener.onEdit(position);
            		}
            	}
            });
            //删除
            deleteLayout.setOnClickListener(new View.OnClickListener() {

            	/**
            	* 点击事件
            	*/
            	@SingleClick
            	@Override
            	public void onClick(View view) {
            		// Passes the position captured at bind time. The listener uses it to find the
            		// record to delete.
            		if(listener!=null){
            			listener.onDelete(position);
            		}
            	}
            });
        }
    }
}
