/*
 * Runs a search screen that shows saved history tags and hot tags from the server, and hosts one
 * results fragment. The fragment is created on the first search and reused for later ones. Every
 * search goes through getSearchData, whether it starts from the keyboard search action, the search
 * button or a tag tap. getSearchData either adds the fragment to fl_content on the back stack or
 * hands the existing fragment a new query. History is kept in user preferences under
 * "historySearch" as a JSON array of SearchItemBean; initView reads it once, and it is rewritten
 * when a term is added or the list is cleared. The back key and the back icon both pop the results
 * fragment before they close the activity.
 */
package com.ralsania.ximoqu.ximoqu.ui.main;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.SearchFlowTagAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.FlowTagLayout;
import com.ralsania.ximoqu.ximoqu.data.CourseBean;
import com.ralsania.ximoqu.ximoqu.data.HotSearchListBean;
import com.ralsania.ximoqu.ximoqu.data.SearchItemBean;
import com.ralsania.ximoqu.ximoqu.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {
    private CommonAdapter<CourseBean> courseCommonAdapter;
    /**
     * Last trimmed query typed into the search field; set by isTrue and by the keyboard search
     * action before getSearchData reads it.
     */
    String mSearchDeat;
    private String mobile;

    @BindView(R.id.ftl_hot_search)
    FlowTagLayout ftlHotSearch;
    @BindView(R.id.ftl_history_search)
    FlowTagLayout ftlHistorySearch;
    @BindView(R.id.history_search)
    TextView historySearch;
    @BindView(R.id.tv_clear_history_search)
    TextView tvClearHistorySearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    private SearchFlowTagAdapter mHotSearchFlowAdapter;
    private SearchFlowTagAdapter mHistoryFlowAdapter;
    /**
     * Its back stack count tells whether results are showing: zero means only the tag lists are
     * visible.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Null whenever no results fragment is showing. getSearchData creates it, and both back paths
     * set it back to null so the next search adds a new fragment.
     */
    private SearchResultFragment searchResultFragment;
    /**
     * In-memory search history with the newest term first. initView replaces it with the parsed
     * saved list, and the same instance is handed to the history adapter.
     */
    private List<SearchItemBean> mHistorySearchList = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // With no results on the back stack, back closes the activity instead of popping a
            // fragment.
            if (fragmentManager.getBackStackEntryCount() == 0) {
                //如果>5.0，使用finishAfterTransition()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // On API 21 and above this plays the reverse activity transition before
                    // finishing.
                    finishAfterTransition();
                } else {
                    finish();
                    setActivityOutAnim();
                }
            } else {
                // Pops the results, drops the fragment reference so the next search builds a new
                // one, and empties the field.
                fragmentManager.popBackStack();
                searchResultFragment = null;
                editSearch.setText("");
                return false;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mobile = userSharedPreferences.getString("mobile", null);
        //获取搜索数据
        String searchJson = userSharedPreferences.getString("historySearch", null);

        // Missing or empty saved history hides the history header, the clear button and the tag
        // layout.
        if (TextUtils.isEmpty(searchJson)) {
            historySearch.setVisibility(View.GONE);
            tvClearHistorySearch.setVisibility(View.GONE);
            ftlHistorySearch.setVisibility(View.GONE);
        } else {
            mHistorySearchList = FastJsonUtils.toList(searchJson, SearchItemBean.class);
            // A saved "[]" (written when history is cleared) parses to an empty list and lands in
            // the hiding branch below.
            if (mHistorySearchList.size() > 0) {
                historySearch.setVisibility(View.VISIBLE);
                tvClearHistorySearch.setVisibility(View.VISIBLE);
                ftlHistorySearch.setVisibility(View.VISIBLE);
                loadHisToryList(mHistorySearchList);
            } else {
                historySearch.setVisibility(View.GONE);
                tvClearHistorySearch.setVisibility(View.GONE);
                ftlHistorySearch.setVisibility(View.GONE);
            }
        }
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Consumes the search action even when the field is empty, so the keyboard does
                // not act on it further.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed here as in the search button path in isTrue().
                    mSearchDeat = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(mSearchDeat)) {
                        showToast("请输入要搜索的内容");
                        return true;
                    }
                    // Passing true records the term in history.
                    getSearchData(mSearchDeat, true);
                    hideSoftInput();
                    return true;
                }
                return false;
            }
        });
        // The request runs on the io scheduler and results arrive on the main thread. Only
        // error_code 0 fills the hot tags; any other code leaves that layout empty.
        retrofit.create(MainApiService.class).getHotSearchList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HotSearchListBean>(this, false) {
                    @Override
                    public void onSuccess(HotSearchListBean bean) {
                        if (bean.getError_code() == 0) {
                            loadHotSearch(bean.getTopSearch());
                        }
                    }
                });

    }

    private void loadHisToryList(List<SearchItemBean> mHistorySearchList) {
        // A new adapter is built on each call, and the listener captures this local one, so a
        // tapped position indexes the list that is currently shown.
        final SearchFlowTagAdapter mHistoryFlowAdapter = new SearchFlowTagAdapter<SearchItemBean>(this, mHistorySearchList);
        ftlHistorySearch.setAdapter(mHistoryFlowAdapter);
        mHistoryFlowAdapter.notifyDataSetChanged();
        ftlHistorySearch.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                SearchItemBean mData = (SearchItemBean) mHistoryFlowAdapter.getItem(position);
                // Passing false runs the search without touching history, because the term is
                // already in it.
                getSearchData(mData.getSearch_content(), false);
            }
        });
    }

    final void loadHotSearch(List<SearchItemBean> mHotSearchList) {
        final SearchFlowTagAdapter mHotSearchFlowAdapter = new SearchFlowTagAdapter<SearchItemBean>(this, mHotSearchList);
        ftlHotSearch.setAdapter(mHotSearchFlowAdapter);
        mHotSearchFlowAdapter.notifyDataSetChanged();
        ftlHotSearch.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                SearchItemBean mData = (SearchItemBean) mHotSearchFlowAdapter.getItem(position);
                // Passing true adds the hot term to history unless it is already there.
                getSearchData(mData.getSearch_content(), true);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.tv_clear_history_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                if (isTrue()) {
                    hideSoftInput();
                    getSearchData(mSearchDeat, true);
                }
                break;
            case R.id.tv_clear_history_search:
                // Clears memory and saves the empty list as "[]", so the history stays hidden on
                // the next launch too.
                mHistorySearchList.clear();
                historySearch.setVisibility(View.GONE);
                tvClearHistorySearch.setVisibility(View.GONE);
                ftlHistorySearch.setVisibility(View.GONE);
                String history = JSON.toJSONString(mHistorySearchList);
                SharedPreferences.Editor sp = userSharedPreferences.edit();
                sp.putString("historySearch", history);
                sp.apply();
                break;
            case R.id.iv_back:
                // Same back handling as onKeyDown: pop the results if present, otherwise close.
                if (fragmentManager.getBackStackEntryCount() == 0) {
                    //如果>5.0，使用finishAfterTransition()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                        setActivityOutAnim();
                    }
                } else {
                    fragmentManager.popBackStack();
                    searchResultFragment = null;
                    editSearch.setText("");
                }
                break;

        }
    }

    // 检查搜索内容是否为空
    private boolean isTrue() {
        // Trims the text, so input made only of spaces counts as empty and shows the toast.
        mSearchDeat = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchDeat)) {
            showToast("请输入要搜索的内容");
            return false;
        }
        return true;
    }

    /**
     * Shows results for str, and when isRefres is true records str in history. For example, with
     * history ["java","python"], searching "go" gives ["go","java","python"]. Searching "java"
     * again changes nothing, because an existing term is not moved to the front. The match is
     * exact and case-sensitive.
     */
    final void getSearchData(String str, boolean isRefres) {
        if (searchResultFragment == null) {
            searchResultFragment = new SearchResultFragment();
            searchResultFragment.setRetrofit(retrofit);
            // The query is set before the commit so the fragment's first load already has it.
            searchResultFragment.setSearchData(str);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_content, searchResultFragment);
            // Adding to the back stack is what lets both back paths pop the results and check
            // getBackStackEntryCount.
            fragmentTransaction.addToBackStack("Search");
            fragmentTransaction.commit();
        } else {
            // The fragment ignores an empty str and keeps its current query and results.
            searchResultFragment.changeSearchData(str);
        }

        if (isRefres) {

            boolean isCommon = false;
            if (mHistorySearchList.size() > 0) {
                for (SearchItemBean i : mHistorySearchList) {
                    if (i.getSearch_content().equals(str)) {
                        isCommon = true;
                        break;
                    }
                }
            }
            if (!isCommon) {
                SearchItemBean item = new SearchItemBean();
                item.setSearch_content(str);
                // Inserted at index 0 so the newest term is listed first.
                mHistorySearchList.add(0, item);
                historySearch.setVisibility(View.VISIBLE);
                tvClearHistorySearch.setVisibility(View.VISIBLE);
                ftlHistorySearch.setVisibility(View.VISIBLE);
                loadHisToryList(mHistorySearchList);
                String history = JSON.toJSONString(mHistorySearchList);
                SharedPreferences.Editor sp = userSharedPreferences.edit();
                sp.putString("historySearch", history);
                // apply writes asynchronously; the in-memory list is already current for the rest
                // of this session.
                sp.apply();
            }
        }

    }
}
