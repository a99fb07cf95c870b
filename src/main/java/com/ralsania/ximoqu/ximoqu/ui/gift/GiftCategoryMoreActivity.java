/*
 * Provides a two-pane category browser. On create it fetches the top-level categories into
 * levelOne, the same list the left menu adapter holds, then loads the sub-categories of the first
 * one; a menu tap loads the sub-categories of the tapped entry. Each sub-category response
 * rebuilds the right-hand grid adapter and its click listener. A grid tap opens
 * GiftCategoryListsActivity with the id and name that screen reads. An error code or missing list
 * at either level shows as an empty grid with the empty hint.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsania.ximoqu.ximoqu.BaseActivity;
import com.ralsania.ximoqu.ximoqu.BaseSubscriber;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.CommonAdapter;
import com.ralsania.ximoqu.ximoqu.adapter.GiftLeftMenuSelectAdapter;
import com.ralsania.ximoqu.ximoqu.api.GiftApiService;
import com.ralsania.ximoqu.ximoqu.data.GiftTypeOneListBean;
import com.ralsania.ximoqu.ximoqu.data.GiftTypeOneListStructure;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;
import com.ralsania.ximoqu.ximoqu.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All gift categories: the top-level categories down the left; picking one shows its
 * sub-categories on the right, and a sub-category opens its gifts.
 */
public class GiftCategoryMoreActivity extends BaseActivity {

    /**
     * Final and shared with leftAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<GiftTypeOneListBean> levelOne = new ArrayList<>();
    private GiftLeftMenuSelectAdapter<GiftTypeOneListBean> leftAdapter;
    private GridView gvTypes;
    private View tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_category_more);
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            setActivityOutAnim();
        });
        gvTypes = findViewById(R.id.gv_types);
        tvEmpty = findViewById(R.id.tv_empty);
        RecyclerView menus = findViewById(R.id.rcy_left_menus);
        menus.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new GiftLeftMenuSelectAdapter<>(this, levelOne);
        // The position indexes levelOne, which is the adapter's own list, so the tapped entry and
        // the requested id match.
        leftAdapter.setItemClickListener((t, position) -> loadLevelTwo(levelOne.get(position).getGoods_type_id()));
        menus.setAdapter(leftAdapter);
        loadLevelOne();
    }

    private void loadLevelOne() {
        retrofit.create(GiftApiService.class).getGiftTypeOneList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftTypeOneListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftTypeOneListStructure structure) {
                        // Cleared before refilling so a reload does not append to the old entries;
                        // an error leaves the menu empty.
                        levelOne.clear();
                        if (structure.getError_code() == 0 && structure.getType() != null) {
                            levelOne.addAll(structure.getType());
                        }
                        leftAdapter.notifyDataSetChanged();
                        if (!levelOne.isEmpty()) {
                            // The first category's sub-categories load at once so the right pane
                            // is filled on open.
                            loadLevelTwo(levelOne.get(0).getGoods_type_id());
                        } else {
                            // With no top-level categories no sub-category request is made; the
                            // grid is emptied and the empty hint shows.
                            showTypes(new ArrayList<GiftTypeOneListBean>());
                        }
                    }
                });
    }

    private void loadLevelTwo(int typeId) {
        retrofit.create(GiftApiService.class).getGiftTypeTwoList(typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GiftTypeOneListStructure>(this, false) {
                    @Override
                    public void onSuccess(GiftTypeOneListStructure structure) {
                        // An error code or missing type list becomes an empty list, so the grid
                        // still clears and the hint shows.
                        showTypes(structure.getError_code() == 0 && structure.getType() != null
                                ? structure.getType() : new ArrayList<GiftTypeOneListBean>());
                    }
                });
    }

    private void showTypes(final List<GiftTypeOneListBean> types) {
        tvEmpty.setVisibility(types.isEmpty() ? View.VISIBLE : View.GONE);
        final CommonAdapter<GiftTypeOneListBean> adapter = new CommonAdapter<GiftTypeOneListBean>(this, types, R.layout.list_item_gift_type) {
            @Override
            protected void convert(int position, BaseViewHolder holder, GiftTypeOneListBean item) {
                holder.setText(R.id.tv_type_name, item.getGoods_type_name());
                ImageView image = holder.getView(R.id.iv_type_img);
                GlideUtils.loadImagePlaceholder(GiftCategoryMoreActivity.this, item.getGoods_type_img(), image, R.drawable.list_item_banner);
            }
        };
        gvTypes.setAdapter(adapter);
        // The listener reads the item from the adapter made in this same call, so it matches the
        // grid being shown.
        gvTypes.setOnItemClickListener((parent, view, position, id) -> {
            GiftTypeOneListBean type = adapter.getItem(position);
            Intent intent = new Intent(this, GiftCategoryListsActivity.class);
            intent.putExtra("typeId", type.getGoods_type_id());
            intent.putExtra("typeName", type.getGoods_type_name());
            startActivity(intent);
            setActivityInAnim();
        });
    }
}
