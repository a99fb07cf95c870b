/*
 * Shows the courses of one type as a list, with a header row placed before the first locked
 * course. newInstance stores the type in the arguments, initView finds the RecyclerView and builds
 * the adapter, and initData posts a CourseRequest for that type. On success the list, with its
 * header row, goes to the adapter. When the request ends, the status layout shows empty or content
 * based on the adapter's item count. Tapping a row opens the detail screen only for an unlocked
 * course; otherwise a toast gives the number of classes needed.
 */
package app.ui.student.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.study.StuStudyDetailActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuStudyAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.base.BaseFragment;
import school.api.request.CourseRequest;
import app.data.dashboard.Course;
import app.data.dashboard.CourseListResponse;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class StuStudyPagerFragment extends BaseFragment<StuStudyDetailActivity> implements StatusView {

    /**
     * The type saved here is read back by initData through getInt("type"); the tab fragment passes
     * 1 or 2.
     */
    public static StuStudyPagerFragment newInstance(int type) {
        StuStudyPagerFragment fragment = new StuStudyPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerView recyclerView;
    private StuStudyAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.stu_study_pager_fragment;
    }

    @Override
    public void initData() {
        loadCourseList(getInt("type"));
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.m_recycler_view);
        initAdapter();
    }


    /**
     * The callback is bound to this fragment, and both callbacks read the adapter through
     * getAdapter. The adapter must already exist from initView when a response arrives.
     */
    private void loadCourseList(int type) {
        EasyHttp.post(this).api(new CourseRequest()
                .setCourseType(type)
        ).request(new HttpCallback<CourseListResponse>(this) {
            @Override
            public void onSucceed(CourseListResponse result) {
                ArrayList<Course> courseInfo = result.getCourseInfo();
                // A null list skips the header step and is passed to setData as is.
                if (courseInfo != null) {
                    // Find the first locked course (unlock state 2)
                    int position = -1;
                    boolean isPositionLock;
                    // Example: unlock states [1, 1, 2, 2] stop the loop at i = 2. The header then
                    // goes in at index 2, so the list grows to five rows and the first locked
                    // course moves to index 3. With no state 2 at all, position stays -1 and
                    // nothing is inserted.
                    for (int i = 0; i < courseInfo.size(); i++) {
                        isPositionLock = courseInfo.get(i).getIsUnlock() == 2;
                        if (isPositionLock) {
                            position = i;
                            break;
                        }
                    }

                    // Insert a header item copied from it right before the first locked course
                    if (position != -1) {
                        // The header takes its fields from the first locked course. Item type 1 is
                        // what sets it apart from the course rows.
                        Course sectionCourse = courseInfo.get(position).clone();
                        sectionCourse.setItemType(1);
                        courseInfo.add(position, sectionCourse);
                    }
                }
                getAdapter(StuStudyPagerFragment.this).setData(courseInfo);
            }

            // The count checked here includes the inserted header row, so any list with a locked
            // course is never shown as empty.
            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                if (getAdapter(StuStudyPagerFragment.this).getItemCount() == 0) {
                    StuStudyPagerFragment.this.showEmpty();
                } else {
                    StuStudyPagerFragment.this.showContent();
                }
            }
        });
    }

    private void initAdapter() {
        adapter = new StuStudyAdapter(getAttachActivity());

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@Nullable RecyclerView recyclerView, @NonNull View itemView, int position) {
                // The position counts the header row too. Only unlock state 1 opens the detail
                // screen; every other state shows the toast built from that item's class times.
                Course course = getAdapter(StuStudyPagerFragment.this).getItem(position);
                if (course.getIsUnlock() == 1) {
                    StuStudyDetailActivity.start(StuStudyPagerFragment.this.getAttachActivity(), course.getCourseId());
                } else {
                    StuStudyPagerFragment.this.toast("完成" + course.getClassTimes() + "次消课即可解锁课程哦～");
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }


    /**
     * Returns the fragment's adapter field as is, so it is null until initAdapter has run.
     */
    public static StuStudyAdapter getAdapter(StuStudyPagerFragment fragment) {
        return fragment.adapter;
    }
}
