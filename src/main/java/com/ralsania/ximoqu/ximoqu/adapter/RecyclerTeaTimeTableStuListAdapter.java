/*
 * Shows a teacher's timetable as rows of courses, each row holding a non-scrolling grid of that
 * course's students. Each bind takes a TeacherClassCourserListBean and builds a new CommonAdapter
 * over its getData() list for the row's GridViewNoScroll. A tap on a student in any grid is
 * forwarded as a TeacherClassStusListBean to the onClickChild callback. The view field is shared
 * between onCreateViewHolder and MyHolder's field initializers, so each holder must be built right
 * after its view is inflated.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.custemview.GridViewNoScroll;
import com.ralsania.ximoqu.ximoqu.data.TeacherClassCourserListBean;
import com.ralsania.ximoqu.ximoqu.data.TeacherClassStusListBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

public class RecyclerTeaTimeTableStuListAdapter extends RecyclerView.Adapter<RecyclerTeaTimeTableStuListAdapter.MyHolder> {
    Context context;

    private List<TeacherClassCourserListBean> list;

    private LayoutInflater inflater;
    /**
     * Holds the most recently inflated row. MyHolder's field initializers read it, so it is only
     * meaningful between the inflate call and the MyHolder constructor.
     */
    private View view;
    onClickChild onClickChild;

    /**
     * Callback for a tap on one student cell; it receives that student's bean, not a position.
     */
    public interface onClickChild {
        void onItemClick(TeacherClassStusListBean bean);
    }

    public RecyclerTeaTimeTableStuListAdapter(Context context, List<TeacherClassCourserListBean> list, onClickChild onClickChild) {
        this.context = context;
        this.list = list;
        this.onClickChild = onClickChild;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared view field must be assigned before new MyHolder runs. MyHolder's initializers
        // look up their views in this field, not in itemView.
        view = inflater.inflate(R.layout.list_item_tea_timetable, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView keeps it out of its recycle pool
        // while it carries this course's grid adapter.
        holder.setIsRecyclable(false);
        final TeacherClassCourserListBean bean = list.get(position);
        holder.tv_course_name_time.setText(bean.getType() + "  " + bean.getTime());

        // A new grid adapter is built on every bind over this course's student list. Inside
        // convert, holder, bean and position refer to the grid cell and hide the outer row's
        // values of the same name.
        final CommonAdapter<TeacherClassStusListBean> stuAdapter = new CommonAdapter<TeacherClassStusListBean>(context, bean.getData(), R.layout.list_item_tea_timetable_stu) {
            @Override
            protected void convert(int position, BaseViewHolder holder, TeacherClassStusListBean bean) {
                ImageView iv_user_head_img = (ImageView) holder.getView(R.id.iv_student_icon);//用户头像
                GlideUtils.loadCircleImagePlaceholder(RecyclerTeaTimeTableStuListAdapter.this.context, bean.getUser_head_img(), iv_user_head_img, R.mipmap.message_load_icon);
                holder.setText(R.id.tv_student_name, bean.getStudent_name());

                // 0 hides the status tag, 1 to 3 show a status label; any other value clears the
                // label.
                switch (bean.getSign_in()) {
                    case 0:
                        holder.setVisible(R.id.tv_student_type, View.GONE);
                        break;
                    case 1:
                        holder.setVisible(R.id.tv_student_type, View.VISIBLE);
                        holder.setText(R.id.tv_student_type, "到校");
                        break;
                    case 2:
                        holder.setVisible(R.id.tv_student_type, View.VISIBLE);
                        holder.setText(R.id.tv_student_type, "请假");
                        break;
                    case 3:
                        holder.setVisible(R.id.tv_student_type, View.VISIBLE);
                        holder.setText(R.id.tv_student_type, "旷课");
                        break;
                    default:
                        holder.setText(R.id.tv_student_type, "");
                        break;
                }
            }
        };
        holder.gv_tab_course.setAdapter(stuAdapter);
        holder.gv_tab_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Here the position is the grid cell's index, so the bean comes from stuAdapter
                // rather than the outer list. The null check lets the adapter be built without a
                // callback.
                TeacherClassStusListBean bean = stuAdapter.getItem(position);
                if (onClickChild != null) {
                    onClickChild.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView tv_course_name_time = (TextView) view.findViewById(R.id.tv_course_name_time);
        private GridViewNoScroll gv_tab_course = (GridViewNoScroll) view.findViewById(R.id.gv_tab_course);

        public MyHolder(View itemView) {
            super(itemView);
        }
    }
}
