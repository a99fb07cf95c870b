/*
 * Lets the user write a group post with text, up to nine images and one mp4 video, then uploads it
 * as a multipart request. mPhotoList holds the chosen files plus one trailing placeholder entry
 * added in initView. New media is always inserted at index 0, so the placeholder stays last, and
 * both the slot count and the upload loop allow for it. Adding media runs onItemAdd, then a
 * permission check, then the camera, the multi-image picker or the video picker. Results return
 * through onActivityResult or takeSuccess, and images are compressed with Luban before they enter
 * the list. Sending runs isTrue and then sendPost, which splits files by extension and calls one
 * of four addPost overloads; each success path dismisses the loading dialog, shows a toast and
 * finishes the activity.
 */
package com.ralsania.ximoqu.ximoqu.ui.group;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.lcw.library.imagepicker.ImagePicker;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerImagesSelectAdapter;
import com.ralsania.ximoqu.ximoqu.api.GroupApiService;
import com.ralsania.ximoqu.ximoqu.custemview.LoadingDialog;
import com.ralsania.ximoqu.ximoqu.custemview.TakePhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.AwardBaseBean;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import com.ralsania.ximoqu.ximoqu.utils.GlideLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Handles grid item add and delete callbacks from RecyclerImagesSelectAdapter and permission
 * results from EasyPermissions. Helpers not declared here, such as retrofit,
 * userSharedPreferences, context, showToast and getTakePhoto, come from the TakePhotoActivity
 * hierarchy.
 */
public class GroupSendPostActivity extends TakePhotoActivity implements BaseRecylerAdapter.ItemClickListener, RecyclerImagesSelectAdapter.FaTieDeleteClickListener, EasyPermissions.PermissionCallbacks {
    RecyclerImagesSelectAdapter recyclerAdapter;
    private int userId;
    private String mobile;
    /**
     * Toggled by the rl_check row and sent with every post as the authCode form field: "1" when
     * set, "0" otherwise.
     */
    private boolean isCheck;
    /**
     * Path the camera is told to write to. It is saved in onSaveInstanceState and restored in
     * onCreate, so onActivityResult can still find the photo if the activity is recreated while
     * the camera app is in front.
     */
    private String mPhotoPath;
    private File mPhotoFile;
    /**
     * Used both as the camera permission request code and as the startActivityForResult code, so
     * one number routes both callbacks back to the camera flow.
     */
    public static final int CAMERA_RESULT = 1;
    /**
     * Holds 2, the same number the album permission request and the video picker pass as literals.
     */
    public static final int VIDEO_RESULT = 2;
    /**
     * 帖子的内容
     */
    private String mContent;
    /**
     * 帖子图片
     */
    List<File> mPhotoList = new ArrayList<>();

    /**
     * 剩余可添加的数量
     */
    private int PhotoNum;
    @BindView(R.id.edt_post)
    EditText edtPost;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    private TakePhoto takePhoto;
    /**
     * Created in initView and shown when sending starts; every success and error callback
     * dismisses it.
     */
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation, rebuild mPhotoFile from the saved path so the camera result handler does
        // not see a null file.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
            if (mPhotoPath != null) {
                mPhotoFile = new File(mPhotoPath);
            }
        }
        setContentView(R.layout.activity_group_send_post);
        // Binding must come before initView, which uses imageList.
        ButterKnife.bind(this);
        initView();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoPath", mPhotoPath);
    }

    /**
     * Reads mobile and userId from preferences; they default to null and 0 when absent. It then
     * seeds the list with the placeholder and attaches the grid.
     */
    private void initView() {
        takePhoto = getTakePhoto();
        dialog = LoadingDialog.createLoadingDialog(this, "上传中，请等待…");
        mobile = userSharedPreferences.getString("mobile", null);
        userId = userSharedPreferences.getInt("userId", 0);
        // These locals shadow the fields of the same names; the file exists only to be the
        // trailing placeholder entry, and the fields are left unchanged.
        String mPhotoPath = getSDPath() + "/" + getPhotoFileName();
        File mPhotoFile = new File(mPhotoPath);
        mPhotoList.add(mPhotoFile);
        recyclerAdapter = new RecyclerImagesSelectAdapter(context, mPhotoList, 0, 9, this, this);
        // Shows the images in a grid three cells wide.
        GridLayoutManager mgr = new GridLayoutManager(context, 3);
        imageList.setLayoutManager(mgr);
        imageList.setAdapter(recyclerAdapter);
    }

    @OnClick({R.id.back, R.id.tv_send_post, R.id.rl_check})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_send_post:
                // isTrue also copies the edit text into mContent, which every post method reads,
                // so it must run before sendPost.
                if (isTrue()) {
                    sendPost();
                }
                break;
            case R.id.rl_check:
                // Flips both the icon and the flag, so the flag always matches what the user sees.
                if (isCheck) {
                    ivCheck.setImageResource(R.mipmap.login_check_normal);
                    isCheck = false;
                } else {
                    ivCheck.setImageResource(R.mipmap.post_check_sigle);
                    isCheck = true;
                }
                break;
        }
    }

    /**
     * 第一步判断所用的参数
     * 第二步按照要求的顺序封装参数发送数据
     */
    private void sendPost() {
        if (dialog != null) {
            dialog.show();
        }
        // The loop stops one short of the end to skip the placeholder. For example, [a.jpg, v.mp4,
        // placeholder] gives picts [a.jpg] and videos [v.mp4], so postAll is chosen.
        List<File> picts = new ArrayList<>();
        List<File> videos = new ArrayList<>();
        for (int i = 0; i < mPhotoList.size() - 1; i++) {
            if (mPhotoList.get(i).getName().endsWith("mp4")) {
                videos.add(mPhotoList.get(i));
            } else {
                picts.add(mPhotoList.get(i));
            }
        }
        // Only the first video is sent; loadVideo already refuses a second one. The four branches
        // match the four addPost overloads: video plus images, video only, images only, text only.
        if (videos.size() > 0 && picts.size() > 0) {
            postAll(picts, videos.get(0));
        } else {
            if (videos.size() > 0) {
                postVideo(videos.get(0));
            } else {
                if (picts.size() > 0) {
                    postPic(picts);
                } else {
                    postText();
                }
            }
        }
    }

    /**
     * Sends user id, text (an empty string when there is none), authCode, the video under
     * "post_video", and each image as "post_img[]". The call runs on the io scheduler and its
     * callbacks run on the main thread.
     */
    private void postAll(List<File> picts, File video) {
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.userId));
        RequestBody title = RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(mContent) ? "" : mContent);
        RequestBody authCode = RequestBody.create(MediaType.parse("multipart/form-data"), isCheck ? "1" : "0");
        RequestBody videoData = RequestBody.create(MediaType.parse("multipart/form-data"), video);
        MultipartBody.Part videoBody = MultipartBody.Part.createFormData("post_video", video.getName(), videoData);
        GroupApiService groupService = retrofit.create(GroupApiService.class);
        groupService.addPost(userId, title, authCode, videoBody, filesToMultipartBodyParts(picts))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AwardBaseBean>(this, false) {
                    @Override
                    public void onSuccess(AwardBaseBean baseBean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // getIs_add equal to 1 means the response carries a reward amount, which
                        // getXibi_num supplies to the toast. Either way the activity closes.
                        if (1 == baseBean.getIs_add()) {
                            showToast("发帖成功！奖励习币：" + baseBean.getXibi_num());
                        } else {
                            showToast("发帖成功！");
                        }
                        finish();
                        setActivityOutAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base subscriber's error handling first, then dismisses the
                        // dialog. The activity stays open with its list intact, so the user can
                        // send again.
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Same request and callbacks as postAll, minus the image parts.
     */
    private void postVideo(File video) {
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.userId));
        RequestBody title = RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(mContent) ? "" : mContent);
        RequestBody authCode = RequestBody.create(MediaType.parse("multipart/form-data"), isCheck ? "1" : "0");
        RequestBody videoData = RequestBody.create(MediaType.parse("multipart/form-data"), video);
        MultipartBody.Part videoBody = MultipartBody.Part.createFormData("post_video", video.getName(), videoData);
        GroupApiService groupService = retrofit.create(GroupApiService.class);
        groupService.addPost(userId, title, authCode, videoBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AwardBaseBean>(this, false) {
                    @Override
                    public void onSuccess(AwardBaseBean baseBean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (1 == baseBean.getIs_add()) {
                            showToast("发帖成功！奖励习币：" + baseBean.getXibi_num());
                        } else {
                            showToast("发帖成功！");
                        }
                        finish();
                        setActivityOutAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Same request and callbacks as postAll, minus the video part.
     */
    private void postPic(List<File> picts) {
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.userId));
        RequestBody title = RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(mContent) ? "" : mContent);
        RequestBody authCode = RequestBody.create(MediaType.parse("multipart/form-data"), isCheck ? "1" : "0");
        GroupApiService groupService = retrofit.create(GroupApiService.class);
        groupService.addPost(userId, title, authCode, filesToMultipartBodyParts(picts))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AwardBaseBean>(this, false) {
                    @Override
                    public void onSuccess(AwardBaseBean baseBean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (1 == baseBean.getIs_add()) {
                            showToast("发帖成功！奖励习币：" + baseBean.getXibi_num());
                        } else {
                            showToast("发帖成功！");
                        }
                        finish();
                        setActivityOutAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Sends only the three text fields, for a post with no media.
     */
    private void postText() {
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(this.userId));
        RequestBody title = RequestBody.create(MediaType.parse("multipart/form-data"), TextUtils.isEmpty(mContent) ? "" : mContent);
        RequestBody authCode = RequestBody.create(MediaType.parse("multipart/form-data"), isCheck ? "1" : "0");
        GroupApiService groupService = retrofit.create(GroupApiService.class);
        groupService.addPost(userId, title, authCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AwardBaseBean>(this, false) {
                    @Override
                    public void onSuccess(AwardBaseBean baseBean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (1 == baseBean.getIs_add()) {
                            showToast("发帖成功！奖励习币：" + baseBean.getXibi_num());
                        } else {
                            showToast("发帖成功！");
                        }
                        finish();
                        setActivityOutAnim();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Wraps each file as an image/png part under the shared field name "post_img[]", keeping its
     * file name. An empty input gives an empty list.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        if (files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), files.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData("post_img[]", files.get(i).getName(), requestBody);
                parts.add(part);
            }
        }

        return parts;
    }

    /**
     * Rejects the post only when the text is empty and the list holds just the placeholder. For
     * example, empty text with one image gives a size of 2, so the post passes.
     */
    private boolean isTrue() {
        mContent = edtPost.getText().toString();
        if (TextUtils.isEmpty(mContent) && 1 >= mPhotoList.size()) {
            showToast("请写点什么吧");
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(Object obj) {

    }

    @Override
    public void onItemDelete(Object obj, int position) {
        // The adapter position indexes mPhotoList directly, and the whole grid is redrawn
        // afterwards.
        mPhotoList.remove(position);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAdd(Object obj, int position) {
        // The fast double-click guard stops a second chooser sheet from opening on repeated taps.
        if (!ButtonUtils.isFastDoubleClick()) {
            GroupSelectFileFragment fragment = new GroupSelectFileFragment();
            fragment.show(getSupportFragmentManager(), null);
            fragment.setClickListener(new GroupSelectFileFragment.tabClickListener() {
                @Override
                public void tabClickComplete(String tabName) {
                    // "paizhao" starts the camera path, "xiangce" the album path and "shipin" the
                    // video path; an empty or unknown tab name does nothing.
                    if (!TextUtils.isEmpty(tabName) && "paizhao".equals(tabName)) {
                        getCameraRequiresPermission();
                    } else if (!TextUtils.isEmpty(tabName) && "xiangce".equals(tabName)) {
                        getAlbumRequiresPermission();
                    } else if (!TextUtils.isEmpty(tabName) && "shipin".equals(tabName)) {
                        getVideoRequiresPermission();
                    }
                }
            });
        }
    }

    /**
     * The camera needs CAMERA and WRITE_EXTERNAL_STORAGE. If either is missing, it requests them
     * with CAMERA_RESULT, and onPermissionsGranted resumes with loadCamear.
     */
    final void getCameraRequiresPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadCamear();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "允许将访问您的相机（没有此权限无法拍照）",
                    CAMERA_RESULT, perms);
        }
    }

    /**
     * Requests storage access with code 2, which onPermissionsGranted maps back to load.
     */
    final void getAlbumRequiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            load();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "允许将访问您的相册（没有此权限无法浏览相册照片）",
                    2, perms);
        }
    }


    /**
     * Requests storage access with code 3, which onPermissionsGranted maps back to loadVideo.
     */
    final void getVideoRequiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadVideo();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "允许将访问您的相册（没有此权限无法浏览相册照片）",
                    3, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwarding the results is what makes EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // These codes must match the ones passed by the three getXRequiresPermission methods; any
        // other code is ignored.
        if (requestCode == CAMERA_RESULT) {
            loadCamear();
        } else if (requestCode == 2) {
            load();
        } else if (requestCode == 3) {
            loadVideo();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, for any request code, only shows a toast; nothing is retried.
        showToast("获取权限失败");
    }

    /**
     * 调用相机照相
     */
    private void loadCamear() {
        // Records the target path in the field before launching, so onActivityResult knows which
        // file to compress.
        PhotoNum = 10 - mPhotoList.size();
        if (PhotoNum > 0) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mPhotoPath = getSDPath() + "/" + getPhotoFileName();
            // From Android N on, a file URI cannot be handed to another app, so a FileProvider
            // content URI is used. Its authority string must match the provider declared in the
            // manifest, and the grant flags let the camera write to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPhotoFile = new File(mPhotoPath);
                Uri uri = FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // Below N, a plain file URI is passed. The file is created first, and a failure to
                // create it is only logged.
                mPhotoFile = new File(mPhotoPath);
                if (!mPhotoFile.exists()) {
                    try {
                        mPhotoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            }
            startActivityForResult(cameraIntent, CAMERA_RESULT);
        } else {
            // Reached when PhotoNum is 0 or less, meaning nine media files are already chosen.
            showToast("最多上传九张图片");
        }
    }


    /**
     * 从相册选择
     */
    private void load() {
        PhotoNum = 10 - mPhotoList.size();
        if (PhotoNum > 0) {
            // Lets the picker return at most the remaining slots; the picked images arrive in
            // takeSuccess.
            takePhoto.onPickMultiple(PhotoNum);
        } else {
            showToast("最多上传九张图片");
        }
    }

    private void loadVideo() {
        PhotoNum = 10 - mPhotoList.size();
        if (PhotoNum > 0) {
            // Allows only one mp4 in the list. The picker is started with request code 2, and its
            // result is read in onActivityResult.
            if (!hasVideo()) {
                ImagePicker.getInstance()
                        .setTitle("视频")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(false)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, 2);
            } else {
                showToast("最多同时上传一个视频");
            }

        } else {
            showToast("最多上传九张图片");
        }
    }

    /**
     * Scans the whole list, placeholder included, and decides by file name suffix alone.
     */
    private boolean hasVideo() {
        for (int i = 0; i < mPhotoList.size(); i++) {
            if (mPhotoList.get(i).getName().endsWith("mp4")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns each picked image's original path into a File, compresses them all, and once every one
     * succeeds inserts each at index 0. Because each goes to the front, [a, b, c] ends up as [c,
     * b, a, ..., placeholder].
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        List<File> files = new ArrayList<>();
        for (TImage image : images) {
            files.add(new File(image.getOriginalPath()));
        }
        compressWithLbs(files, new OnLubanFinishListener() {
            @Override
            public void finish(List<File> files) {
                for (int i = 0; i < files.size(); i++) {
                    mPhotoList.add(0, files.get(i));
                }
                recyclerAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Compresses the single camera photo. On success the result goes to the front of the list; on
     * error nothing is added, so the photo is dropped.
     */
    private void compressWithLs(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        mPhotoList.add(0, file);
                        recyclerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();    //启动压缩
    }

    /**
     * Receives the compressed files in the same order as the input list.
     */
    interface OnLubanFinishListener {
        void finish(List<File> files);
    }

    /**
     * 使用第三方库压缩图片
     */
    private void compressWithLbs(List<File> files, OnLubanFinishListener listener) {
        if (files.size() > 0) {
            File[] mFiles = new File[files.size()];
            int[] mDone = {0};
            for (int i = 0; i < files.size(); i++) {
                File mfile = files.get(i);
                int index = i;
                Luban.with(context)
                        .load(mfile)
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                mFiles[index] = file;
                                // For example, with 3 files the completions may arrive in any
                                // order; the count goes 1, 2, 3, and only the third success calls
                                // finish.
                                if (++mDone[0] == files.size()) {
                                    listener.finish(Arrays.asList(mFiles));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                            }
                        }).launch();    //启动压缩
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns early, so a camera file is not added.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both branches compress the same path that loadCamear stored; mPhotoFile is the one
        // restored in onCreate after recreation.
        if (requestCode == CAMERA_RESULT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                compressWithLs(mPhotoFile);
            } else {
                compressWithLs(new File(mPhotoPath));
            }
        } else if (requestCode == 2) {
            // Request code 2 here is the ImagePicker video result; only the first path in
            // "selectItems" is used.
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            File file = new File(imagePaths.get(0));
            // If the path no longer exists, an empty file is created at it; a failure to create it
            // is only logged.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Files below this byte limit go to the front of the list, and larger ones only
            // produce a toast. getFileSize returns 0 for a file it cannot read, so such a file
            // passes the check.
            if (getFileSize(file) < 52418800L) {
                mPhotoList.add(0, file);
                recyclerAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(context, "文件上传最大不能超过100M！", Toast.LENGTH_SHORT).show();
            }
        }
        ListView lv = new ListView(this);
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                return false;
            }
        });
    }

    /**
     * 取得文件大小
     */
    private long getFileSize(File f) {
        long size = 0;
        FileChannel fc = null;
        try {
            fc = new FileInputStream(f).getChannel();
            size = fc.size();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {

        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {

                }
            }
        }
        return size;
    }
}
