/*
 * Drives the student's "mine" screen: it shows the student's profile, keeps the campus and teacher
 * choices for a transfer request, and sends taps to the related screens. Profile text is first
 * filled from values saved in preferences. It is then replaced by the student-info response, which
 * also saves those values again for the next launch. When the fragment becomes visible it
 * refetches the school and teacher lists. The profile is refetched on every visibility change. The
 * response callbacks fill the shared fields userInfo, campusMobile, schoolList and courseList. The
 * transfer and contact dialogs read those fields, so they depend on the requests having completed
 * first.
 */
package app.ui.student.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.Nullable;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.StuHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.home.StuDoingListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuAddressMgrActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuApplyListActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuCoursesReportedActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuHelpActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuMonthReportActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuPersonalInfoActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuPersonalWorksActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.student.mine.StuSetActivity;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.student.StuApplyTransferCampusDialog;

import app.aop.Permissions;
import app.base.BaseFragment;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.network.config.BaseResponse;
import school.api.request.ChooseSchoolRequest;
import school.api.request.SchoolConversionRequest;
import school.api.request.StudentInfoRequest;
import school.api.request.TeacherListRequest;
import app.data.dashboard.ProfileResult;
import app.data.dashboard.SchoolListResult;
import app.data.dashboard.SchoolOption;
import app.data.dashboard.TeacherInfo;
import app.data.dashboard.TeacherListHolder;
import app.data.dashboard.UserInfo;
import app.image.PreferenceUtils;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import toolkit.util.PhoneUtils;
import support.util.text.StringUtils;

import java.util.ArrayList;

/**
 * @describe: 我的
 **/
public class StuMineFragment extends BaseFragment<StuHomeActivity> {

    private AppCompatImageView avatarView;
    private AppCompatTextView gradeText, nameText, ageText, timeText;
    private RTextView campusNameText, transferCampusText, contactCampusText;
    /**
     * Campus phone number, set only from the profile response and null until the first one
     * arrives.
     */
    private String campusMobile;
    private RImageView doingImage;
    /**
     * Latest profile from the server; stays null until loadUserInfo succeeds, and the transfer
     * branch of onClick returns early while it is null.
     */
    private UserInfo userInfo;
    /**
     * Campus options for the transfer dialog, refilled in place by loadSchoolList so the same list
     * instance is always the one handed to the dialog.
     */
    private ArrayList<SchoolOption> schoolList = new ArrayList<>();
    /**
     * Teacher entries from the teacher-list request, refilled in place by loadCourseList and
     * passed to the transfer dialog as its teacher list.
     */
    private ArrayList<TeacherInfo> courseList = new ArrayList<>();

    public static StuMineFragment newInstance() {
        return new StuMineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.stu_mine_fragment;
    }

    @Override
    public void initViews() {
        LinearLayout stuInfoLayout = findViewById(R.id.m_layout_student_info);
        avatarView = findViewById(R.id.m_iv_avatar);
        gradeText = findViewById(R.id.m_tv_grade);
        nameText = findViewById(R.id.m_tv_student_name);
        ageText = findViewById(R.id.m_tv_student_age);
        timeText = findViewById(R.id.m_tv_time);

        campusNameText = findViewById(R.id.m_tv_campus_name);
        transferCampusText = findViewById(R.id.m_tv_transfer_campus);
        contactCampusText = findViewById(R.id.m_tv_contact_campus);

        doingImage = findViewById(R.id.m_iv_doing);

        SetBar courseBar = findViewById(R.id.m_sb_course);
        SetBar applyListBar = findViewById(R.id.m_sb_apply_list);
        SetBar addressBar = findViewById(R.id.m_sb_address);
        SetBar worksBar = findViewById(R.id.m_sb_works);
        SetBar helpBar = findViewById(R.id.m_sb_help);
        SetBar setBar = findViewById(R.id.m_sb_set);

        AppCompatImageView reportImage = findViewById(R.id.m_iv_month_report);

        // Every listed view shares the one onClick below, which branches on the view id; the info
        // layout and the avatar both lead to the same personal-info screen.
        setOnClickListener(stuInfoLayout, avatarView,
                campusNameText, transferCampusText, contactCampusText,
                courseBar, applyListBar, addressBar, worksBar, helpBar, setBar, reportImage, doingImage);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void restoreCachedInfo() {
        // Reads the keys that loadUserInfo writes, so the header shows the last known values
        // before the network answers; an empty stored value leaves the layout's default text in
        // place.
        String name = PreferenceUtils.getString2("name", "");
        if (StringUtils.isNotEmpty(name)) {
            nameText.setText(name);
        }
        String age = PreferenceUtils.getString2("age", "");
        if (StringUtils.isNotEmpty(age)) {
            ageText.setText(age);
        }
        // The "days" key holds the value loadUserInfo takes from getAddTime, shown inside the same
        // sentence template that loadUserInfo uses.
        String grade = PreferenceUtils.getString2("days", "");
        if (StringUtils.isNotEmpty(grade)) {
            timeText.setText("在示例学堂的" + grade + "天");
        }
        String campusName = PreferenceUtils.getString2("campus_name", "");
        if (StringUtils.isNotEmpty(campusName)) {
            campusNameText.setText(campusName);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // The school and teacher lists are refreshed only when the fragment becomes visible.
        if (isVisibleToUser) {
            loadSchoolList();
            loadCourseList();
        }
        // The profile request runs on every visibility change, shown or hidden, so userInfo and
        // the header refresh either way.
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_iv_avatar || id == R.id.m_layout_student_info) {
            // The callback reloads the profile whatever result code comes back, so edits made on
            // the personal-info screen appear on return.
            StuPersonalInfoActivity.start(getAttachActivity(), userInfo, new app.school.client.core.base.BaseActivity.OnActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Intent data) {
                    loadUserInfo();
                }
            });
        } else if (id == R.id.m_tv_campus_name) {

        } else if (id == R.id.m_tv_transfer_campus) {
            // 申请转校区
            if (userInfo == null) {
                // Without a loaded profile there is no current campus id or name to prefill, so
                // the tap is ignored.
                return;
            }
            // The dialog gets the current campus and whatever schoolList and courseList hold at
            // this moment, which may be empty if their requests have not finished.
            new StuApplyTransferCampusDialog.Builder(getAttachActivity())
                    .setCurrentCampusId(userInfo.getCampusId())
                    .setCampusName(userInfo.getCampusName())
                    .setCampusList(schoolList)
                    .setTeacherList(courseList)
                    .setListener(new StuApplyTransferCampusDialog.TransferListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, int campusId, String campusName, int teacherId, String teacherName, String applyContent) {
                            // A value of -1 is treated as "nothing picked". The checks run in the
                            // order campus, teacher, reason, and the first failure shows a toast
                            // and returns without dismissing the dialog.
                            if (campusId == -1) {
                                toast("请选择转校区");
                                return;
                            }
                            if (teacherId == -1) {
                                toast("请选择老师");
                                return;
                            }
                            if (StringUtils.isEmpty(applyContent)) {
                                toast("请填写申请原因");
                                return;
                            }
                            // The request sends only the ids and the reason; the dialog is closed
                            // only inside the success callback.
                            submitTransferApply(dialog, campusId, campusName, teacherId, teacherName, applyContent);
                        }
                    }).show();
        } else if (id == R.id.m_tv_contact_campus) {
            // The message combines the campus label shown on screen with campusMobile, which is
            // filled only by the profile response.
            new MessageDialog.Builder(getAttachActivity())
                    .setTitle("联系校区")
                    .setMessage(campusNameText.getText() + "：" + campusMobile)
                    .setCancelable(false)
                    .setListener(new MessageDialog.Listener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The number is checked again on confirm, so an empty or missing
                            // number gives a toast instead of a dial attempt.
                            if (StringUtils.isNotEmpty(campusMobile)) {
                                callPhone(campusMobile);
                            } else {
                                toast("未获取到校区电话");
                            }
                        }
                    })
                    .show();
        } else if (id == R.id.m_sb_course) {
            startActivity(StuCoursesReportedActivity.class);
        } else if (id == R.id.m_sb_apply_list) {
            startActivity(StuApplyListActivity.class);
        } else if (id == R.id.m_sb_address) {
            startActivity(StuAddressMgrActivity.class);
        } else if (id == R.id.m_sb_works) {
            startActivity(StuPersonalWorksActivity.class);
        } else if (id == R.id.m_sb_help) {
            startActivity(StuHelpActivity.class);
        } else if (id == R.id.m_sb_set) {
            startActivity(StuSetActivity.class);
        } else if (id == R.id.m_iv_month_report) {
            startActivity(StuMonthReportActivity.class);
        } else if (id == R.id.m_iv_doing) {
            startActivity(StuDoingListActivity.class);
        }
    }

    /**
     * Posts the school-list request. On success the shared list is cleared and refilled, so
     * entries from an earlier response never remain.
     */
    private void loadSchoolList() {
        EasyHttp.post(this).api(new ChooseSchoolRequest())
                .request(new HttpCallback<SchoolListResult>(this) {
                    @Override
                    public void onSucceed(SchoolListResult schoolListResult) {
                        ArrayList<SchoolOption> list = schoolListResult.getSchoolInfo();
                        if (list != null) {
                            schoolList.clear();
                            schoolList.addAll(list);
                        } else {
                            schoolList.clear();
                        }
                    }
                });
    }

    /**
     * Same clear-and-refill pattern as loadSchoolList, applied to the teacher entries behind the
     * transfer dialog.
     */
    private void loadCourseList() {
        EasyHttp.post(this).api(new TeacherListRequest())
                .request(new HttpCallback<TeacherListHolder>(this) {
                    @Override
                    public void onSucceed(TeacherListHolder listHolder) {
                        ArrayList<TeacherInfo> list = listHolder.getTeacher();
                        if (list != null) {
                            courseList.clear();
                            courseList.addAll(list);
                        } else {
                            courseList.clear();
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void loadUserInfo() {
        EasyHttp.post(this).api(new StudentInfoRequest())
                .request(new HttpCallback<ProfileResult>(this) {

                    @Override
                    public void onSucceed(ProfileResult profileResult) {
                        // Assigned first, because the transfer dialog and the rest of this
                        // callback read userInfo.
                        userInfo = profileResult.getUserInfo();

                        // 头像
                        ImageLoader.with(getAttachActivity())
                                .load(userInfo.getUserHeaderImg())
                                .placeholder(R.drawable.avatar_student)
                                .error(R.drawable.avatar_student)
                                .circleCrop()
                                .into(avatarView);
                        // The avatar URL is stored on every success, whereas the text fields below
                        // are stored only when they are non-empty.
                        PreferenceUtils.putString2("avatar", userInfo.getUserHeaderImg());

                        // 名字
                        String name = userInfo.getName();
                        // Each text field is updated and cached only when non-empty, so an empty
                        // server value leaves the previous text on screen. For example, an empty
                        // age keeps the cached age shown by restoreCachedInfo.
                        if (StringUtils.isNotEmpty(name)) {
                            nameText.setText(name);
                            PreferenceUtils.putString2("name", name);
                        }
                        // 年龄
                        String age = userInfo.getAge();
                        if (StringUtils.isNotEmpty(age)) {
                            ageText.setText(age + "岁");
                            PreferenceUtils.putString2("age", age);
                        }
                        // 天数
                        String days = userInfo.getAddTime();
                        if (StringUtils.isNotEmpty(days)) {
                            timeText.setText("在示例学堂的" + days + "天");
                            PreferenceUtils.putString2("days", days);
                        }
                        // 所属校区
                        String campusName = userInfo.getCampusName();
                        if (StringUtils.isNotEmpty(campusName)) {
                            campusNameText.setText(campusName);
                            PreferenceUtils.putString2("campus_name", campusName);
                        }
                        // Overwritten on every success, even with an empty value, which the
                        // contact dialog then treats as no number.
                        campusMobile = userInfo.getCampusMobile();

                        // doing
                        String doing = profileResult.getActivity();
                        // Hidden first so an image from an earlier response disappears when the
                        // server no longer returns an activity URL; it is shown again only for a
                        // non-empty URL.
                        doingImage.setVisibility(View.GONE);
                        if (StringUtils.isNotEmpty(doing)) {
                            doingImage.setVisibility(View.VISIBLE);
                            ImageLoader.with(getAttachActivity())
                                    .load(profileResult.getActivity())
                                    .placeholder(R.drawable.error_rectangle)
                                    .error(R.drawable.error_rectangle)
                                    .into(doingImage);
                        }
                    }
                });
    }


    /**
     * Sends the transfer request with campus id, teacher id and reason. The dialog is dismissed
     * only on success, so after a failure it stays open with its input.
     */
    private void submitTransferApply(BaseDialog dialog,
                                     int campusId, String campusName,
                                     int teacherId, String teacherName,
                                     String content) {
        EasyHttp.post(this).api(new SchoolConversionRequest()
                .setCampusId(campusId)
                .setTeacherId(teacherId)
                .setContent(content))
                .request(new HttpCallback<BaseResponse>(this) {

                    @Override
                    public void onSucceed(BaseResponse baseResponse) {
                        toast("申请成功");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The annotation declares that this call needs the CALL_PHONE permission; the dialing itself
     * is delegated to PhoneUtils.
     */
    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone(String phone) {
        PhoneUtils.call(phone);
    }

    /**
     * Returns the opposite of the base class's setting, so this screen's status-bar handling is
     * inverted relative to the default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        return !super.isStatusBarEnabled();
    }
}
