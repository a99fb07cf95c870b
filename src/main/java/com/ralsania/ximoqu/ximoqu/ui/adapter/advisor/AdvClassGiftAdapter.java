/*
 * Binds NullableOptionItem records to rows of adv_class_gift_item, each a single text view holding
 * the item's name.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.advisor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.NullableOptionItem;

/**
 *  类描述:适配器--课程赠品
 *
 */
public class AdvClassGiftAdapter extends AppAdapter<NullableOptionItem> {
    public AdvClassGiftAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ClassGiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassGiftHolder();
    }

    public final class ClassGiftHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        /**
         * The only view in the row. It is found once in the constructor and its text is replaced
         * on every bind, so a reused row does not show the previous gift.
         */
        private final RTextView giftView;

        private ClassGiftHolder() {
            super(R.layout.adv_class_gift_item);
            giftView = (RTextView) findViewById(R.id.m_tv_gift);
        }

        @Override
        public void onBindView(int position) {
            NullableOptionItem item = getItem(position);
            giftView.setText(item.getName());
        }
    }
}
