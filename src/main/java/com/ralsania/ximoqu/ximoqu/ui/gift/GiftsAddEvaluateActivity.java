/*
 * Collects a text review, a star rating and up to three photos for each gift of one order, uploads
 * them gift by gift, and then marks the order as reviewed. The gift list and order id arrive
 * through the launching intent. Each gift gets an inflated row, and that row's photo list, adapter
 * and view are stored at the same index in allPhotoList, allAdapter and viewList. Add and delete
 * taps record the row in mCurrentPosition, so camera or album results are compressed with Luban
 * and inserted into that row's list. Submission walks the rows in order through submitIndex, one
 * request at a time, and finishes with updateOrderState.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralsania.ximoqu.ximoqu.data.GiftOrderDetailBean;
import com.ralsania.ximoqu.ximoqu.ui.setting.SelfSelectIconFragment;
import com.ralsania.ximoqu.ximoqu.utils.ButtonUtils;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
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
 * Implements PermissionCallbacks so EasyPermissions can route grant and deny results back to this
 * activity; the adapter item click callback further down does nothing.
 */
public class GiftsAddEvaluateActivity extends TakePhotoActivity implements BaseRecylerAdapter.ItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.rcy_gifts)
    RecyclerView rcyGifts;

    private RecyclerImagesSelectAdapter addEvaluateAdapter;

    private int userId;

    //拍照择相片的图片
    private String mPhotoPath;
    /**
     * Serves as the EasyPermissions request code for camera permissions and also as the
     * startActivityForResult code for the capture intent; the album permission request uses 2
     * instead.
     */
    public static final int CAMERA_RESULT = 1;
    private File mPhotoFile;
    /**
     * Number of further photos the current row accepts, recomputed as 4 minus the row's list size
     * in load and loadCamear.
     */
    private int PhotoNum;


    private String mOrderId;

    private TakePhoto takePhoto;

    private List<File> mPhotoList = new ArrayList<>();
    /**
     * Photo lists per gift row, in row order. Each list ends with the extra File entry added in
     * initView, which is never uploaded, and new photos are inserted in front of it.
     */
    List<List<File>> allPhotoList = new ArrayList<>();
    /**
     * Adapters per row, in the same order as allPhotoList, so notifying allAdapter.get(i)
     * refreshes the grid for allPhotoList.get(i).
     */
    List<RecyclerImagesSelectAdapter> allAdapter = new ArrayList<>();

    Dialog dialog;

    private List<GiftOrderDetailBean> gifts = new ArrayList<>();

    @BindView(R.id.ll_controller)
    LinearLayout llController;
    /**
     * Row whose add or delete cell was tapped last. Camera, album and compression callbacks write
     * into this row, and it is saved with the instance state so it survives recreation while the
     * camera is open.
     */
    int mCurrentPosition;//每一个商品的评价

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the capture file and the target row before initView runs, so a camera result
        // delivered to a recreated activity still reaches the right file and row.
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString("mPhotoPath");
            if (mPhotoPath != null) {
                mPhotoFile = new File(mPhotoPath);
            }
            mCurrentPosition = savedInstanceState.getInt("mCurrentPosition");
        }
        setContentView(R.layout.activity_gifts_add_evaluate);
        ButterKnife.bind(this);
        initView();
    }


    /**
     * Only the capture path and the target row are saved; photo lists are not, and initView
     * rebuilds them from the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mPhotoPath", mPhotoPath);
        outState.putInt("mCurrentPosition", mCurrentPosition);
    }

    private void initView() {
        takePhoto = getTakePhoto();
        // Defaults to 0 when the preference is absent; this value is sent with every review.
        userId = userSharedPreferences.getInt("userId", 0);
        dialog = LoadingDialog.createLoadingDialog(this, "上传中，请等待…");
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        // The gifts extra must be present, because the loop below reads its size before any null
        // check.
        gifts = (List<GiftOrderDetailBean>) intent.getSerializableExtra("gifts");
        showToast(mOrderId);
        // Seeds each gift's image list with one File object built from the SD path and an indexed
        // timestamp name; nothing is written to it here. It stays as the last entry, so a list of
        // size 1 means no photo has been chosen.
        for (int i = 0; i < gifts.size(); i++) {
            String pathUrl = getSDPath()
                    + "/"
                    + getPhotoFileName(i);
            File file = new File(pathUrl);
            List<File> fileList = new ArrayList<>();
            fileList.add(file);
            gifts.get(i).setImageList(fileList);
        }
        initGiftView(gifts);
    }

    private void initGiftView(List<GiftOrderDetailBean> gifts) {
        // Clears the container first, so it ends up holding exactly one row per gift followed by
        // the submit row.
        llController.removeAllViews();
        if (gifts != null) {
            for (int i = 0; i < gifts.size(); i++) {
                View view = createTabsView(gifts.get(i), i);
                llController.addView(view);
            }
            View submitView = createSubmit();
            llController.addView(submitView);
        }
    }

    //获取图片名称
    public String getPhotoFileName(int index) {
        Date date = new Date(System.currentTimeMillis());
        // The name is the literal IMG, an underscore, the current date and time to the second,
        // then the index and .jpg; the index keeps the names distinct when the initView loop
        // builds several within the same second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + index + ".jpg";
    }

    List<View> viewList = new ArrayList<>();

    /**
     * Inflates one gift row, binds its data and wires photo add and delete for this position. Rows
     * must be created in gift order so that submit can pair viewList.get(i) with gifts.get(i).
     */
    private View createTabsView(GiftOrderDetailBean g, int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.list_item_gifts_add_evaluate, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_gift_img);
        TextView tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);
        TextView tv_gift_guige_name = (TextView) view.findViewById(R.id.tv_gift_guige_name);
        TextView tv_gift_price = (TextView) view.findViewById(R.id.tv_gift_price);
        EditText edt_eva = (EditText) view.findViewById(R.id.edt_eva);
        RecyclerView image_list = (RecyclerView) view.findViewById(R.id.image_list);
        ScaleRatingBar ratingBar_pingjia = (ScaleRatingBar) view.findViewById(R.id.ratingBar_pingjia);
        TextView tv_pingjia_grade = (TextView) view.findViewById(R.id.tv_pingjia_grade);

        GlideUtils.loadRounedCorners(context, g.getGoods_format_img(), imageView, R.drawable.list_item_banner);
        tv_gift_name.setText(g.getGoods_name());
        tv_gift_guige_name.setText(g.getGoods_format_name());
        tv_gift_price.setText("¥" + g.getGoods_price());
        // Prefills the review text only when the gift already carries one.
        if (!TextUtils.isEmpty(g.getEvaluate())) {
            edt_eva.setText(g.getEvaluate());
        }

        RecyclerImagesSelectAdapter baseAdapter = new RecyclerImagesSelectAdapter<File>(context, g.getImageList(), 0, 3,
                this, null);
        image_list.setLayoutManager(new GridLayoutManager(context, 3));
        image_list.setAdapter(baseAdapter);
        //动态新增商品评价，进入此方法，获得此商品的评价图片集合和适配器，给予下标
        baseAdapter.setFaTieDeleteClickListener(new RecyclerImagesSelectAdapter.FaTieDeleteClickListener() {
            // position is the row index captured when the row was built; index is the tapped cell
            // within that row's list, so exactly one photo of one gift is removed.
            @Override
            public void onItemDelete(Object o, int index) {
                //删除图片：动态更新当前商品评价所在集合以及对应适配器：所在集合：allPhotoList[mCurrentPosition]
                mCurrentPosition = position;
                //allPhotoList.get(mCurrentPosition)中，删除图片
                allPhotoList.get(mCurrentPosition).remove(index);
                //allAdapter.get(mCurrentPosition)，用于适配器
                allAdapter.get(mCurrentPosition).notifyDataSetChanged();
            }

            @Override
            public void onItemAdd(Object o, int index) {
                // Stored before the picker opens because the camera, album and compression
                // callbacks arrive later and only know the row through mCurrentPosition.
                mCurrentPosition = position;

                SelfSelectIconFragment selfSelectIconFragment = new SelfSelectIconFragment();
                selfSelectIconFragment.show(getSupportFragmentManager(), null);
                selfSelectIconFragment.setClickListener(new SelfSelectIconFragment.tabClickListener() {
                    @Override
                    public void tabClickComplete(String str) {
                        // The picker reports paizhao for the camera and xiangce for the album; any
                        // other value, including an empty one, does nothing.
                        if (!TextUtils.isEmpty(str) && "paizhao".equals(str)) {
                            //拍照

                            getCameraRequiresPermission();

                        } else if (!TextUtils.isEmpty(str) && "xiangce".equals(str)) {
                            getAlbumRequiresPermission();
                            //相册

                        }
                    }
                });
            }
        });

        // The index reached here equals position only because rows are appended in the same loop
        // order as gifts.
        allPhotoList.add(g.getImageList());
        allAdapter.add(baseAdapter);
        tv_pingjia_grade.setText(g.getPingJiagrade() + "分");


        // The bar starts at the gift's stored grade. The listener only refreshes the label, and
        // submit reads the rating back from the bar itself; for example, a change to 4.5 shows
        // 4.5分 and sends "4.5".
        ratingBar_pingjia.setRating(g.getPingJiagrade());
        ratingBar_pingjia.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                tv_pingjia_grade.setText(String.valueOf((double) rating) + "分");
            }
        });
        // Kept so that submit can read each row's text and rating by index.
        viewList.add(view);
        return view;
    }


    private View createSubmit() {
        View viewSubmit = LayoutInflater.from(this).inflate(R.layout.list_item_vealuate_submit, null);
        TextView tv_submit = (TextView) viewSubmit.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored. The loading dialog stays up until the chain
                // fails or the order update answers.
                if (!ButtonUtils.isFastDoubleClick()) {
                    if (dialog != null) {
                        dialog.show();
                    }
                    submit();
                }
            }
        });
        return viewSubmit;

    }

    /**
     * Position in viewList and gifts of the next review to send; it is advanced only on a response
     * with error_code 0.
     */
    int submitIndex = 0;

    /**
     * Expects the loading dialog to be showing, since every ending path dismisses it.
     */
    final void submit() {

        // Gifts are submitted one at a time. Each successful response advances submitIndex and
        // calls submit() again, so requests never overlap. Once the last view succeeds, the order
        // state update runs; a tap after that update failed retries only the update.
        if (submitIndex < viewList.size()) {
            View v = viewList.get(submitIndex);

            // gifts and viewList share indexes because createTabsView ran in gift order.
            GiftOrderDetailBean g = gifts.get(submitIndex);
            EditText edt_eva = (EditText) v.findViewById(R.id.edt_eva);
            ScaleRatingBar ratingBar_pingjia = (ScaleRatingBar) v.findViewById(R.id.ratingBar_pingjia);
            float rating = ratingBar_pingjia.getRating();

            // A size above 1 means at least one real photo sits in front of the trailing entry, so
            // the multipart photo endpoint is used; for example, [a, b, t] sends image parts for a
            // and b. Otherwise only the text and rating go to goodsAddContent.
            if (allPhotoList.get(submitIndex).size() > 1) {
                String evaluate = TextUtils.isEmpty(edt_eva.getText().toString()) ? "" : edt_eva.getText().toString();
                // Each field is its own form part: goods id, user id, review text, rating as text,
                // and order id.
                RequestBody requestBodygoodsID = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(g.getGoods_id()));
                RequestBody requestBodyEvaluate = RequestBody.create(MediaType.parse("multipart/form-data"), evaluate);
                RequestBody requestBodyFloat = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(rating));
                RequestBody requestBodyOrderID = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mOrderId));
                RequestBody requestBodyUserId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(userId));
                retrofit.create(GiftApiService.class).goodsAddPhotos(requestBodygoodsID,
                        requestBodyUserId, requestBodyEvaluate, requestBodyFloat, requestBodyOrderID,
                        filesToMultipartBodyParts(allPhotoList.get(submitIndex)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                // Only error_code 0 counts as success; any other code ends the
                                // chain with the dialog dismissed and a failure toast.
                                if (baseBean.getError_code() == 0) {
                                    // Only the last gift's success triggers evaluateSuccess(). Any
                                    // failure stops the chain and leaves submitIndex at the
                                    // failing gift, so a later tap resumes from that gift instead
                                    // of resending earlier ones; after the last gift it is past
                                    // the end, so a later tap sends the state update alone.
                                    if (submitIndex == viewList.size() - 1) {
                                        submitIndex++;
                                        evaluateSuccess();
                                    } else {
                                        submitIndex++;
                                        submit();
                                    }
                                } else {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    showToast("提交失败！");
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                // super.onError runs first so the base subscriber's own error
                                // handling still happens before the dialog is closed.
                                super.onError(e);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                showToast("提交失败！");
                            }
                        });
            } else {
                String evaluate = TextUtils.isEmpty(edt_eva.getText().toString()) ? "" : edt_eva.getText().toString();
                RequestBody requestBodygoodsID = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(g.getGoods_id()));
                RequestBody requestBodyEvaluate = RequestBody.create(MediaType.parse("multipart/form-data"), evaluate);
                RequestBody requestBodyFloat = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(rating));
                RequestBody requestBodyOrderID = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(mOrderId));
                RequestBody requestBodyUserId = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(userId));
                // Sends the same fields as the photo branch but with no image parts.
                retrofit.create(GiftApiService.class).goodsAddContent(requestBodygoodsID,
                        requestBodyUserId, requestBodyEvaluate, requestBodyFloat, requestBodyOrderID)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                            @Override
                            public void onSuccess(BaseBean baseBean) {
                                if (baseBean.getError_code() == 0) {

                                    if (submitIndex == viewList.size() - 1) {
                                        submitIndex++;
                                        evaluateSuccess();
                                    } else {
                                        submitIndex++;
                                        submit();
                                    }

                                } else {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    showToast("提交失败！");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                showToast("提交失败！");
                            }
                        });

            }
        } else {
            // Also reached when there are no gifts at all, since an empty viewList sends only the
            // order update.
            evaluateSuccess();
        }
    }

    //修改其订单状态：已评价
    final void evaluateSuccess() {
        // Both outcomes dismiss the dialog and show a toast, but only error_code 0 closes the
        // screen with the exit animation.
        retrofit.create(GiftApiService.class).updateOrderState(mOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToast("提交成功！");
                            finish();
                            setActivityOutAnim();
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showToast("提交失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        showToast("提交失败！");
                    }
                });
    }

    //多张图片提交
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {

        // Converts every file except the last one, which is the trailing entry from initView, into
        // a part named evaluat_img[] of type image/png, using the file's own name. Lists of size 0
        // or 1 yield an empty list, and [a, b, t] yields parts for a and b.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());

        if (1 < files.size()) {
            for (int i = 0; i < files.size() - 1; i++) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), files.get(i));
                MultipartBody.Part part =
                        MultipartBody.Part.createFormData("evaluat_img[]", files.get(i).getName(), requestBody);
                parts.add(part);
            }
        }

        return parts;
    }

    @Override
    public void onItemClick(Object t) {

    }

    /**
     * The back arrow closes the screen without submitting, so entered reviews are dropped.
     */
    @OnClick(R.id.iv_left_back)
    public void onViewClicked() {
        finish();
        setActivityOutAnim();
    }

    final void getCameraRequiresPermission() {
        // Capture also requests storage write because the photo is written to a file under the SD
        // path.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            //具有拍照权限，直接拍照
            loadCamear();
        } else {
            // When the user grants access, EasyPermissions calls onPermissionsGranted with
            // CAMERA_RESULT, which then opens the camera.
            EasyPermissions.requestPermissions(this, "允许将访问您的相机（没有此权限无法拍照）", CAMERA_RESULT, permissions);
        }
    }

    //选择照片
    // 获取权限
    //动态申请权限
    final void getAlbumRequiresPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, permissions)) {
            //有权限，直接从相册拿图片
            load();
        } else {
            // Request code 2 routes a later grant to load in onPermissionsGranted.
            EasyPermissions.requestPermissions(this, "允许将访问您的相册（没有此权限无法浏览相册照片）", 2, permissions);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == CAMERA_RESULT) {
            //调用摄像机
            loadCamear();
        } else if (requestCode == 2) {
            //加载图册
            load();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, for the camera or the album, only shows a toast; nothing is retried.
        showToast("获取权限失败");
    }

    /**
     * TakePhoto delivers album picks here. All chosen images are compressed as one batch and added
     * to the current row.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<File> fileList = new ArrayList<>();
        for (TImage image : result.getImages()) {
            fileList.add(new File(image.getOriginalPath()));
        }
        // Each file is inserted at index 0 in turn, so a batch lands in reverse order in front of
        // the earlier photos: [x, y] into [t] gives [x, t], then [y, x, t].
        compressWithLbs(fileList, new OnLubanFinishListener() {
            @Override
            public void finish(List<File> fileList) {
                for (int i = 0; i < fileList.size(); i++) {
                    //按顺序，更新集合
                    allPhotoList.get(mCurrentPosition).add(0, fileList.get(i));
                }
                //更新适配器
                allAdapter.get(mCurrentPosition).notifyDataSetChanged();
            }
        });
    }

    private void load() {
        // The row list holds the trailing entry plus the photos, so 4 minus its size is the number
        // of free slots out of three: size 1 gives 3, and size 4 gives 0 and a toast.
        PhotoNum = 4 - allPhotoList.get(mCurrentPosition).size();

        if (PhotoNum > 0) {
            // Asks TakePhoto for at most PhotoNum images; the result comes back through
            // takeSuccess.
            takePhoto.onPickMultiple(PhotoNum);
        } else {
            showToast("最多上传三张图片");
        }

    }


    private void loadCamear() {
        // Applies the same three-photo limit as load; each camera shot adds one photo.
        PhotoNum = 4 - allPhotoList.get(mCurrentPosition).size();
        if (PhotoNum > 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is kept in a field and saved with the instance state because
            // onActivityResult needs it to find the captured image.
            mPhotoPath = getSDPath()
                    + "/"
                    + getPhotoFileName();
            // From Android 7.0 on, a plain file URI cannot be handed to another app, so the file
            // is shared through FileProvider with read and write grants. The authority string must
            // match the provider declared for the app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                mPhotoFile = new File(mPhotoPath);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                // Before 7.0, the file is created ahead of time and passed as a plain file URI; if
                // creation fails, the error is only printed.
                mPhotoFile = new File(mPhotoPath);
                if (!mPhotoFile.exists()) {
                    try {
                        mPhotoFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
            }
            // The result arrives in onActivityResult under CAMERA_RESULT.
            startActivityForResult(intent, CAMERA_RESULT);
        } else {
            showToast("最多上传三张图片");
        }
    }


    /**
     * 压缩单张图片 Listener
     */
    private void compressWithLs(File file) {
        // Compresses one captured photo and puts the output at the front of the current row, as
        // takeSuccess does for album batches. On failure the photo is not added.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        allPhotoList.get(mCurrentPosition).add(0, file);
                        //更新适配器
                        allAdapter.get(mCurrentPosition).notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                    }
                }).launch();
    }


    /**
     * 压缩图片（多张）Listener 方式
     */
    private void compressWithLbs(List<File> photos, OnLubanFinishListener listener) {
        // An empty input does nothing and never calls the listener.
        if (photos.size() > 0) {
            // Results are prefilled with nulls so that each callback can fill its own slot, which
            // keeps the output order equal to the input order whatever order compression finishes
            // in.
            List<File> resultFiles = new ArrayList<>(Collections.nCopies(photos.size(), (File) null));
            // The counter is held in an array because the anonymous listeners can only capture
            // effectively final locals. It counts successes and failures alike.
            final int[] done = {0};
            for (int i = 0; i < photos.size(); i++) {
                File file = photos.get(i);
                final int index = i;
                Luban.with(context)
                        .load(file)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // Each compressed file is stored at its original index. The
                                // listener fires once, after every file has finished. Files whose
                                // compression failed are left out of the batch.
                                resultFiles.set(index, file);
                                complete();
                            }

                            @Override
                            public void onError(Throwable e) {
                                showToast("图片压缩失败");
                                complete();
                            }

                            private void complete() {
                                done[0]++;
                                if (done[0] == photos.size()) {
                                    // Slots of failed compressions are still null here and are
                                    // dropped; for example, three inputs with the second one
                                    // failing give [first, third].
                                    resultFiles.removeAll(Collections.singleton(null));
                                    listener.finish(resultFiles);
                                }
                            }
                        }).launch();
            }
        }
    }

    /**
     * Receives the compressed batch once per compressWithLbs call that has a non-empty input.
     */
    interface OnLubanFinishListener {
        void finish(List<File> lubanFileList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures return here, so nothing is added to the row.
        if (resultCode != RESULT_OK)
            return;
        // Both branches compress the capture file recorded by loadCamear or restored in onCreate.
        if (requestCode == CAMERA_RESULT) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //如果在Android7.0以上,使用FileProvider获取Uri
                FileProvider.getUriForFile(this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);
                compressWithLs(mPhotoFile);
            } else {
                compressWithLs(new File(mPhotoPath));
            }
        }
    }
}
