/*
 * Lists the daily reward tasks for the category given in the fragment's "id" argument.
 * onViewCreated and refresh both run initView, which cancels any pending request and starts a new
 * one on the IO scheduler. The result is handled on the main thread, where a zero error code
 * passes the task list to loadData. loadData installs a new adapter and a click handler that opens
 * the screen for an unfinished task's type. onDestroyView cancels the request before unbinding the
 * views.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralsania.ximoqu.ximoqu.BaseFragment;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.EveryDayTaskBean;
import com.ralsania.ximoqu.ximoqu.data.XiMoneyTaskStructure;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.group.GroupSendPostActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.daily_reading.DailyReadingListActivity;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework.HomeworkListActivity;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.List;

import retrofit2.Retrofit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EveryDayTaskFragment extends BaseFragment {

    @BindView(R.id.lv_task)
    ListView lvTask;
    Unbinder unbinder;
    private Retrofit retrofit;
    CommonAdapter<EveryDayTaskBean> commonAdapter;
    private Subscription subscription;

    public EveryDayTaskFragment() {
    }

    /**
     * Must be set before onViewCreated or refresh runs, because initView builds the API service
     * from this instance.
     */
    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    /**
     * Runs the request again for the same argument. The earlier request is cancelled first, so
     * only the newest response fills the list.
     */
    public void refresh() {
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_every_day_task, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // The task category comes from the "id" argument and is 0 when it is missing.
        int type = getArguments().getInt("id", 0);
        SelfApiService apiService = retrofit.create(SelfApiService.class);
        // Cancelling the earlier request stops a slower, older response from replacing the list
        // after a refresh.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = apiService.getXiMoneyTask(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<XiMoneyTaskStructure>(getActivity(), false) {
                    @Override
                    public void onSuccess(XiMoneyTaskStructure xiMoneyTaskStructure) {
                        // Any nonzero error code leaves the current list unchanged.
                        if (xiMoneyTaskStructure.getError_code() == 0)
                            loadData(xiMoneyTaskStructure.getData());
                    }
                });
    }

    /**
     * Builds a new adapter on every call instead of updating the old one, so the list shows
     * exactly the latest data.
     */
    final void loadData(List<EveryDayTaskBean> data) {
        commonAdapter = new CommonAdapter<EveryDayTaskBean>(getActivity(), data, R.layout.list_item_every_day_task) {
            @Override
            protected void convert(int position, BaseViewHolder helper, EveryDayTaskBean item) {
                helper.setText(R.id.tv_task_name, item.getXibi_name());
                // A complete value of 0 shows progress as count/total; for example, a count of 2
                // and a total of 5 shows "2/5". Any other value hides that and shows the completed
                // label.
                if (item.getComplete() == 0) {
                    helper.setVisible(R.id.rl_award, View.VISIBLE);
                    helper.setVisible(R.id.tv_complete, View.GONE);
                    helper.setText(R.id.tv_award_num, item.getXibicount() + "/" + item.getTotal_num());
                } else {
                    helper.setVisible(R.id.rl_award, View.GONE);
                    helper.setVisible(R.id.tv_complete, View.VISIBLE);
                }
            }
        };
        lvTask.setAdapter(commonAdapter);
        lvTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EveryDayTaskBean item = commonAdapter.getItem(position);
                // Only the value 1 counts as done here. Tapping such a task shows a toast and
                // opens nothing.
                if (1 == item.getComplete()) {
                    showToast("该任务已完成");
                    return;
                }
                Class aClass = null;
                Intent intent = new Intent();
                // 按任务类型选择要跳转的页面
                switch (item.getXibi_type()) {
                    case 1:
                        aClass = GroupSendPostActivity.class;
                        break;
                    case 2:
                        aClass = DailyReadingListActivity.class;
                        break;
                    case 3:
                        aClass = HomeworkListActivity.class;
                        break;
                    // Types 4 and 6 both open the main screen with type "Group", and type 5 opens
                    // it with "Study".
                    case 4:
                        aClass = MainActivity.class;
                        intent.putExtra("type", "Group");
                        break;
                    case 5:
                        aClass = MainActivity.class;
                        intent.putExtra("type", "Study");
                        break;
                    case 6:
                        aClass = MainActivity.class;
                        intent.putExtra("type", "Group");
                        break;
                }
                // Types outside 1 to 6 leave aClass null, so the tap does nothing.
                if (aClass != null) {
                    intent.setClass(getActivity(), aClass);
                    startActivity(intent);
                    // Types 1 to 3 open a separate screen and use the entry animation. Types 4 to
                    // 6 return to the main screen and use the exit animation: for type 5, 4 > 5 is
                    // false, so setActivityOutAnim runs.
                    if (4 > item.getXibi_type()) {
                        setActivityInAnim();
                    } else {
                        setActivityOutAnim();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops a late response from calling loadData after lvTask has
        // been set to null.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        unbinder.unbind();
    }
}
