/*
 * Shows one page of visited clients in a refreshable list, where each row lets the user phone the
 * client, add a call record, pick a trial teacher or change the order state. The list data itself
 * is loaded by the parent AdvVisitedListFragment through reloadData, while this page keeps
 * pageIndex, which pull-to-refresh resets and load-more advances. Teacher and order-state options
 * are fetched into fields and filled in place, so the picker and the state dialog see whatever has
 * arrived when they open. Phone calls go through callPhone, which builds an AspectJ join point by
 * hand so PermissionsAspect can check the call permission before dialPhone runs.
 */
package app.adviser.mine.fragment;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.aop.PermissionsAspect;
import com.ralsania.ximoqu.ximoqu.other.CustomRefreshHeader;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.AdvHomeActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.teacher.adviser.resource.AdvPhoneRecordActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.advisor.AdvVisitedListAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.MessageDialog;
import com.ralsania.ximoqu.ximoqu.ui.dialog.teacher.adviser.AdvOrderStateDialog;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.base.BaseFragment;
import app.data.dashboard.OptionItem;
import app.data.dashboard.TeacherInfo;
import app.data.dashboard.VisitInfo;
import app.network.config.BaseResponse;
import app.aop.Permissions;
import app.status.StatusView;
import app.status.StatusViewHelper;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;

import school.api.request.SchoolDataRequest;
import school.api.request.SetTyTeacherRequest;
import school.api.request.SetVisitOrderRequest;
import school.api.request.TeacherDataRequest;

import toolkit.util.PhoneUtils;
import common.lib.util.ResourceUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

/**
 * Also implements StatusView by passing each call, with this fragment, to a StatusViewHelper
 * method.
 */
public final class AdvVisitedListPagerFragment extends BaseFragment<AdvHomeActivity> implements  StatusView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AdvVisitedListAdapter visitedListAdapter;

    private ArrayList<OptionItem> orderStateList;
    private ArrayList<TeacherInfo> teacherList;
    private OptionsPickerView<TeacherInfo> teacherPicker;
    /**
     * Row index of the last add-teacher click, stored before the picker opens because the picker's
     * select callback carries only the wheel index, not the list row.
     */
    private int selectedPosition;

    /**
     * Starts at 1, is set back to 1 on refresh and goes up by one on each load-more; no request in
     * this class reads it.
     */
    public int pageIndex = 1;

    /**
     * The type argument is stored under "type" and read in initVisitedListAdapter to choose edit
     * mode.
     */
    public static AdvVisitedListPagerFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        AdvVisitedListPagerFragment pagerFragment = new AdvVisitedListPagerFragment();
        pagerFragment.setArguments(args);
        return pagerFragment;
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.m_refresh_layout);
        recyclerView = findViewById(R.id.m_recycler_view);

        // These steps need refreshLayout and recyclerView found first; initTeacherPicker also
        // creates teacherList, which loadTeachers later fills, so loadTeachers assumes initView
        // has already run.
        initRefreshLayout();
        initVisitedListAdapter();
        initTeacherPicker();
    }

    @Override
    public void initData() {
        // Both option requests are asynchronous and reloadData does not wait for them, so rows can
        // show before the picker or the state dialog has any options.
        loadTeachers();
        loadOrderStates();

        reloadData();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return findViewById(R.id.m_status_layout);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.adv_visited_list_pager_fragment;
    }

    /**
     * Does nothing when there is no parent fragment; otherwise the parent must be an
     * AdvVisitedListFragment, or the cast throws ClassCastException.
     */
    public void reloadData() {
        if (getParentFragment() != null) {
            ((AdvVisitedListFragment)getParentFragment()).loadPageData();

        }
    }

    /**
     * 加载体验老师
     */
    private void loadTeachers() {
        EasyHttp.post(this).api(new TeacherDataRequest()).request(new HttpCallback<BaseResponse<ArrayList<TeacherInfo>>>(this) {
            @Override
            public void onSucceed(BaseResponse<ArrayList<TeacherInfo>> response) {
                // Clearing and refilling keeps the same list object that setPicker was given,
                // rather than replacing it.
                teacherList.clear();
                teacherList.addAll(response.getData());
            }
        });
    }

    /**
     * 加载订单字段
     */
    private void loadOrderStates() {
        // The dialog gets this reference at click time, so a click before the response arrives
        // opens it with an empty list.
        orderStateList = new ArrayList<>();
        EasyHttp.post(this).api(new SchoolDataRequest()).request(new HttpCallback<BaseResponse<ArrayList<OptionItem>>>(this) {
            @Override
            public void onSucceed(BaseResponse<ArrayList<OptionItem>> response) {
                orderStateList.clear();
                orderStateList.addAll(response.getData());
            }
        });
    }

    /**
     * 设置老师
     */
    private void setTeacher(final int teacherId, final String teacherName) {
        // The row position is captured when the request is built, and the response handler
        // patches that same row.
        final int position = selectedPosition;
        // The row id comes from the adapter at the captured position, read while the request is
        // being built.
        EasyHttp.post(this).api(new SetTyTeacherRequest()
                .setId(visitedListAdapter.getItem(position).getId())
                .setTeacherId(teacherId))
                .request(new HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> response) {
                        toast("设置成功");
                        // The row is updated in place and redrawn, with no reload of the whole
                        // list.
                        visitedListAdapter.getItem(position).setTiYanTeacherId(teacherId);
                        visitedListAdapter.getItem(position).setTiYanTeacherName(teacherName);
                        visitedListAdapter.notifyItemChanged(position);
                    }
                });
    }
    /**
     * 初始化表格
     */
    private void initVisitedListAdapter() {
        visitedListAdapter = new AdvVisitedListAdapter(getContext());
        // Edit mode is off only when the type argument is 0.
        visitedListAdapter.setEditMode(getInt("type") != 0);

        /* 拨打电话 */
        visitedListAdapter.setOnChildClickListener(R.id.m_tv_call_phone, (recyclerView, itemView, position) -> {
            VisitInfo visitInfo = visitedListAdapter.getItem(position);
            new MessageDialog.Builder(getContext())
                    .setMessage("要电话联系" + visitInfo.getVisitName() + "？")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // The number is dialed only after the user confirms;
                            // setCancelable(false) means the dialog can only be closed through its
                            // buttons.
                            callPhone(visitInfo.getTel());
                        }
                    })
                    .show();
        });

        /* 添加通话记录 */
        visitedListAdapter.setOnChildClickListener(R.id.m_layout_add_record, (recyclerView, itemView, position) -> {
            VisitInfo visitInfo = visitedListAdapter.getItem(position);
            // Passes both the info id and the visit id so the record screen can link the call
            // record to this visit.
            AdvPhoneRecordActivity.startForVisited(getAttachActivity(), visitInfo.getInfoId(), visitInfo.getId());
        });

        /* 添加体验老师 */
        visitedListAdapter.setOnChildClickListener(R.id.m_layout_add_teacher, (recyclerView, itemView, position) -> {
            selectedPosition = position;
            teacherPicker.show();
        });

        /* 改变订单状态 */
        visitedListAdapter.setOnChildClickListener(R.id.m_layout_change_state, (recyclerView, itemView, position) -> {
            VisitInfo visitInfo = visitedListAdapter.getItem(position);
            // The state dialog lists the options from orderStateList, and its confirm hands back
            // the chosen schoolId and cdTime.
            new AdvOrderStateDialog.Builder(getHostActivity())
                    .setName(visitInfo.getVisitName())
                    .setItems(orderStateList)
                    .setListener(new AdvOrderStateDialog.OrderStateListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog, Integer schoolId, String cdTime) {
                            // The dialog is passed along so that it closes only after the request
                            // succeeds.
                            changeOrderStateRequest(dialog, visitInfo.getId(), schoolId, cdTime);
                        }
                    })
                    .show();
        });

        recyclerView.setAdapter(visitedListAdapter);
    }

    private void changeOrderStateRequest(BaseDialog dialog, int visitId, Integer schoolId, String cdTime) {
        EasyHttp.post(this).api(new SetVisitOrderRequest()
                .setId(visitId).setSchoolId(schoolId).setCdTime(cdTime))
                .request(new HttpCallback<BaseResponse<?>>(this) {
                    @Override
                    public void onSucceed(BaseResponse<?> response) {
                        toast("设置成功");
                        // The whole list is reloaded rather than patching the row, and the dialog
                        // is dismissed only on success, so after a failed request it stays open
                        // for another try.
                        reloadData();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 初始化刷新
     */
    private void initRefreshLayout() {
        // The null check covers a layout with no header; a header of another class would make this
        // cast throw ClassCastException.
        CustomRefreshHeader refreshHeader = (CustomRefreshHeader) refreshLayout.getRefreshHeader();
        if (refreshHeader != null) {
            refreshHeader.setGifDrawable(R.drawable.refresh_gold);
        }

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                reloadData();
            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // From a fresh refresh, two load-mores take pageIndex from 1 to 3, and each step
                // asks the parent to reload.
                pageIndex++;
                reloadData();
            }
        });
    }

    /**
     * 初始化老师选择器
     */
    private void initTeacherPicker() {
        teacherList = new ArrayList<>();
        teacherPicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against an index with no teacher behind it, such as index 0 while
                // teacherList is still empty (0 >= size 0), so no request is sent.
                if (options1 < 0 || options1 >= teacherList.size()) {
                    return;
                }
                TeacherInfo teacherInfo = teacherList.get(options1);
                setTeacher(teacherInfo.getTeacherId(), teacherInfo.getTeacherName());
            }
        }).setLayoutRes(R.layout.picker_options_common, new CustomListener() {
            @Override
            public void customLayout(View v) {
                PickerUtils.setupCustomLayout(v, "添加体验老师", (view) -> cancel(view), (view) -> confirm(view));
            }
            private void cancel(View view) {
                teacherPicker.dismiss();
            }
            private void confirm(View view) {
                // returnData passes the current wheel selection to the OnOptionsSelectListener
                // above, which then sends setTeacher; the picker is dismissed afterwards.
                teacherPicker.returnData();
                teacherPicker.dismiss();
            }
        }).setLineSpacingMultiplier(2.5f)
                .setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
                .setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
                .setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
                .setItemVisibleCount(5).isAlphaGradient(true).build();
        // The picker is built with the custom title and the cancel and confirm actions before it
        // is bound to teacherList.
        PickerUtils.setupPicker(teacherPicker);
        // teacherList is still empty here; loadTeachers fills this same object later.
        teacherPicker.setPicker(teacherList);
    }


    //加载部分

    @Override
    public void showLoading() {
        StatusViewHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        StatusViewHelper.hideStatus(this);
    }

    @Override
    public void showEmptyView(Drawable icon, CharSequence hint, View.OnClickListener listener) {
        // An empty result is shown with the error-with-action helper, using the given icon, hint
        // and click listener.
        StatusViewHelper.showErrorWithAction(this, icon, hint, listener);
    }
    @Override
    public void showErrorView(int icon, String hint, View.OnClickListener listener) {
        StatusViewHelper.showErrorWithTextAndAction(this, icon, hint, listener);
    }

    @Override
    public void showStatusIcon(int icon) {
        StatusViewHelper.showErrorWithImage(this, icon);
    }

    @Override
    public void showRetryButton(int icon, int resId, View.OnClickListener listener) {
        StatusViewHelper.showErrorWithImageAndAction(this, icon, resId, listener);
    }

    @Override
    public void showToast(String content) {
        // The content is shown as status text in the layout instead of as a toast.
        StatusViewHelper.showErrorText(this, content);
    }

    @Override
    public void setRetryListener(View.OnClickListener listener) {
        StatusViewHelper.showErrorAction(this, listener);
    }

    @Override
    public void hideStatus() {
        StatusViewHelper.hideStatus(this);
    }


    //拨打电话部分
    private static JoinPoint.StaticPart callPhoneStaticPart = null;
    /**
     * Filled the first time callPhone runs, then reused on every later call.
     */
    private static Annotation callPhoneAnnotation;

    static {
        // Runs once when the class loads, so callPhoneStaticPart is ready before any callPhone
        // call.
        initAspectPointcut();
    }

    private static void initAspectPointcut() {
        Factory joinPointFactory =
                new Factory("AdvVisitedListPagerFragment.java", AdvVisitedListPagerFragment.class);
        // The signature describes callPhone(String phone) returning void, so the method name,
        // parameter type and return type here have to match the real method.
        callPhoneStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("2",
                "callPhone", "app.adviser.mine.fragment.AdvVisitedListPagerFragment", "java.lang.String", "phone", "", "void"), 222);
    }

    // Runs the call through PermissionsAspect, which checks the annotated permission first.
    @Permissions(Manifest.permission.CALL_PHONE)
    private void callPhone(final String phone) {
        try {
            // A new join point is made for every call, carrying this fragment as both this and
            // target and the phone number as the argument.
            JoinPoint makePhoneJoinPoint = Factory.makeJP(callPhoneStaticPart, this, this, phone);
            PermissionsAspect permissionsAspect = PermissionsAspect.aspectOf();
            // The order fragment, phone, join point is the one CallPhoneClosure.run reads by
            // index.
            Object[] callPhoneArgs = new Object[]{this, phone, makePhoneJoinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CallPhoneClosure(callPhoneArgs).linkClosureAndJoinPoint(69648);
            Annotation callPhoneAnnotation = AdvVisitedListPagerFragment.callPhoneAnnotation;
            if (callPhoneAnnotation == null) {
                // The lookup uses the literal name "callPhone". Renaming the method without updating this
                // string throws NoSuchMethodException, which is rethrown below.
                callPhoneAnnotation = AdvVisitedListPagerFragment.class.getDeclaredMethod("callPhone", String.class).getAnnotation(Permissions.class);
                AdvVisitedListPagerFragment.callPhoneAnnotation = callPhoneAnnotation;
            }
            // The aspect decides whether to proceed; proceeding runs the closure, which calls
            // dialPhone with the stored fragment and number.
            permissionsAspect.aroundJoinPoint(proceedingJoinPoint, (Permissions) callPhoneAnnotation);
        } catch (Throwable th) {
            // Any throwable, checked ones included, is rethrown unchanged and not wrapped.
            sneakyThrow(th);
        }
    }

    /**
     * Target reached from the closure once the aspect proceeds; only the phone string is used
     * here.
     */
    public static final void dialPhone(AdvVisitedListPagerFragment advVisitedListPagerFragment, String str, JoinPoint jP) {
        PhoneUtils.call(str);
    }
    /**
     * The type parameter T lets a checked throwable be thrown without a throws clause; the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
