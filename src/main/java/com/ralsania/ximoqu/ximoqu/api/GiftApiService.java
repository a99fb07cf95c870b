/*
 * Declares the Retrofit endpoints of the gift shop: catalogue and banner, first-level and
 * second-level types, detail and specifications, cart, favourites, orders, Alipay and WeChat
 * payment creation, payment confirmation, evaluations, and redemption by exchange code. Endpoints
 * without @FormUrlEncoded, such as the goods list, banner and type lists, post no parameters.
 * Paged or filtered queries take a @FieldMap whose keys and values the caller supplies, and each
 * entry is sent as a form field. The two evaluation methods post to the same multipart path:
 * goodsAddContent sends only the text parts, and goodsAddPhotos adds a list of file parts.
 */
package com.ralsania.ximoqu.ximoqu.api;

import com.ralsania.ximoqu.ximoqu.data.AddOrderStructure;
import com.ralsania.ximoqu.ximoqu.data.BaseBean;
import com.ralsania.ximoqu.ximoqu.data.ConversionOrderDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftCarListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftDetailGuiGeStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftEvaluateListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftMessageListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftOrderTypeStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftTypeListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftTypeOneListStructure;
import com.ralsania.ximoqu.ximoqu.data.GiftTypesStructure;
import com.ralsania.ximoqu.ximoqu.data.PayWXpayDetailStructure;
import com.ralsania.ximoqu.ximoqu.data.PayZfbStructure;
import com.ralsania.ximoqu.ximoqu.data.SlideBeanStructure;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Each method returns an RxJava Observable, and the request goes out when it is subscribed to.
 * Multipart text values must be wrapped as RequestBody by the caller, while the other form fields
 * take plain Java values.
 */
public interface GiftApiService {

    /**
     * 礼品列表
     */
    @POST("goods/goodsList")
    Observable<GiftMessageListStructure> giftGoodsList();

    /**
     * 轮播图列表
     */
    @POST("goods/goodsSlide")
    Observable<SlideBeanStructure> giftBanner();

    /**
     * 类型列表
     */
    @POST("goods/goodsType")
    Observable<GiftTypesStructure> giftGoodsTypeList();
    /**
     * 根据一级分类id,获取该分类下的二级分类
     */
    @FormUrlEncoded
    @POST("Goods/goodsTypeLevel2")
    Observable<GiftTypeOneListStructure> getGiftTypeTwoList(
            @Field("goods_type_id") int goods_type_id );

    /**
     * 获取礼品一级分类列表
     */
    @POST("Goods/goodsTypeLevel1")
    Observable<GiftTypeOneListStructure> getGiftTypeOneList();

    /**
     * 礼品列表
     */
    @FormUrlEncoded()
    @POST("goods/typeList")
    Observable<GiftTypeListStructure> getGiftTypeList(
            @FieldMap Map<String, Object> map);

    /**
     * 礼品详情信息
     */
    @FormUrlEncoded()
    @POST("goods/goodsDetails")
    Observable<GiftDetailStructure> getGiftDetailMessage(
            @Field("goods_id") int goods_id,
            @Field("user_id") int user_id);

    /**
     * 获取购物车商品列表
     */
    @FormUrlEncoded()
    @POST("goods/goodsSopcart")
    Observable<GiftCarListStructure> getGiftCarList(
            @FieldMap Map<String, Object> map);

    /**
     * 购物车商品数量更改
     */
    @FormUrlEncoded
    @POST("goods/SopcartNum")
    Observable<BaseBean> changeShoppingCarNum(
            @Field("goods_sopcart_id") int goods_sopcart_id,
            @Field("goods_num") int goods_num);

    /**
     * 购物车删除商品
     */
    @FormUrlEncoded
    @POST("goods/goodsDelSopcart")
    Observable<BaseBean> delShppingCarGift(
            @Field("goods_sopcart_id") String goods_sopcart_id);

    /**
     * 获取订单列表
     */
    @FormUrlEncoded()
    @POST("goods/goodsOrderList")
    Observable<GiftOrderListStructure> getGiftALLOrderList(
            @FieldMap Map<String, Object> map);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded()
    @POST("goods/orderDetails")
    Observable<GiftOrderDetailStructure> getOrderDetails(
            @Field("goods_order_id") String goods_order_id);

    /**
     * 礼品创建订单
     */
    @FormUrlEncoded()
    @POST("Goods/goodsOrderAdd")
    Observable<AddOrderStructure> addGiftOrdert(
            @Field("user_id") int user_id,
            @Field("goods_order_price") double goods_order_price,
            @Field("delivery_type") int delivery_type,
            @Field("goodsdata") String goodsdata);

    /**
     * 加入购物车
     */
    @FormUrlEncoded()
    @POST("goods/goodsAddSopcart")
    Observable<BaseBean> addShoppingCar(
            @Field("goods_id") int goods_id,
            @Field("goods_format_id") int goods_format_id,
            @Field("goods_sopcart_num") int goods_sopcart_num,
            @Field("user_id") int user_id);

    /**
     * 更新订单状态
     */
    @FormUrlEncoded
    @POST("goods/updateOrderState")
    Observable<BaseBean> updateOrderState(
            @Field("goods_order_id") String goods_order_id);

    /**
     * 规格列表
     */
    @FormUrlEncoded()
    @POST("goods/goodsFormat")
    Observable<GiftDetailGuiGeStructure> getGiftDetailGuiGe(
            @Field("goods_id") int goods_id);

    /**
     * 收藏
     */
    @FormUrlEncoded()
    @POST("goods/goodsAddCollect")
    Observable<BaseBean> addCollect(
            @Field("goods_id") String goods_id,
            @Field("user_id") int user_id);

    /**
     * 取消收藏
     */
    @FormUrlEncoded()
    @POST("goods/goodsDelectCollect")
    Observable<BaseBean> deleteCollect(
            @Field("goods_id") String goods_id,
            @Field("user_id") int user_id);

    /**
     * 获取商品评价
     */
    @FormUrlEncoded()
    @POST("goods/goodsEvaluat")
    Observable<GiftEvaluateListStructure> getGiftEvaluateList(@FieldMap Map<String, Object> map);

    /**
     * 支付宝创建支付订单
     *
     * @param subject      商品的标题/交易标题/订单标题/订单关键字等
     * @param out_trade_no 商户网站唯一订单号
     * @param total_amount 订单总金额
     */
    @FormUrlEncoded()
    @POST("Payapi/zfb")
    Observable<PayZfbStructure> giftorderPayZfb(
            @Field("subject") String subject,
            @Field("out_trade_no") String out_trade_no,
            @Field("total_amount") double total_amount);

    /**
     * 微信创建支付订单
     *
     * @param body         商品或支付单简要描述
     * @param out_trade_no 商户网站唯一订单号
     * @param total_fee    总金额
     */
    @FormUrlEncoded()
    @POST("Payapi/wx")
    Observable<PayWXpayDetailStructure> giftorderPayWx(
            @Field("body") String body,
            @Field("out_trade_no") String out_trade_no,
            @Field("total_fee") double total_fee);

    /**
     * 支付完成上传订单id
     *
     * @param out_trade_no    商城订单id
     */
    @FormUrlEncoded()
    @POST("Payapi/payOrderOk")
    Observable<BaseBean> payOrderOk(
            @Field("noncestr") String noncestr,
            @Field("user_id") int user_id,
            @Field("out_trade_no") int out_trade_no,
            @Field("goods_pay_type") int goods_pay_type1);

    /**
     * 查询订单状态
     *
     * @param goods_order_id 订单id
     */
    @FormUrlEncoded
    @POST("goods/selectOrderState")
    Observable<GiftOrderTypeStructure> getOrderState(
            @Field("goods_order_id") String goods_order_id
    );

    /**
     * 删除订单
     *
     * @param goods_order_id 订单id
     */
    @FormUrlEncoded
    @POST("Goods/orderIsDel")
    Observable<BaseBean> goodsDelOrder(
            @Field("goods_order_id") String goods_order_id,
            @Field("user_id") int user_id);

    /**
     * 提交商品评价文字
     *
     * @param goods_order_id 订单id
     */
    @Multipart
    @POST("goods/goodsAddEvaluat")
    Observable<BaseBean> goodsAddContent(
            @Part("goods_id") RequestBody goods_id,
            @Part("user_id") RequestBody user_id,
            @Part("evaluat_content") RequestBody evaluat_content,
            @Part("evaluat_type") RequestBody evaluat_type,
            @Part("goods_order_id") RequestBody goods_order_id);

    /**
     * 提交商品评价文字及图片
     *
     * @param goods_order_id 订单id
     */
    @Multipart
    @POST("goods/goodsAddEvaluat")
    Observable<BaseBean> goodsAddPhotos(
            @Part("goods_id") RequestBody goods_id,
            @Part("user_id") RequestBody user_id,
            @Part("evaluat_content") RequestBody evaluat_content,
            @Part("evaluat_type") RequestBody evaluat_type,
            @Part("goods_order_id") RequestBody goods_order_id,
            @Part List<MultipartBody.Part> photo);

    /**
     * 礼品兑换
     */
    @FormUrlEncoded
    @POST("Index/teacherScanOk")
    Observable<BaseBean> getConversion(
            @Field("user_id") int user_id,
            @Field("exco_id") String exco_id
    );

    /**
     * 扫码之后的获取礼品信息兑换码
     */
    @FormUrlEncoded
    @POST("Index/teacherScan")
    Observable<ConversionOrderDetailStructure> getConversionOrderDetails(
            @Field("exco_id") String exco_id
    );

}
