/*
 * Carries one listed goods line, with name, price and count kept as received strings, with no
 * parsing or checks.
 */
package info;

public class IdentListItemInfo {
	String goodsname, price, goodsnum;

	public String getGoodsname() {
		return goodsname;
	}

	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getGoodsnum() {
		return goodsnum;
	}

	public void setGoodsnum(String goodsnum) {
		this.goodsnum = goodsnum;
	}
}
