/*
 * Lists leads that have visited, filtered by a search box, a resource channel picker, a visit date
 * picker and a tab for unfinished or finished orders. Filter state lives in this fragment's fields
 * and the search text, and each filter change calls reloadData on the current
 * AdvVisitedListPagerFragment in the pager. loadPageData builds a VisitListRequest from those
 * filters plus the page's pageIndex and writes rows, load-more state and empty state back into
 * that page. loadData only fetches the channel list for the picker. App bar offsets become a
 * fraction passed to the parent AdvResourceFragment.
 */
package app.adviser.mine.fragment;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.widget.layout.NestedViewPager;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;

import app.status.StatusView;
import app.status.StatusViewHelper;
import app.base.BaseFragment;
import com.ralsania.ximoqu.ximoqu.util.PickerUtils;
import app.network.config.BaseResponse;
import school.api.request.SourceRequest;
import school.api.request.VisitListRequest;
import app.data.dashboard.CategoryEntry;
import app.data.dashboard.SourceListResult2;
import app.data.dashboard.VisitInfo;
import app.ui.media.CopyActivity;

import com.hjq.http.EasyHttp;

import lib.common.util.DateUtils;
import support.util.view.EditTextUtils;
import common.lib.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

/**
 * 顾问：已到列表
 **/
public final class AdvVisitedListFragment extends BaseFragment<CopyActivity> implements StatusView,
		AppBarLayout.OnOffsetChangedListener {

	public static AdvVisitedListFragment newInstance() {
		return new AdvVisitedListFragment();
	}

	private AppBarLayout appBarLayout;
	private REditText searchEditText;
	private RLinearLayout channelLayout;
	private AppCompatTextView channelText;
	private RLinearLayout visitedTimeLayout;
	private AppCompatTextView visitedTimeText;
	private RFrameLayout unfinishedOrderLayout;
	private RFrameLayout finishedOrderLayout;
	private NestedViewPager viewPager;
	private com.hjq.base.FragmentPagerAdapter<AdvVisitedListPagerFragment> pagerAdapter;
	private ArrayList<CategoryEntry> channelList; // 资源渠道列表
	private com.bigkoo.pickerview.view.OptionsPickerView<CategoryEntry> channelPicker;
	/**
	 * Id of the picked channel; null means no channel filter and is what clearChannel restores.
	 */
	private Integer channelId = null;
	private com.bigkoo.pickerview.view.TimePickerView timePicker;
	/**
	 * Picked visit date as yyyy-MM-dd, or null when no date filter is set.
	 */
	private String selectedTime;
	/**
	 * Null on the first tab and 1 on the second, set in onPageSelected and sent as the isOrder
	 * filter.
	 */
	private Integer statusType = null; // 订单筛选条件
	public boolean appBarExpanded = false; // AppBarLayout 是否发生偏移
	/**
	 * Last value returned by the parent's updateBackgroundAlpha; stays 0 when there is no parent
	 * fragment.
	 */
	public int headerOffset = 0;

	@Override
	public int getLayoutId() {
		return R.layout.adv_visited_list_fragment;
	}

	@Override
	public void loadData() {
		// Only the channel list is requested here; list rows arrive through loadPageData.
		loadVisitedList();
	}

	@Override
	public void initView() {
		appBarLayout = findViewById(R.id.m_app_bar_layout);
		searchEditText = findViewById(R.id.m_et_search);
		channelLayout = findViewById(R.id.m_layout_channel);
		channelText = findViewById(R.id.m_tv_channel);
		visitedTimeLayout = findViewById(R.id.m_layout_visited_time);
		visitedTimeText = findViewById(R.id.m_tv_visited_time);
		unfinishedOrderLayout = findViewById(R.id.m_layout_unfinished_order);
		finishedOrderLayout = findViewById(R.id.m_layout_finished_order);
		viewPager = findViewById(R.id.m_view_pager);
		// All four views share onClick, which tells them apart by identity.
		setOnClickListener(channelLayout, visitedTimeLayout, unfinishedOrderLayout, finishedOrderLayout);
		initChannelPicker();
		initTimePicker();
		initViewPager();
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable editable) {
				// Every edit, one per keystroke, resets the current page to page 1 and reloads it
				// with the new keyword.
				pagerAdapter.getItem(viewPager.getCurrentItem()).pageIndex = 1;
				pagerAdapter.getItem(viewPager.getCurrentItem()).reloadData();
			}
		});
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		super.onVisibilityChanged(isVisible);
		// This runs on every visibility change, shown or hidden. onPause passes this to removeOnOffsetChangedListener on the
		// same bar.
		appBarLayout.addOnOffsetChangedListener(this);
	}

	@Override
	public void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
		// Any non-zero offset counts, e.g. -1 after the smallest scroll sets this to true.
		appBarExpanded = verticalOffset != 0;
		if (getParentFragment() != null) {
			// The fraction is the collapsed share of the bar: an offset of -150 on a 600-pixel bar
			// gives 0.25. The float cast keeps the division from truncating to 0.
			headerOffset = ((AdvResourceFragment) getParentFragment())
					.updateBackgroundAlpha((float) Math.abs(verticalOffset) / appBarLayout.getHeight());
		}
	}

	/**
	 * 资源渠道选择器
	 */
	private void initChannelPicker() {
		channelList = new ArrayList<>();
		channelPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View view) {
				// options1 indexes the single wheel, which lists channelList in order.
				CategoryEntry entry = channelList.get(options1);
				channelId = entry.getId();
				channelText.setText(entry.getName());
				pagerAdapter.getItem(viewPager.getCurrentItem()).reloadData();
			}
		}).setLayoutRes(R.layout.picker_options_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {

			@Override
			public void customLayout(View view) {
				// Adds a title and wires the layout's clear and confirm actions to the two helpers
				// below.
				PickerUtils.setupCustomLayout(view, "选择资源渠道",
						view1 -> clearChannel(view1),
						view1 -> confirmChannel(view1));
			}

			private void clearChannel(View view) {
				// Clearing removes the filter, restores the placeholder label and reloads before
				// closing the picker.
				channelId = null;
				channelText.setText("资源渠道");
				pagerAdapter.getItem(viewPager.getCurrentItem()).reloadData();
				channelPicker.dismiss();
			}

			private void confirmChannel(View view) {
				// returnData reports the wheel's current position to onOptionsSelect, which
				// applies the channel and reloads.
				channelPicker.returnData();
				channelPicker.dismiss();
			}
		})
				.setLineSpacingMultiplier(2.5f)
				.setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
				.setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
				.setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
				.setItemVisibleCount(5)
				.isAlphaGradient(true)
				.build();
		PickerUtils.setupDialog(channelPicker);
		// The picker holds this same list object, which loadVisitedList later refills in place
		// with clear and addAll; assigning a new list there would leave the picker showing the old
		// one.
		channelPicker.setPicker(channelList);
	}

	/**
	 * 初始化时间选择器
	 */
	private void initTimePicker() {
		// The picker opens on the current date.
		Calendar calendar = Calendar.getInstance();
		timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(getContext(), new com.bigkoo.pickerview.listener.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date, View v) {
				// Only year, month and day are kept, in the same form shown on the label and sent
				// in the request.
				selectedTime = DateUtils.format(date, "yyyy-MM-dd");
				visitedTimeText.setText(selectedTime);
				pagerAdapter.getItem(viewPager.getCurrentItem()).reloadData();
			}
		})
				.setLayoutRes(R.layout.picker_time_can_not_selected, new com.bigkoo.pickerview.listener.CustomListener() {

					@Override
					public void customLayout(View view) {
						PickerUtils.setupCustomLayout(view, "选择到店时间",
								view1 -> clearTime(view1),
								view1 -> confirmTime(view1));
					}

					private void clearTime(View view) {
						selectedTime = null;
						visitedTimeText.setText("到店时间");
						pagerAdapter.getItem(viewPager.getCurrentItem()).reloadData();
						timePicker.dismiss();
					}

					private void confirmTime(View view) {
						timePicker.returnData();
						timePicker.dismiss();
					}
				})
				.setDate(calendar)
				.setType(new boolean[] {true, true, true, false, false, false})
				.setLineSpacingMultiplier(2.5f)
				.setDividerColor(ResourceUtils.getColor(R.color.common_line_color))
				.setTextColorCenter(ResourceUtils.getColor(R.color.teacher_theme_dark_normal))
				.setTextColorOut(ResourceUtils.getColor(R.color.common_text_hint_color))
				.setItemVisibleCount(5)
				.isAlphaGradient(true)
				.build();
		PickerUtils.setupDialog(timePicker);
	}

	/**
	 * 初始化视图列表
	 */
	private void initViewPager() {
		pagerAdapter = new com.hjq.base.FragmentPagerAdapter<>(this);
		// Page 0 lists unfinished orders and page 1 finished ones; onClick and onPageSelected rely
		// on these positions.
		pagerAdapter.addFragment(AdvVisitedListPagerFragment.newInstance(0));
		pagerAdapter.addFragment(AdvVisitedListPagerFragment.newInstance(1));
		pagerAdapter.setLazyMode(true);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageScrollStateChanged(int state) {}

			@Override
			public void onPageSelected(int position) {
				// The selected tab turns white and the other color_e6; tab 0 clears the order
				// filter and tab 1 sets it to 1.
				if (position == 0) {
					unfinishedOrderLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
					finishedOrderLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
					statusType = null;
				} else if (position == 1){
					unfinishedOrderLayout.getHelper().setBackgroundColorNormal(getColor(R.color.color_e6));
					finishedOrderLayout.getHelper().setBackgroundColorNormal(getColor(R.color.white));
					statusType = 1;
				}
				// Switching tabs always reloads the newly selected page from page 1 with the
				// current filters.
				pagerAdapter.getItem(position).pageIndex = 1;
				pagerAdapter.getItem(position).reloadData();
			}
		});
	}

	/**
	 * 获取资源渠道集合
	 */
	public void loadVisitedList() {
		EasyHttp.post(this)
				.api(new SourceRequest())
				.request(new com.hjq.http.listener.HttpCallback<SourceListResult2>(this) {

					@Override
					public void onSucceed(SourceListResult2 result) {
						// Replaces the contents in place so the picker, which holds this list,
						// sees the new channels; on failure the old list stays.
						channelList.clear();
						channelList.addAll(result.getSource());
					}
				});
	}

	/**
	 * 加载分页数据
	 */
	public void loadPageData() {
		// The request is built from the current filter fields, with the page number taken from
		// pagerAdapter.getCurrentFragment().
		final AdvVisitedListPagerFragment page = pagerAdapter.getItem(viewPager.getCurrentItem());
		// page is captured once, and onFail, onSucceed and onEnd all update this same page object.
		EasyHttp.post(this)
				.api(new VisitListRequest()
						.setKeyword(EditTextUtils.getText(searchEditText))
						.setPage(pagerAdapter.getCurrentFragment().pageIndex)
						.setSourceId(channelId)
						.setFirstVisitTime(selectedTime)
						.setIsOrder(statusType))
				.request(new com.hjq.http.listener.HttpCallback<BaseResponse<ArrayList<VisitInfo>>>(this) {

					@Override
					public void onFail(Exception e) {
						super.onFail(e);
						// A failed load-more steps the page number back so the next attempt asks
						// for the same page again, e.g. a failed page 3 leaves pageIndex at 2;
						// page 1 never drops below 1.
						if (page.pageIndex > 1) {
							page.pageIndex--;
						}
					}

					@Override
					public void onSucceed(BaseResponse<ArrayList<VisitInfo>> response) {
						ArrayList<VisitInfo> list = response.getData();
						// Page 1 replaces the list and any later page appends to it. The rows go
						// to the page that was current when the request was sent.
						if (page.pageIndex == 1) {
							page.visitedListAdapter.setData(list);
						} else {
							page.visitedListAdapter.addData(list);
						}
						// Load-more stays on only while a page comes back with rows; a null or
						// empty page turns it off.
						page.refreshLayout.setEnableLoadMore(list != null && !list.isEmpty());
					}

					@Override
					public void onEnd(Call call) {
						super.onEnd(call);

						// 结束刷新动作
						page.refreshLayout.finishRefresh();
						// onEnd runs after success or failure, so both refresh and load-more
						// animations stop either way.
						page.refreshLayout.finishLoadMore();
						// The empty state depends on the adapter's total rows, not on this
						// response; an empty page 2 after a full page 1 still hides the status.
						if (page.visitedListAdapter.getItemCount() == 0) {
							page.showEmpty();
						} else {
							page.hideStatus();
						}
					}
				});
	}


	@Override
	public StatusLayout getStatusLayout() {
		// Looked up on each call; it serves this fragment's own status views, separate from each
		// page's showEmpty and hideStatus.
		return findViewById(R.id.m_status_layout);
	}

	@Override
	public void onClick(View view) {
		// The two pickers are shown here; the tab layouts only change the pager item, and
		// onPageSelected then sets the filter and reloads.
		if (view == channelLayout) {
			channelPicker.show();
		} else if (view == visitedTimeLayout) {
			timePicker.show();
		} else if (view == unfinishedOrderLayout) {
			viewPager.setCurrentItem(0);
		} else if (view == finishedOrderLayout) {
			viewPager.setCurrentItem(1);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the add in onVisibilityChanged on the same bar.
		appBarLayout.removeOnOffsetChangedListener(this);
	}

	@Override
	public void showEmpty() {
		// This and each status method below forwards to StatusViewHelper with this fragment as the
		// StatusView.
		StatusViewHelper.showEmpty(this);
	}

	@Override
	public void showLoading() {
		StatusViewHelper.showLoading(this);
	}

	@Override
	public void showErrorWithAction(Drawable errorDrawable, CharSequence errorTextTitle, View.OnClickListener onClickListener) {
		StatusViewHelper.showErrorWithAction(this, errorDrawable, errorTextTitle, onClickListener);
	}

	@Override
	public void showErrorWithTextAndAction(int errorImageResId, String errorText, View.OnClickListener onClickListener) {
		StatusViewHelper.showErrorWithTextAndAction(this, errorImageResId, errorText, onClickListener);
	}

	@Override
	public void showErrorWithImage(int errorImageResId) {
		StatusViewHelper.showErrorWithImage(this, errorImageResId);
	}

	@Override
	public void showErrorWithImageAndAction(int errorImageResId, int errorTextResId, View.OnClickListener onClickListener) {
		StatusViewHelper.showErrorWithImageAndAction(this, errorImageResId, errorTextResId, onClickListener);
	}

	@Override
	public void showErrorText(String errorText) {
		StatusViewHelper.showErrorText(this, errorText);
	}

	@Override
	public void showErrorAction(View.OnClickListener onClickListener) {
		StatusViewHelper.showErrorAction(this, onClickListener);
	}

	@Override
	public void hideStatus() {
		StatusViewHelper.hideStatus(this);
	}

}
