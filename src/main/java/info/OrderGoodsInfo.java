/*
 * Holds one goods line of an order, with every field a string and no conversion or checks. Only
 * the picture address has a getter; the other fields are package-private, so code outside the info
 * package can set them but not read them.
 */
package info;

public class OrderGoodsInfo {
	String rec_id, order_id_, goods_id, goods_name, spec_id, specification, price, quantity, goods_image, evaluation, comment, credit_value, is_valid;

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public void setOrder_id_(String order_id_) {
		this.order_id_ = order_id_;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	/**
	 * Null until setGoods_image is called.
	 */
	public String getGoods_image() {
		return goods_image;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}

	public void setEvaluation(String evaluation) {
		this.evaluation = evaluation;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCredit_value(String credit_value) {
		this.credit_value = credit_value;
	}

	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}
}
