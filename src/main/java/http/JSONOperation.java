/*
 * Turns server JSON responses into model objects: a status message, a store's user record, and a
 * list of orders, each with its goods list. Parsing uses org.json getters, which throw on a
 * missing key. The three response-level methods catch that, print the stack trace and return
 * whatever they built so far, while the two array helpers let the exception rise to their caller.
 * getOrderData calls getOrderGoodsInfoList once per order.
 */
package http;

import info.OrderActionInfo;
import info.OrderGoodsInfo;
import info.OrderInfo;
import info.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONOperation {
	/**
	 * Reads the top-level msg field; if the response is not valid JSON or has no msg, the preset
	 * default string is returned instead.
	 */
	public static String getHttpCode(String response) {
		String msg = "110";
		try {
			JSONObject jsonObject = new JSONObject(response);
			msg = jsonObject.getString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}

	public static UserInfo getLoginData(String response) {
		// A fresh object is returned even when parsing fails, never null.
		UserInfo userInfo = new UserInfo();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONObject retval = jsonObject.getJSONObject("retval");
			// All fields are read before any setter runs, so a single missing key in retval leaves
			// the returned UserInfo with every field unset, not half-filled.
			String store_id = retval.getString("store_id");
			String store_name = retval.getString("store_name");
			String owner_name = retval.getString("owner_name");
			String owner_card = retval.getString("owner_card");
			String region_id = retval.getString("region_id");
			String region_name = retval.getString("region_name");
			String address = retval.getString("address");
			String tel = retval.getString("tel");
			String mob = retval.getString("mob");
			String praise_rate = retval.getString("praise_rate");
			String xsit = retval.getString("xsit");
			String ysit = retval.getString("ysit");
			String user_name = retval.getString("user_name");
			String email = retval.getString("email");
			String credit_image = retval.getString("credit_image");
			userInfo.setStore_id(store_id);
			userInfo.setStore_name(store_name);
			userInfo.setOwner_name(owner_name);
			userInfo.setOwner_card(owner_card);
			userInfo.setRegion_id(region_id);
			userInfo.setRegion_name(region_name);
			userInfo.setAddress(address);
			userInfo.setTel(tel);
			userInfo.setMob(mob);
			userInfo.setPraise_rate(praise_rate);
			userInfo.setXsit(xsit);
			userInfo.setYsit(ysit);
			userInfo.setUser_name(user_name);
			userInfo.setEmail(email);
			userInfo.setCredit_image(credit_image);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	public static List<OrderInfo> getOrderData(String response) {
		// Orders are appended one at a time, so if order 3 of 5 lacks a key, the loop stops and
		// the returned list holds orders 1 and 2.
		List<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// A missing retval or orders key throws before the loop, so an empty list is returned.
			JSONObject retval = jsonObject.getJSONObject("retval");
			JSONArray orders = retval.getJSONArray("orders");
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				String order_sn = order.getString("order_sn");
				String seller_id = order.getString("seller_id");
				String seller_name = order.getString("seller_name");
				String buyer_id = order.getString("buyer_id");
				String buyer_name = order.getString("buyer_name");
				String status = order.getString("status");
				String add_time = order.getString("add_time");
				String goods_amount = order.getString("goods_amount");
				String order_amount = order.getString("order_amount");
				String payment_name = order.getString("payment_name");
				String order_id = order.getString("order_id");
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setOrder_sn(order_sn);
				orderInfo.setSeller_id(seller_id);
				orderInfo.setSeller_name(seller_name);
				orderInfo.setBuyer_name(seller_name);
				orderInfo.setBuyer_id(buyer_id);
				orderInfo.setBuyer_name(buyer_name);
				orderInfo.setStatus(status);
				orderInfo.setAdd_time(add_time);
				orderInfo.setGoods_amount(goods_amount);
				orderInfo.setPayment_name(payment_name);
				orderInfo.setOrder_id(order_id);
				orderInfo.setOrder_amount(order_amount);
				// A bad goods entry throws out of getOrderGoodsInfoList and drops this whole
				// order, since the add below is then skipped.
				JSONArray order_goods = order.getJSONArray("order_goods");
				List<OrderGoodsInfo> goodsInfos = getOrderGoodsInfoList(order_goods);
				orderInfo.setOrderGoodsInfos(goodsInfos);

				orderInfos.add(orderInfo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return orderInfos;
	}

	/**
	 * 解析订单商品列表
	 * 
	 * @param jsonArray
	 * @throws JSONException
	 */
	public static List<OrderGoodsInfo> getOrderGoodsInfoList(JSONArray jsonArray) throws JSONException {
		// Builds one OrderGoodsInfo per array element, in array order; an empty array yields an
		// empty list.
		List<OrderGoodsInfo> orderGoodsInfos = new ArrayList<OrderGoodsInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject obj = jsonArray.getJSONObject(i);
			OrderGoodsInfo orderGoodsInfo = new OrderGoodsInfo();
			String rec_id = obj.getString("rec_id");
			// The goods entry's own order_id is stored through setOrder_id_, separate from the
			// order-level order id.
			String order_id_ = obj.getString("order_id");
			String goods_id = obj.getString("goods_id");
			String goods_name = obj.getString("goods_name");
			String spec_id = obj.getString("spec_id");
			String specification = obj.getString("specification");
			String price = obj.getString("price");
			String quantity = obj.getString("quantity");
			String goods_image = obj.getString("goods_image");
			String evaluation = obj.getString("evaluation");
			String comment = obj.getString("comment");
			String credit_value = obj.getString("credit_value");
			// Every value, price and quantity included, is kept as the raw string; no number
			// parsing is done here.
			String is_valid = obj.getString("is_valid");

			orderGoodsInfo.setRec_id(rec_id);
			orderGoodsInfo.setOrder_id_(order_id_);
			orderGoodsInfo.setGoods_id(goods_id);
			orderGoodsInfo.setGoods_name(goods_name);
			orderGoodsInfo.setSpec_id(spec_id);
			orderGoodsInfo.setSpecification(specification);
			orderGoodsInfo.setPrice(price);
			orderGoodsInfo.setQuantity(quantity);
			orderGoodsInfo.setGoods_image(goods_image);
			orderGoodsInfo.setEvaluation(evaluation);
			orderGoodsInfo.setComment(comment);
			orderGoodsInfo.setCredit_value(credit_value);
			orderGoodsInfo.setIs_valid(is_valid);

			orderGoodsInfos.add(orderGoodsInfo);
		}
		return orderGoodsInfos;
	}

	/**
	 * 订单操作列表
	 * 
	 * @param jsonArray
	 * @throws JSONException
	 */
	public static List<OrderActionInfo> getOrderActionList(JSONArray jsonArray) throws JSONException {
		// Maps each element's action and title strings into an OrderActionInfo; any element
		// missing either key throws, discarding the list built so far.
		List<OrderActionInfo> orderActionInfos = new ArrayList<OrderActionInfo>();
		for (int i = 0; i < jsonArray.length(); i++) {
			OrderActionInfo orderActionInfo = new OrderActionInfo();
			JSONObject obj = jsonArray.getJSONObject(i);
			String action = obj.getString("action");
			String title = obj.getString("title");
			orderActionInfo.setAction(action);
			orderActionInfo.setTitle(title);
			orderActionInfos.add(orderActionInfo);

		}
		return orderActionInfos;

	}

}
