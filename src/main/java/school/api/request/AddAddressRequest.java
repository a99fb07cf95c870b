/*
 * Builds the parameters for adding an address: the free-text address and its details, a contact
 * name and phone, and a numeric sex code, each stored by a chained setter.
 */
package school.api.request;

/**
 * Same fields as UpdateAddressRequest except address_id; implements only IRequestApi, with no getPath().
 */
public class AddAddressRequest implements com.hjq.http.config.IRequestApi {
	@com.hjq.http.annotation.HttpRename("address")
	private String address;
	@com.hjq.http.annotation.HttpRename("address_name")
	private String addressName;
	@com.hjq.http.annotation.HttpRename("address_phone")
	private String addressPhone;
	/**
	 * addressSex is a primitive int, so if setAddressSex is never called the field holds 0 rather
	 * than null, unlike the String fields.
	 */
	@com.hjq.http.annotation.HttpRename("address_sex")
	private int addressSex;
	@com.hjq.http.annotation.HttpRename("detailed_address")
	private String detailedAddress;

	public AddAddressRequest setAddress(String address) {
		this.address = address;
		return this;
	}

	public AddAddressRequest setAddressName(String addressName) {
		this.addressName = addressName;
		return this;
	}

	public AddAddressRequest setAddressPhone(String addressPhone) {
		this.addressPhone = addressPhone;
		return this;
	}

	public AddAddressRequest setAddressSex(int addressSex) {
		this.addressSex = addressSex;
		return this;
	}

	public AddAddressRequest setDetailedAddress(String detailedAddress) {
		this.detailedAddress = detailedAddress;
		return this;
	}

	@Override
	public String getApi() {
		return "addAddress";
	}
}
