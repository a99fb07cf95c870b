/*
 * Loads an existing address passed in by start, shows it in the same form used for adding, and
 * posts the edited values back under the original id. start puts the AddressItem in the intent
 * under "address". initData reads it back, keeps its id and prefills each field. onClick handles
 * the region picker and the save checks. submitAddress sends an update request and, on success,
 * returns RESULT_OK and closes. The callback given to start receives that result code.
 */
package com.ralsania.ximoqu.ximoqu.ui.activity.student.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.hjq.base.BaseDialog;
import com.ruffian.library.widget.RTextView;
import app.school.client.core.base.BaseActivity;
import app.data.dashboard.AddressItem;
import school.api.request.UpdateAddressRequest;
import app.network.config.BaseResponse;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.mine.SetBar;
import com.ralsania.ximoqu.ximoqu.ui.dialog.AddressDialog;

import app.school.client.core.base.BaseActivity;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import common.lib.util.ResourceUtils;
import support.util.view.EditTextUtils;
import support.util.text.StringUtils;

public class StuAddressEditActivity extends BaseActivity {

    private SetBar addressBar;
    private SetBar detailAddressBar;
    private AppCompatEditText nameEdit;
    /**
     * Kept as fields, unlike in the add screen, because initData must check one of them to prefill
     * the sex.
     */
    private AppCompatRadioButton boyRadio;
    private AppCompatRadioButton girlRadio;
    private SetBar phoneBar;

    /**
     * Starts at 1. Prefilling in initData checks a radio button, and the listener from initView
     * turns that choice into 1 or 2.
     */
    private int gender = 1;
    /**
     * Id of the address being edited. It is taken from the passed item and sent with the update,
     * so the server changes that record.
     */
    private int addressId;

    @Override
    public int getLayoutId() {
        return R.layout.stu_address_edit_activity;
    }

    /**
     * Uses the views assigned in initView, so initView must have run first. The radio listener set there is
     * what turns the prefilled sex into gender.
     */
    @Override
    public void initData() {
        // The key must match the one start writes, and the cast assumes the extra is an
        // AddressItem.
        AddressItem addressItem = (AddressItem) getSerializable("address");
        addressId = addressItem.getAddressId();
        String address = addressItem.getAddress();

        // Each field is filled only when StringUtils.isNotEmpty accepts the value. Otherwise the layout's own
        // content stays.
        if (StringUtils.isNotEmpty(address)) {
            addressBar.setInputText(address);
        }

        String detailedAddress = addressItem.getDetailedAddress();
        if (StringUtils.isNotEmpty(detailedAddress)) {
            detailAddressBar.setInputText(detailedAddress);
        }

        String addressName = addressItem.getAddressName();
        if (StringUtils.isNotEmpty(addressName)) {
            nameEdit.setText(addressName);
        }

        // Any sex value other than 1, such as 0, checks the girl button.
        if (addressItem.getAddressSex() == 1) {
            boyRadio.setChecked(true);
        } else {
            girlRadio.setChecked(true);
        }

        String addressPhone = addressItem.getAddressPhone();
        if (StringUtils.isNotEmpty(addressPhone)) {
            phoneBar.setInputText(addressPhone);
        }
    }

    @Override
    public void initView() {
        addressBar = findViewById(R.id.m_sb_address);
        detailAddressBar = findViewById(R.id.m_sb_detail_address);
        nameEdit = findViewById(R.id.m_et_student_name);
        RadioGroup radioGroup = findViewById(R.id.m_radio_group);
        boyRadio = findViewById(R.id.m_rb_boy);
        girlRadio = findViewById(R.id.m_rb_girl);
        phoneBar = findViewById(R.id.m_sb_student_phone);
        RTextView saveView = findViewById(R.id.m_tv_save);

        setOnClickListener(addressBar, saveView);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                    .setThemeColor(ResourceUtils.getColor(R.color.student_theme_normal_color))
                    .setListener(new AddressDialog.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, String province, String city, String area) {
                            // Province "P", city "C" and area "A" become "PCA", replacing the
                            // prefilled address text.
                            addressBar.setInputText(province + city + area);
                        }
                    })
                    .show();
        } else if (id == R.id.m_tv_save) {
            // The checks follow the same order as when adding: region, detail, name, phone. The
            // first empty field shows a toast and stops the save. Prefilled values count, so an
            // untouched form passes when the stored item had all four.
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
        UpdateAddressRequest updateAddressRequest = new UpdateAddressRequest();
        // Carries the same fields as the add request plus addressId. gender reflects the radio
        // state at the moment of saving.
        updateAddressRequest.setAddressId(addressId)
                .setAddressName(name)
                .setAddressSex(gender)
                .setAddressPhone(phone)
                .setDetailedAddress(detailAddress)
                .setAddress(address);

        EasyHttp.post(this).api(updateAddressRequest)
                .request(new HttpCallback<BaseResponse>(this) {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast("修改成功");
                        // The RESULT_OK here is what the list screen's callback checks before it
                        // auto-refreshes.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Starts the editor for info and routes its result code to callback. info travels as an intent
     * extra under "address", the key initData reads.
     */
    public static void start(BaseActivity context, AddressItem info, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(context, StuAddressEditActivity.class);
        intent.putExtra("address", info);
        context.startActivityForResult(intent, callback);
    }
}
