/*
 * Shows one course's chapter list and plays the chosen chapter's video, saving how far each
 * chapter was watched to the server. initData reads the course id and loadCourseInfo fetches the
 * course, loads the player with the current chapter and fills the adapter. That callback uses
 * thumbImageView, videoOptionBuilder and adapter, which initView creates. The adapter's play
 * position is the shared state that item clicks, the study button, player callbacks and onDestroy
 * read to know which chapter to record or play. Progress is saved before switching chapter, on
 * stop, on completion and on destroy.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.study;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.adapter.student.StuStudyDetailAdapter;
import com.ralsania.ximoqu.ximoqu.widget.StatusLayout;
import com.ralsania.ximoqu.ximoqu.widget.VideoView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import app.status.StatusView;
import app.school.client.core.base.BaseActivity;
import com.ralsania.ximoqu.ximoqu.http.glide.ImageLoader;
import app.network.config.BaseResponse;
import school.api.request.AddHistoryRequest;
import school.api.request.ChapterRequest;
import app.data.dashboard.ChapterInfo;
import app.data.dashboard.Course;
import app.data.dashboard.CourseChapter;
import app.data.dashboard.CourseDetail;
import app.data.dashboard.CourseInfoResponse;

import org.toolkit.log.impl.Logger2;
import util.common.math.MathUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Implements StatusView so that showEmpty and showContent switch the layout returned by
 * getStatusLayout.
 */
public class StuStudyDetailActivity extends BaseActivity implements StatusView {
	
	private VideoView videoPlayer;
	private RecyclerView recyclerView;
	private ImageView thumbImageView;
	/**
	 * One builder is reused for every chapter. The thumbnail, flags and callbacks are set once,
	 * and each build only changes the url, title and seek point.
	 */
	private com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder videoOptionBuilder;
	private OrientationUtils orientationUtils;
	private StuStudyDetailAdapter adapter;
	private RTextView studyButton;
	/**
	 * Taken from the "id" extra and sent with both the chapter and history requests.
	 */
	private int courseId;
	/**
	 * Set only in onPrepared. It gates rotation handling and the player release in onDestroy.
	 */
	private  boolean videoLoaded = false;
	/**
	 * True between onPause and onResume, so that rotations in that window do not switch
	 * fullscreen.
	 */
	private  boolean paused = false;
	
	/**
	 * Puts the course id under the "id" key that initData reads back.
	 */
	public static void start(Context context, int id) {
		Intent intent = new Intent(context, StuStudyDetailActivity.class);
		intent.putExtra("id", id);
		context.startActivity(intent);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.stu_study_detail_activity;
	}
	
	@Override
	public void initView() {
		videoPlayer = findViewById(R.id.m_video_player);
		recyclerView = findViewById(R.id.m_recycler_view);
		studyButton = findViewById(R.id.m_tv_study);
		initVideoPlayer();
		initRecyclerView();
		bindClick(studyButton);
	}
	
	@Override
	public void initData() {
		courseId = getIntExtra("id");
		loadCourseInfo();
	}
	
	/**
	 * A record of 0 is skipped, so nothing is posted when playback never advanced. The position is
	 * captured at call time, so the row updated is the one that was playing, even if the play
	 * position has moved by the time the response arrives.
	 */
	private void savePlayRecord(int position, int record, int duration) {
		if (record == 0) {
			Logger2.log("record = 0");
			return;
		}
		Logger2.log("record = " + record);
		EasyHttp.post(this)
				.api(new AddHistoryRequest()
						.setCourseId(courseId)
						.setChapterId(adapter.getItem(position).getChapterId())
						.setRecord(record))
				.request(new HttpCallback<BaseResponse>(this) {
					@Override
					public void onSucceed(BaseResponse result) {
						// The ratio is scaled by 100 and truncated to an int to form the row's
						// percentage.
						float percent = MathUtils.ratio(record, duration);
						adapter.getItem(position).setRecord(record);
						adapter.getItem(position).setPercentage((int) (percent * 100));
						Logger2.log("请求成功：" + adapter.getItem(position).getChapterId()
								+ "添加播放记录：" + record + "百分比：" + (int) (percent * 100));
					}
					
					@Override
					public void onEnd(Call call) {
						super.onEnd(call);
						adapter.notifyItemChanged(position);
					}
				});
	}
	
	/**
	 * Static forwarder that the anonymous listeners use to reach the private save method.
	 */
	public static void callSavePlayRecord(StuStudyDetailActivity stuStudyDetailActivity, int position, int currentPositionWhenPlaying, int duration) {
		stuStudyDetailActivity.savePlayRecord(position, currentPositionWhenPlaying, duration);
	}
	
	/**
	 * Sets the title and thumbnail, and loads the current chapter into the player without starting
	 * it, seeking to its saved record. It then marks the matching directory row as the play
	 * position.
	 */
	private void loadCourseInfo() {
		EasyHttp.post(this)
				.api(new ChapterRequest()
						.setCourseId(courseId))
				.request(new HttpCallback<CourseInfoResponse>(this) {
					@Override
					public void onSucceed(CourseInfoResponse result) {
						CourseDetail info = result.getCourseInfo();
						if (info != null) {
							Course course = info.getCourse();
							if (course != null) {
								setTitle(course.getCourseName());
								ImageLoader.with(getActivity())
										.load(course.getCourseImg())
										.placeholder(R.drawable.error_rectangle)
										.error(R.drawable.error_rectangle)
										.into(thumbImageView);
							}
							ChapterInfo chapterInfo = info.getCurrentChapter();
							// Stays -1 when there is no current chapter, so the loop then marks no
							// row unless a chapter's id is -1. The loop does not break, so a later
							// duplicate id wins.
							int chapterId = -1;
							if (chapterInfo != null) {
								chapterId = chapterInfo.getChapterId();
								videoOptionBuilder.setUrl(chapterInfo.getVideoAddress())
										.setVideoTitle(chapterInfo.getChapterName())
										.setSeekOnStart(chapterInfo.getRecord())
										.build(videoPlayer);
							}
							ArrayList<CourseChapter> dir = info.getDirectory();
							if (dir != null) {
								adapter.setItems(dir);
								for (int i = 0; i < dir.size(); i++) {
									if (dir.get(i).getChapterId() == chapterId) {
										adapter.setPlayPosition(i);
									}
								}
							}
						}
					}
					
					@Override
					public void onEnd(Call call) {
						super.onEnd(call);
						if (adapter.getItemCount() == 0) {
							showEmpty();
						} else {
							showContent();
						}
					}
				});
	}
	
	
	private void initRecyclerView() {
		adapter = new StuStudyDetailAdapter(this);
		// The progress of the chapter that was playing is saved before the play position changes.
		// Reversing these steps would record the old position against the newly clicked chapter.
		adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
				callSavePlayRecord(StuStudyDetailActivity.this,
						adapter.getPlayPosition(),
						videoPlayer.getCurrentPositionWhenPlaying(),
						videoPlayer.getDuration());
				adapter.setPlayPosition(position);
				callPlayChapter(StuStudyDetailActivity.this, position);
			}
		});
		recyclerView.setAdapter(adapter);
	}
	
	public static void callPlayChapter(StuStudyDetailActivity stuStudyDetailActivity, int position) {
		stuStudyDetailActivity.playChapter(position);
	}
	
	/**
	 * The thumbnail view is created here but filled only once the course image arrives.
	 * Orientation handling stays off until a video is prepared.
	 */
	private void initVideoPlayer() {
		thumbImageView = new ImageView(this);
		thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		videoPlayer.getTitleTextView().setVisibility(View.GONE);
		videoPlayer.getBackButton().setVisibility(View.GONE);
		//外部辅助的旋转，帮助全屏
		orientationUtils = new OrientationUtils(this, videoPlayer);
		//初始化不打开外部的旋转
		orientationUtils.setEnable(false);
		videoOptionBuilder = new com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder()
				.setThumbImageView(thumbImageView)
				.setIsTouchWiget(true)
				.setRotateViewAuto(false)
				.setLockLand(false)
				.setAutoFullWithSize(false)
				.setShowFullAnimation(false)//关闭动画
				.setNeedLockFull(true)
				.setCacheWithPlay(false)
				.setVideoAllCallBack(new GSYSampleCallBack() {
					@Override
					public void onPrepared(String url, Object... objects) {
						super.onPrepared(url, objects);
						//开始播放了才能旋转和全屏
						orientationUtils.setEnable(true);
						videoLoaded = true;
						Logger2.log("加载成功");
					}
					
					
					@Override
					public void onAutoComplete(String url, Object... objects) {
						super.onAutoComplete(url, objects);
						// Duration is used as the position, so the finished chapter is recorded at
						// its full length. playChapter resets such a chapter to 0 if it is played
						// again.
						int currentposition = videoPlayer.getDuration();
						int duration = videoPlayer.getDuration();
						Logger2.log("正常播放完成\n播放进度：" + currentposition + " " + CommonUtil.stringForTime(currentposition)
						+ "\n总时长：" + duration + " " + CommonUtil.stringForTime(duration) +"\n添加播放记录" + "\n位置：" + adapter.getPlayPosition() + "\n" + url + "\n" + objects[0] + "\n" + objects[1]);
						// Saves the completed chapter, then plays whatever position playNext
						// returns.
						callSavePlayRecord(StuStudyDetailActivity.this, adapter.getPlayPosition(), videoPlayer.getDuration(), videoPlayer.getDuration());
						//播放下一章
						callPlayChapter(StuStudyDetailActivity.this, adapter.playNext());
					}
					
					@Override
					public void onClickResume(String url, Object... objects) {
						if (studyButton.getVisibility() == View.VISIBLE) {
							studyButton.setVisibility(View.GONE);
						}
						adapter.setLearning(true);
						adapter.notifyItemChanged(adapter.getPlayPosition());
					}
					
					@Override
					public void onClickResumeFullscreen(String url, Object... objects) {
						if (studyButton.getVisibility() == View.VISIBLE) {
							studyButton.setVisibility(View.GONE);
						}
						adapter.setLearning(true);
						adapter.notifyItemChanged(adapter.getPlayPosition());
					}
					
					@Override
					public void onClickStartIcon(String url, Object... objects) {
						super.onClickStartIcon(url, objects);
						Logger2.log("开始\n" + url + "\n" + objects[0] + "\n" + objects[1]);
						if (studyButton.getVisibility() == View.VISIBLE) {
							studyButton.setVisibility(View.GONE);
						}
						adapter.setLearning(true);
						adapter.notifyItemChanged(adapter.getPlayPosition());
					}
					
					@Override
					public void onClickStop(String url, Object... objects) {
						super.onClickStop(url, objects);
						adapter.setLearning(false);
						studyButton.setVisibility(View.VISIBLE);
						int currentposition = videoPlayer.getCurrentPositionWhenPlaying();
						int duration = videoPlayer.getDuration();
						Logger2.log("暂停\n播放进度：" + currentposition + " " + CommonUtil.stringForTime(currentposition)
								+ "\n总时长：" + duration + " " + CommonUtil.stringForTime(duration) +"\n添加播放记录" +"\n" + url + "\n" + objects[0] + "\n" + objects[1]);
						callSavePlayRecord(StuStudyDetailActivity.this, adapter.getPlayPosition(), videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
					}
					
					@Override
					public void onClickStopFullscreen(String url, Object... objects) {
						adapter.setLearning(false);
						studyButton.setVisibility(View.VISIBLE);
						int currentposition = videoPlayer.getCurrentPositionWhenPlaying();
						int duration = videoPlayer.getDuration();
						Logger2.log("全屏暂停\n播放进度：" + currentposition + " " + CommonUtil.stringForTime(currentposition)
								+ "\n总时长：" + duration + " " + CommonUtil.stringForTime(duration) +"\n" + url + "\n" + objects[0] + "\n" + objects[1]);
					}
					
					@Override
					public void onQuitFullscreen(String url, Object... objects) {
						// Returns the screen to portrait when the player leaves fullscreen.
						super.onQuitFullscreen(url, objects);
						if (orientationUtils != null) {
							orientationUtils.backToProtVideo();
						}
					}
				}).setLockClickListener(new LockClickListener() {
					@Override
					public void onClick(View view, boolean lock) {
						if (orientationUtils != null) {
							//配合下方的onConfigurationChanged
							orientationUtils.setEnable(!lock);
						}
					}
				});
		videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
			// Rotates the screen first, then opens the player in window fullscreen.
			@Override
			public void onClick(View v) {
				//直接横屏
				orientationUtils.resolveByClick();
				videoPlayer.startWindowFullscreen(StuStudyDetailActivity.this.getContext(), true, true);
			}
		});
	}
	
	/**
	 * Rotation drives the player's fullscreen only after a video has been prepared and while the
	 * activity is not paused.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//如果旋转了就全屏
		if (videoLoaded && !paused) {
			videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
		}
	}
	
	
	/**
	 * Restarts a chapter that reached 100 percent from the beginning. Its record is cleared before
	 * build because setSeekOnStart reads that record.
	 */
	private void playChapter(int position) {
		if (studyButton.getVisibility() == View.VISIBLE) {
			studyButton.setVisibility(View.GONE);
		}
		adapter.setLearning(true);
		CourseChapter chapterInfo = adapter.getItem(position);
		if (adapter.getItem(position).getPercentage() == 100) {
			adapter.getItem(position).setRecord(0);
			adapter.getItem(position).setPercentage(0);
		}
		// Refreshes every row, since both the learning flag and the play position can change more
		// than one row.
		adapter.notifyDataSetChanged();
		videoOptionBuilder.setUrl(chapterInfo.getVideoAddress())
				.setVideoTitle(chapterInfo.getChapterName())
				.setSeekOnStart(chapterInfo.getRecord())
				.build(videoPlayer);
		videoPlayer.startPlayLogic();
	}
	
	
	/**
	 * The study button resumes the chapter at the current play position, seeking to its saved
	 * record.
	 */
	@Override
	public void onClick(View view) {
		if (view == studyButton) {
			//获取播放位置
			int position = adapter.getPlayPosition();
			Logger2.log("点击按钮播放 position = " + position + "chapterId = " + adapter.getItem(adapter.getPlayPosition()).getChapterId());
			playChapter(adapter.getPlayPosition());
		}
	}
	
	@Override
	public StatusLayout getStatusLayout() {
		return findViewById(R.id.m_status_layout);
	}
	
	/**
	 * Restores portrait first. If the player was in window fullscreen, backFromWindowFull consumes
	 * the press and the activity stays open.
	 */
	@Override
	public void onBackPressed() {
		if (orientationUtils != null) {
			orientationUtils.backToProtVideo();
		}
		if (GSYVideoManager.backFromWindowFull(this)) {
			return;
		}
		super.onBackPressed();
	}
	
	/**
	 * Pauses the playing video before the activity pauses, and flags the pause for
	 * onConfigurationChanged.
	 */
	@Override
	public void onPause() {
		videoPlayer.getCurrentPlayer().onVideoPause();
		super.onPause();
		paused = true;
	}
	
	/**
	 * Resumes the video and clears the pause flag so rotation can again switch fullscreen.
	 */
	@Override
	public void onResume() {
		videoPlayer.getCurrentPlayer().onVideoResume(false);
		super.onResume();
		paused = false;
	}
	
	/**
	 * Saves the playing chapter's progress, then releases the player only if a video was prepared,
	 * and finally releases the orientation listener.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		savePlayRecord(adapter.getPlayPosition(), videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
		if (videoLoaded) {
			videoPlayer.getCurrentPlayer().release();
		}
		if (orientationUtils != null) orientationUtils.releaseListener();
	}
	
	/**
	 * These overrides delegate to StatusView's default implementations, which act on the layout
	 * from getStatusLayout.
	 */
	@Override
	public void showEmpty() {
		StatusView.super.showEmpty();
	}
	
	@Override
	public void showLoading() {
		StatusView.super.showLoading();
	}
	
	@Override
	public void showMessage(String message) {
		StatusView.super.showMessage(message);
	}
	
	@Override
	public void showLayout(Drawable icon, CharSequence hint, View.OnClickListener listener) {
		StatusView.super.showLayout(icon, hint, listener);
	}
	
	@Override
	public void showErrorView(int drawableId, int stringId, View.OnClickListener listener) {
		StatusView.super.showErrorView(drawableId, stringId, listener);
	}
	
	@Override
	public void showError(int imgResId, String message, View.OnClickListener listener) {
		StatusView.super.showError(imgResId, message, listener);
	}
	
	@Override
	public void showRetryView(View.OnClickListener listener) {
		StatusView.super.showRetryView(listener);
	}
	
	@Override
	public void showStatusImage(int imgResId) {
		StatusView.super.showStatusImage(imgResId);
	}
	
	@Override
	public void showContent() {
		StatusView.super.showContent();
	}
}
