/*
 * Holds one delivery-address row as Gson fills it from JSON, and is Serializable so a whole item
 * can be passed on as one object. With no setters, the fields change only through deserialization.
 */
package app.data.dashboard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 作品收货地址列表 Item
 */
public class AddressItem implements Serializable {

    /**
     * Kept fixed so that serialized copies stay readable after the class is recompiled; changing
     * it makes items serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 3253827210536931991L;

    private String address; // 地址字符串
    @SerializedName("address_id") private int addressId; // 收货地址 id
    @SerializedName("address_name") private String addressName; // 收货人
    @SerializedName("address_phone") private String addressPhone; // 收货人电话号
    @SerializedName("address_sex") private int addressSex; // 收货人性别
    @SerializedName("detailed_address") private String detailedAddress; // 收货人详细地址
    /**
     * The JSON key default is a reserved word and cannot name a Java field, so it is mapped to
     * isDefault. Being an int, it reads 0 when the key is absent.
     */
    @SerializedName("default") private int isDefault; // 是否设置为默认
    @SerializedName("user_id") private int userId;

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public int getAddressSex() {
        return addressSex;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getUserId() {
        return userId;
    }
}
