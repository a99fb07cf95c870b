/*
 * Shows one scheduled lesson to a teacher: a header with time, hours, class, teacher and four
 * attendance counters, above a list of the lesson's students with actions on each row. start puts
 * a SyllabusItem2 into the Intent. initView builds the views and adapter, and initData then fills
 * them and sorts the students into four state buckets by classState. Each row action is confirmed
 * in a MessageDialog and posted with EasyHttp; on success it patches that row's classState and
 * redraws the counters from the statistics the server returns. The bulk and add-student buttons
 * open dialogs fed by the shared bucket lists and by a candidate list fetched once for the
 * lesson's grade.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine.TeaAddCollectActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaCourseDetailsAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaAddStudentDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.TeaBulkOperationDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.ClassTimeAddStudentRequest;
import school.api.request.GradeStudentRequest;
import school.api.request.LeaveRequest;
import school.api.request.DelStudentRequest;
import school.api.request.ReduceClassTimeRequest;
import school.api.request.TruancyRequest;
import app.data.dashboard.ClassSummary;
import app.data.dashboard.StudentDetailResult;
import app.data.dashboard.StudentListResult2;
import app.data.dashboard.SyllabusItem2;
import app.data.dashboard.UserInfo;

import support.util.view.EditTextUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * describe：老师-课程详情
 */
public final class TeaCourseDetailsActivity extends BaseActivity implements StatusView {
    /*StaticVariablesStart*/
    /**
     * 课程信息 {@link SyllabusItem2}
     */
    private static final String LESSON_INFO = "lesson_info";
    /*StaticVariablesEnd*/

    private AppCompatTextView syllabusTimeView;//课程时间
    private AppCompatTextView durationView;//课时
    private AppCompatTextView courseNameView;//班级名称
    private AppCompatTextView teacherNameView;//课程老师
    private AppCompatTextView signInNumView;//已签到人数
    private AppCompatTextView leaveNumView;//已请假人数
    private AppCompatTextView noSignInNumView;//未签到人数
    private AppCompatTextView absenteeismNumView;//已旷课人数

    private RecyclerView recyclerView;
    /**
     * Holds the row list; the request callbacks change classState directly on the UserInfo objects
     * it returns.
     */
    private TeaCourseDetailsAdapter adapter;

    /**
     * The four buckets split the adapter's rows by classState 0 to 3. After initData,
     * rebuildBuckets clears and refills them in place, so the list references never change after
     * they are created.
     */
    private ArrayList<UserInfo> notSignedInList;//未签到
    private ArrayList<UserInfo> signedInList;//已签到
    private ArrayList<UserInfo> leaveList;//已请假
    private ArrayList<UserInfo> absentList;//已旷课

    /**
     * Set once in initData; the delete, bulk sign-in and add-student requests all send it.
     */
    private int syllabusId;//课程表id
    /**
     * Students of the lesson's grade, offered by the add-student dialog. loadCandidateStudents
     * appends to this list, so it stays empty until that request succeeds.
     */
    private ArrayList<UserInfo> candidateStudents;


    /**
     * Serializes the lesson into the Intent under LESSON_INFO. initData reads it back under the
     * same key and uses it without a null check.
     */
    public static void start(BaseActivity activity, SyllabusItem2 lessonInfo) {
        Intent intent = new Intent(activity, TeaCourseDetailsActivity.class);
        intent.putExtra(LESSON_INFO, lessonInfo);
        activity.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Uses the views and adapter created in initView, so initView must have run first.
        SyllabusItem2 lessonInfo = (SyllabusItem2) getSerializable(LESSON_INFO);

        syllabusId = lessonInfo.getSyllabusId();
        syllabusTimeView.setText(lessonInfo.getSyllabusTime());//课程时间
        // Appends the hours unit to the raw count, so a value of 2 shows as 2小时.
        durationView.setText(lessonInfo.getClassTimes() + "小时");//课时
        courseNameView.setText(lessonInfo.getGradeName());//班级名称
        teacherNameView.setText(lessonInfo.getTeacherName());//课程老师
        signInNumView.setText(String.valueOf(lessonInfo.getSignInNum()));//已签到人数
        leaveNumView.setText(String.valueOf(lessonInfo.getLevelNum()));//已请假人数
        noSignInNumView.setText(String.valueOf(lessonInfo.getNoSignInNum()));//未签到人数
        absenteeismNumView.setText(String.valueOf(lessonInfo.getTruancyNum()));//已旷课人数
        // The same list feeds both the adapter rows and the bucket loop below.
        ArrayList<UserInfo> dataList = lessonInfo.getStudentInfo();//学生列表
        adapter.setData(dataList);

        // The title joins the date and the weekday with a single space.
        setTitleText(lessonInfo.getDate() + " " + lessonInfo.getWeek());

        notSignedInList = new ArrayList<>();
        signedInList = new ArrayList<>();
        leaveList = new ArrayList<>();
        absentList = new ArrayList<>();
        // Sorts each student by classState: 0 not signed in, 1 signed in, 2 on leave, 3 absent. A
        // student with any other value goes into no bucket but still appears as a row.
        for (UserInfo s : dataList) {
            int classState = s.getClassState();
            if (classState == 0) {
                notSignedInList.add(s);
            } else if (classState == 1) {
                signedInList.add(s);
            } else if (classState == 2) {
                leaveList.add(s);
            } else if (classState == 3) {
                absentList.add(s);
            }
        }

        // Created before the request so the add-student dialog always has a list, even one that is
        // still empty.
        candidateStudents = new ArrayList<>();
        loadCandidateStudents(lessonInfo.getGradeId());
    }

    @Override
    public void initView() {
        syllabusTimeView = findViewById(R.id.m_tv_time);//课程时间
        durationView = findViewById(R.id.m_tv_duration);//课时
        courseNameView = findViewById(R.id.m_tv_course_name);//班级名称
        teacherNameView = findViewById(R.id.m_tv_teacher_name);//课程老师
        RTextView bulkOperationView = findViewById(R.id.m_tv_bulk_operation);//批量操作
        RTextView addStudentView = findViewById(R.id.m_tv_add_student);//添加学员
        signInNumView = findViewById(R.id.m_tv_sign_in_num);//已签到人数
        leaveNumView = findViewById(R.id.m_tv_leave_num);//已请假人数
        noSignInNumView = findViewById(R.id.m_tv_no_sign_in_num);//未签到人数
        absenteeismNumView = findViewById(R.id.m_tv_absenteeism_num);//已旷课人数
        recyclerView = findViewById(R.id.m_recycler_view);

        // The adapter must exist before initData calls setData on it.
        initAdapter();

        // Only these two buttons reach onClick; row actions go through the adapter's child-click
        // listeners.
        setOnClickListener(bulkOperationView, addStudentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_course_details_activity;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.m_tv_bulk_operation) {//批量操作
            // The dialog shows the four buckets rebuilt from the current list.
            // Confirming signs in the whole lesson.
            rebuildBuckets();
            // The dialog receives the live bucket lists. onConfirm only sends the request and does
            // not dismiss the dialog here.
            new TeaBulkOperationDialog.Builder(this)
                    .setTitleText("批量签到")
                    .setConfirmText("一键签到")
                    .setNoSignInList(notSignedInList)
                    .setSignInList(signedInList)
                    .setLevelList(leaveList)
                    .setAbsenteeismList(absentList)
                    .setOnActionListener(new TeaBulkOperationDialog.BulkOperationListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            requestSignInAll(syllabusId);
                        }
                    }).show();
        } else if (v.getId() == R.id.m_tv_add_student) {//添加学员
            // The candidate list is passed as it stands, so it may still be empty if the grade
            // request has not finished.
            new TeaAddStudentDialog.Builder(this)
                    .setStudentList(candidateStudents)
                    .setOnConfirmListener(new TeaAddStudentDialog.OnStudentConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, int id) {
                            // An id of -1 means no student is picked; the dialog stays open after
                            // the toast so the teacher can choose.
                            if (id == -1) {
                                toast("请选择学员");
                                return;
                            }

                            requestAddStudent(dialog, id);
                        }
                    }).show();
        }
    }

    /**
     * Refills the four buckets from the adapter's current rows, so they reflect state changes made
     * by row actions and bulk sign-in since initData. If the adapter has no data, all four buckets
     * are left empty.
     */
    private void rebuildBuckets() {
        // Cleared in place rather than replaced, which keeps the list objects that initData
        // created and requestAddStudent appends to.
        notSignedInList.clear();
        signedInList.clear();
        leaveList.clear();
        absentList.clear();
        if (adapter.getData() == null) {
            return;
        }
        for (UserInfo s : adapter.getData()) {
            int classState = s.getClassState();
            if (classState == 0) {
                notSignedInList.add(s);
            } else if (classState == 1) {
                signedInList.add(s);
            } else if (classState == 2) {
                leaveList.add(s);
            } else if (classState == 3) {
                absentList.add(s);
            }
        }
    }

    private void initAdapter() {
        adapter = new TeaCourseDetailsAdapter(this);
        // Child-click listeners are keyed by view id and receive the row position at the time of
        // the tap.
        adapter.setOnChildClickListener(R.id.m_layout_add, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                // Copies the class name shown in the header onto the student, then opens the
                // collect screen with that student and a null third argument.
                adapter.getItem(position).setClassName(EditTextUtils.getText(courseNameView));
                TeaAddCollectActivity.start(TeaCourseDetailsActivity.this, adapter.getItem(position), null);

            }
        });
        // Sign-in, leave and absent share one shape: a non-cancelable confirm dialog naming the
        // student, then the matching request for that position.
        adapter.setOnChildClickListener(R.id.m_tv_sign_in, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                UserInfo s = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("确定将" + s.getName() + "学员标记为 \"已签到\"？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                requestSignIn(position);
                            }
                        }).show();
            }
        });
        adapter.setOnChildClickListener(R.id.m_tv_leave, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                UserInfo s = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("确定将" + s.getName() + "学员标记为 \"已请假\"？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                requestLeave(position);
                            }
                        }).show();
            }
        });
        adapter.setOnChildClickListener(R.id.m_tv_absenteeism, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                UserInfo s = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("确定将" + s.getName() + "学员标记为 \"已旷课\"？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                requestAbsent(position);
                            }
                        }).show();
            }
        });
        // Delete uses the same confirm flow and only calls the server once the teacher confirms.
        adapter.setOnChildClickListener(R.id.m_tv_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                UserInfo s = adapter.getItem(position);
                new MessageDialog.Builder(getContext())
                        .setMessage("确定要删除" + s.getName() + "学员？")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                requestDeleteStudent(position);
                            }
                        }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 删除学员
     */
    private void requestDeleteStudent(int position) {
        // The item is captured now. The callback looks up its current index again, because rows
        // may have been removed or added while the request was running.
        UserInfo item = adapter.getItem(position);
        EasyHttp.post(this).api(new DelStudentRequest().setSsId(item.getSsId()).setSyllabusId(syllabusId))
                .request(new HttpCallback<BaseResponse<?>>(this) {

                    @Override
                    public void onSucceed(BaseResponse<?> response) {
                        // Null data or a row that is already gone gives -1, and then nothing is
                        // removed.
                        int index = adapter.getData() != null ? adapter.getData().indexOf(item) : -1;
                        if (index != -1) {
                            adapter.removeItem(index);
                            adapter.notifyItemRemoved(index);
                            // Refreshes the rows after the removed one, whose positions have each
                            // moved down by one.
                            adapter.notifyItemRangeChanged(index, adapter.getItemCount());
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * 请假
     */
    private void requestLeave(int position) {
        UserInfo item = adapter.getItem(position);
        EasyHttp.post(this).api(new LeaveRequest().setSsId(item.getSsId()))
                .request(new HttpCallback<StudentDetailResult>(this) {

                    @Override
                    public void onSucceed(StudentDetailResult data) {
                        ToastUtils.show("操作成功");
                        // Only this row and the counters change. The bulk dialog rebuilds the four
                        // bucket lists from the rows when it opens.
                        item.setClassState(2);//2=已请假，3=已旷课
                        // Found by object rather than by the tapped position, since the list may
                        // have shifted during the request.
                        int index = adapter.getData().indexOf(item);
                        if (index != -1) {
                            adapter.notifyItemChanged(index);
                        }
                        // The counters come from the server's statistics for the lesson rather
                        // than being counted locally.
                        showStatistics(data.getStatistical());
                    }
                });
    }

    /**
     * 旷课
     */
    private void requestAbsent(int position) {
        // Follows the same flow as requestLeave, but with the truancy request and state 3.
        UserInfo item = adapter.getItem(position);
        EasyHttp.post(this).api(new TruancyRequest().setSsId(item.getSsId()))
                .request(new HttpCallback<StudentDetailResult>(this) {

                    @Override
                    public void onSucceed(StudentDetailResult data) {
                        ToastUtils.show("操作成功");
                        item.setClassState(3);
                        int index = adapter.getData().indexOf(item);
                        if (index != -1) {
                            adapter.notifyItemChanged(index);
                        }
                        showStatistics(data.getStatistical());
                    }
                });
    }

    /**
     * 签到
     */
    private void requestSignIn(int position) {
        UserInfo item = adapter.getItem(position);
        // A single sign-in sends ReduceClassTimeRequest with only the ssId; bulk sign-in sends the
        // same request with only the syllabus id.
        EasyHttp.post(this).api(new ReduceClassTimeRequest().setSsId(item.getSsId()))
                .request(new HttpCallback<StudentDetailResult>(this) {

                    @Override
                    public void onSucceed(StudentDetailResult data) {
                        ToastUtils.show("操作成功");
                        item.setClassState(1);
                        int index = adapter.getData().indexOf(item);
                        if (index != -1) {
                            adapter.notifyItemChanged(index);
                        }
                        showStatistics(data.getStatistical());
                    }
                });
    }

    /**
     * 一键签到
     */
    private void requestSignInAll(int syllabusId) {
        EasyHttp.post(this).api(new ReduceClassTimeRequest().setSyllabusId(syllabusId))
                .request(new HttpCallback<StudentDetailResult>(this) {
                    @Override
                    public void onSucceed(StudentDetailResult data) {
                        ToastUtils.show("操作成功");

                        if (adapter.getData() != null) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                UserInfo d = adapter.getData().get(i);

                                // Only rows still in state 0 change to 1, and leave and absent
                                // rows keep their state. For example, states [0,2,0] become
                                // [1,2,1], and only rows 0 and 2 are redrawn.
                                if (d.getClassState() == 0) {
                                    d.setClassState(1);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }

                        showStatistics(data.getStatistical());
                    }
                });
    }

    /**
     * 添加学员
     */
    private void requestAddStudent(BaseDialog dialog, int id) {
        EasyHttp.post(this).api(new ClassTimeAddStudentRequest()
                .setSyllabusId(syllabusId).setStudentId(id))
                .request(new HttpCallback<StudentDetailResult>(this) {

                    @Override
                    public void onSucceed(StudentDetailResult data) {
                        // The dialog is closed only here, so a failed request leaves the picker
                        // open for another try.
                        dialog.dismiss();

                        ToastUtils.show("添加成功");

                        // The student returned by the server is added as a new row.
                        adapter.addItem(data.getStudentInfo());

                        // The counter is raised locally from its shown text, because this
                        // response's statistics are not used; "4" becomes "5". initData and
                        // showStatistics only ever write this text from an int, so parsing it
                        // yields a number.
                        int noSignInNum = Integer.parseInt(EditTextUtils.getText(noSignInNumView));
                        noSignInNumView.setText(String.valueOf((noSignInNum + 1)));//未签到人数
                        // Keeps the bucket in step with the new row, though rebuildBuckets refills
                        // it from the rows before the bulk dialog opens.
                        notSignedInList.add(data.getStudentInfo());

                        // Clears an empty state left over from a list that had no rows before this
                        // add.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * 获取候选名单
     */
    private void loadCandidateStudents(int gradeId) {
        EasyHttp.post(this).api(new GradeStudentRequest().setGradeId(gradeId))
                .request(new HttpCallback<StudentListResult2>(this) {
                    @Override
                    public void onSucceed(StudentListResult2 data) {
                        // A null list adds nothing; results are appended to the same list object
                        // the add-student dialog is given.
                        ArrayList<UserInfo> list = data.getStudentInfo();
                        if (list != null) {
                            candidateStudents.addAll(list);
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }
                });
    }

    /**
     * Writes the four counters from the server's statistics. A null summary leaves the previous
     * numbers on screen.
     */
    private void showStatistics(ClassSummary statistical) {
        if (statistical != null) {
            signInNumView.setText(String.valueOf(statistical.getSignInNum()));//已签到人数
            leaveNumView.setText(String.valueOf(statistical.getLeaveNum()));//已请假人数
            noSignInNumView.setText(String.valueOf(statistical.getNoSignInNum()));//未签到人数
            absenteeismNumView.setText(String.valueOf(statistical.getTruancyNum()));//已旷课人数
        }
    }
}
