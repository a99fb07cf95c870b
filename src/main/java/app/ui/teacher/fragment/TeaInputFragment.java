/*
 * Form for entering a new prospective student. loadData fetches the option lists (age ranges,
 * channels, intended lessons) and the campus list, and initViews wires the inputs. Each picker
 * field opens a dropdown popup, and the selection stores an ID and a name in fields. Every chosen
 * ID starts at -1; a commit click checks the fields in order, posts the whole form and clears it
 * on success. Choosing a campus clears the adviser and refetches that campus's advisers, and an
 * eleven-character phone number triggers a server check whose result is shown under the field.
 */
package app.ui.teacher.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BasePopupWindow;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.TeaHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.popup.teacher.TeaAdviserPopup;
import com.ralsania.ximoqu.ximoqu.ui.popup.teacher.TeaAgeRangePopup;
import com.ralsania.ximoqu.ximoqu.ui.popup.teacher.TeaCampusPopup;
import com.ralsania.ximoqu.ximoqu.ui.popup.teacher.TeaChannelPopup;
import com.ralsania.ximoqu.ximoqu.ui.popup.teacher.TeaLearnIntentPopup;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import app.base.BaseFragment;
import app.image.PreferenceUtils;
import app.network.config.BaseResponse;
import school.api.request.ChooseInviteRequest;
import school.api.request.ChooseSchoolRequest;
import school.api.request.DataInfoRequest;
import school.api.request.MobileCheckInput;
import school.api.request.TeacherResourceInput;
import app.data.dashboard.AdviserInfo;
import app.data.dashboard.AgeRangeItem;
import app.data.dashboard.DataInfoListResult;
import app.data.dashboard.LessonOptionsResponse;
import app.data.dashboard.MenuItem;
import app.data.dashboard.NamedOption;
import app.data.dashboard.SchoolListResult;
import app.data.dashboard.SchoolOption;

import lib.common.display.DisplayUtils;
import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * @Description: 资源录入
 */
public class TeaInputFragment extends BaseFragment<TeaHomeActivity> {

    /**
     * Input views bound in initViews; the popups' show and dismiss listeners toggle the
     * focusability of the picker views among them.
     */
    private REditText nameEdit;
    private REditText ageEdit;
    private RTextView ageRangeView;
    private REditText phoneEdit;
    private RTextView channelView;
    private RTextView learnIntentView;
    private RTextView campusView;
    private RTextView adviserView;
    private REditText kouBeiEdit;
    private REditText remarkEdit;

    //性别【1 男 2 女】
    private int gender = 1;

    /**
     * Label under the phone field that shows the result of queryPhone; it only becomes visible
     * once a check has returned.
     */
    private AppCompatTextView phoneStateView;

    //年龄段类表
    private ArrayList<AgeRangeItem> ageRanges;
    //渠道来源列表
    private ArrayList<MenuItem> channels;
    //已选中的渠道来源ID
    private int channelId = -1;
    //已选中的渠道来源名称
    private String channelName;

    //意向课程列表
    private ArrayList<NamedOption> learnIntents;
    //已选中的意向课程ID
    private int learnIntentId = -1;
    //已选中的意向课程名称
    private String learnIntentName;

    //校区列表
    private ArrayList<SchoolOption> campuses;
    //已选中的校区名称
    private String campusName;
    //已选中的校区ID
    private int campusId = -1;

    //课程顾问列表
    private ArrayList<AdviserInfo> advisers;
    //已选中的课程顾问ID
    private int adviserId = -1;
    //已选中的课程顾问名称
    private String adviserName;

    /**
     * ID of the chosen age range, parsed from the keys of the server's age-extent map; -1 means
     * none chosen and blocks submission.
     */
    private int ageRangeId = -1;

    /**
     * The flag argument is read in initViews: true shows the title bar and false hides it.
     */
    public static TeaInputFragment newInstance(boolean hasAddAuth) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flag", hasAddAuth);
        TeaInputFragment fragment = new TeaInputFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadData() {
        // Both requests run independently; their callbacks append into lists that initViews
        // creates, so those lists must exist before any response arrives.
        loadTeaConfig();
        loadCampuses();
    }

    @Override
    public void initViews() {
        nameEdit = findViewById(R.id.m_et_name);
        ageEdit = findViewById(R.id.m_et_age);
        ageRangeView = findViewById(R.id.m_tv_age_range);
        RadioGroup genderRadio = findViewById(R.id.m_radio_group);
        AppCompatRadioButton boyRadio = findViewById(R.id.m_rb_boy);
        AppCompatRadioButton girlRadio = findViewById(R.id.m_rb_girl);
        phoneEdit = findViewById(R.id.m_et_phone);
        phoneStateView = findViewById(R.id.m_tv_phone_state);
        channelView = findViewById(R.id.m_tv_channel);
        learnIntentView = findViewById(R.id.m_tv_learn_intent);
        campusView = findViewById(R.id.m_tv_campus_name);
        adviserView = findViewById(R.id.m_tv_adviser);
        kouBeiEdit = findViewById(R.id.m_et_kou_bei);
        remarkEdit = findViewById(R.id.m_et_remark);
        TextView addView = findViewById(R.id.m_tv_commit);
        // The title bar is shown only when the fragment was created with flag true through
        // newInstance.
        if (getTitleBar() != null) getTitleBar().setVisibility(getBoolean("flag") ? View.VISIBLE : View.GONE);

        // The lists start empty, so a popup opened before its request succeeds is given an empty
        // list.
        ageRanges = new ArrayList<>();
        channels = new ArrayList<>();
        learnIntents = new ArrayList<>();
        campuses = new ArrayList<>();
        advisers = new ArrayList<>();

        //性别选择
        genderRadio.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button to the gender code sent with the form; the field keeps its
            // default of 1 until the user changes the selection.
            if (checkedId == R.id.m_rb_boy) gender = 1;
            else if (checkedId == R.id.m_rb_girl) gender = 2;
        });

        //手机号
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change that leaves exactly 11 characters, such as typing the
                // eleventh digit or deleting the twelfth; 10 or 12 characters send no request.
                if (s.length() == 11) queryPhone(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // One onClick handles all six views by their IDs.
        setOnClickListener(ageRangeView, channelView, learnIntentView, addView, campusView, adviserView);

    }

    @Override
    public boolean isTitleBarHidden() {
        // Inverts the base answer, so the title bar is hidden here exactly when the base class
        // would show it.
        return !super.isTitleBarHidden();
    }

    @Override
    public void onClick(View view) {
        // Four branches open a dropdown anchored on the clicked view, and the commit branch
        // validates and submits.
        if (view.getId() == R.id.m_tv_age_range) {
            // Each picker popup takes the anchor's width and drops 1 dp below it. The anchor is
            // focused while the popup is open, and dismissing the popup removes its focusability
            // again.
            new TeaAgeRangePopup.Builder(getContext())
                    .setData(ageRanges)
                    .setWidth(view.getWidth())
                    .setOnSelectListener((basePopup, position, item) -> onAgeRangeSelected(basePopup, position, item))
                    .addOnShowListener(basePopup -> focusAgeRangeView(basePopup))
                    .addOnDismissListener(basePopup -> unfocusAgeRangeView(basePopup))
                    .setYOffset(DisplayUtils.dp2px(1.0F))
                    .showAsDropDown(view);
        } else if (view.getId() == R.id.m_tv_channel) {
            new TeaChannelPopup.Builder(getContext())
                    .setData(channels)
                    .setWidth(view.getWidth())
                    .setOnSelectListener((basePopup, position, item) -> onChannelSelected(basePopup, position, item))
                    .addOnShowListener(basePopup -> focusChannelView(basePopup))
                    .addOnDismissListener(basePopup -> unfocusChannelView(basePopup))
                    .setYOffset(DisplayUtils.dp2px(1.0F))
                    .showAsDropDown(view);
        } else if (view.getId() == R.id.m_tv_learn_intent) {
            new TeaLearnIntentPopup.Builder(getContext())
                    .setData(learnIntents)
                    .setWidth(view.getWidth())
                    .setOnSelectListener((basePopup, position, item) -> onLearnIntentSelected(basePopup, position, item))
                    .addOnShowListener(basePopup -> focusLearnIntentView(basePopup))
                    .addOnDismissListener(basePopup -> unfocusLearnIntentView(basePopup))
                    .setYOffset(DisplayUtils.dp2px(1.0F))
                    .showAsDropDown(view);
        } else if (view.getId() == R.id.m_tv_commit) {
            // Checks run top to bottom and stop at the first missing value with a toast, so only
            // one problem is reported per tap. Text fields are tested for emptiness, and pickers
            // for the -1 sentinel.
            String name = EditTextUtils.getText(nameEdit);
            if (StringUtils.isEmpty(name)) {
                toast("请填写姓名");
                return;
            }

            String age = EditTextUtils.getText(ageEdit);
            if (StringUtils.isEmpty(age)) {
                toast("请填写年龄");
                return;
            }

            if (ageRangeId == -1) {
                toast("请选择年龄段");
                return;
            }

            String phone = EditTextUtils.getText(phoneEdit);
            if (StringUtils.isEmpty(phone)) {
                toast("请填写手机号码");
                return;
            }

            if (channelId == -1) {
                toast("请选择资源渠道");
                return;
            }

            if (learnIntentId == -1) {
                toast("请选择资源渠道");
                return;
            }

            if (campusId == -1) {
                toast("请选择校区");
                return;
            }

            if (adviserId == -1) {
                toast("请选择顾问");
                return;
            }

            // All eight required values are present here; the picked names and the optional fields
            // are read from fields inside submitForm.
            submitForm(name, age, phone);
        } else if (view.getId() == R.id.m_tv_campus_name) {
            new TeaCampusPopup.Builder(getContext())
                    .setData(campuses)
                    .setWidth(view.getWidth())
                    .setOnSelectListener((basePopup, position, item) -> onCampusSelected(basePopup, position, item))
                    .addOnShowListener(basePopup -> focusCampusView(basePopup))
                    .addOnDismissListener(basePopup -> unfocusCampusView(basePopup))
                    .setYOffset(DisplayUtils.dp2px(1.0F))
                    .showAsDropDown(view);
        } else if (view.getId() == R.id.m_tv_adviser) {
            // The adviser list depends on the campus, so the popup is refused until a campus is
            // chosen, either by the user or by preselection in loadCampuses.
            if (campusId == -1) {
                toast("请选择校区");
                return;
            }

            new TeaAdviserPopup.Builder(getContext())
                    .setData(advisers)
                    .setWidth(view.getWidth())
                    .setOnSelectListener((basePopup, position, item) -> onAdviserSelected(basePopup, position, item))
                    .addOnShowListener(basePopup -> focusAdviserView(basePopup))
                    .addOnDismissListener(basePopup -> unfocusAdviserView(basePopup))
                    .setYOffset(DisplayUtils.dp2px(1.0F))
                    .showAsDropDown(view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.tea_input_fragment;
    }

    /**
     * A new campus invalidates any chosen adviser, so the adviser ID, name and text are reset
     * before the list is refetched; otherwise an adviser from the previous campus could be
     * submitted with the new campus.
     */
    private void onCampusSelected(BasePopupWindow basePopupWindow, int position, SchoolOption item) {
        campusId = item.getId();
        campusName = item.getName();
        campusView.setText(item.getName());
        adviserId = -1;
        adviserName = null;
        adviserView.setText("");
        loadAdvisers();
    }

    private void focusCampusView(BasePopupWindow basePopupWindow) {
        // Focus is granted only while the popup is showing; the matching unfocus method runs on
        // dismiss and takes it away, so the text view does not keep focus afterwards.
        campusView.setFocusable(true);
        campusView.setFocusableInTouchMode(true);
        campusView.requestFocus();
    }

    private void unfocusCampusView(BasePopupWindow basePopupWindow) {
        campusView.setFocusable(false);
        campusView.setFocusableInTouchMode(false);
    }

    private void onAgeRangeSelected(BasePopupWindow basePopupWindow, int i, AgeRangeItem item) {
        // The stored ID is the parsed map key, and the displayed text is the map value.
        ageRangeId = item.getId();
        ageRangeView.setText(item.getAgeRange());
    }

    private void focusAgeRangeView(BasePopupWindow basePopupWindow) {
        ageRangeView.setFocusable(true);
        ageRangeView.setFocusableInTouchMode(true);
        ageRangeView.requestFocus();
    }

    private void unfocusAgeRangeView(BasePopupWindow basePopupWindow) {
        ageRangeView.setFocusable(false);
        ageRangeView.setFocusableInTouchMode(false);
    }

    private void onChannelSelected(BasePopupWindow basePopupWindow, int i, MenuItem item) {
        // Both the ID and the name are kept because the submit request sends each of them.
        channelId = item.getId();
        channelName = item.getName();
        channelView.setText(item.getName());
    }

    private void focusChannelView(BasePopupWindow basePopupWindow) {
        channelView.setFocusable(true);
        channelView.setFocusableInTouchMode(true);
        channelView.requestFocus();
    }

    private void unfocusChannelView(BasePopupWindow basePopupWindow) {
        channelView.setFocusable(false);
        channelView.setFocusableInTouchMode(false);
    }

    /**
     * The lesson ID and name become the form's lesson fields.
     */
    private void onLearnIntentSelected(BasePopupWindow basePopupWindow, int i, NamedOption item) {
        learnIntentId = item.getId();
        learnIntentName = item.getName();
        learnIntentView.setText(item.getName());
    }

    private void focusLearnIntentView(BasePopupWindow basePopupWindow) {
        learnIntentView.setFocusable(true);
        learnIntentView.setFocusableInTouchMode(true);
        learnIntentView.requestFocus();
    }

    private void unfocusLearnIntentView(BasePopupWindow basePopupWindow) {
        learnIntentView.setFocusable(false);
        learnIntentView.setFocusableInTouchMode(false);
    }

    private void onAdviserSelected(BasePopupWindow basePopupWindow, int i, AdviserInfo item) {
        // The adviser is identified by its alternate adviser ID and name, which the submit request
        // sends as the invite ID and name.
        adviserId = item.getAlternateAdviserId();
        adviserName = item.getAlternateAdviserName();
        adviserView.setText(item.getAlternateAdviserName());
    }

    private void focusAdviserView(BasePopupWindow basePopupWindow) {
        adviserView.setFocusable(true);
        adviserView.setFocusableInTouchMode(true);
        adviserView.requestFocus();
    }

    private void unfocusAdviserView(BasePopupWindow basePopupWindow) {
        adviserView.setFocusable(false);
        adviserView.setFocusableInTouchMode(false);
    }


    /**
     * Sends the form with both ID and name for each picked option; onClick has already checked
     * that the three arguments are non-empty.
     */
    private void submitForm(String name, String age, String phone) {
        // Optional fields are sent as null instead of an empty string when left blank; the text is
        // read a second time when present.
        EasyHttp
                .post(this)
                .api(new TeacherResourceInput()
                        .setName(name)
                        .setAge(age)
                        .setAgeExtent(ageRangeId)
                        .setSourceId(channelId)
                        .setSourceName(channelName)
                        .setGender(gender)
                        .setMobile(phone)
                        .setLessonId(learnIntentId)
                        .setLessonName(learnIntentName)
                        .setCampusId(campusId)
                        .setCampusName(campusName)
                        .setInviteId(adviserId)
                        .setInviteName(adviserName)
                        .setKouBeiStudentName(StringUtils.isEmpty(EditTextUtils.getText(kouBeiEdit)) ? null : EditTextUtils.getText(kouBeiEdit))
                        .setRemark(StringUtils.isEmpty(EditTextUtils.getText(remarkEdit)) ? null : EditTextUtils.getText(remarkEdit)))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        // Clears the form for the next entry. Gender and the channel and lesson
                        // names are not reset here.
                        toast("录入成功");

                        // Resetting the IDs to -1 makes the next submission run the picker checks
                        // again. Clearing the phone leaves 0 characters, so the text watcher sends
                        // no new check.
                        nameEdit.setText("");
                        ageEdit.setText("");
                        ageRangeId = -1;
                        ageRangeView.setText("");
                        channelId = -1;
                        channelView.setText("");
                        phoneEdit.setText("");
                        learnIntentId = -1;
                        learnIntentView.setText("");
                        kouBeiEdit.setText("");
                        remarkEdit.setText("");
                        campusId = -1;
                        campusName = null;
                        campusView.setText("");
                        adviserId = -1;
                        adviserName = null;
                        adviserView.setText("");
                    }
                });
    }

    /**
     * Asks the server whether the number can be added; the result only changes the label and does
     * not block submission.
     */
    private void queryPhone(String phone) {
        EasyHttp
                .post(this)
                .api(new MobileCheckInput().setMobile(phone))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onFail(Exception e) {
                        // Only failures of this exception type update the label, using the message
                        // carried in its response data. Any other failure hides the label and is
                        // reported through the default handling.
                        if (e instanceof com.hjq.http.exception.ResultException) {
                            phoneStateView.setVisibility(View.VISIBLE);
                            // The data attached to the exception is cast to BaseResponse before
                            // its message is read.
                            BaseResponse response = (BaseResponse) ((com.hjq.http.exception.ResultException) e).getData();
                            phoneStateView.setText(response.getMessage());
                            phoneStateView.setTextColor(ResourceUtils.getColor(R.color.adviser_class_exception));
                        } else {
                            phoneStateView.setVisibility(View.GONE);
                            super.onFail(e);
                        }
                    }

                    @Override
                    public void onSucceed(BaseResponse response) {
                        // A successful check shows the label with the addable text in the normal
                        // color, replacing any earlier error.
                        phoneStateView.setVisibility(View.VISIBLE);
                        phoneStateView.setText("资源可添加");
                        phoneStateView.setTextColor(ResourceUtils.getColor(R.color.adviser_class_normal));
                    }
                });
    }

    /**
     * Posts the current campusId; called after a campus is picked by the user or preselected from
     * preferences.
     */
    private void loadAdvisers() {
        EasyHttp
                .post(this)
                .api(new ChooseInviteRequest()
                        .setCampusId(campusId))
                .request(new HttpCallback<DataInfoListResult>(this) {
                    @Override
                    public void onSucceed(DataInfoListResult result) {
                        // The list is replaced, not appended: it is cleared first and left empty
                        // when the response carries no data.
                        ArrayList<AdviserInfo> list = result.getDataInfo();
                        advisers.clear();
                        if (list != null) advisers.addAll(list);
                    }
                });
    }

    /**
     * Fetches the campuses the teacher can choose from and preselects the stored one.
     */
    private void loadCampuses() {
        EasyHttp
                .post(this)
                .api(new ChooseSchoolRequest())
                .request(new HttpCallback<SchoolListResult>(this) {
                    @Override
                    public void onSucceed(SchoolListResult result) {
                        // Any campus whose ID equals the stored campus_id preference is
                        // preselected and its advisers are loaded, so the adviser popup works
                        // without picking a campus first.
                        ArrayList<SchoolOption> list = result.getSchoolInfo();
                        if (list != null) {
                            for (SchoolOption item : list) {
                                if (PreferenceUtils.getInt("campus_id", -1) == item.getId()) {
                                    campusId = item.getId();
                                    campusName = item.getName();
                                    campusView.setText(item.getName());
                                    loadAdvisers();
                                }
                            }
                            // The full list is appended to campuses after the loop; a null list
                            // clears it instead.
                            campuses.addAll(list);
                        } else {
                            campuses.clear();
                        }
                    }
                });
    }

    /**
     * Fetches the age range, channel and intended lesson options for three of the pickers in one
     * request.
     */
    private void loadTeaConfig() {
        EasyHttp
                .post(this)
                .api(new DataInfoRequest())
                .request(new HttpCallback<LessonOptionsResponse>(this) {
                    @Override
                    public void onSucceed(LessonOptionsResponse response) {
                        //年龄段
                        Map<String, String> ageExtentMap = response.getAgeExtent();
                        if (ageExtentMap != null) {
                            Set<String> keys = ageExtentMap.keySet();
                            for (String key : keys) {
                                // Each map key is parsed as the numeric age range ID, e.g. key "3"
                                // becomes ID 3 with its value as the label; a non-numeric key
                                // throws NumberFormatException. Items follow the map's key
                                // iteration order.
                                ageRanges.add(new AgeRangeItem(Integer.parseInt(key), ageExtentMap.get(key)));
                            }
                        }

                        //渠道来源
                        ArrayList<MenuItem> sourceList = response.getSource();
                        // Channels and lessons are only appended when the response lists are
                        // non-empty; otherwise the lists keep whatever they already hold.
                        if ((sourceList != null) && !sourceList.isEmpty()) {
                            channels.addAll(sourceList);
                        }

                        //意向课程
                        ArrayList<NamedOption> lessonList = response.getLesson();
                        if ((lessonList != null) && !lessonList.isEmpty()) {
                            learnIntents.addAll(lessonList);
                        }
                    }
                });
    }
}
