/*
 * Lets a user write a text review with a star score for an ordered gift, attach up to three
 * photos, and post it as a multipart request. Photos come from the camera or from the album
 * through TakePhoto. The camera writes to the path in mPhotoPath, which survives recreation
 * through the saved state. Each photo is compressed with Luban and inserted at the front of
 * mPhotoList, which starts with one placeholder entry so that it stays last. Size checks and the
 * upload discount that last element, permission requests go through EasyPermissions with code 1
 * for camera and 2 for album, and submit runs isTrue before upload.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerImagesSelectAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.custemview.LoadingDialog;
import com.ralsania.ximoqu.ximoqu.custemview.TakePhotoActivity;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/*
 * 评价
 * */
public class GiftAddEvaluateActivity extends TakePhotoActivity implements BaseRecylerAdapter.ItemClickListener, RecyclerImagesSelectAdapter.FaTieDeleteClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.iv_gift_img)
    ImageView ivGiftImg;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_gift_guige_name)
    TextView tvGiftGuigeName;
    @BindView(R.id.tv_gift_price)
    TextView tvGiftPrice;
    @BindView(R.id.edt_eva)
    EditText edtEva;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.ratingBar_pingjia)
    ScaleRatingBar ratingBarPingjia;
    @BindView(R.id.tv_pingjia_grade)
    TextView tvPingjiaGrade;
    // 图片图片的选择
    private TakePhoto takePhoto;
    /**
     * Request code used when starting the camera intent and matched in onActivityResult.
     */
    public static final int CAMERA_RESULT = 1;
    /**
     * Remaining photo slots, recomputed as 4 minus mPhotoList's size before each pick.
     */
    private int PhotoNum;
    /**
     * Read from userSharedPreferences at startup, 0 when absent, and sent as a form part with
     * every review.
     */
    private int userId;
    // 拍照存放
    private String mPhotoPath;
    /**
     * File for the pending camera shot, built from mPhotoPath in loadCamera or rebuilt in onCreate
     * after recreation.
     */
    private File mPhotoFile;
    private File mLoadPhotoFile;
    /**
     * Loading dialog shown for the whole upload and dismissed on both success and error.
     */
    Dialog dialog;
    private String mContent;
    /**
     * Defaults to 5.0, so a review submitted without touching the rating bar sends a score of 5.0.
     */
    float mScore = 5.0f;
    /**
     * Taken from the intent extra "goodsId", 0 when the extra is missing; mOrderId works the same
     * way with "orderId".
     */
    private int mGoodsId;
    private int mOrderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity can be destroyed while the camera app is in front, and onActivityResult
        // then still needs the output file, so the saved path is restored here.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
            if (mPhotoPath != null) {
                mPhotoFile = new File(mPhotoPath);
            }
        }
        setContentView(R.layout.activity_gift_add_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key onCreate reads back; it is null when no photo has been taken
        // yet.
        outState.putString("mPhotoPath", mPhotoPath);
    }

    private void initView() {
        Intent intent = getIntent();
        mGoodsId = intent.getIntExtra("goodsId",0);
        mOrderId = intent.getIntExtra("orderId",0);
        takePhoto = getTakePhoto();
        userId = userSharedPreferences.getInt("userId", 0);
        dialog = LoadingDialog.createLoadingDialog(this, "上传中，请等待…");
        // These locals only build the placeholder entry; the mPhotoPath and mPhotoFile fields are
        // not set here.
        String mPhotoPath = getSDPath() + "/" + getPhotoFileName();
        File mPhotoFile = new File(mPhotoPath);
        // The placeholder is the only element until photos arrive, and later inserts go at index
        // 0, so it stays at the end of the list.
        mPhotoList.add(mPhotoFile);
        recyclerAdapter = new RecyclerImagesSelectAdapter(context, mPhotoList, 0, 3, this, this);
        // Three columns, so up to three photos plus the add tile lay out in at most two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        imageList.setLayoutManager(manager);
        imageList.setAdapter(recyclerAdapter);

        ratingBarPingjia.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Keeps the chosen rating for upload and shows it with the 分 suffix, e.g. a rating
                // of 4.5 displays as 4.5分 in red.
                mScore = rating;
                tvPingjiaGrade.setText(String.valueOf(mScore) + "分");
                tvPingjiaGrade.setTextColor(getResources().getColor(R.color.color_red));
            }
        });
    }


    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                // Runs after finish so the exit transition applies to this activity closing.
                setActivityOutAnim();
                break;
            case R.id.tv_submit:
                // isTrue stops the submission with a toast when the review text is empty.
                if (isTrue()) {
                    upload();
                }
                break;
        }
    }

    private void upload() {
        if (dialog != null) {
            dialog.show();
        }
        // A size above one means at least one real photo besides the placeholder; with only the
        // placeholder the text-only endpoint goodsAddContent is used instead.
        if (1 < mPhotoList.size()) {
            String momentContent = TextUtils.isEmpty(edtEva.getText().toString()) ? "" : edtEva.getText().toString();
            // Every field, numbers included, is sent as a text part; the call passes them as goods
            // id, user id, content, score, order id.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mGoodsId));
            RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), momentContent);
            RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mScore));
            RequestBody body4 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mOrderId));
            RequestBody body5 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(userId));

            // The request runs on the io scheduler and the callbacks on the main thread, so
            // dismissing the dialog, showing the toast and finishing all happen on the UI thread.
            retrofit.create(GiftApiService.class)
                    .goodsAddPhotos(body, body5, body2, body3, body4, filesToMultipartBodyParts(mPhotoList))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToast("提交成功！");
                            // The activity closes only on success; on error it stays open with the
                            // typed text and photos intact.
                            finish();
                            setActivityOutAnim();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // BaseSubscriber handles the error first, then the dialog is hidden so
                            // the user can submit again.
                            super.onError(e);
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    });
        }else{
            // Same text fields as the photo branch, sent without any image parts.
            String momentContent = TextUtils.isEmpty(edtEva.getText().toString()) ? "" : edtEva.getText().toString();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mGoodsId));
            RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), momentContent);
            RequestBody body3 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mScore));
            RequestBody body4 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mOrderId));
            RequestBody body5 = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(userId));

            retrofit.create(GiftApiService.class)
                    .goodsAddContent(body, body5, body2, body3, body4)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                        @Override
                        public void onSuccess(BaseBean baseBean) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToast("提交成功！");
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
    }

    /**
     * Turns every element except the last into a part named evaluat_img[], treating the last as
     * the placeholder; each part is labelled image/png and carries the file's own name. E.g.
     * [a.jpg, b.jpg, placeholder] gives two parts, while a list of size 0 or 1 gives an empty
     * list.
     */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        if(1 < files.size()){
        for (int i = 0; i < files.size() - 1; i++) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), files.get(i));
            MultipartBody.Part part = MultipartBody.Part.createFormData("evaluat_img[]", files.get(i).getName(), requestBody);
            parts.add(part);
        }}
        return parts;
    }

    private boolean isTrue() {
        // The text is also kept in mContent, but upload reads the EditText again.
        mContent = edtEva.getText().toString();
        if (TextUtils.isEmpty(mContent)) {
            showToast("请输入您的评价。");
            return false;
        }
        return true;
    }

    // 上传4张图片,只有一张是默认图片，所以请求的时候需要去除一有默认图片的
    List<File> mPhotoList = new ArrayList<>();
    RecyclerImagesSelectAdapter recyclerAdapter;

    @Override
    public void onItemDelete(Object object, int position) {
        // Removes the entry at the position the adapter reports, then redraws the grid.
        mPhotoList.remove(position);
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemAdd(Object object, int position) {
        // Opens a chooser: the tab name "paizhao" leads to the camera path and "xiangce" to the
        // album path; any other value does nothing.
        SelfSelectIconFragment selfSelectIconFragment = new SelfSelectIconFragment();
        selfSelectIconFragment.show(getSupportFragmentManager(), null);
        selfSelectIconFragment.setClickListener(new SelfSelectIconFragment.tabClickListener() {
            @Override
            public void tabClickComplete(String tabName) {
                if (!TextUtils.isEmpty(tabName) && "paizhao".equals(tabName)) {
                    getCameraRequiresPermission();
                } else if (!TextUtils.isEmpty(tabName) && "xiangce".equals(tabName)) {
                    getAlbumRequiresPermission();
                }
            }
        });
    }

    /**
     * 请求相机相关权限
     */
    final void getCameraRequiresPermission() {
        // The camera needs both camera and storage access; request code 1 lets
        // onPermissionsGranted route back to loadCamera.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经有相机和储存使用权限
            loadCamera();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "允许将访问您的相机（没有此权限无法拍照）",
                    1, perms);
        }
    }

    /**
     * 请求相册相关权限
     */
    final void getAlbumRequiresPermission() {
        // The album only needs storage access; request code 2 routes the grant back to load.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经有储存使用权限
            load();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "允许将访问您的相册（没有此权限无法浏览相册照片）",
                    2, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results must be forwarded so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Continues the action the user picked before the permission prompt interrupted it.
        if (requestCode == 1) {
            loadCamera();
        } else if (requestCode == 2) {
            load();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial only shows a toast; the user has to tap the add tile again to retry.
        showToast("获取权限失败");
    }


    @Override
    public void takeSuccess(TResult result) {
        // For album picks, each original path is compressed. The results come back in pick order
        // with failures dropped and are then inserted at index 0 one by one, which reverses them:
        // [a, b] ends up as [b, a, ..., placeholder].
        super.takeSuccess(result);
        final List<File> files = new ArrayList<>();
        for (TImage image : result.getImages()) {
            files.add(new File(image.getOriginalPath()));
        }
        compressWithLbs(files, new OnLubanFinishListener() {
            @Override
            public void finish(List<File> returnFiles) {
                for (int i = 0; i < returnFiles.size(); i++) {
                    mPhotoList.add(0, returnFiles.get(i));
                }
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    /*
     * 从相册获取图片
     * */
    private void load() {
        // The placeholder counts toward the size, so an empty list gives 4 - 1 = 3 slots, while
        // three photos give 0 and show the limit toast.
        PhotoNum = 4 - mPhotoList.size();
        if (PhotoNum > 0) {
            takePhoto.onPickMultiple(PhotoNum);
        } else {
            showToast("最多上传三张图片");
        }
    }

    /*
     * 拍照
     * */
    private void loadCamera() {
        PhotoNum = 4 - mPhotoList.size();
        if (PhotoNum > 0) {
            // 图片路径
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fresh path for each shot, stored in the field so onActivityResult and the saved
            // state can find the file later.
            mPhotoPath = getSDPath() + "/" + getPhotoFileName();
            // From Android 7.0 a file URI cannot be passed to another app, so a FileProvider
            // content URI is used and the camera app is granted read and write on it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mPhotoFile = new File(mPhotoPath);
                Uri photoURI = FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // Below Android 7.0 the empty file is created in advance and passed as a file URI;
                // a creation failure is only logged.
                mPhotoFile = new File(mPhotoPath);
                if (!mPhotoFile.exists()) {
                    try {
                        //在指定的文件夹中创建文件
                        mPhotoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            }
            startActivityForResult(takePictureIntent, CAMERA_RESULT);
        } else {
            showToast("最多上传三张图片");
        }
    }


    /**
     * Compresses the single camera shot and puts the result at the front of mPhotoList; if
     * compression fails, the photo is dropped with a toast.
     */
    private void compressWithLs(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        mPhotoList.add(0, file);
                        recyclerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                    }
                }).launch();
    }

    private void compressWithLbs(final List<File> files, final OnLubanFinishListener listener) {
        // An empty input returns without ever calling the listener.
        if (files.size() > 0) {
            // Pre-sized with nulls so each result is written into its own slot k, keeping input
            // order no matter which compression finishes first.
            final List<File> returnFiles = new ArrayList<>(Collections.nCopies(files.size(), (File) null));
            // A one-element array lets the anonymous listeners share and increment one counter.
            final int[] done = {0};
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                final int k = i;
                Luban.with(context).load(file).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        returnFiles.set(k, file);
                        // The listener fires once, after every file has finished. Files whose
                        // compression failed are left out of the batch.
                        complete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                        complete();
                    }

                    private void complete() {
                        // Both outcomes count, so the batch completes even when some files fail: 3
                        // inputs with one error yield a 2-element list after the null is removed.
                        done[0]++;
                        if (done[0] == files.size()) {
                            returnFiles.removeAll(Collections.singleton(null));
                            listener.finish(returnFiles);
                        }
                    }
                }).launch();
            }
        }
    }


    /**
     * Receives the compressed files of a batch once, after compressWithLbs has heard back for
     * every input.
     */
    interface OnLubanFinishListener {
        void finish(List<File> files);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, leaving mPhotoList unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CAMERA_RESULT:
                //如果是7.0以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uri = FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                    compressWithLs(mPhotoFile);
                } else {
                    compressWithLs(new File(mPhotoPath));
                }
                break;
        }
    }

    @Override
    public void onItemClick(Object object) {

    }
}
