/*
 * Collects the fields of a new address and posts them with creatAddress. region is filled only by
 * the ChooseCityUtil callback. save then checks the fields in order and sends the request, and the
 * activity finishes only after the server answers with error_code 0.
 */
package com.ralsania.ximoqu.ximoqu.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.api.AddressApiService;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.utils.ChooseCityUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * New delivery address: name, phone, region (from the region picker) and street; the same checks
 * as EditAddressActivity. After a save the caller gets "refresh" = "refresh".
 */
public class CreateAddressActivity extends BaseActivity {

    private EditText edtUserName;
    private EditText edtUserPhone;
    private TextView tvUserAddress;
    private EditText edtUserAddressDetail;
    /**
     * Null until the region picker returns, which is how save knows no region was chosen.
     */
    private String region;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_address);
        edtUserName = findViewById(R.id.edt_user_name);
        edtUserPhone = findViewById(R.id.edt_user_phone);
        tvUserAddress = findViewById(R.id.tv_user_address);
        edtUserAddressDetail = findViewById(R.id.edt_user_address_detail);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        findViewById(R.id.rl_address_select).setOnClickListener(v -> {
            hideSoftInput();
            new ChooseCityUtil().createDialog(this, null, true, result -> {
                // The three parts are joined with hyphens, e.g. parts A, B and C give "A-B-C";
                // this string is both shown and sent as the region.
                region = result[0] + "-" + result[1] + "-" + result[2];
                tvUserAddress.setText(region);
            });
        });
        findViewById(R.id.tv_save_address).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimmed, so a field holding only spaces counts as empty below.
        String name = edtUserName.getText().toString().trim();
        String phone = edtUserPhone.getText().toString().trim();
        String detail = edtUserAddressDetail.getText().toString().trim();
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写手机号");
            return;
        }
        if (TextUtils.isEmpty(region)) {
            showToast("请选择“省、市、区”");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast("请填写详细地址");
            return;
        }
        // length() counts UTF-16 units, so 100 Chinese characters pass and 101 fail.
        if (detail.length() > 100) {
            showToast("详细地址最多不可超过100字符");
            return;
        }
        // User id and mobile are read from preferences at save time; 0 and null are the defaults
        // when absent.
        int userId = userSharedPreferences.getInt("userId", 0);
        String mobile = userSharedPreferences.getString("mobile", null);
        retrofit.create(AddressApiService.class)
                .creatAddress(userId, mobile, getToken(mobile), name, phone, detail, region)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A non-zero code keeps the form open with no message, so the user can tap
                        // save again.
                        if (baseBean.getError_code() == 0) {
                            showToast("添加成功！");
                            // The result is set before finish so that it reaches the caller.
                            setResult(RESULT_OK, new Intent().putExtra("refresh", "refresh"));
                            finish();
                            setActivityOutAnim();
                        }
                    }
                });
    }
}
