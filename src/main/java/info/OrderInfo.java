/*
 * Models one order: its seller, buyer, status, time, amounts and payment name as strings, plus the
 * list of its goods lines. Only some fields have getters; the rest can be set from outside the
 * package but not read back.
 */
package info;

import java.util.List;

public class OrderInfo {
	String order_sn, seller_id, seller_name, buyer_id, buyer_name, status, add_time, goods_amount, order_amount, payment_name, order_id;
	/**
	 * Held by reference, not copied, and null until setOrderGoodsInfos is called.
	 */
	List<OrderGoodsInfo> orderGoodsInfos;

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}

	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	/**
	 * Amounts stay strings, so any sum or comparison needs parsing first.
	 */
	public String getOrder_amount() {
		return order_amount;
	}

	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}

	public String getPayment_name() {
		return payment_name;
	}

	public void setPayment_name(String payment_name) {
		this.payment_name = payment_name;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public List<OrderGoodsInfo> getOrderGoodsInfos() {
		return orderGoodsInfos;
	}

	public void setOrderGoodsInfos(List<OrderGoodsInfo> orderGoodsInfos) {
		this.orderGoodsInfos = orderGoodsInfos;
	}
}
