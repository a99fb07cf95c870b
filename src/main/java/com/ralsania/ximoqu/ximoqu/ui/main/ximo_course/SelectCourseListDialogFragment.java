/*
 * Shows a side panel over the course player that lists the course videos and pages in more through
 * the host activity. The host fills the panel through setBeanList, setCurrentPage and
 * setCurrentPosition, which must run before onCreateView to take effect. onCreateView builds the
 * list and scrolls to the current item. Scrolling to the end asks the host's loadData for the next
 * page, and the host answers through onLoadSuccess or onLoadFail, which clear the loading flag. A
 * tap points the host's player at the chosen video and closes the panel; the host must be
 * XiMoCoursePlayActivity, because getActivity is cast to it.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.ximo_course;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerXiMoCourseDFAdapter;
import com.ralsania.ximoqu.ximoqu.data.XiMoCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The course list beside the course player: the videos loaded so far, more pages loaded through
 * the host when the list is scrolled to its end; a tap plays that video in the host's player.
 */
public class SelectCourseListDialogFragment extends DialogFragment implements RecyclerXiMoCourseDFAdapter.onClickChild {

    /**
     * Shared with the adapter and changed only in place, so notifyDataSetChanged shows every
     * change.
     */
    private final List<XiMoCourseBean> beans = new ArrayList<>();
    private RecyclerXiMoCourseDFAdapter adapter;
    private TextView tvEmpty;
    /**
     * The last page loaded; a load-more request asks for the next one.
     */
    private int currentPage = 1;
    private int currentPosition;
    /**
     * True from a load-more request until the host answers, so repeated end-of-list scrolls send
     * only one request.
     */
    private boolean loading;
    /**
     * Set when the host reports total 0, which stops further load-more requests.
     */
    private boolean noMore;

    public void setBeanList(List<XiMoCourseBean> list) {
        // The rows are copied into the panel's own list, and a null list leaves it empty.
        beans.clear();
        if (list != null) {
            beans.addAll(list);
        }
    }

    public void setCurrentPage(int page) {
        // Page numbers start at 1, so 0 or a negative value becomes 1.
        currentPage = Math.max(1, page);
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A full-size window with a transparent background, no padding, and content placed at the
        // end side.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.END;
        getDialog().getWindow().setAttributes(lp);
        View root = inflater.inflate(R.layout.select_course_list_dialog_fragment, container, false);
        tvEmpty = root.findViewById(R.id.empty_content);
        RecyclerView list = root.findViewById(R.id.rcy_course_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        list.setLayoutManager(manager);
        adapter = new RecyclerXiMoCourseDFAdapter(getContext(), beans, this);
        list.setAdapter(adapter);
        // Scrolls only to a valid index; position 5 with 3 rows is ignored.
        if (currentPosition >= 0 && currentPosition < beans.size()) {
            manager.scrollToPosition(currentPosition);
        }
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads only when scrolling has stopped at the bottom (no further downward scroll)
                // and no request is pending or known to be the last.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1) && !loading && !noMore) {
                    loadMore();
                }
            }
        });
        root.findViewById(R.id.rl_bg).setOnClickListener(v -> dismiss());
        tvEmpty.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
        return root;
    }

    private void loadMore() {
        // getActivity is null once the panel is detached; then no request is made and loading
        // stays false.
        XiMoCoursePlayActivity host = (XiMoCoursePlayActivity) getActivity();
        if (host != null) {
            loading = true;
            // For example, after page 2 this asks the host for page 3, not as a refresh.
            host.loadData(false, currentPage + 1);
        }
    }

    /** The host's answer: the page's videos; refresh replaces the list; total 0 = no more pages. */
    public void onLoadSuccess(ArrayList<XiMoCourseBean> list, boolean refresh, int total) {
        // Clears the flag first, so a later scroll can request again.
        loading = false;
        // A refresh empties the list and resets the page to 1; an appended page raises the page
        // only when it has rows, so an empty answer keeps currentPage, e.g. 2.
        if (refresh) {
            beans.clear();
            currentPage = 1;
        } else if (list != null && !list.isEmpty()) {
            currentPage++;
        }
        if (list != null) {
            beans.addAll(list);
        }
        // Any non-zero total allows another load-more request.
        noMore = total == 0;
        // Before onCreateView the adapter is null; the rows are still stored and appear once the
        // view is built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(beans.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only clears the flag, so the next stop at the list's end retries the same page.
     */
    public void onLoadFail(boolean refresh, int reason) {
        loading = false;
    }

    @Override
    public void onItemClick(List<XiMoCourseBean> list, int potion) {
        XiMoCoursePlayActivity host = (XiMoCoursePlayActivity) getActivity();
        // An out-of-range index skips playback, but the panel still closes.
        if (host != null && potion >= 0 && potion < list.size()) {
            currentPosition = potion;
            // The host's position is updated too, so the host tracks which video is playing.
            host.mPosition = potion;
            // The player is reset before setUp so the new address replaces the current video, then
            // playback starts.
            host.mVideoPlayer.reset();
            host.mVideoPlayer.setUp(list.get(potion).getTms_address(), list.get(potion).getTms_title(), 1);
            host.mVideoPlayer.startVideo();
        }
        dismiss();
    }
}
