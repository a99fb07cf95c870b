/*
 * Shows one review row per ordered gift: its image, name, spec and price, an evaluation text box,
 * a three-column grid of picked images and a star rating. The adapter never writes to the beans.
 * Image add and delete events and rating changes go out through onClickChild with the row's bean
 * and position, and the code that implements it makes any update.
 */
package com.ralsania.ximoqu.ximoqu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.ralsania.ximoqu.ximoqu.R;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderDetailBean;
import com.ralsania.ximoqu.ximoqu.utils.GlideUtils;

import java.util.List;

public class RecyclerGiftsAddEvaluateAdapter  extends RecyclerView.Adapter<RecyclerGiftsAddEvaluateAdapter.MyHolder> {
    private LayoutInflater inflater;
    private List<GiftOrderDetailBean> list;//数据源
    private Context context;
    private View view;
    /**
     * May be null. Every call below checks it before use.
     */
    RecyclerGiftsAddEvaluateAdapter.onClickChild onClickChild;
    public RecyclerGiftsAddEvaluateAdapter(Context context, List<GiftOrderDetailBean> containsCommerceDataList,onClickChild onClickChild) {//构造方法
        this.context=context;
        this.list = containsCommerceDataList;
        this.onClickChild=onClickChild;
        inflater = LayoutInflater.from(context);

    }
    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerGiftsAddEvaluateAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The result is kept in the view field because MyHolder's field initializers read that
        // field, not their itemView argument. So it must be assigned right before each new
        // MyHolder is built.
        view = inflater.inflate(R.layout.list_item_gifts_add_evaluate,
                viewGroup, false);

        return new RecyclerGiftsAddEvaluateAdapter.MyHolder(view);
    }

    //将数据与界面进行绑定的操作
    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerGiftsAddEvaluateAdapter.MyHolder viewHolder, final int i) {
        // The callbacks below capture this bean and i. Keeping the holder out of reuse stops them
        // firing for a row the holder no longer shows.
        viewHolder.setIsRecyclable(false);
        final  GiftOrderDetailBean bean=list.get(i);
        GlideUtils.loadRounedCorners(context, bean.getGoods_format_img(), viewHolder.ivGiftImg, R.drawable.list_item_banner);
        viewHolder.tvGiftName.setText(bean.getGoods_name());
        viewHolder.tvGiftGuigeName.setText(bean.getGoods_format_name());
        viewHolder.tvGiftPrice.setText("¥" + bean.getGoods_price());
        // An empty evaluation leaves the box as the layout inflated it. This only works because
        // holders are not reused for other rows.
        if (!TextUtils.isEmpty(bean.getEvaluate())) {
            viewHolder.edtEva.setText(bean.getEvaluate());
        }

        // A fresh nested adapter is built on every bind over bean.getImageList(). Taps on an image
        // do nothing. Delete and add are forwarded with the bean and the image's position inside
        // that nested list.
        RecyclerImagesSelectAdapter imageListAdapter = new RecyclerImagesSelectAdapter<String>(context,bean.getImageList(), 0,3, new BaseRecylerAdapter.ItemClickListener<String>() {
            @Override
            public void onItemClick(String item) {

            }

        }, new RecyclerImagesSelectAdapter.FaTieDeleteClickListener() {

            @Override
            public void onItemDelete(Object imagePath, int position) {
                if(onClickChild!=null) onClickChild.onItemDelete(bean,position);
            }

            @Override
            public void onItemAdd(Object previousPath, int position) {
                if(onClickChild!=null) onClickChild.onItemAdd(bean,position);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        viewHolder.imageList.setLayoutManager(gridLayoutManager);
        viewHolder.imageList.setAdapter(imageListAdapter);

        // The label is the grade followed by 分. The rating listener below does not update it, so a
        // new value shows only after the row is bound again.
        viewHolder.tvPingjiaGrade.setText(bean.getPingJiagrade()+"分");
        viewHolder.ratingBarPingjia.setRating(bean.getPingJiagrade());
        viewHolder.ratingBarPingjia.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Passes i, the position captured at bind time, plus the bar and its new rating.
                if(onClickChild!=null) onClickChild.onItemPingJia(bean,i,ratingBar,rating);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each view reference here comes from the adapter's view field, which holds the most recently
     * inflated row.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        private ImageView ivGiftImg=(ImageView) view.findViewById(R.id.iv_gift_img) ;
        private TextView tvGiftName=(TextView) view.findViewById(R.id.tv_gift_name) ;
        private TextView tvGiftGuigeName=(TextView) view.findViewById(R.id.tv_gift_guige_name);
        private TextView tvGiftPrice=(TextView) view.findViewById(R.id.tv_gift_price);
        private EditText edtEva=(EditText) view.findViewById(R.id.edt_eva);
        private RecyclerView imageList=(RecyclerView) view.findViewById(R.id.image_list) ;
        private ScaleRatingBar ratingBarPingjia=(ScaleRatingBar) view.findViewById(R.id.ratingBar_pingjia) ;
        private TextView  tvPingjiaGrade=(TextView) view.findViewById(R.id.tv_pingjia_grade);
        @SuppressLint("WrongViewCast")
        public MyHolder(View itemView) {//itemView 为RecyclerView的列表项
            super(itemView);


        }

    }

    /**
     * Callbacks for image add, image delete and rating changes. Each one carries the bean of the
     * row it came from.
     */
    public interface onClickChild {

        void onItemDelete(GiftOrderDetailBean item,int position);

        void onItemAdd(GiftOrderDetailBean item,int position);

        void onItemPingJia(GiftOrderDetailBean bean,int i, BaseRatingBar ratingBar, float rating);
    }


}
