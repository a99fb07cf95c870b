/*
 * Lists the user's watch history page by page and removes entries, one at a time through the
 * adapter's onDelete callback or several at once in edit mode. BaseListActivity drives paging
 * through loadData, which sends pageFiled with the user id and passes each answer to onLoadSuccess
 * or onLoadFail. Edit state is isEdit, isCheckAll and each bean's select flag; setEdit, onEdit and
 * checkAll change it, and changeText updates the delete label. A delete sends the ids in one
 * request and, on a success code, reloads from page 1.
 */
package com.ralsania.ximoqu.ximoqu.ui.self_circle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.BaseListActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerMyLiveHistoryAdapter;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MyLiveHistoryBean;
import com.ralsania.ximoqu.ximoqu.data.MyLiveHistoryDetailBean;
import com.ralsania.ximoqu.ximoqu.ui.study.StudyMainActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Watch history: the chapters watched, paged, each with how far it was watched; a tap reopens the
 * course at that chapter. "编辑" switches to edit mode, where rows are checked (or all at once)
 * and removed from the history.
 */
public class MyLiveHistoryActivity extends BaseListActivity<MyLiveHistoryBean> implements RecyclerMyLiveHistoryAdapter.ClickListener<MyLiveHistoryBean> {

    /**
     * Same object as the base adapter field, kept with its own type for setEdit and getListData.
     */
    private RecyclerMyLiveHistoryAdapter<MyLiveHistoryBean> historyAdapter;
    private TextView tvEdit;
    private TextView tvDelete;
    private ImageView ivCheckAll;
    private RelativeLayout rlEdit;
    private boolean isEdit;
    private boolean isCheckAll;
    private int userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout and adapter are set before super.onCreate, so both already exist while the
        // base class's onCreate runs.
        setContentView(R.layout.activity_my_live_history);
        setAdapter();
        super.onCreate(savedInstanceState);
        userId = userSharedPreferences.getInt("userId", 0);
        tvEdit = findViewById(R.id.tv_edit);
        tvDelete = findViewById(R.id.tv_delete);
        ivCheckAll = findViewById(R.id.iv_check_all);
        rlEdit = findViewById(R.id.rl_edit);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        // The same button enters and leaves edit mode; setEdit flips its label between 编辑 and 完成.
        tvEdit.setOnClickListener(v -> setEdit(!isEdit));
        findViewById(R.id.rl_check_all).setOnClickListener(v -> checkAll(!isCheckAll));
        tvDelete.setOnClickListener(v -> deleteSelected());
        // Cancel leaves edit mode, which also clears every check.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> setEdit(false));
    }

    @Override
    public void setAdapter() {
        historyAdapter = new RecyclerMyLiveHistoryAdapter<>(this, new ArrayList<MyLiveHistoryBean>(), 0, this, this);
        adapter = historyAdapter;
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // The user id is read from preferences on each load; 0 is sent when none is stored.
        pageFiled.put("user_id", userSharedPreferences.getInt("userId", 0));
        retrofit.create(SelfApiService.class).getMyLiveHistory(pageFiled)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MyLiveHistoryDetailBean>(this, false) {
                    @Override
                    public void onSuccess(MyLiveHistoryDetailBean bean) {
                        if (bean.getError_code() != 0) {
                            onLoadFail(isRefresh, 0);
                        } else if (bean.getHistory() != null) {
                            // total is this page's size, not a count across pages.
                            total = bean.getHistory().size();
                            onLoadSuccess(bean.getHistory(), isRefresh, bean.getHistory().size());
                        } else {
                            total = 0;
                            // isRefresh is true here only on page 1, whatever the caller passed.
                            onLoadSuccess(new ArrayList<MyLiveHistoryBean>(), 1 == currentPage, 0);
                        }
                    }
                });
    }

    @Override
    public void onChildItemClick(MyLiveHistoryBean data) {
    }

    @Override
    public void onClick(MyLiveHistoryBean data, int index, View view) {
        // In edit mode a tap checks or unchecks the row instead of opening it.
        if (isEdit) {
            onEdit(data, index);
            return;
        }
        Intent intent = new Intent(this, StudyMainActivity.class);
        // Both ids are passed so the course opens at the watched chapter.
        intent.putExtra("courseId", data.getCourse_id());
        intent.putExtra("chapterId", data.getChapter_id());
        startActivity(intent);
        setActivityInAnim();
    }

    @Override
    public void onEdit(MyLiveHistoryBean data, int index) {
        data.setSelect(!data.isSelect());
        // Recomputed from every row, so checking the last unchecked row turns the check-all icon
        // on and unchecking any row turns it off.
        isCheckAll = allChecked();
        ivCheckAll.setImageResource(isCheckAll ? R.mipmap.message_checked : R.mipmap.message_check_normal);
        adapter.notifyDataSetChanged();
        changeText();
    }

    @Override
    public void onDelete(MyLiveHistoryBean data, int index) {
        // A single id goes through the same request used for batches.
        delete(String.valueOf(data.getHistory_id()));
    }

    private void setEdit(boolean edit) {
        isEdit = edit;
        historyAdapter.setEdit(edit);
        // Leaving edit mode clears every check and the check-all state, so re-entering starts with
        // nothing selected; entering keeps the flags as they are.
        if (!edit) {
            for (MyLiveHistoryBean bean : historyAdapter.getListData()) {
                bean.setSelect(false);
            }
            isCheckAll = false;
            ivCheckAll.setImageResource(R.mipmap.message_check_normal);
        }
        adapter.notifyDataSetChanged();
        rlEdit.setVisibility(edit ? View.VISIBLE : View.GONE);
        tvEdit.setText(edit ? "完成" : "编辑");
        // Called last so the label matches the flags just set; after leaving edit mode it reads
        // 删除.
        changeText();
    }

    private void checkAll(boolean check) {
        isCheckAll = check;
        ivCheckAll.setImageResource(check ? R.mipmap.message_checked : R.mipmap.message_check_normal);
        for (MyLiveHistoryBean bean : historyAdapter.getListData()) {
            bean.setSelect(check);
        }
        adapter.notifyDataSetChanged();
        changeText();
    }

    private boolean allChecked() {
        // An empty list counts as all checked.
        for (MyLiveHistoryBean bean : historyAdapter.getListData()) {
            if (!bean.isSelect()) {
                return false;
            }
        }
        return true;
    }

    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        for (MyLiveHistoryBean bean : historyAdapter.getListData()) {
            if (bean.isSelect()) {
                ids.add(String.valueOf(bean.getHistory_id()));
            }
        }
        return ids;
    }

    private void deleteSelected() {
        List<String> ids = selectedIds();
        if (ids.isEmpty()) {
            showToast("请选择要删除的记录");
            return;
        }
        // Example: selected ids 4 and 9 are sent as "4,9" in one request.
        delete(android.text.TextUtils.join(",", ids));
        // Edit mode closes at once, before the server answers; the ids are already joined, so
        // clearing the flags does not change what is removed.
        setEdit(false);
    }

    /** ids: one history id, or several joined with commas. */
    private void delete(String ids) {
        retrofit.create(SelfApiService.class).edlMyLiveHistory(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only error code 0 shows the toast and reloads; other codes leave the
                        // list as it was.
                        if (baseBean.getError_code() == 0) {
                            showToast("删除成功");
                            // Paging restarts at page 1 so the reloaded list starts from the top
                            // rather than from the page last loaded.
                            currentPage = 1;
                            pageFiled.put("page", currentPage);
                            loadData(true);
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void changeText() {
        // Counts checked rows through their ids; two checked rows give "删除(2)".
        int n = selectedIds().size();
        tvDelete.setText(n == 0 ? "删除" : "删除(" + n + ")");
    }
}
