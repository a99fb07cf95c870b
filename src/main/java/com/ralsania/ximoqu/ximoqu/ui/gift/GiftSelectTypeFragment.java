/*
 * Shows a full-window bottom dialog fragment whose data comes through setters called before it is
 * shown, since onCreateView reads the format list, base picture and price, starting quantity and
 * preselected format id. The selected format drives the picture, price and name through select,
 * while giftNum drives the quantity text through showNum. Either action button calls complete,
 * which needs a selected format, passes the choice to the listener and dismisses.
 */
package com.ralsania.ximoqu.ximoqu.ui.gift;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.adapter.GiftGuiGeFlowTagAdapter;
import com.ralsania.ximoqu.ximoqu.custemview.FlowTagLayout;
import com.ralsania.ximoqu.ximoqu.data.GiftGuiGeBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to pick a gift's format and quantity: the format's picture and price, the format
 * tags and a quantity stepper; "加入购物车" reports flag 0, "立即购买" flag 1, with the chosen format
 * (id, name, price) and quantity.
 */
public class GiftSelectTypeFragment extends DialogFragment {

    private tabClickListener clickListener;
    private List<GiftGuiGeBean> guiGeBeanList = new ArrayList<>();
    private String mGiftPic;
    private String mGiftPrice;
    private int giftNum = 1;
    private int guiGeId;
    private GiftGuiGeBean selected;

    private ImageView ivGiftPic;
    private TextView tvGiftPrice;
    private TextView tvGuiGeName;
    private TextView tvNum;

    public interface tabClickListener {
        void tabClickComplete(int flag, String giftTypeName, int guiGeId, String giftGuiGename, String giftPrice, int giftNum);
    }

    public void setClickListener(tabClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setGuiGeBeanList(List<GiftGuiGeBean> list) {
        // A null list is ignored, keeping the current one, which is empty by default.
        if (list != null) {
            guiGeBeanList = list;
        }
    }

    public void setmGiftPic(String pic) {
        mGiftPic = pic;
    }

    public void setmGiftPrice(String price) {
        mGiftPrice = price;
    }

    public void setGiftNum(int num) {
        // Clamped to at least 1: 0 or -3 becomes 1.
        giftNum = Math.max(1, num);
    }

    public void setGuiGeId(int id) {
        guiGeId = id;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background and zero padding let the layout's own views fill the
        // match-parent window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        getDialog().getWindow().setAttributes(lp);
        View root = inflater.inflate(R.layout.gift_select_type_fragment, container, false);
        ivGiftPic = root.findViewById(R.id.iv_gift_pic);
        tvGiftPrice = root.findViewById(R.id.tv_gift_price);
        tvGuiGeName = root.findViewById(R.id.tv_guige_name);
        tvNum = root.findViewById(R.id.tv_num);
        FlowTagLayout tags = root.findViewById(R.id.ftl_guige);
        tags.setAdapter(new GiftGuiGeFlowTagAdapter<>(getContext(), guiGeBeanList));
        tags.setOnTagClickListener((parent, view, position) -> select(guiGeBeanList.get(position)));
        // Picks the format whose id equals guiGeId. With duplicate ids the last match wins; with
        // no match, selected keeps its earlier value, which is null on first show.
        for (GiftGuiGeBean bean : guiGeBeanList) {
            if (bean.getGoods_format_id() == guiGeId) {
                selected = bean;
            }
        }
        // Both rl_bg and the close icon dismiss without reporting anything to the listener.
        root.findViewById(R.id.rl_bg).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_num_minus).setOnClickListener(v -> {
            // The minus button stops at 1; the plus button has no upper limit.
            if (giftNum > 1) {
                giftNum--;
                showNum();
            }
        });
        root.findViewById(R.id.tv_num_add).setOnClickListener(v -> {
            giftNum++;
            showNum();
        });
        root.findViewById(R.id.tv_add_shopping_car).setOnClickListener(v -> complete(0));
        root.findViewById(R.id.tv_buy).setOnClickListener(v -> complete(1));
        // Run after the views are found so the initial state, selected or not, fills the picture,
        // price and name.
        select(selected);
        showNum();
        return root;
    }

    private void select(GiftGuiGeBean bean) {
        selected = bean;
        if (bean == null) {
            tvGuiGeName.setText("请选择规格");
            // With no format chosen, the base price shows with a ¥ prefix, or nothing when no
            // price was set.
            tvGiftPrice.setText(mGiftPrice == null ? "" : "¥" + mGiftPrice);
            GlideUtils.loadImagePlaceholder(getContext(), mGiftPic, ivGiftPic, R.drawable.list_item_banner);
        } else {
            // guiGeId follows the choice, so a view created again reselects this format.
            guiGeId = bean.getGoods_format_id();
            tvGuiGeName.setText("已选：" + bean.getFormat_name());
            tvGiftPrice.setText("¥" + bean.getFormat_price());
            // A format without its own picture shows the gift's base picture.
            GlideUtils.loadImagePlaceholder(getContext(), bean.getFormat_img() != null ? bean.getFormat_img() : mGiftPic,
                    ivGiftPic, R.drawable.list_item_banner);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showNum() {
        tvNum.setText(String.valueOf(giftNum));
    }

    private void complete(int flag) {
        // Neither button reports without a chosen format; a toast asks for one and the sheet stays
        // open.
        if (selected == null) {
            Toast.makeText(getContext(), "请选择规格", Toast.LENGTH_SHORT).show();
            return;
        }
        if (clickListener != null) {
            // The format name fills both the giftTypeName and giftGuiGename slots; flag is 0 for
            // the cart button and 1 for buy.
            clickListener.tabClickComplete(flag, selected.getFormat_name(), selected.getGoods_format_id(),
                    selected.getFormat_name(), selected.getFormat_price(), giftNum);
        }
        // The sheet closes after a valid choice even when no listener is set.
        dismiss();
    }
}
