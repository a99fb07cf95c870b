/*
 * Lets a teacher attach titled photos for one student and submit them as a collection. photoList
 * ends with a placeholder entry that stands for adding a photo: tapping it opens image selection,
 * each chosen file is uploaded on its own request, and each returned file name is inserted just
 * before that placeholder. Tapping a real photo asks for a title if it has none and otherwise
 * previews; long-pressing edits the title; the delete child removes the row. submitCollect drops
 * the placeholder, requires a title on every photo, posts the rest as JSON and finishes with
 * RESULT_OK for the caller of start.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.teacher.mine;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImagePreviewActivity;
import com.ralsania.ximoqu.ximoqu.ui.activity.ImageSelectActivity;
import com.ralsania.ximoqu.ximoqu.ui.adapter.teacher.TeaCollectAdapter;
import com.ralsania.ximoqu.ximoqu.ui.dialog.InputDialog;

import com.google.gson.Gson;
import app.school.client.core.base.BaseActivity;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.EasyHttp;
import app.school.client.core.base.BaseActivity;
import school.api.request.UploadImgRequest;
import school.api.request.CollectAddRequest;
import app.data.dashboard.FileResult;
import app.data.dashboard.UserInfo;
import app.data.dashboard.ImageTitleItem;
import app.network.config.BaseResponse;

import support.util.text.StringUtils;
import lib.common.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class TeaAddCollectActivity extends BaseActivity {
    private AppCompatTextView mTvTime, mTvStudentName, mTvCourseName;
    private RecyclerView mRecyclerView;
    private TeaCollectAdapter mAdapter;
    private ArrayList<ImageTitleItem> photoList;
    /**
     * Taken from the "student_info" extra; stays 0 when that extra is missing, and is sent with
     * the submit and to the details screen.
     */
    private int studentId;

    @Override
    public int getLayoutId() {
        return R.layout.tea_add_collect_activity;
    }

    @Override
    public void initData() {
        // The header is filled only when the student info is present; the date shown is today's,
        // formatted as year-month-day.
        UserInfo userInfo = (UserInfo) getSerializable("student_info");
        if (userInfo!=null) {
            studentId = userInfo.getStudentId();
            mTvTime.setText(DateUtils.formatNow("yyyy-MM-dd"));
            mTvStudentName.setText(userInfo.getName());
            mTvCourseName.setText(userInfo.getClassName());
        }


    }

    @Override
    public void initView() {
        mTvTime = (AppCompatTextView) findViewById(R.id.m_tv_time);
        mTvStudentName = (AppCompatTextView) findViewById(R.id.m_tv_student_name);
        mTvCourseName = (AppCompatTextView) findViewById(R.id.m_tv_course_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.m_recycler_view);
        RTextView mTvCollect = (RTextView) findViewById(R.id.m_tv_collect_details);
        RTextView mTvCommit = (RTextView) findViewById(R.id.m_tv_commit);
        initRecyclerView();
        setOnClickListener(mTvCommit, mTvCollect);

    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.m_tv_commit) {
            submitCollect();
        } else if (view.getId()==R.id.m_tv_collect_details) {
            TeaCollectDetailsActivity.start(TeaAddCollectActivity.this, studentId);
        }
    }

    private void submitCollect() {

        //最后一项是添加图片的占位项，不提交
        ArrayList<ImageTitleItem> child = new ArrayList<>(photoList);
        // Removing from a copy leaves photoList and its placeholder untouched; with no photos
        // uploaded the submitted list is empty.
        child.remove(child.size() - 1);

        //判断是否每张图片都添加标题
        for (int i = 0; i < child.size(); i++) {
            // Stops at the first untitled photo; the message counts from 1, so an untitled photo
            // at index 2 is reported as the third.
            if (StringUtils.isEmpty(child.get(i).getTitle())) {
                //未设置
                toast("您还没有为第" + (i + 1) + "张图片设置标题");
                return;
            }
        }


        // Items are serialized by Gson as they stand, so each item's file name and title go into
        // the JSON together with any other fields it holds.
        EasyHttp.post(this)
                .api(new CollectAddRequest()
                        .setCollectData(new Gson().toJson(child))
                        .setStudentId(studentId))
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("提交成功");
                        // RESULT_OK before finish lets the callback passed to start see the
                        // success.
                        setResult(RESULT_OK);
                        finish();
                    }
                });


    }

    private void initRecyclerView() {
        //init data
        photoList = new ArrayList<>();
        // The single empty item is the add-photo placeholder, kept at the end by uploadPhoto.
        photoList.add(new ImageTitleItem());

        mAdapter = new TeaCollectAdapter(this);
        mAdapter.setData(photoList);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                ImageTitleItem imageTitle = mAdapter.getItem(position);
                // The last position is the placeholder: it opens image selection with 9 passed and
                // uploads each returned path separately, so three picks start three uploads and
                // three inserts.
                if (position==mAdapter.getItemCount() - 1) {
                    ImageSelectActivity.start(TeaAddCollectActivity.this, 9, new ImageSelectActivity.ImageSelectListener() {
                        @Override
                        public void onSelected(List<String> data) {
                            //返回已选的图片
                            for (String imgPath : data) {
                                uploadPhoto(imgPath);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else {

                    //先判断是否添加标题了


                    if (StringUtils.isEmpty(imageTitle.getTitle())) {
                        //需要添加标题了
                        new InputDialog.Builder(TeaAddCollectActivity.this.getContext())
                                .setTitle("设置标题")
                                .setContent(imageTitle.getTitle())
                                .setListener(new InputDialog.OnInputListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog, String content) {
                                        if (StringUtils.isEmpty(content)) {
                                            toast("请填写标题");
                                            return;
                                        }
                                        // The item is fetched again by position when the dialog
                                        // confirms; setEditTitle(false) is applied only on this
                                        // first titling, not on the long-press edit.
                                        ImageTitleItem imageTitle = mAdapter.getItem(position);
                                        imageTitle.setTitle(content);
                                        imageTitle.setEditTitle(false);
                                        mAdapter.notifyItemChanged(position);
                                    }
                                })
                                .show();
                    } else {
                        //打开图片预览
                        ArrayList<String> urls = new ArrayList<>();
                        // Only items with a non-empty image path go to the preview, which leaves
                        // out the placeholder; position is passed unchanged as the start index.
                        for (ImageTitleItem item : photoList) {
                            if (StringUtils.isNotEmpty(item.getImg()))
                                urls.add(item.getImg());
                        }
                        ImagePreviewActivity.start(TeaAddCollectActivity.this, urls, position);
                    }


                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                // Long-press on the placeholder does nothing; on a photo it opens the same title
                // dialog prefilled with the current title, rejecting an empty entry.
                if (position==mAdapter.getItemCount() - 1) {
                    //pass
                } else {
                    //change title
                    ImageTitleItem imageTitle = mAdapter.getItem(position);
                    new InputDialog.Builder(TeaAddCollectActivity.this.getContext())
                            .setTitle("修改标题")
                            .setContent(imageTitle.getTitle())
                            .setListener(new InputDialog.OnInputListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, String content) {
                                    if (StringUtils.isEmpty(content)) {
                                        toast("请填写标题");
                                        return;
                                    }
                                    mAdapter.getItem(position).setTitle(content);
                                    mAdapter.notifyItemChanged(position);
                                }
                            })
                            .show();
                }
                return false;
            }
        });
        mAdapter.setOnChildClickListener(R.id.m_iv_delete, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView recyclerView, View childView, int position) {
                // After removal the range update rebinds every later row because their positions
                // shift down by one; deleting row 1 of rows 0 to 3 makes rows 2 and 3 become 1 and
                // 2.
                mAdapter.removeItem(position);
                mAdapter.notifyItemRemoved(position);
                mAdapter.notifyItemRangeChanged(position, mAdapter.getItemCount());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    /**
     * Opens the screen for result with the student passed as a serializable extra; the callback
     * sees RESULT_OK after a successful submit.
     */
    public static void start(BaseActivity context, UserInfo userInfo, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(context, TeaAddCollectActivity.class);
        intent.putExtra("student_info", userInfo);
        context.startActivityForResult(intent, callback);
    }


    private void uploadPhoto(String imgPath) {
        EasyHttp.post(this)
                .api(new UploadImgRequest()
                        .setFile(new File(imgPath))
                        .setTypeTeacherHeader())
                .request(new OnUpdateListener<FileResult>() {
                    @Override
                    public void onStart(Call call) {
                        // Each upload shows the progress dialog at start and hides it in onEnd,
                        // whether it succeeded or failed.
                        showDialog();
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast("上传失败");
                    }

                    @Override
                    public void onSucceed(FileResult result) {
                        String fileName = result.getFileName();
                        // Inserting at size - 1 keeps the placeholder last: from [A, placeholder],
                        // B goes to index 1, giving [A, B, placeholder].
                        photoList.add(photoList.size() - 1, new ImageTitleItem(fileName));
                        // The new item's index is size - 2. In the example that is 1.
                        mAdapter.notifyItemInserted(photoList.size() - 2);
                    }

                    @Override
                    public void onEnd(Call call) {
                        hideDialog();
                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                });


    }
}
