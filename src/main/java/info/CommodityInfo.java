/*
 * Plain holder for one commodity's eight text fields, set either all at once through the full
 * constructor or one by one through setters.
 */
package info;

public class CommodityInfo {
	/**
	 * Fields have package access, so other classes in info can read and write them without going
	 * through the getters.
	 */
	String commodity_name, commodity_img, commodity_size,
			commodity_describle, commodity_price, commodity_details,
			commodity_stock, commodity_num;

	/**
	 * Arguments are taken in the same order as the field declaration; every value, price, stock
	 * and num included, is stored as the given string without checks.
	 */
	public CommodityInfo(String commodity_name, String commodity_img,
			String commodity_size, String commodity_describle,
			String commodity_price, String commodity_details,
			String commodity_stock, String commodity_num) {
		super();
		this.commodity_name = commodity_name;
		this.commodity_img = commodity_img;
		this.commodity_size = commodity_size;
		this.commodity_describle = commodity_describle;
		this.commodity_price = commodity_price;
		this.commodity_details = commodity_details;
		this.commodity_stock = commodity_stock;
		this.commodity_num = commodity_num;
	}

	/**
	 * Leaves every field null until a setter assigns it.
	 */
	public CommodityInfo() {

	}

	/**
	 * Getters return the stored reference as is, so a field never set comes back null.
	 */
	public String getCommodity_num() {
		return commodity_num;
	}

	public void setCommodity_num(String commodity_num) {
		this.commodity_num = commodity_num;
	}

	public String getCommodity_stock() {
		return commodity_stock;
	}

	public void setCommodity_stock(String commodity_stock) {
		this.commodity_stock = commodity_stock;
	}

	public String getCommodity_details() {
		return commodity_details;
	}

	public void setCommodity_details(String commodity_details) {
		this.commodity_details = commodity_details;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public String getCommodity_img() {
		return commodity_img;
	}

	public void setCommodity_img(String commodity_img) {
		this.commodity_img = commodity_img;
	}

	public String getCommodity_size() {
		return commodity_size;
	}

	public void setCommodity_size(String commodity_size) {
		this.commodity_size = commodity_size;
	}

	public String getCommodity_describle() {
		return commodity_describle;
	}

	public void setCommodity_describle(String commodity_describle) {
		this.commodity_describle = commodity_describle;
	}

	public String getCommodity_price() {
		return commodity_price;
	}

	public void setCommodity_price(String commodity_price) {
		this.commodity_price = commodity_price;
	}
}
