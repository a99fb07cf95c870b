/*
 * Lists a student's freeze requests, showing for each the freeze time, the course, an approval
 * state and, when rejected, the reviewer's text. Rows come from the base adapter's data list. A
 * row tap goes to the base item listener, and a tap on the cancel view goes to the childItemClick
 * callback given to the constructor. The stored Context is used to resolve state colours during
 * binding.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.StudentFreezingListBean;

import java.util.List;

public class RecyclerStuFreezingHisAdapter extends BaseRecylerAdapter<StudentFreezingListBean> {

    private Context mContext;
    /**
     * Called directly by the cancel view's click handler, so it must be non-null whenever that
     * view can be shown.
     */
    childItemClick childItemClick;

    public RecyclerStuFreezingHisAdapter(Context context, List<StudentFreezingListBean> list, int resId, ItemClickListener itemClickListener, childItemClick childItemClick) {
        super(list, resId, itemClickListener);
        mContext = context;
        this.childItemClick = childItemClick;
    }

    @Override
    public RecyclerView.ViewHolder createSelfViewHolder(ViewGroup parent, int viewType) {
        View view = inflate(parent, R.layout.list_item_stu_freezing_his_list);
        final ChildHolder holder = new ChildHolder(view);
        holder.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(dataList.get(holder.getLayoutPosition()));
            }
        });
        // Both handlers resolve the item from the layout position at click time, so they follow
        // the row's current item rather than the one it was created for.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childItemClick.onCancel(dataList.get(holder.getLayoutPosition()));
            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindSelfChildHolder(RecyclerView.ViewHolder holder, int position) {
        ChildHolder childHolder = (ChildHolder) holder;
        StudentFreezingListBean list = dataList.get(position);


        childHolder.freezingTime.setText("冻结时间：" + list.getCf_time());
        childHolder.courseName.setText("冻结课程：" + list.getClass_name());
        // Maps cf_state to a label and colour: 0 pending, 1 success, 2 failure, 3 withdrawn. Each
        // handled case sets the reason row's visibility explicitly, because holders are recycled
        // and a row last bound to a failure would otherwise keep showing the old reason.
        switch (list.getCf_state()){
            case 0:
                childHolder.freezingState.setText("未审批");
                childHolder.freezingState.setTextColor(mContext.getResources().getColor(R.color.text_color_content_text));
                childHolder.disagreeLayout.setVisibility(View.GONE);
                break;
            case 1:
                childHolder.freezingState.setText("成功");
                childHolder.freezingState.setTextColor(mContext.getResources().getColor(R.color.text_color_black));
                childHolder.disagreeLayout.setVisibility(View.GONE);
                break;
            // Only a failure shows the reason row and fills it from cf_content, e.g. state 2 with
            // content X shows 失败 in red with X below it.
            case 2:
                childHolder.freezingState.setText("失败");
                childHolder.freezingState.setTextColor(mContext.getResources().getColor(R.color.color_red));
                childHolder.disagreeLayout.setVisibility(View.VISIBLE);
                childHolder.disagree.setText(list.getCf_content());
                break;
            case 3:
                childHolder.freezingState.setText("已撤销");
                childHolder.freezingState.setTextColor(mContext.getResources().getColor(R.color.text_color_content_text));
                childHolder.disagreeLayout.setVisibility(View.GONE);
                break;
            // Any other code clears the state text.
            default:
                childHolder.freezingState.setText("");
                break;
        }

        // The cancel view is shown only when is_open equals 1. Both branches set visibility, so a
        // recycled row never keeps the previous item's cancel state.
        if (1 == list.getIs_open()) {
            childHolder.cancel.setVisibility(View.VISIBLE);
        } else
            childHolder.cancel.setVisibility(View.GONE);

    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView cancel, courseName, freezingTime, freezingState,disagree;
        RelativeLayout disagreeLayout,listItem;

        ChildHolder(View childView) {
            super(childView);
            cancel = childView.findViewById(R.id.tv_cancel);
            courseName = childView.findViewById(R.id.tv_course_name);
            freezingTime = childView.findViewById(R.id.tv_freezing_time);
            freezingState = childView.findViewById(R.id.tv_freezing_state);
            disagreeLayout = childView.findViewById(R.id.rl_disagree_state);
            disagree = childView.findViewById(R.id.tv_disagree);

            listItem = childView.findViewById(R.id.list_item);
        }
    }

    /**
     * Receives the freeze record of the row whose cancel view was tapped.
     */
    public interface childItemClick {

        void onCancel(StudentFreezingListBean item);
    }
}
