/*
 * Collects feedback text and up to three screenshots and submits them to the server. The screen
 * keeps mPhotoList as the picked images followed by one placeholder entry that the grid adapter
 * shows as its add slot. The adapter's delete and add callbacks change that list, and every change
 * refreshes the count label as size minus one. Images come from the album or the camera after a
 * permission check, pass through Luban compression and are inserted at the front. On submit,
 * isTrue checks the text, then upload sends a multipart request with the images or a text-only
 * request, depending on whether any image exists.
 */
package com.ralsania.ximoqu.ximoqu.ui.my;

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
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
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

/**
 * 我的反馈
 */

public class FeedbackActivity extends TakePhotoActivity implements BaseRecylerAdapter.ItemClickListener, RecyclerImagesSelectAdapter.FaTieDeleteClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    public static final int CAMERA_RESULT = 1;

    @BindView(R.id.edt_feedback)
    EditText edtFeedback;
    @BindView(R.id.up_load)
    TextView upLoad;
    @BindView(R.id.image_list)
    RecyclerView imageList;


    /**
     * Target path for the camera capture; set in loadCamear and read back when the result arrives,
     * so it must survive between those two calls.
     */
    private String mPhotoPath;

    /**
     * Feedback text stored by isTrue; the text-only request sends it.
     */
    private String mContent;
    private String mobile;
    private int userId;
    private TakePhoto takePhoto;

    /**
     * Free image slots, computed as 4 minus the list size because the placeholder counts in the
     * size.
     */
    private int PhotoNum;
    /**
     * File handed to the camera app as its output; compressed after a successful capture.
     */
    private File mPhotoFile;

    /**
     * Picked images first, the placeholder last; size minus one is the image count shown in the
     * label.
     */
    List<File> mPhotoList = new ArrayList<>();
    private File mLoadPhotoFile;
    RecyclerImagesSelectAdapter recyclerAdapter;

    /**
     * Loading dialog shown while uploading and dismissed on success or error.
     */
    Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        takePhoto = getTakePhoto();
        mobile = userSharedPreferences.getString("mobile", null);
        userId = userSharedPreferences.getInt("userId", 0);
        dialog = LoadingDialog.createLoadingDialog(this, "上传中，请等待…");
        // This first entry is the add slot; later inserts go in front of it, so it stays last and
        // the upload skips it.
        String path = getSDPath() + "/" + getPhotoFileName();
        File file = new File(path);
        mPhotoList.add(file);
        // The adapter is given this same list, so changes made here appear after
        // notifyDataSetChanged; this activity is passed as both listeners.
        recyclerAdapter = new RecyclerImagesSelectAdapter(context, mPhotoList, 0, 3, this, this);
        GridLayoutManager gr = new GridLayoutManager(context, 3);
        imageList.setLayoutManager(gr);
        imageList.setAdapter(recyclerAdapter);
        String title = "上传截图" + "  ";
        // The label starts at zero of three; the count sits in a font tag so Html.fromHtml colors
        // it.
        String subTitle = "(<font color='#B81C26'>" + "0" + "</font>/" + "3" + ")";

        upLoad.setText(Html.fromHtml(title + subTitle));
    }

    @OnClick({R.id.back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_submit:
                // Upload only runs when isTrue finds text, which also stores it in mContent.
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
        // A size above one means at least one real image besides the placeholder, so the multipart
        // endpoint is used.
        if (1 < mPhotoList.size()) {
            // isTrue has already rejected empty text, so this reads the same non-empty text again.
            String conte = TextUtils.isEmpty(edtFeedback.getText().toString()) ? "" : edtFeedback.getText().toString();
            RequestBody content = RequestBody.create(MediaType.parse("multipart/form-data"), conte);
            RequestBody mobileB = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
            // Each text value goes as its own form-data part; userId is sent as its decimal
            // string.
            RequestBody userB = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(userId));
            retrofit.create(SelfApiService.class).feedbackPhotos(userB, mobileB, content, filesToMultipartBodyParts(mPhotoList)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean>(this, false) {
                @Override
                public void onSuccess(BaseBean data) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    FeedbackActivity.this.showToast("提交成功！");
                    finish();
                    setActivityOutAnim();
                }

                @Override
                public void onError(Throwable t) {
                    // The base subscriber handles the error first; the dialog still has to be
                    // closed here or it stays on screen.
                    super.onError(t);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        } else {
            // Uses mContent from isTrue().
            retrofit.create(SelfApiService.class).feedbackString(userId, mobile, mContent).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean>(this, false) {
                @Override
                public void onSuccess(BaseBean data) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    FeedbackActivity.this.showToast("提交成功！");
                    finish();
                    setActivityOutAnim();
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // With only the placeholder, or an empty list, no parts are made and an empty list is
        // returned.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        if (1 < files.size()) {
            // the last entry is the "add" placeholder, not a picked image
            for (int i = 0; i < files.size() - 1; i++) {
                File file = files.get(i);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                // Every image uses the same field name and keeps its file name; for example, [a,
                // b, placeholder] yields two parts, for a and b.
                MultipartBody.Part part = MultipartBody.Part.createFormData("feedback_img[]", file.getName(), requestBody);
                parts.add(part);
            }
        }
        return parts;
    }

    private boolean isTrue() {
        // The text is stored even when the check fails; only a non-empty value reaches upload.
        mContent = edtFeedback.getText().toString();
        if (TextUtils.isEmpty(mContent)) {
            showToast("请输入您的问题和建议。");
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(Object data) {

    }

    @Override
    public void onItemDelete(Object data, int position) {
        // The adapter's position is used directly as the list index, so its order must match
        // mPhotoList.
        mPhotoList.remove(position);

        String title = "上传截图" + "  ";
        // The count leaves out the placeholder: three entries left after removal show 2 of 3.
        String subTitle = "(<font color='#B81C26'>" + String.valueOf(mPhotoList.size() - 1) + "</font>/" + "3" + ")";

        upLoad.setText(Html.fromHtml(title + subTitle));
        recyclerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemAdd(Object data, int position) {
        // Opens a chooser whose flag routes to the camera or the album path; any other flag does
        // nothing.
        SelfSelectIconFragment fragment = new SelfSelectIconFragment();
        fragment.show(getSupportFragmentManager(), null);
        fragment.setClickListener(new SelfSelectIconFragment.tabClickListener() {
            @Override
            public void tabClickComplete(String flag) {
                if (!TextUtils.isEmpty(flag) && "paizhao".equals(flag)) {
                    getCameraRequiresPermission();
                } else if (!TextUtils.isEmpty(flag) && "xiangce".equals(flag)) {
                    getAlbumRequiresPermission();
                }
            }
        });

    }

    //====================权限申请 ===================================================
    final void getCameraRequiresPermission() {
        // The camera also needs storage because the capture is written to a file; request code 1
        // is mapped back to the camera in onPermissionsGranted.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            loadCamear();
        } else {
            EasyPermissions.requestPermissions(this, "允许将访问您的相机（没有此权限无法拍照）",
                    1, perms);
        }
    }

    final void getAlbumRequiresPermission() {
        // The album needs only storage; request code 2 is mapped back to load.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            load();
        } else {
            EasyPermissions.requestPermissions(this, "允许将访问您的相册（没有此权限无法浏览相册照片）",
                    2, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the system result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // The codes match those passed by the two permission methods, so a grant resumes the
        // action that asked for it.
        if (requestCode == 1) {
            loadCamear();
        } else if (requestCode == 2) {
            load();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A denial only shows a toast; the action is not retried.
        this.showToast("获取权限失败");
    }

    //=============================选取或拍照结果返回======================================

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> list = result.getImages();
        List<File> files = new ArrayList<>();
        for (TImage i : list) {
            // Compression starts from the original path of each picked image.
            files.add(new File(i.getOriginalPath()));
        }
        compressWithLbs(files, new OnLubanFinishListener() {
            @Override
            public void finish(List<File> ls) {
                for (int i = 0; i < ls.size(); i++) {
                    // Each result goes in at index 0, which keeps the placeholder last but
                    // reverses the batch: compressed [a, b] gives [b, a, placeholder].
                    mPhotoList.add(0, ls.get(i));
                }
                String title = "上传截图" + "  ";
                String subTitle = "(<font color='#B81C26'>" + String.valueOf(mPhotoList.size() - 1) + "</font>/" + "3" + ")";
                upLoad.setText(Html.fromHtml(title + subTitle));
                recyclerAdapter.notifyDataSetChanged();
            }
        });
    }

    private void load() {

        // An empty selection gives 4 - 1 = 3 free slots; three images give 0 and only the toast is
        // shown.
        PhotoNum = 4 - mPhotoList.size();
        if (PhotoNum > 0) {

            // The picker may return at most the number of free slots.
            takePhoto.onPickMultiple(PhotoNum);
        } else {
            showToast("最多上传三张图片");
        }
    }

    private void loadCamear() {

        // Same slot check as the album; one capture adds one image.
        PhotoNum = 4 - mPhotoList.size();
        if (PhotoNum > 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            mPhotoPath = getSDPath() + "/" + getPhotoFileName();
            // From API 24 the camera app gets a FileProvider content URI with read and write
            // grants; earlier versions get a plain file URI, and the file is created first.
            if (Build.VERSION.SDK_INT >= 24) {
                mPhotoFile = new File(mPhotoPath);
                // The authority must match the FileProvider declared for the app, or getUriForFile
                // throws.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                mPhotoFile = new File(mPhotoPath);
                if (!mPhotoFile.exists()) {
                    try {
                        mPhotoFile.createNewFile();
                    } catch (IOException e) {
                        // A failure to create the file is only logged; the capture intent is still
                        // sent.
                        e.printStackTrace();
                    }
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            }

            startActivityForResult(intent, CAMERA_RESULT);
        } else {
            showToast("最多上传三张图片");
        }

    }

    private void compressWithLs(File file) {
        Luban.with(this).load(file).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Index 0 keeps the placeholder last. A failed compression adds nothing and shows
                // a toast.
                mPhotoList.add(0, file);
                String title = "上传截图" + "  ";
                String subTitle = "(<font color='#B81C26'>" + String.valueOf(mPhotoList.size() - 1) + "</font>/" + "3" + ")";
                upLoad.setText(Html.fromHtml(title + subTitle));
                recyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                showToast("图片压缩失败");
            }
        }).launch();
    }

    private void compressWithLbs(List<File> files, OnLubanFinishListener listener) {
        // An empty input starts no compression and never calls the listener.
        if (0 < files.size()) {
            // Results are stored at their input index, so the output keeps the pick order even
            // when compressions finish out of order; a failure leaves null in its slot.
            List<File> resList = new ArrayList<>(Collections.nCopies(files.size(), (File) null));
            // A one-element array lets the anonymous listeners share and increment one counter.
            final int[] done = {0};
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                final int index = i;
                Luban.with(context).load(file).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        resList.set(index, file);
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
                        done[0]++;
                        if (done[0] == files.size()) {
                            // Example: three inputs with the second failing give [a, null, c],
                            // which becomes [a, c].
                            resList.removeAll(Collections.singleton(null));
                            listener.finish(resList);
                        }
                    }
                }).launch();
            }
        }
    }

    /**
     * Receives the compressed files of one batch once all of them have finished.
     */
    interface OnLubanFinishListener {
        void finish(List<File> list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, so nothing is added.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_RESULT:
                    if (Build.VERSION.SDK_INT >= 24) {
                        FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                        compressWithLs(mPhotoFile);
                    } else {
                        // mPhotoPath is the path mPhotoFile was built from, so both branches
                        // compress the same captured file.
                        compressWithLs(new File(mPhotoPath));
                    }
                    break;
            }
        }

    }
}
