/*
 * Settings screen for the signed-in user: it fetches the profile from the server, shows the
 * avatar, nickname and cache size, and copies the profile into userSharedPreferences. The user can
 * rename themselves, replace the avatar, clear the cache, change password or address, or log out.
 * An avatar change runs as a chain of activity results: camera or gallery, then the crop activity,
 * then onActivityResult compresses the crop into a new file. That file waits in mCropFile until
 * Save uploads it. Permission checks use EasyPermissions with request codes 1 to 4, and
 * onPermissionsGranted resumes the matching action.
 */
package com.ralsania.ximoqu.ximoqu.ui.setting;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.SelfApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MyMessageDetailBean;
import com.ralsania.ximoqu.ximoqu.ui.MainActivity;
import com.ralsania.ximoqu.ximoqu.ui.address.AddressManageActivity;
import com.ralsania.ximoqu.ximoqu.ui.loginandregister.ChangePasswordActivity;
import com.ralsania.ximoqu.ximoqu.utils.BitmapUtils;
import com.ralsania.ximoqu.ximoqu.utils.DataCleanManagerUtils;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pub.devrel.easypermissions.EasyPermissions;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing PermissionCallbacks lets EasyPermissions report grant and deny results back to this
 * activity through onPermissionsGranted and onPermissionsDenied.
 */
public class SettingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_my_name)
    EditText edtMyName;

    /**
     * mobile, user_id and state are loaded from preferences in initView and reused later by
     * saveName and updateIcon; mobile is also the input to getToken.
     */
    private String mobile="";
    private String mNewNickName;
    /**
     * Holds the nickname from the last successful profile fetch; isTrue compares the edited text
     * against it, so an unchanged name is never sent.
     */
    String mOldNickName;
    private int user_id;
    private int state;
    @BindView(R.id.tv_my_cache)
    TextView tvMyCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Runs from onCreate and again after a cache clear, a name save or an icon upload, so each of
     * those refreshes the whole screen. The preference reads happen before the request, so values
     * the response writes are only picked up by the next call.
     */
    final void initView() {
        mobile = userSharedPreferences.getString("mobile", null);
        user_id = userSharedPreferences.getInt("userId", 0);
        state = userSharedPreferences.getInt("state", 0);
        // Runs the profile request on an IO thread and delivers the result on the main thread, so
        // the view updates in onSuccess run on the UI thread.
        retrofit.create(SelfApiService.class)
                .getMyMessage(mobile, getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MyMessageDetailBean>(this, false) {
                    @Override
                    public void onSuccess(MyMessageDetailBean data) {
                        // Only error_code 0 updates the views and preferences; any other code
                        // leaves them as they were.
                        if (data.getError_code() == 0) {
                            GlideUtils.loadCircleImagePlaceholder(SettingActivity.this, data.getUser().getHead_img(), ivIcon, R.mipmap.message_load_icon);
                            edtMyName.setText(data.getUser().getUser_name());
                            mOldNickName = data.getUser().getUser_name();
                            // Stores the server's user_type under the "state" key, which the next
                            // initView reads into the state field.
                            SharedPreferences.Editor edit = userSharedPreferences.edit();
                            edit.putString("userName", data.getUser().getUser_name());
                            edit.putString("headImg", data.getUser().getHead_img());
                            edit.putInt("money", data.getUser().getMoney());
                            edit.putInt("state", data.getUser().getUser_type());
                            edit.putInt("userSex",data.getUser().getUser_sex());
                            edit.apply();

                        }
                    }
                });

        // Shows the cache size if storage permission is held, otherwise asks with request code 1;
        // an exception from computing the size is only printed, so the screen still opens.
        try {
            getRequiresPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Enter key events reaching this listener are consumed by returning true; any other action
        // returns false and gets default handling.
        edtMyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // the soft keyboard's action button delivers no key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });


    }

    @OnClick({R.id.back, R.id.rl_my_icon, R.id.rl_my_name, R.id.rl_my_changePassword, R.id.rl_my_address, R.id.rl_my_cache, R.id.tv_logout, R.id.iv_name_more,
            R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_address:
                startActivity(new Intent(SettingActivity.this, AddressManageActivity.class));
                setActivityInAnim();
                break;
            // The name save and the icon upload are independent: the name is sent only when isTrue
            // passes, and the icon only when a finished crop is waiting. So one Save tap can send
            // either request, both, or none.
            case R.id.tv_save:
                if (isTrue()) {
                    saveName();
                }
                // mCropFile is non-null only after a crop completed, and is reset when a crop is
                // cancelled or an upload succeeds.
                if (mCropFile != null) {
                    updateIcon(mCropFile);
                }
                break;
            case R.id.iv_name_more:
                edtMyName.setText("");
                break;
            case R.id.rl_my_changePassword:
                startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
                setActivityInAnim();
                break;
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_logout:
                logout();
                break;
            case R.id.rl_my_cache:
                getWritePermission();
                break;
            // The picker dialog reports a string: "paizhao" starts the camera path, "xiangce" the
            // gallery path, and an empty or any other value does nothing.
            case R.id.rl_my_icon:
                final SelfSelectIconFragment selfSelectIconFragment = new SelfSelectIconFragment();
                selfSelectIconFragment.show(getSupportFragmentManager(), null);
                selfSelectIconFragment.setClickListener(new SelfSelectIconFragment.tabClickListener() {
                    @Override
                    public void tabClickComplete(String complete) {
                        if (!TextUtils.isEmpty(complete)) {
                            if ("paizhao".equals(complete)) {
                                getCameraRequiresPermission();
                            } else if ("xiangce".equals(complete)) {
                                getAlbumRequiresPermission();
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Validates the edited nickname and, as a side effect, stores it in mNewNickName for saveName.
     * Empty text or more than 10 chars shows a toast and fails, while text equal to mOldNickName
     * fails silently. For example, an 11-char name is rejected and a 10-char name passes; length
     * counts UTF-16 units.
     */
    private boolean isTrue() {
        mNewNickName = edtMyName.getText().toString();
        if (TextUtils.isEmpty(mNewNickName)) {
            showToast("请输入昵称");
            return false;
        }

        if (mNewNickName.equals(mOldNickName)) {
            return false;
        }

        if (10 < mNewNickName.length()) {
            showToast("昵称不得超过十个字符");
            return false;
        }

        return true;
    }

    /**
     * Resets every login-related preference to an empty or zero value, then opens MainActivity and
     * finishes this screen so Back does not return here.
     */
    private void logout() {
        SharedPreferences.Editor edit = userSharedPreferences.edit();
        edit.putString("isLoading", "false");
        edit.putInt("userId", 0);
        edit.putString("mobile", "");
        edit.putString("password", "");
        edit.putString("userName", "");
        edit.putString("headImg", "");
        edit.putInt("money", 0);
        edit.putInt("state", 0);
        edit.putInt("userSex", 0);
        edit.apply();

        startActivity(new Intent(SettingActivity.this, MainActivity.class));
        setActivityOutAnim();
        finish();
    }

    /**
     * 获取读取权限
     *
     * @throws Exception
     */
    private void getRequiresPermission() throws Exception {
        // Request code 1 ties this to onPermissionsGranted, which shows the cache size, and to
        // onPermissionsDenied, which shows a fallback label.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            tvMyCache.setText(DataCleanManagerUtils.getTotalCacheSize(this));
        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, "获取文件读取的权限（没有此权限将无法获取缓存资源信息）", 1, perms);
        }
    }

    /**
     * With the permission held, it shows the confirm dialog; a non-empty callback string means the
     * user confirmed. The cache is then cleared and initView re-fetches the profile and recomputes
     * the size label. Without the permission it asks with request code 2.
     */
    private void getWritePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            final SelfDeleteDataManagerFragment dialogFragment = new SelfDeleteDataManagerFragment();
            dialogFragment.show(getSupportFragmentManager(), null);
            dialogFragment.setClickCallBack(new SelfDeleteDataManagerFragment.ClickCallBack() {
                @Override
                public void callBack(String string) {
                    if (!TextUtils.isEmpty(string)) {
                        DataCleanManagerUtils.clearAllCache(SettingActivity.this);
                        showToast("清除成功！");
                        initView();
                    }
                }
            });
        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, "获取文件写入与删除的权限（没有此权限将无法获取缓存资源信息）", 2, perms);
        }
    }

    /**
     * All three permissions must already be held to open the camera directly; otherwise request
     * code 3 resumes it from onPermissionsGranted.
     */
    final void getCameraRequiresPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            loadCamear();
        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, "允许将访问您的相机（没有此权限无法拍照）", 3, perms);
        }
    }

    /**
     * Both storage permissions are needed to open the gallery directly; otherwise request code 4
     * resumes it after the grant.
     */
    final void getAlbumRequiresPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            load();
        } else {
            //没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(this, "允许将访问您的相册（没有此权限无法浏览相册照片）", 4, perms);
        }
    }

    /**
     * Hands the system result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Steps through the avatar chain: a camera or gallery result starts the crop, and the crop
     * result is displayed and compressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves mPhotoFile and mCropFile as they were; a cancelled
        // crop clears mCropFile.
        if (resultCode != RESULT_OK) {
            if (requestCode == CODE_RESULT_REQUEST) {
                mCropFile = null;
            }
            return;
        }
        switch (requestCode) {
            // The camera saved its picture into mPhotoFile through EXTRA_OUTPUT, so the result
            // intent is not read. On API 24+ the file is wrapped in a FileProvider content Uri;
            // before that a file Uri is used, and only if external storage is present.
            case CODE_CAMERA_REQUEST:

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    Uri inputUri = FileProvider.getUriForFile(SettingActivity.this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);//通过FileProvider创建一个content类型的Uri
                    startPhotoZoom(inputUri);
                } else {
                    if (BitmapUtils.isSdcardExisting()) {
                        startPhotoZoom(Uri.fromFile(mPhotoFile));
                    } else {
                        Toast.makeText(SettingActivity.this, "未找到存储卡，无法存储照片", Toast.LENGTH_LONG).show();
                    }
                }

                break;
            case CODE_GALLERY_REQUEST:
                // On API 24+ it tries to turn the picked content Uri into a file path. If that
                // works, the crop gets a FileProvider Uri for the file; if the path is null, the
                // picked Uri is passed on unchanged.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    String realFilePath = SettingActivity.getRealFilePath(SettingActivity.this, data.getData());
                    if (realFilePath == null) {
                        startPhotoZoom(data.getData());
                        break;
                    }
                    File file = new File(realFilePath);
                    // Makes sure a file exists at the resolved path before a Uri is built from it.
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri pictureUri = FileProvider.getUriForFile(SettingActivity.this, "com.ralsania.ximoqu.ximoqu", file);
                    startPhotoZoom(pictureUri);
                } else {

                    startPhotoZoom(data.getData());
                }
                break;
            // The crop wrote its output into mCropFile, which is shown at once. Then mCropFile is
            // pointed at a compressed copy. If compression returns null or "", isEmpty catches
            // both and mCropFile stays the uncompressed crop.
            case CODE_RESULT_REQUEST:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    GlideUtils.loadCircleImage(SettingActivity.this, mCropFile, ivIcon);
                } else {
                    GlideUtils.loadCircleImage(SettingActivity.this, mCropFile, ivIcon);
                }
                String path1 = Uri.fromFile(mCropFile).getPath();

                if (!TextUtils.isEmpty(path1)) {
                    String saveAbcsolutePath = compressReSave(path1, SettingActivity.this);
                    if (!TextUtils.isEmpty(saveAbcsolutePath)) {
                        mCropFile = new File(saveAbcsolutePath);
                    }
                }
                break;
        }
    }

    /**
     * Each request code repeats the granted branch of the method that asked: 1 shows the cache
     * size, 2 shows the clear dialog, 3 opens the camera and 4 opens the gallery.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        if (requestCode == 1) {
            try {
                tvMyCache.setText(DataCleanManagerUtils.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2) {
            final SelfDeleteDataManagerFragment dialogFragment = new SelfDeleteDataManagerFragment();
            dialogFragment.show(getSupportFragmentManager(), null);
            dialogFragment.setClickCallBack(new SelfDeleteDataManagerFragment.ClickCallBack() {
                @Override
                public void callBack(String string) {
                    if (!TextUtils.isEmpty(string)) {
                        DataCleanManagerUtils.clearAllCache(SettingActivity.this);
                        showToast("清除成功！");
                        initView();
                    }
                }
            });
        } else if (requestCode == 3) {
            loadCamear();
        } else if (requestCode == 4) {
            load();
        }
    }

    /**
     * Every denial shows the general toast; codes 1 and 2 add their own message, while 3 and 4
     * show only the general one.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        showToast("获取权限失败");
        if (requestCode == 1) {
            tvMyCache.setText("无法获取缓存信息");
        } else if (requestCode == 2) {
            showToast("没有权限将无法清除缓存");
        }
    }

    /**
     * 意图：调用摄像头采集图片
     */
    public static final int CODE_CAMERA_REQUEST = 0xa1;     //标识码（相机返回）
    /**
     * 意图：打开系统图库
     */
    public static final int CODE_GALLERY_REQUEST = 0xa0;    //标识码（图库返回）
    /**
     * 意图：裁剪图片
     */
    public static final int CODE_RESULT_REQUEST = 0xa2;     //裁剪标识码

    private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";

    /**
     * Set by loadCamear just before the camera starts and read in the camera branch of
     * onActivityResult, because the picture reaches this file rather than the result intent.
     */
    private String mPhotoPath;
    private File mPhotoFile;                                 //自定义拍照生成图片
    /**
     * Written by startPhotoZoom, replaced by the compressed copy after the crop, read by the Save
     * click, and cleared on crop cancel or upload success.
     */
    File mCropFile;

    /**
     * Each call picks a new file under getSDPath named by getPhotoFileName and asks the camera to
     * write there. On API 24+ the target is a FileProvider content Uri with read and write grant
     * flags. Before that the empty file is created first and passed as a file Uri.
     */
    private void loadCamear() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            mPhotoPath = getSDPath() + "/" + getPhotoFileName();
            mPhotoFile = new File(mPhotoPath);

            Uri inputUri = FileProvider.getUriForFile(SettingActivity.this, "com.ralsania.ximoqu.ximoqu", mPhotoFile);//通过FileProvider创建一个content类型的Uri
            camera.putExtra(MediaStore.EXTRA_OUTPUT, inputUri);
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            mPhotoPath = getSDPath() + "/" + getPhotoFileName();
            mPhotoFile = new File(mPhotoPath);
            if (!mPhotoFile.exists()) {
                try {
                    mPhotoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        }
        startActivityForResult(camera, CODE_CAMERA_REQUEST);
    }

    /**
     * 调用图库，选择图片
     */
    private void load() {
        // The chosen image comes back as data.getData() under CODE_GALLERY_REQUEST.
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(picture, CODE_GALLERY_REQUEST);
    }

    /**
     * 压缩的方式存储图片
     */
    public String compressReSave(String srcPath, Context ctx) {
        FileOutputStream fos = null;
        Bitmap srcBitmap = BitmapFactory.decodeFile(srcPath);
        if (srcBitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        int options = 90;

        while (bos.toByteArray().length / 1024 > 300) {    //循环判断如果压缩后图片是否大于300kb,大于继续压缩
            bos.reset();//重置baos即清空baos
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, options, bos);//这里压缩options%，把压缩后的数据存放到baos中
            if (options > 10) {
                options -= 10;
            } else {
                options -= 5;
            }
            if (options == 5) {
                break;
            }
        }
        // The compressed bytes go to a fresh file from createCameraFile, not back over the source;
        // if that returns "", opening the stream throws and the method returns null.
        String saveAbcsolutePath = createCameraFile(ctx);

        try {
            fos = new FileOutputStream(saveAbcsolutePath);
            fos.write(bos.toByteArray());
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return saveAbcsolutePath;
    }

    /**
     * Uses a cameraPic folder on external storage when it is mounted, otherwise one under the
     * app's files dir, and creates the folder if missing. The file is named by current millis plus
     * ".png". If that name already exists it is deleted; if not, an empty file is created. Either
     * way the absolute path is returned, and "" is returned on IOException.
     */
    public static String createCameraFile(Context ctx) {
        String state = Environment.getExternalStorageState();
        File tempFile = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            tempFile = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "cameraPic");
        } else {
            tempFile = new File(ctx.getFilesDir().getPath() + File.separator + "cameraPic");
        }
        if (tempFile != null) {
            if (!tempFile.exists()) {
                tempFile.mkdir();
            }
            File file = new File(tempFile, System.currentTimeMillis() + ".png");
            try {
                if (file.exists()) {
                    file.delete();
                } else {
                    file.createNewFile();
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * URI转换为文件路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");

        mCropFile = new File(getSDPath() + "/" + getPhotoFileName());
        if (!mCropFile.exists()) {
            try {
                mCropFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Uri cropUri = Uri.fromFile(mCropFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.setDataAndType(uri, "image/*");
        } else {
            Uri cropUri = Uri.fromFile(mCropFile);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1); //宽高比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200); //输出最终大小
        intent.putExtra("outputY", 200);

        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * The file goes up as multipart part "head_img" under its own file name. On error_code 0,
     * mCropFile is cleared so the next Save does not upload it again, and initView reloads the new
     * avatar.
     */
    private void updateIcon(File file) {
        RequestBody tokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), mobile);
        RequestBody userIDBody = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(user_id));
        RequestBody userCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), getToken(mobile));
        RequestBody stateBody = RequestBody.create(MediaType.parse("multipart/form-data"),String.valueOf(state));
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("head_img", file.getName(), body);

        retrofit.create(SelfApiService.class)
                .upLoadIcon(tokenBody, userIDBody, userCodeBody, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(SettingActivity.this, true) {
                    @Override
                    public void onSuccess(BaseBean data) {
                        if (data.getError_code() == 0) {
                            mCropFile = null;
                            initView();
                            showToast("上传成功");
                        } else {
                            showToast("上传失败");
                        }
                    }

                    // After the base handling, it shows the failure toast and then a second toast
                    // with the exception text.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("上传失败，请从试！");
                        Toast.makeText(SettingActivity.this, e + "", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends mNewNickName, which only isTrue sets, so it must follow a passing isTrue. On success
     * initView refetches the profile, which sets mOldNickName to the saved name.
     */
    private void saveName() {
        retrofit.create(SelfApiService.class)
                .upLoadName(mobile, user_id, getToken(mobile), mNewNickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(SettingActivity.this, false) {
                    @Override
                    public void onSuccess(BaseBean data) {
                        if (data.getError_code() == 0) {
                            hideSoftInput();
                            showToast("设置成功");
                            initView();
                        } else {
                            showToast("设置失败");
                        }
                    }
                });
    }

}
