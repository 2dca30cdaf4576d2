/*
 * Describes a store account as strings: store, owner, region, address, phone numbers, rating and
 * user data. It is Serializable so it can travel as an Intent extra; FlashActivityTest reads it
 * back from the "info" extra of the intent that opens MianActivity.
 */
package info;

import java.io.Serializable;

public class UserInfo implements Serializable {
	String store_id, store_name, owner_name, owner_card, region_id, region_name, address, tel, mob, praise_rate, xsit, ysit, user_name, email, credit_image;

	/**
	 * The sign-in tests expect this value to match the "store_id" saved in the "sp_user"
	 * preferences, e.g. "3" for the second test account.
	 */
	public String getStore_id() {
		return store_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public void setOwner_name(String owner_name) {
		this.owner_name = owner_name;
	}

	public void setOwner_card(String owner_card) {
		this.owner_card = owner_card;
	}

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getRegion_name() {
		return region_name;
	}

	public void setRegion_name(String region_name) {
		this.region_name = region_name;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMob() {
		return mob;
	}

	public void setMob(String mob) {
		this.mob = mob;
	}

	public void setPraise_rate(String praise_rate) {
		this.praise_rate = praise_rate;
	}

	public void setXsit(String xsit) {
		this.xsit = xsit;
	}

	public void setYsit(String ysit) {
		this.ysit = ysit;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setCredit_image(String credit_image) {
		this.credit_image = credit_image;
	}
}
