/*
 * Runs an adviser's form for enrolling the student whose id arrives in the "id" extra in a class,
 * and posts the finished order. Choosing a course teacher loads that teacher's classes. Choosing a
 * class loads its course-time price options, word-of-mouth teachers, payment type and payment
 * channel, and choosing a course-time option sets the total price. Two activity slots (discount or
 * fixed reduction) and a typed reduction amount are applied to that total by refreshPrice. The
 * option lists are created once in the init methods, handed to their pickers, and later refilled
 * in place by the network callbacks, so those methods must run before any load callback arrives.
 * One shared activeSlot field tells the activity-type, discount and reduction pickers which of the
 * two slots they are editing.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvClassGiftAdapter;

import app.school.client.core.base.BaseActivity;
import app.network.config.BaseResponse;
import school.api.request.StudentClassRequest;
import school.api.request.TeacherClassRequest;
import school.api.request.TeacherDataRequest;
import school.api.request.AddClassRequest;
import school.api.request.ClassTimeRequest;
import app.data.dashboard.FeeSummary;
import app.data.dashboard.GradeOption;
import app.data.dashboard.NameOption;
import app.data.dashboard.NullableOptionItem;
import app.data.dashboard.MenuItem;
import app.data.dashboard.ConfigResult;
import app.data.dashboard.KouBeiInfo;
import app.data.dashboard.ServiceOverview;
import app.data.dashboard.ChargeOption;
import app.data.dashboard.TeacherInfo;

import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;
import support.util.text.StringUtils;
import lib.common.util.DateUtils;
import common.lib.util.BigDecimalUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each picker is built once and kept in a field, so onClick only calls show; the end-date picker
 * is the exception and is rebuilt on every tap.
 */
public class AdvAddClassActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RTextView courseTeacherText;
    private RTextView countText;
    private RTextView type1Text;
    private RTextView money1Text;
    private RTextView type2Text;
    private RTextView money2Text;
    private REditText moneyEdit;
    private RTextView receivablePriceText;
    private REditText actualPriceEdit;
    /**
     * Price string of the chosen course-time option. It is null until one is picked and is reset
     * to null whenever a new class is chosen. refreshPrice starts every calculation from this
     * value.
     */
    private String totalPrice;
    /**
     * 数量
     */
    private String courseCount;
    private RTextView courseNameText;
    private RTextView giftText;
    private RecyclerView recyclerView;
    private REditText remarkEdit;
    private RTextView experienceTeacherText;
    private RTextView kouBeiTeacherText;
    private REditText kouBeiStudentEdit;
    private REditText orderNumEdit;
    private RTextView startDateText;
    private RTextView endDateText;
    private RTextView paymentWayText;
    private LinearLayout paymentTypeLayout;
    private RTextView paymentTypeText;
    private LinearLayout paymentChannelLayout;
    private RTextView paymentChannelText;
    private RTextView commitText;

    /**
     * This same list object backs both the course-teacher picker and the experience-teacher
     * picker, and is filled by loadTeacherList.
     */
    private ArrayList<TeacherInfo> courseTeacherList;
    private com.bigkoo.pickerview.view.OptionsPickerView<TeacherInfo> courseTeacherPicker;
    private com.bigkoo.pickerview.view.OptionsPickerView<GradeOption> classPicker;

    private ArrayList<GradeOption> classList;

    private com.bigkoo.pickerview.view.OptionsPickerView<ChargeOption> courseTimesPicker;

    private ArrayList<ChargeOption> courseTimesList;
    private ArrayList<String> activeTypeOptions;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> activeTypePicker;
    /**
     * 折扣
     */
    private ArrayList<String> discountOptions;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> discountPicker;

    /**
     * Each slot's value holds either a discount on a ten-point scale or a reduction amount,
     * depending on that slot's activity type; both the discount and reduction pickers write into
     * these same fields.
     */
    private String discountValue1;
    private String discountValue2;
    /**
     * 立减金额
     */
    private ArrayList<String> reduceOptions;
    private com.bigkoo.pickerview.view.OptionsPickerView<String> reducePicker;

    private AdvClassGiftAdapter giftAdapter;
    private ArrayList<NullableOptionItem> giftList;
    private com.bigkoo.pickerview.view.OptionsPickerView<NullableOptionItem> giftPicker;

    private com.bigkoo.pickerview.view.OptionsPickerView<TeacherInfo> experienceTeacherPicker;
    private ArrayList<TeacherInfo> kouBeiTeacherList;
    private com.bigkoo.pickerview.view.OptionsPickerView<TeacherInfo> kouBeiTeacherPicker;

    private com.bigkoo.pickerview.view.TimePickerView startDatePickerDialog;
    private com.bigkoo.pickerview.builder.TimePickerBuilder endDatePicker;
    private com.bigkoo.pickerview.view.TimePickerView endDatePickerDialog;

    private ArrayList<NameOption> payTypeList;
    private com.bigkoo.pickerview.view.OptionsPickerView<NameOption> payTypePicker;
    /**
     * These ids are null until their pickers report a choice, and onClick checks them before
     * opening dependent pickers or submitting.
     */
    private Integer courseTeacherId;
    private Integer classId;
    private Integer classGradeId;
    private Integer courseTimesId;
    // 当前所处的slot 1或者2
    private Integer activeSlot=null;
    /**
     * Activity type per slot: 1 means discount and 2 means reduction, taken as the picker index
     * plus one; null means the slot has no activity and refreshPrice skips it.
     */
    private Integer activeType1Id=null;
    private Integer activeType2Id=null;
    private Integer experienceTeacherId;
    /**
     * A primitive, so it holds 0 until a word-of-mouth teacher is picked or filled in from class
     * detail, unlike the nullable ids around it.
     */
    private int kouBeiTeacherId;
    /**
     * -1 marks a date that has not been picked; the start and end handlers compare against it
     * before accepting a choice.
     */
    private long startTime=-1;
    private long endTime2=-1;
    /**
     * yyyy-MM-dd strings shown in the date views and sent on submit; commit checks them for
     * emptiness rather than checking the millisecond fields.
     */
    private String serviceStartTime;
    private String serviceEndTime;
    private Integer payTypeId;
    private Integer paymentTypeId; // 缴费方式 id
    /**
     * Filled from the source item of the class detail and sent as the source id on submit.
     */
    private Integer courseId;

    /**
     * The student id is stored under the "id" key, which loadOptionData, loadActivityDetail and
     * submitOrder read back with getInt.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, AdvAddClassActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);

    }

    @Override
    public void initData() {
        loadTeacherList();
        loadOptionData();
    }

    @Override
    public void initView() {
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.adv_add_class_activity;
    }

    /**
     * Looks up every view, builds each picker with its backing list, then wires listeners. The
     * payment type and channel views are not in the click list because their values come only from
     * class detail.
     */
    public void initViews() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        courseTeacherText = findViewById(R.id.m_tv_teacher);
        courseNameText = findViewById(R.id.m_tv_course_name);
        countText = findViewById(R.id.m_tv_count);
        type1Text = findViewById(R.id.m_tv_type1);
        money1Text = findViewById(R.id.m_tv_money1);
        type2Text = findViewById(R.id.m_tv_type2);
        money2Text = findViewById(R.id.m_tv_money2);
        moneyEdit = findViewById(R.id.m_et_money);
        giftText = findViewById(R.id.m_tv_gift);
        recyclerView = findViewById(R.id.m_recycler_view);
        remarkEdit = findViewById(R.id.m_et_remark);
        receivablePriceText = findViewById(R.id.m_tv_receivable_price);
        actualPriceEdit = findViewById(R.id.m_tv_actual_price);
        experienceTeacherText = findViewById(R.id.m_tv_experience_teacher);
        kouBeiTeacherText = findViewById(R.id.m_tv_kou_bei_teacher);
        kouBeiStudentEdit = findViewById(R.id.m_tv_kou_bei_student);
        orderNumEdit = findViewById(R.id.m_tv_order_num);
        startDateText = findViewById(R.id.m_tv_start_date);
        endDateText = findViewById(R.id.m_tv_end_date);
        paymentWayText = findViewById(R.id.m_tv_payment_way);
        paymentTypeLayout = findViewById(R.id.m_layout_payment_type);
        paymentTypeText = findViewById(R.id.m_tv_payment_type);
        paymentChannelLayout = findViewById(R.id.m_layout_payment_channel);
        paymentChannelText = findViewById(R.id.m_tv_payment_channel);
        commitText = findViewById(R.id.m_tv_commit);
        initCourseTeacherPicker();
        initClassPicker();
        initCourseTimesPicker();
        initActiveTypePicker();
        initDiscountPicker();
        initReducePicker();
        initGiftPicker();
        initGiftAdapter();
        initExperienceTeacherPicker();
        initKouBeiTeacherPicker();
        initStartDatePicker();
        initEndDatePicker();
        initPayTypePicker();
        // Any edit to the typed reduction amount recomputes the receivable and actual prices.
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshPrice();
            }
        });
        setOnClickListener(courseTeacherText, courseNameText, countText, type1Text, money1Text, type2Text, money2Text, giftText, experienceTeacherText, kouBeiTeacherText, startDateText, endDateText, paymentWayText, commitText);

    }

    @Override
    public void onClick(View v) {
        if (v == courseTeacherText) {
            courseTeacherPicker.show();
        } else if (v == courseNameText) {
            if (courseTeacherId == null) {
                toast("请选择授课教师");
                return;
            }
            classPicker.show();
        } else if (v == countText) {
            if (courseTeacherId == null) {
                toast("请选择授课教师");
                return;
            }
            if (classId == null) {
                toast("请选择班级");
                return;
            }
            courseTimesPicker.show();
        } else if (v == type1Text) {
            // activeSlot is set before the shared picker opens so its callback writes the result
            // into slot 1.
            activeSlot = 1;
            activeTypePicker.show();
        } else if (v == money1Text) {
            // The slot must have a type first; type 1 opens the discount options and any other
            // type opens the reduction options.
            activeSlot = 1;
            if (activeType1Id == null) {
                toast("请选择活动1类型");
                return;
            }
            if (activeType1Id==1){
                discountPicker.show();
            } else {
                reducePicker.show();
            }
        } else if (v == type2Text) {
            // Same as slot 1, but routes the shared pickers' results into slot 2.
            activeSlot =2;
            activeTypePicker.show();
        } else if (v == money2Text) {
            activeSlot =2;
            if (activeType2Id == null) {
                toast("请选择活动2类型");
                return;
            }
            if (activeType2Id == 1) {
                discountPicker.show();
            } else {
                reducePicker.show();
            }
        } else if(v==giftText) {
            giftPicker.show();
        } else if (v==experienceTeacherText) {
            experienceTeacherPicker.show();
        } else if (v == kouBeiTeacherText) {
            kouBeiTeacherPicker.show();
        } else if (v == startDateText) {
            startDatePickerDialog.show();
        } else if (v == endDateText) {
            // The end date needs a start date, because the dialog uses it as both the initial date
            // and the lower bound.
            if (startTime==-1) {
                toast("请选择开始时间");
                return;
            }
            // The dialog is rebuilt on every tap from the stored builder so its range always
            // starts at the current start date; dates before it cannot be scrolled to.
            Calendar c=Calendar.getInstance();
            c.setTimeInMillis(startTime);
            endDatePickerDialog=endDatePicker.setDate(c)
                    .setRangDate(c,null).build();
            PickerUtils.applyDialogStyle(endDatePickerDialog);
            endDatePickerDialog.show();
        } else if (v == paymentWayText) {
            payTypePicker.show();
        } else if (v==commitText) {
            if (courseTeacherId == null) {
                toast("请选择授课教师");
                return;
            }
            if (classId == null) {
                toast("请选择班级");
                return;
            }
            if (courseTimesId==null) {
                toast("请选择报名课次");
                return;
            }
            if (StringUtils.isEmpty(EditTextUtils.getText(orderNumEdit))) {
                toast("请填写协议单号");
                return;
            }
            if (StringUtils.isEmpty(serviceStartTime)){
                toast("请选择服务开始时间");
                return;
            }
            if (StringUtils.isEmpty(serviceEndTime)) {
                toast("请选择服务结束时间");
                return;
            }
            if (payTypeId==null) {
                toast("请选择支付方式");
                return;
            }
            submitOrder();
        }
    }

    // 刷新应收以及实收价格
    private void refreshPrice() {
        // Starts from the raw total. Example: total 1000, slot 1 discount 8, slot 2 reduction 50
        // and a typed amount of 20 give 1000 × 8/10 = 800, then 800 − 50 = 750, then 750 − 20 =
        // 730.
        String price=totalPrice;
        String amount;
        if (activeType1Id!= null) {
            if (activeType1Id==1) {
                price=applyDiscount(price,discountValue1);
            } else {
                price=subtractAmount(price,discountValue1);
            }
        }
        // Slot 2 acts on the price already changed by slot 1, so swapping which slot holds the
        // discount and which the reduction can give a different result.
        if (activeType2Id != null) {
            if (activeType2Id==1){
                price=applyDiscount(price,discountValue2);
            } else {
                price=subtractAmount(price,discountValue2);
            }
        }
        // The typed amount is subtracted last, after both activity slots.
        amount=EditTextUtils.getText(moneyEdit);
        if (StringUtils.isNotEmpty(amount)) {
            price=subtractAmount(price,amount);
        }
        // Both views get the same value; any text typed into the editable actual-price field is
        // overwritten each time this runs.
        receivablePriceText.setText(price);
        actualPriceEdit.setText(price);
    }

    // 折扣按十分制计算，如 8 表示八折
    private String applyDiscount(String price, String discount) {
        // The discount is divided by 10 before multiplying, so price "1000" with discount "8"
        // becomes 1000 × 0.8 = 800.
        return BigDecimalUtils.multiply(price, BigDecimalUtils.divide(discount, "10", 2, 4).toString(), 2, 4).toPlainString();
    }

    private String subtractAmount(String price,String amount) {
        // Plain subtraction of a fixed amount, for example "800" minus "50" gives "750".
        return BigDecimalUtils.subtract(price,amount,2,4).toPlainString();
    }

    // 加载选课老师列表
    private void loadTeacherList() {
        // Sends no parameters; only the success path is handled here.
        com.hjq.http.EasyHttp.post(this)
                .api(new TeacherDataRequest())
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<TeacherInfo>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<TeacherInfo>> result) {
                        // The list is refilled in place rather than reassigned, because this same
                        // object was handed to the pickers' setPicker calls when they were set up. The
                        // experience-teacher picker shares it as well.
                        courseTeacherList.clear();
                        courseTeacherList.addAll(result.getData());
                    }
                });
    }

    // 加载班级
    private void loadClassList() {
        // Uses the course teacher just picked, and replaces the class list contents in place so
        // the class picker sees the new entries.
        com.hjq.http.EasyHttp.post(this)
                .api(new TeacherClassRequest().setTeacherId(courseTeacherId))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<GradeOption>>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<ArrayList<GradeOption>> result) {
                        classList.clear();
                        classList.addAll(result.getData());
                    }
                });
    }

    // 加载活动配置、赠送物品、口碑学员、支付方式和体验教师
    private void loadOptionData() {
        // Uses the student id from the intent. The discount, reduction and gift lists are appended
        // to without clearing, so each extra run of this load adds more entries.
        com.hjq.http.EasyHttp.post(this)
                .api(new StudentClassRequest().setStudentId(getInt("id")))
                .request(new com.hjq.http.listener.HttpCallback<ServiceOverview>(this) {
                    @Override
                    public void onSucceed(ServiceOverview data) {
                        List<ConfigResult> activeTypes = data.getActive();
                        for (ConfigResult activeType : activeTypes) {
                            // Config id 1 feeds the discount options and id 2 the reduction
                            // options, matching the activity type ids produced by the
                            // activity-type picker.
                            if (activeType.getId() == 1) {
                                discountOptions.addAll(activeType.getConfig());
                            }
                            if (activeType.getId()==2) {
                                reduceOptions.addAll(activeType.getConfig());
                            }
                        }
                        // Gift supplies become the options of the gift picker; chosen gifts live
                        // separately in giftAdapter.
                        giftList.addAll(data.getSupplies());
                        KouBeiInfo kouBei = data.getKouBei();
                        // Prefills the word-of-mouth student name; the field stays editable and
                        // its current text is what gets submitted.
                        kouBeiStudentEdit.setText(kouBei.getStudentName());
                        HashMap<Integer, String> pay = data.getPay();
                        payTypeList.clear();
                        // The map is turned into id/name options; a HashMap has no fixed iteration
                        // order, so the picker lists pay types in map order, not sorted by id.
                        for (Map.Entry<Integer, String> p : pay.entrySet()) {
                            payTypeList.add(new NameOption(p.getKey(), p.getValue()));
                        }
                        TeacherInfo tiYanTeacher = data.getTiYanTeacher();
                        // An experience teacher is preset only when the server sends a name; the
                        // user can still change it through the experience-teacher picker.
                        if (StringUtils.isNotEmpty(tiYanTeacher.getTeacherName())) {
                            experienceTeacherId = tiYanTeacher.getTeacherId();
                            experienceTeacherText.setText(tiYanTeacher.getTeacherName());
                        }
                    }
                });
    }

    // 加载班级详情：口碑教师、缴费方式、缴费渠道和课次价格
    private void loadActivityDetail() {
        // Called after each class selection; sends the class id, its lesson id and the student id.
        com.hjq.http.EasyHttp.post(this)
                .api(new ClassTimeRequest()
                        .setId(classId)
                        .setLessonId(classGradeId)
                        .setStudentId(getInt("id")))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<FeeSummary>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<FeeSummary> result) {
                        FeeSummary data=result.getData();
                        if (data!=null) {
                            kouBeiTeacherList.clear();
                            ArrayList<TeacherInfo> kouBeiTeachers = data.getKouBeiTeacher();
                            // Exactly one word-of-mouth teacher is selected automatically; with
                            // none or several, the user picks from the refilled list.
                            if (kouBeiTeachers.size()==1) {
                                kouBeiTeacherId = kouBeiTeachers.get(0).getTeacherId();
                                kouBeiTeacherText.setText(kouBeiTeachers.get(0).getTeacherName());
                            }
                            kouBeiTeacherList.addAll(kouBeiTeachers);
                            MenuItem source=data.getSource();
                            // The payment type and channel rows become visible only once class
                            // detail arrives, and their values are set here, not by the user.
                            paymentTypeLayout.setVisibility(View.VISIBLE);
                            courseId=source.getId();
                            paymentChannelText.setText(source.getName());
                            paymentChannelLayout.setVisibility(View.VISIBLE);
                            NameOption fees = data.getFees();
                            paymentTypeId=fees.getId();
                            paymentTypeText.setText(fees.getName());
                            // Replaces the course-time options in place; the class picker already
                            // cleared the previous course-time choice before this request was
                            // sent.
                            courseTimesList.clear();
                            courseTimesList.addAll(data.getPrice());
                        }
                    }
                });
    }

    /**
     * 授课教师选择器初始化
     */
    private void initCourseTeacherPicker() {
        courseTeacherList = new ArrayList<>();
        // Selecting a course teacher records its id and label, then loads that teacher's classes.
        courseTeacherPicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(),new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TeacherInfo teacher=courseTeacherList.get(options1);
                courseTeacherId=teacher.getTeacherId();
                courseTeacherText.setText(teacher.getTeacherName());
                loadClassList();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择授课教师",
                        v2 -> {
                            courseTeacherPicker.dismiss();
                        },
                        v3 -> {
                            // returnData is called only when the list has entries, because the
                            // select callback reads the list at the chosen index and an empty list
                            // has none; the other pickers follow the same pattern.
                            if (!courseTeacherList.isEmpty()) {
                                courseTeacherPicker.returnData();
                            }
                            courseTeacherPicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(courseTeacherPicker);
        courseTeacherPicker.setPicker(courseTeacherList);
    }

    /**
     * 初始化体验教师选择器，与授课教师共用同一教师列表
     */
    private void initExperienceTeacherPicker() {
        // Reads from courseTeacherList, not a list of its own, so it offers exactly the teachers
        // loaded for the course-teacher picker.
        experienceTeacherPicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(),new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TeacherInfo teacher=courseTeacherList.get(options1);
                experienceTeacherId=teacher.getTeacherId();
                experienceTeacherText.setText(teacher.getTeacherName());
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择体验老师",
                        v2 -> {
                            experienceTeacherPicker.dismiss();
                        },
                        v3 -> {
                            if (!courseTeacherList.isEmpty()) {
                                experienceTeacherPicker.returnData();
                            }
                            experienceTeacherPicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(experienceTeacherPicker);
        // Reuses the course-teacher list object, so loadTeacherList filling that list also fills
        // this picker.
        experienceTeacherPicker.setPicker(courseTeacherList);
    }

    /**
     * 初始化口碑教师选择器
     */
    private void initKouBeiTeacherPicker() {
        // Filled only by loadActivityDetail, so it stays empty until a class is chosen.
        kouBeiTeacherList = new ArrayList<>();
        kouBeiTeacherPicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(),new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TeacherInfo teacher=kouBeiTeacherList.get(options1);
                kouBeiTeacherId=teacher.getTeacherId();
                kouBeiTeacherText.setText(teacher.getTeacherName());
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择口碑老师",
                        v2 -> {
                            kouBeiTeacherPicker.dismiss();
                        },
                        v3 -> {
                            if (!kouBeiTeacherList.isEmpty()) {
                                kouBeiTeacherPicker.returnData();
                            }
                            kouBeiTeacherPicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(kouBeiTeacherPicker);
        kouBeiTeacherPicker.setPicker(kouBeiTeacherList);
    }

    /**
     * 初始化班级选择器
     */
    private void initClassPicker() {
        classList = new ArrayList<>();
        classPicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(),new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores both the class id and its lesson id; loadActivityDetail sends both.
                GradeOption grade = classList.get(options1);
                classId=grade.getId();
                classGradeId=grade.getLessonId();
                courseNameText.setText(grade.getGradeName());
                // Clearing the course-time id, count and total means commit rejects the form until
                // a course-time option is picked again for the new class.
                courseTimesId=null;
                courseCount=null;
                totalPrice=null;
                countText.setText("");
                //加载班级详情
                loadActivityDetail();
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择班级",
                        v2 -> {
                            classPicker.dismiss();
                        },
                        v3 -> {
                            if (!classList.isEmpty()) {
                                classPicker.returnData();
                            }
                            classPicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(classPicker);
        classPicker.setPicker(classList);
    }

    /**
     * 课次选择器：选中后显示次数与总价，并重置应收、实收价格
     */
    private void initCourseTimesPicker() {
        courseTimesList = new ArrayList<>();

        courseTimesPicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Stores the option's id, count and money. Receivable and actual prices are set to
                // the raw total here; selected activities and the typed amount are applied again
                // only when refreshPrice next runs.
                ChargeOption charge=courseTimesList.get(options1);
                courseTimesId=charge.getId();
                courseCount=charge.getNum();
                totalPrice=charge.getMoney();
                countText.setText("次数："+courseCount+"  总价："+totalPrice);
                receivablePriceText.setText(totalPrice);
                actualPriceEdit.setText(totalPrice);
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择报名课次",
                        v2 -> {
                            courseTimesPicker.dismiss();
                        },
                        v3 -> {
                            if (!courseTimesList.isEmpty()) {
                                courseTimesPicker.returnData();
                            }
                            courseTimesPicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(courseTimesPicker);
        courseTimesPicker.setPicker(courseTimesList);

    }

    /**
     * 活动1类型和活动2类型选择器：1 为折扣，2 为立减
     */
    private void initActiveTypePicker() {
        // The list order defines the type ids through index plus one, so the first entry is type 1
        // (discount) and the second type 2 (reduction); reordering these entries swaps their
        // meaning everywhere.
        activeTypeOptions = new ArrayList<>();
        activeTypeOptions.add("折扣");
        activeTypeOptions.add("立减");
        activeTypePicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // activeSlot is always set in onClick before this picker opens; any value other
                // than 1 is treated as slot 2.
                if (activeSlot == 1) {
                    activeType1Id = options1 + 1;
                    type1Text.setText(activeTypeOptions.get(options1));
                } else {
                    activeType2Id = options1 + 1;
                    type2Text.setText(activeTypeOptions.get(options1));
                }
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupClearableLayout(v, "选择活动类型",
                        v2 -> {
                            if (activeSlot == 1) {
                                activeType1Id = null;
                                type1Text.setText("请选择类型");
                            } else {
                                activeType2Id = null;
                                type2Text.setText("请选择类型");
                            }
                            refreshPrice();
                            activeTypePicker.dismiss();
                        },
                        v3 -> {
                            if (!activeTypeOptions.isEmpty()) {
                                activeTypePicker.returnData();
                            }
                            activeTypePicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(activeTypePicker);
        activeTypePicker.setPicker(activeTypeOptions);
    }

    /**
     * 折扣选择器
     */
    private void initDiscountPicker() {
        // Filled from the server's active config with id 1 in loadOptionData.
        discountOptions = new ArrayList<>();
        discountPicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Writes the chosen discount into the slot that opened the picker, then recomputes
                // prices.
                if (activeSlot==1){
                    discountValue1=discountOptions.get(options1);
                    money1Text.setText(discountValue1);
                } else {
                    discountValue2=discountOptions.get(options1);
                    money2Text.setText(discountValue2);
                }
                refreshPrice();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.setupClearableLayout(v, "选择折扣",
                        v2 -> {
                            // Clears only the current slot's value and label.
                            if (activeSlot == 1) {
                                discountValue1 = null;
                                money1Text.setText("请选择");
                            } else {
                                discountValue2 = null;
                                money2Text.setText("请选择");
                            }
                            discountPicker.dismiss();
                        },
                        v3 -> {
                            if (!discountOptions.isEmpty()) {
                                discountPicker.returnData();
                            }
                            discountPicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(discountPicker);
        discountPicker.setPicker(discountOptions);
    }

    /**
     * 立减金额选择器
     */
    private void initReducePicker() {
        // Filled from the server's active config with id 2 in loadOptionData.
        reduceOptions = new ArrayList<>();
        reducePicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Reduction amounts go into the same per-slot value fields as discounts;
                // refreshPrice tells them apart by the slot's activity type.
                if (activeSlot == 1) {
                    discountValue1 = reduceOptions.get(options1);
                    money1Text.setText(discountValue1);
                } else {
                    discountValue2 = reduceOptions.get(options1);
                    money2Text.setText(discountValue2);
                }
                refreshPrice();
            }
        }).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.setupClearableLayout(v, "选择立减金额",
                        v2 -> {
                            if (activeSlot == 1) {
                                discountValue1 = null;
                                money1Text.setText("请选择");
                            } else {
                                discountValue2 = null;
                                money2Text.setText("请选择");
                            }
                            reducePicker.dismiss();
                        },
                        v3 -> {
                            if (!reduceOptions.isEmpty()) {
                                reducePicker.returnData();
                            }
                            reducePicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(reducePicker);
        reducePicker.setPicker(reduceOptions);
    }

    /**
     * 赠送物品选择器，同一物品不可重复添加
     */
    private void initGiftPicker() {
        giftList = new ArrayList<>();
        giftPicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // contains compares items with equals, so whether two items count as the same gift
                // depends on NullableOptionItem's equals.
                NullableOptionItem item = giftList.get(options1);
                if (giftAdapter.getData() != null && giftAdapter.getData().contains(item)) {
                    toast("不能重复添加哦～");
                    return;
                }
                giftAdapter.addItem(giftList.get(options1));
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择赠送物品",
                        v2 -> {
                            giftPicker.dismiss();
                        },
                        v3 -> {
                            if (!giftList.isEmpty()) {
                                giftPicker.returnData();
                            }
                            giftPicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(giftPicker);
        giftPicker.setPicker(giftList);
    }

    /**
     * 初始化赠送物品自定义列表
     */
    private void initGiftAdapter() {
        giftAdapter = new AdvClassGiftAdapter(this);
        // The delete icon in each row removes that row's gift from the adapter, so it is left out
        // of joinGiftIds on submit.
        giftAdapter.setOnChildClickListener(R.id.m_iv_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View itemView, int position) {
                giftAdapter.removeItem(position);
            }
        });
        recyclerView.setAdapter(giftAdapter);
    }

    /**
     * 开始时间
     */
    private void initStartDatePicker() {
        Calendar.getInstance();
        // Only year, month and day are shown. A start date later than an already chosen end date
        // is rejected with a toast and nothing is stored.
        startDatePickerDialog = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long picked = date.getTime();
                // Equal start and end times pass this check.
                if (endTime2 != -1 && picked > endTime2) {
                    toast("开始时间应小于或等于结束时间");
                    return;
                }
                startTime = picked;
                // The stored string is date-only, even though startTime keeps the full millisecond
                // value used for range checks.
                serviceStartTime = DateUtils.format(date, "yyyy-MM-dd");
                startDateText.setText(serviceStartTime);
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择服务开始时间",
                        v2 -> {
                            startDatePickerDialog.dismiss();
                        },
                        v3 -> {
                            startDatePickerDialog.returnData();
                            startDatePickerDialog.dismiss();
                        }); }
        }).setRangDate(null, null)
                .setType(new boolean[]{true,true,true,false,false,false})
                .setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(startDatePickerDialog);
    }

    private void initEndDatePicker() {
        // Only the builder is kept here; onClick sets its date and range from the start time and
        // builds the dialog each time.
        endDatePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                endTime2=date.getTime();
                // An end date equal to the start date is accepted; an earlier one is rejected with
                // a toast and the display string is left as it was.
                if (startTime!=-1&&endTime2<startTime) {
                    toast("结束时间应大于等于开始时间");
                    return;
                }
                serviceEndTime = DateUtils.format(date, "yyyy-MM-dd");
                endDateText.setText(serviceEndTime);
            }
        }).setLayoutRes(R.layout.picker_time_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择截止日期",
                        v2 -> {
                            endDatePickerDialog.dismiss();
                        },
                        v3 -> {
                            endDatePickerDialog.returnData();
                            endDatePickerDialog.dismiss();
                        }); }
        }).setType(new boolean[]{true,true,true,false,false,false})
                .setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true);
    }

    /**
     * 支付方式
     */
    private void initPayTypePicker() {
        // Filled from the server's pay map in loadOptionData.
        payTypeList = new ArrayList<>();
        payTypePicker=new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // payTypeId is the value commit requires before submitting.
                NameOption pay = payTypeList.get(options1);
                payTypeId = pay.getId();
                paymentWayText.setText(pay.getName());
            }
        }).setLayoutRes(R.layout.picker_options_common, new com.bigkoo.pickerview.listener.CustomListener() {

            @Override
            public void customLayout(View v) {
                PickerUtils.setupLayout(v, "选择支付方式",
                        v2 -> {
                            payTypePicker.dismiss();
                        },
                        v3 -> {
                            if (!payTypeList.isEmpty()) {
                                payTypePicker.returnData();
                            }
                            payTypePicker.dismiss();
                        }); }
        }).setLineSpacingMultiplier(2.5f).setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        PickerUtils.applyDialogStyle(payTypePicker);
        payTypePicker.setPicker(payTypeList);
    }

    // 提交
    private void submitOrder(){
        // The "id" extra set in start() is the key passed to getInt here and in the two loading
        // requests.
        com.hjq.http.EasyHttp.post(this)
                .api(new AddClassRequest()
                        .setStudentId(getInt("id"))
                        .setGradeId(classId)
                        .setPriceId(courseTimesId)
                        .setYuanJia(totalPrice)
                        .setNumbers(courseCount)
                        .setYingShou(EditTextUtils.getText(receivablePriceText))
                        .setShiShou(EditTextUtils.getText(actualPriceEdit))
                        .setActiveType1(activeType1Id)
                        .setActiveMoney1(discountValue1)
                        .setActiveType2(activeType2Id)
                        .setActiveMoney2(discountValue2)
                        .setActiveMoney3(EditTextUtils.getText(moneyEdit))
                        .setSendId(joinGiftIds())
                        .setFeesRemark(EditTextUtils.getText(remarkEdit))
                        .setTiYanTeacherId(experienceTeacherId)
                        .setKouBeiTeacherId(kouBeiTeacherId)
                        .setKouBeiStudentName(EditTextUtils.getText(kouBeiStudentEdit))
                        .setCNo(EditTextUtils.getText(orderNumEdit))
                        .setStartTime(serviceStartTime)
                        .setEndTime(serviceEndTime)
                        .setPayType(payTypeId)
                        .setFeesId(paymentTypeId)
                        .setSourceId(courseId))
                .request(new com.hjq.http.listener.HttpCallback<BaseResponse<?>>(this) {
                    // Values are read at tap time: the displayed receivable text, the actual-price
                    // field as it stands (possibly edited by hand), the raw typed amount, and the
                    // gift ids joined by joinGiftIds.
                    @Override
                    public void onSucceed(BaseResponse<?> data) {

                        // On success the screen closes right after the toast.
                        toast("添加成功");
                        finish();
                    }
                });

    }

    /**
     * Joins gift ids with commas in adapter order, for example ids 3 and 7 give "3,7". An empty
     * list gives an empty string, and null adapter data gives null.
     */
    private String joinGiftIds() {
        StringBuilder b=new StringBuilder();
        if (giftAdapter.getData() != null) {
            for (int i = 0; i < giftAdapter.getData().size(); i++) {
                NullableOptionItem item = giftAdapter.getItem(i);
                if (i == 0) {
                    b.append(item.getId());
                } else {
                    b.append(",").append(item.getId());
                }
            }
            return b.toString().trim();
        }
        return null;
    }
}
