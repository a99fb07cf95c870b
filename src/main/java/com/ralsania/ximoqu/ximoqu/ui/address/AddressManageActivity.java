/*
 * Shows the signed-in user's addresses in a RecyclerView fed by the address API. onResume calls
 * loadAddresses, so each return from CreateAddressActivity or EditAddressActivity refetches the
 * list, and a delete the server accepts refetches it too. Row taps go through onItemClick, which
 * either returns the address to the caller or goes on to onEdit, depending on the type extra read
 * in onCreate.
 */
package com.ralsania.ximoqu.ximoqu.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.BaseRecylerAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.RecyclerAddressAdapter;
import com.ralsania.ximoqu.ximoqu.api.AddressApiService;
import com.ralsania.ximoqu.ximoqu.data.AddressBean;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.MyAddressListBean;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's delivery addresses. Opened with "type" 1 (from an order) a tap picks the address and
 * returns it as "addressBean"; otherwise a tap opens it for editing. Rows swipe to delete; the
 * list reloads whenever the screen comes back.
 */
public class AddressManageActivity extends BaseActivity implements BaseRecylerAdapter.ItemClickListener<AddressBean>,
        RecyclerAddressAdapter.ClickListener<AddressBean> {

    private RecyclerAddressAdapter adapter;
    private TextView tvEmpty;
    /**
     * 1 means pick-and-return mode; any other value, including the default 0 when the extra is
     * missing, means manage mode.
     */
    private int type;
    /**
     * Read from userSharedPreferences in onCreate; 0 when no user id is stored.
     */
    private int userId;
    /**
     * Sent with a token from getToken on delete; null if nothing is stored.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        type = getIntent().getIntExtra("type", 0);
        userId = userSharedPreferences.getInt("userId", 0);
        mobile = userSharedPreferences.getString("mobile", null);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView list = findViewById(R.id.rcy_address);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; loadAddresses fills it once onResume runs.
        adapter = new RecyclerAddressAdapter(new ArrayList<AddressBean>(), 3, this, this);
        list.setAdapter(adapter);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        findViewById(R.id.tv_add_address).setOnClickListener(v -> {
            startActivity(new Intent(this, CreateAddressActivity.class));
            setActivityInAnim();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs on first show, since onResume follows onCreate, so there is no separate
        // first load.
        loadAddresses();
    }

    private void loadAddresses() {
        // The request runs on the io scheduler, and the result arrives on the main thread, where
        // the adapter and the empty view are touched.
        retrofit.create(AddressApiService.class).getMyAddressList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MyAddressListBean>(this, false) {
                    @Override
                    public void onSuccess(MyAddressListBean bean) {
                        // A non-zero error_code or a missing list both show as an empty list, so
                        // the empty view appears instead of stale rows.
                        List<AddressBean> addresses = bean.getError_code() == 0 && bean.getAddress() != null
                                ? bean.getAddress() : new ArrayList<AddressBean>();
                        adapter.setList(addresses);
                        tvEmpty.setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onItemClick(AddressBean bean) {
        // In pick mode the chosen address goes back under addressBean with RESULT_OK, set before
        // finish so the caller receives it.
        if (type == 1) {
            setResult(RESULT_OK, new Intent().putExtra("addressBean", bean));
            finish();
            setActivityOutAnim();
        } else {
            // No position is known here, so 0 is passed; onEdit does not read it.
            onEdit(bean, 0);
        }
    }

    @Override
    public void onEdit(AddressBean bean, int position) {
        startActivity(new Intent(this, EditAddressActivity.class).putExtra("addressBean", bean));
        setActivityInAnim();
    }

    @Override
    public void onDelete(AddressBean bean, int position) {
        // Deletes by address id; the row stays on screen until the reload below replaces the list.
        retrofit.create(AddressApiService.class).deleteMyAddress(bean.getAddress_id(), mobile, getToken(mobile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean>(this, false) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Only error_code 0 reloads; any other code leaves the list as it was and
                        // shows no message.
                        if (baseBean.getError_code() == 0) {
                            showToast("删除成功！");
                            loadAddresses();
                        }
                    }
                });
    }
}
