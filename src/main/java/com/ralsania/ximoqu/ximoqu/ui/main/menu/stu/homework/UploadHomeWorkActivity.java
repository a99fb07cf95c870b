/*
 * Lets a student collect up to nine homework photos from the camera or the album, shows them in a
 * three-column grid, and uploads them with the teacher, student, user and lesson identifiers as
 * one multipart request. mPhotoList is the shared state: it starts with a single placeholder file
 * that stays last, new compressed images are inserted at index 0, and the placeholder is left out
 * of the counter, the limit checks and the upload. Each source goes through a permission check
 * first. Camera shots come back through onActivityResult and album picks through takeSuccess, and
 * Luban compresses each image before it enters the list. A response with error code 0 shows a
 * success fragment over the content area.
 */
package com.ralsania.ximoqu.ximoqu.ui.main.menu.stu.homework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerImagesSelectAdapter;
import com.ralsania.ximoqu.ximoqu.api.MainApiService;
import com.ralsania.ximoqu.ximoqu.custemview.LoadingDialog;
import com.ralsania.ximoqu.ximoqu.custemview.TakePhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.ui.main.menu.SuccessMenuFragment;
import com.ralsania.ximoqu.ximoqu.ui.setting.SelfSelectIconFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the grid adapter's click, add and delete listener and as the receiver of EasyPermissions
 * callbacks.
 */
public class UploadHomeWorkActivity extends TakePhotoActivity
        implements BaseRecylerAdapter.ItemClickListener, RecyclerImagesSelectAdapter.FaTieDeleteClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    RecyclerImagesSelectAdapter recyclerAdapter;

    FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Images shown in the grid; the last entry is the placeholder created in initView, so the real
     * photo count is size() minus one.
     */
    List<File> mPhotoList = new ArrayList<>();
    private TakePhoto takePhoto;
    private String studentId;
    private String teacherId;
    private int userId;
    private String lessonName;
    /**
     * Free slots, recomputed as 10 minus the list size before each camera or album pick.
     */
    private int PhotoNum;// 每次拍摄的图片最大数量
    private File mPhotoFile;// 拍摄的照片文件
    private String mPhotoPath;// 拍摄的照片地址
    public static final int CAMERA_RESULT = 1;
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may run long enough for this activity to be recreated; restoring
        // mPhotoPath here lets onActivityResult still find the file the camera wrote.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
            if (mPhotoPath != null) {
                mPhotoFile = new File(mPhotoPath);
            }
        }
        setContentView(R.layout.activity_upload_home_work);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoPath", mPhotoPath);
    }

    private void initView() {
        takePhoto = getTakePhoto();
        // Falls back to 0 when no user id has been stored.
        userId = userSharedPreferences.getInt("userId", 0);
        dialog = LoadingDialog.createLoadingDialog(this, "上传中，请等待…");
        Intent intent = getIntent();
        //从Intent中获取信息
        teacherId = intent.getStringExtra("teacherId");
        studentId = intent.getStringExtra("studentId");
        lessonName = intent.getStringExtra("lessonName");

        // The placeholder gets a camera-style path but only fills the grid's last slot; it is
        // never uploaded or counted.
        String cameraPhotos = getSDPath() + "/" + getPhotoFileName();
        File cameraFile = new File(cameraPhotos);
        mPhotoList.add(cameraFile);
        recyclerAdapter = new RecyclerImagesSelectAdapter(context, mPhotoList, 0, 3, this, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        imageList.setLayoutManager(gridLayoutManager);
        imageList.setAdapter(recyclerAdapter);
    }

    @OnClick({R.id.back, R.id.tv_homework_list, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_homework_list:
                break;
            case R.id.tv_submit:
                // isTrue blocks submission while the list holds only the placeholder.
                if (isTrue()) {
                    upload();
                }
                break;
        }
    }

    private void upload() {
        if (dialog != null) dialog.show();
        // Each text field is sent as its own form-data part; String.valueOf turns a missing intent
        // extra into the text "null".
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(userId));
        RequestBody tid = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(teacherId));
        RequestBody stuid = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(studentId));
        RequestBody lesson = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(lessonName));
        MainApiService api = retrofit.create(MainApiService.class);
        // The photo parts come from filesToMultipartBodyParts, which drops the trailing
        // placeholder.
        Observable<BaseBean> observable = api.uploadHomeworkPic(
                userid,
                tid,
                stuid,
                lesson,
                filesToMultipartBodyParts(mPhotoList));
        // The request runs on the IO scheduler and the callbacks on the main thread, so the dialog
        // and fragment changes below happen on the UI thread.
        observable.subscribeOn(Schedulers.io())
                //回调操作由android中的Handler切换Looper线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(UploadHomeWorkActivity.this, false) {
                    @Override
                    public void onSuccess(BaseBean o) {
                        if (dialog != null) dialog.dismiss();
                        // commitAllowingStateLoss lets the success fragment be added even when the
                        // response arrives after the activity has saved its state.
                        if (o.getError_code() == 0) {
                            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
                            transaction1.add(R.id.fl_content, new SuccessMenuFragment());
                            transaction1.commitAllowingStateLoss();
                        } else {
                            showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on both outcomes so it does not stay up after a
                        // failure.
                        super.onError(e);
                        if (dialog != null) dialog.dismiss();
                    }
                });
    }

    /**
     * 以form-data的形式上传多个文件到服务器（最后一项为添加按钮占位，不上传）
     *
     * @param files 文件列表
     * @return 请求数据
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Every entry except the last becomes a part under the shared field name homework_img[],
        // typed image/png and named after the file; three photos plus the placeholder give three
        // parts, and a list of size one or zero gives an empty list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        if (1 < files.size()) {
            for (int i = 0; i < files.size() - 1; i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), files.get(i));
                MultipartBody.Part part = MultipartBody.Part.createFormData("homework_img[]", files.get(i).getName(), requestBody);
                parts.add(part);
            }
        }
        return parts;
    }

    private boolean isTrue() {
        // A size of 1 means only the placeholder is present.
        if (1 >= mPhotoList.size()) {
            showToast("请添加您的作业照片。");
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onItemDelete(Object item, int position) {
        // The counter shows size() minus one so the placeholder is not counted; removing one of
        // four photos leaves size 4 and shows 3/9.
        mPhotoList.remove(position);
        tvNumber.setText("最多可以上传9张图片(" + String.valueOf(mPhotoList.size() - 1) + "/9)");
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAdd(Object item, int position) {
        // After the dialog is shown, a tap reports a string that selects the camera path or the
        // album path; any other value does nothing.
        SelfSelectIconFragment selectIconFragment = new SelfSelectIconFragment();
        //显示对话框
        selectIconFragment.show(getSupportFragmentManager(), null);
        //设置点击监听
        selectIconFragment.setClickListener(new SelfSelectIconFragment.tabClickListener() {
            @Override
            public void tabClickComplete(String msg) {
                if (!TextUtils.isEmpty(msg) && "paizhao".equals(msg)) {
                    //拍照
                    getCameraRequiresPermission();
                } else if (!TextUtils.isEmpty(msg) && "xiangce".equals(msg)) {
                    //相册
                    getAlbumRequiresPermission();
                }
            }
        });
    }

    /**
     * 调用相机，并申请权限
     */
    final void getCameraRequiresPermission() {
        // The camera also needs storage write access because the shot is written to a file under
        // getSDPath().
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadCamear();
        } else {
            // Request codes 1 (camera) and 2 (album) are matched again in onPermissionsGranted to
            // resume the same action.
            EasyPermissions.requestPermissions(this, "允许将访问您的相机（没有此权限无法拍照）", 1, perms);
        }
    }

    /**
     * 调用相册，并申请权限
     */
    final void getAlbumRequiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            load();
        } else {
            EasyPermissions.requestPermissions(this, "允许将访问您的相册（没有此权限无法浏览相册照片）", 2, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == 1) {
            loadCamear();
        } else if (requestCode == 2) {
            load();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, camera or album, shows the same toast and is not retried.
        showToast("获取权限失败");
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Album picks arrive as original paths; all are compressed together and added only after
        // every compression has finished.
        List<File> list = new ArrayList<>();
        ArrayList<TImage> photos = result.getImages();
        for (TImage photo : photos) {
            list.add(new File(photo.getOriginalPath()));
        }
        compressWithLbs(list, new OnLubanFinishListener() {
            @Override
            public void finish(List<File> lubanList) {
                for (int i = 0; i < lubanList.size(); i++) {
                    // Inserting each at index 0 keeps the placeholder last but reverses the batch:
                    // compressed [a, b, c] ends up as [c, b, a, ..., placeholder].
                    mPhotoList.add(0, lubanList.get(i));
                }
                tvNumber.setText("最多可以上传9张图片(" + String.valueOf(mPhotoList.size() - 1) + "/9)");
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void load() {
        // Because the placeholder is counted, 10 minus size is the number of free slots out of
        // nine: four photos give size 5 and allow five more; nine photos give 0 and show the limit
        // toast.
        PhotoNum = 10 - mPhotoList.size();
        if (PhotoNum > 0) {
            takePhoto.onPickMultiple(PhotoNum);//从相册选择多张图片
        } else {
            showToast("最多上传九张图片");
        }
    }

    /**
     * 调用相机拍照
     */
    private void loadCamear() {
        PhotoNum = 10 - mPhotoList.size();
        if (PhotoNum > 0) {
            // 打开系统default camera
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fresh path per shot, kept in the field so onActivityResult and the saved instance
            // state can find it.
            mPhotoPath = getSDPath() + "/" + getPhotoFileName();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPhotoFile = new File(mPhotoPath);
                Uri uri = FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // Older versions accept a plain file Uri; the empty file is created beforehand,
                // and a failure to create it is only printed.
                mPhotoFile = new File(mPhotoPath);
                if (!mPhotoFile.exists()) {
                    try {
                        mPhotoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Uri uri = Uri.fromFile(mPhotoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(cameraIntent, CAMERA_RESULT);
        } else {
            showToast("最多上传九张图片");
        }
    }

    /**
     * Compresses one camera shot and prepends it, keeping the placeholder last; on failure only a
     * toast is shown and the shot is not added.
     */
    private void compressWithLs(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File mPhotoFile) {
                        mPhotoList.add(0, mPhotoFile);
                        tvNumber.setText("最多可以上传9张图片(" + String.valueOf(mPhotoList.size() - 1) + "/9)");
                        recyclerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                    }
                }).launch();
    }

    private void compressWithLbs(final List<File> files, final OnLubanFinishListener listener) {
        // An empty input starts no compression and never calls the listener.
        if (files.size() > 0) {
            // Pre-filled with nulls so each callback can set its own index; the done counter lives
            // in a one-element array because the anonymous listener cannot change a local int.
            final List<File> lubanList = new ArrayList<>(Collections.nCopies(files.size(), (File) null));
            final int[] done = {0};
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                final int finalI = i;
                Luban.with(context)
                        .load(file)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Each file takes its own slot, whatever order the results
                                // arrive in.
                                lubanList.set(finalI, file);
                                // The listener fires once, when the success count reaches the
                                // input size; with three files it runs on the third success.
                                if (++done[0] == files.size()) {
                                    listener.finish(lubanList);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast("图片压缩失败");
                            }
                        }).launch();
            }
        }
    }

    /**
     * Receives the compressed files in the same order as the input list.
     */
    interface OnLubanFinishListener {
        void finish(List<File> lubanList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures return early and leave the list unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CAMERA_RESULT:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                    // On Android 7 and later the mPhotoFile field (restored in onCreate if needed)
                    // is compressed; older versions rebuild the file from mPhotoPath, and both
                    // name the same path.
                    compressWithLs(mPhotoFile);
                } else {
                    compressWithLs(new File(mPhotoPath));
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object item) {

    }
}
