/*
 * Lets the user edit or delete one saved delivery address that arrives in the launching intent.
 * onCreate inflates the layout, binds the views and fills them from that address, and one click
 * handler then routes the back, delete, save and region-picker taps. Saving first copies the name,
 * phone, region and detail from the views into fields and validates them. It then sends those
 * values with the stored address id and the user's mobile, id and token on an IO thread. Delete
 * sends only the id, mobile and token, and both calls close the screen only when the response
 * error code is 0.
 */
package com.ralsania.ximoqu.ximoqu.ui.address;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.AddressApiService;
import com.ralsania.ximoqu.ximoqu.data.AddressBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.utils.ChooseCityInterface;
import com.ralsania.ximoqu.ximoqu.utils.ChooseCityUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditAddressActivity extends BaseActivity {

    @BindView(R.id.edt_user_name)
    EditText edtUserName;
    @BindView(R.id.edt_user_phone)
    EditText edtUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.edt_user_address_detail)
    EditText edtUserAddressDetail;

    private String mobile;
    private String name;
    private String phone;
    private String address;
    private String addressDetail;
    /**
     * Read from preferences in initView, where it defaults to 0 when no "userId" is stored; mobile
     * defaults to null there.
     */
    private int userId;

    private AddressBean mAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The launching intent must carry an AddressBean under the key "addressBean", because the
        // four setText calls below dereference it directly.
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        mobile = userSharedPreferences.getString("mobile", null);
        userId = userSharedPreferences.getInt("userId", 0);

        edtUserName.setText(mAddressBean.getAddress_name());
        edtUserPhone.setText(mAddressBean.getAddress_phone());
        tvUserAddress.setText(mAddressBean.getAddress());
        edtUserAddressDetail.setText(mAddressBean.getDetailed_address());
    }


    @OnClick({R.id.back, R.id.tv_address_delete, R.id.tv_save_address, R.id.rl_address_select})
    public void onViewClicked(View view) {
        // Save goes ahead only when goon() returns true, and goon() also fills the name, phone,
        // address and addressDetail fields that editAddress sends.
        switch (view.getId()) {
            case R.id.back:
                finish();
                setActivityOutAnim();
                break;
            case R.id.tv_address_delete:
                deleteAddress();
                break;
            case R.id.tv_save_address:
                if (goon()) {
                    editAddress();
                }
                break;
            case R.id.rl_address_select:
                // Hides the keyboard before the picker dialog opens over the form.
                hideSoftInput();
                chooseCityDialog(view);
                break;
        }
    }

    /**
     * 编辑地址
     */
    private void editAddress() {
        // The request runs on Schedulers.io() and onSuccess runs on the Android main thread, so
        // the toast and finish() run on the UI thread. The address id from the intent's bean picks
        // the record to change, and the other values are the ones goon() just validated.
        retrofit.create(AddressApiService.class)
                .editAddress(userId, mobile, getToken(mobile),
                        name, phone, addressDetail,
                        address, mAddressBean.getAddress_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A non-zero error code leaves the screen open, and this handler shows no
                        // toast for it.
                        if (baseBean.getError_code() == 0) {
                            showToast("编辑成功！");
                            finish();
                            setActivityOutAnim();
                        }
                    }
                });
    }


    /**
     * Set only by the region dialog callback and never from mAddressBean. Editing an address
     * without reopening the dialog leaves them null, and the region shown (the stored one) is saved.
     */
    String province, city, area;

    /**
     * 删除地址
     */
    private void deleteAddress() {
        // Deletion needs only the stored address id plus mobile and token. No validation runs, so
        // it proceeds even when the form fields are empty.
        retrofit.create(AddressApiService.class)
                .deleteMyAddress(mAddressBean.getAddress_id(), mobile, getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.getError_code() == 0) {
                            showToast("删除成功！");
                            finish();
                            setActivityOutAnim();
                        }
                    }
                });
    }

    /**
     * 显示省市区选择弹窗
     */
    public void chooseCityDialog(View view) {
        // 显示
        ChooseCityUtil chooseCityUtil = new ChooseCityUtil();
        chooseCityUtil.createDialog(
                this, // 上下文
                "北京-北京-昌平".split("-"), // 初始数据
                true,
                new ChooseCityInterface() { // 回调
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void sure(String[] result) {
                        // result is read as exactly three entries. For example, {"A","B","C"}
                        // stores A, B and C and shows "A-B-C", the same string getEditText later
                        // rebuilds from these fields.
                        province = result[0];
                        city = result[1];
                        area = result[2];

                        tvUserAddress.setText(province + "-" + city + "-" + area);
                    }
                });
    }

    /**
     * 参数校验
     */
    public boolean goon() {
        // Must run first, because the checks below read the fields it refreshes and not the views
        // themselves.
        getEditText();
        // Counts the characters in the detail box as typed, spaces included. For example, 101
        // characters pass the empty check but are rejected below, while 100 are accepted.
        int len = edtUserAddressDetail.length();

        // Checks run in order and stop at the first failure, so only one toast appears.
        // TextUtils.isEmpty treats a whitespace-only entry as filled.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("请选择“省、市、区”");
            return false;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            showToast("请填写详细地址");
            return false;
        }
        if (len > 100) {
            showToast("详细地址最多不可超过100字符");
            return false;
        }
        return true;
    }

    /**
     * 获取填改数据
     */
    private void getEditText() {
        name = edtUserName.getText().toString();
        phone = edtUserPhone.getText().toString();
        // Until the city dialog's sure() has run, province, city and area are null, and the region
        // shown (the stored address's) is kept.
        address = province == null ? tvUserAddress.getText().toString() : province + "-" + city + "-" + area;
        addressDetail = edtUserAddressDetail.getText().toString();
    }
}
