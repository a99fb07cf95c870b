/*
 * Collects a new delivery address from a form and posts it to the server. initView finds the
 * views, registers clicks for the region bar and the save button, and keeps gender in step with
 * the radio group. onClick either opens the region picker or checks the four text fields before
 * calling submitAddress. On a successful post the screen returns RESULT_OK and closes, which is
 * the signal the address list uses to reload.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import app.school.client.core.base.BaseActivity;
import school.api.request.AddAddressRequest;
import app.network.config.BaseResponse;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.dialog.AddressDialog;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import support.util.view.EditTextUtils;
import support.util.text.StringUtils;

public class StuAddressAddActivity extends BaseActivity {
    private SetBar addressBar;
    private SetBar detailAddressBar;
    private AppCompatEditText nameEdit;
    private SetBar phoneBar;
    /**
     * Sex code sent with the request: 1 for the boy button and 2 for the girl button. It stays 1
     * until the radio group reports a change.
     */
    private int gender = 1;

    @Override
    public int getLayoutId() {
        return R.layout.stu_address_add_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        addressBar = findViewById(R.id.m_sb_address);
        detailAddressBar = findViewById(R.id.m_sb_detail_address);
        nameEdit = findViewById(R.id.m_et_student_name);
        RadioGroup radioGroup = findViewById(R.id.m_radio_group);
        AppCompatRadioButton boyRadio = findViewById(R.id.m_rb_boy);
        AppCompatRadioButton girlRadio = findViewById(R.id.m_rb_girl);
        phoneBar = findViewById(R.id.m_sb_student_phone);
        RTextView saveView = findViewById(R.id.m_tv_save);

        setOnClickListener(addressBar, saveView);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id, including -1 when the group is cleared, leaves gender
                // unchanged.
                if (checkedId == R.id.m_rb_boy) {
                    gender = 1;
                } else if (checkedId == R.id.m_rb_girl) {
                    gender = 2;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.m_sb_address) {
            new AddressDialog.Builder(this)
                    .setTitle("请选择所在地区")
                    .setListener(new AddressDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, String province, String city, String area) {
                            // The three parts are joined with no separator, so province "P", city
                            // "C" and area "A" show as "PCA". The save branch later reads this
                            // joined string back as the address.
                            addressBar.setInputText(province + city + area);
                        }
                    })
                    .show();
        } else if (id == R.id.m_tv_save) {
            // Checks run in the order region, detail, name, phone. The first empty one shows its
            // toast and returns, so nothing is sent until all four are filled.
            String address = addressBar.getRightText();
            if (StringUtils.isEmpty(address)) {
                toast("请选择所在地区");
                return;
            }

            String detailAddress = detailAddressBar.getRightText();
            if (StringUtils.isEmpty(detailAddress)) {
                toast("请填写详细地址");
                return;
            }

            String name = EditTextUtils.getText(nameEdit);
            if (StringUtils.isEmpty(name)) {
                toast("请填写收货人姓名");
                return;
            }

            String phone = phoneBar.getRightText();
            if (StringUtils.isEmpty(phone)) {
                toast("请填写收货人手机号");
                return;
            }

            submitAddress(address, detailAddress, name, phone);
        }
    }


    /**
     * 提交地址
     */
    private void submitAddress(String address, String detailAddress, String name,
                               String phone) {
        AddAddressRequest addAddressRequest = new AddAddressRequest();
        // gender is read here at submit time, so the last radio choice wins.
        addAddressRequest.setAddressName(name)
                .setAddressSex(gender)
                .setAddressPhone(phone)
                .setDetailedAddress(detailAddress)
                .setAddress(address);

        EasyHttp.post(this).api(addAddressRequest)
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("保存成功");
                        // Only a successful post sets RESULT_OK. The list screen's callback waits
                        // for that code before it auto-refreshes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });

    }
}
