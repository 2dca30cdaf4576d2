/*
 * Row holder for the order list in MyRecyclerViewAdapter. The base class wires click and
 * long-click forwarding, and the constructor then looks up the row's text views by id so that
 * onBindViewHolder can change them.
 */
package adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jam.activity.aijiabusiness.R;

class ActivityHoder extends BaseRecyclerViewHoder{

    TextView tv_clientNumber;
    TextView tv_clientName;
    TextView tv_order_date;
    TextView tb_send;
    TextView tb_cancle;
    LinearLayout wait_send_layput;
    LinearLayout already_cancle_layout;
    TextView tb_checkDetails;
    TextView tv_order_price;

    public ActivityHoder(View itemView, MyItemOnClickListener itemOnClickListener, MyItemLongClickListener itemLongClickListener) {
        super(itemView, itemOnClickListener, itemLongClickListener);
        // Each lookup searches the itemView subtree once, when the holder is created, so binding
        // on every scroll reuses the stored reference.
        tv_clientNumber= (TextView) itemView.findViewById(R.id.tv_clientNumber);
        tv_clientName= (TextView) itemView.findViewById(R.id.tv_clientName);
        tv_order_date= (TextView) itemView.findViewById(R.id.tv_order_date);
        tb_send= (TextView) itemView.findViewById(R.id.tb_send);
        tb_cancle= (TextView) itemView.findViewById(R.id.tb_cancle);


    }
}
