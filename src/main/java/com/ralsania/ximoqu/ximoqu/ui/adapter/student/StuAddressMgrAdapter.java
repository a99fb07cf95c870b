/*
 * Binds AddressItem rows into a list where each row can be swiped sideways to reveal a delete
 * button built in code. onCreateViewHolder inflates the row layout, wraps it with a SmartSwipe
 * SlidingConsumer whose horizontal drawer is that button, and passes the wrapper, consumer and
 * button to AddressViewHolder. onBindView fills the name, phone and address texts and sends delete
 * taps, with the bound position, to the listener registered through setListener.
 */
package com.ralsania.ximoqu.ximoqu.ui.adapter.student;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;

import com.ruffian.library.widget.RTextView;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.app.AppAdapter;

import app.data.dashboard.AddressItem;

import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.SwipeConsumerExclusiveGroup;
import com.billy.android.swipe.consumer.SlidingConsumer;

import lib.common.display.DisplayUtils;

public class StuAddressMgrAdapter extends AppAdapter<AddressItem> {

    /**
     * One group per adapter; every row's SlidingConsumer is added to it in onCreateViewHolder, so
     * all rows of this adapter share it.
     */
    public SwipeConsumerExclusiveGroup animator = new SwipeConsumerExclusiveGroup();

    /**
     * Stays null until setListener is called; delete taps do nothing while it is null.
     */
    private AddressDeleteListener listener;

    public StuAddressMgrAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false. The holder's root is the view from deleteAnim.getWrapper(),
        // not this layout.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.stu_address_mgr_item, getRecyclerView(), false);
        // 删除按钮
        RTextView deleteView = new RTextView(getContext());
        deleteView.getHelper().setIconNormal(getDrawable(R.drawable.common_icon_delete)) // 图片资源
                .setTextColorNormal(getColor(R.color.white))
                .setBackgroundColorNormal(getColor(R.color.common_delete_color))
                .setRippleEnable(true)
                .setRippleColor(getColor(R.color.common_ripple_light)); // 波纹颜色
        deleteView.setCompoundDrawablePadding(DisplayUtils.dpToPx(5));  // 图片与文字间距
        deleteView.setTextSize(10);
        deleteView.setText("删除");
        deleteView.setGravity(Gravity.CENTER);
        // The same 20dp padding goes on all four sides, converted to pixels for the screen
        // density.
        int padding = DisplayUtils.dpToPx(20);
        deleteView.setPaddingRelative(padding, padding, padding, padding);

        // The consumer shows deleteView as a horizontal drawer behind the row and joins the
        // adapter-wide animator group.
        SwipeConsumer deleteAnim = com.billy.android.swipe.SmartSwipe
                .wrap(itemView)
                .addConsumer(new SlidingConsumer())
                .setHorizontalDrawerView(deleteView)
                .setScrimColor(0x2F000000)
                .setInterpolator(new OvershootInterpolator())
                .addToExclusiveGroup(animator);

        return new AddressViewHolder(deleteAnim.getWrapper(), deleteAnim, deleteView);
    }

    /**
     * Static accessor that takes the adapter, despite the parameter name. The click handler in
     * onBindView calls it on every tap, so it reads the listener current at tap time, not at bind
     * time.
     */
    public static AddressDeleteListener getListener(StuAddressMgrAdapter holder) {
        return holder.listener;
    }

    public final class AddressViewHolder extends ViewHolder {

        private final RTextView tvLastName;
        private final AppCompatTextView tvStudentName;
        private final AppCompatTextView tvStudentPhone;
        private final AppCompatTextView tvAddress;

        private final RTextView deleteView;

        private final SwipeConsumer deleteAnim;

        /**
         * view is the swipe wrapper. deleteAnim and deleteView are kept so onBindView can tune the
         * slide and attach the delete click.
         */
        private AddressViewHolder(View view, SwipeConsumer deleteAnim, RTextView deleteView) {

            super(view);
            tvLastName = findViewById(R.id.m_tv_last_name);
            tvStudentName = findViewById(R.id.m_tv_student_name);
            tvStudentPhone = findViewById(R.id.m_tv_student_phone);
            tvAddress = findViewById(R.id.m_tv_address);

            this.deleteView = deleteView;
            this.deleteAnim = deleteAnim;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            ((SlidingConsumer) deleteAnim).setRelativeMoveFactor(((float) (position % 5)) / 4F);

            AddressItem addressItem = getItem(position);

            // Requires a non-empty name, since substring(0, 1) throws on an empty string.
            tvLastName.setText(addressItem.getAddressName().substring(0, 1));
            // Sex value 1 gets the 先生 suffix; every other value gets 女士.
            if (addressItem.getAddressSex() == 1){
                tvStudentName.setText(addressItem.getAddressName() + "先生");
            }else{
                tvStudentName.setText(addressItem.getAddressName() + "女士");
            }

            tvStudentPhone.setText(addressItem.getAddressPhone());
            tvAddress.setText(addressItem.getDetailedAddress());

            // Each bind sets a new listener, replacing the one from whatever position this
            // recycled holder showed before; it reports the position captured at this bind.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getListener(StuAddressMgrAdapter.this) != null){
                        getListener(StuAddressMgrAdapter.this).onDeleteClick(position);
                    }
                }
            });
        }
    }

    /**
     * Can be called before or after binding, because the handler looks the listener up on each
     * tap. Passing null turns delete callbacks off.
     */
    public void setListener(AddressDeleteListener listener) {
        this.listener = listener;
    }

    public interface AddressDeleteListener{
        void onDeleteClick(int position);
    }
}
