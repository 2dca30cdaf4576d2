/*
 * Plain holder that MyOrderListAdapter stores as a row's tag, so recycled rows skip repeating the
 * findViewById lookups.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

class OrderViewHoder {
    TextView tv_order_storeName;
    RecyclerView rv_order_goods;
    TextView tv_price_order;
    TextView tb_fh_order;
    TextView tb_confirmation_order;
    TextView tb_ysk_order;
    TextView tb_delete_order;
    TextView tb_check_order;
    TextView pay_type;
    TextView tv_date_order;
    TextView tb_cancle_order;
}
