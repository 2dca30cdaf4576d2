/*
 * Row holder for CreateRecyclerViewAdapter. The base class wires click forwarding, and the
 * constructor caches the delete button and the four commodity text views that onBindViewHolder
 * fills and hooks.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import com.jam.activity.aijiabusiness.R;

class CreateViewHoder extends BaseRecyclerViewHoder {

    TextView tb_delete;
    TextView tv_name;
    TextView tv_price;
    TextView tv_num;
    TextView tv_size;

    public CreateViewHoder(View itemView, MyItemOnClickListener itemOnClickListener, MyItemLongClickListener itemLongClickListener) {
        super(itemView, itemOnClickListener, itemLongClickListener);
        // tb_delete gets its own click listener during binding, separate from the row-wide click
        // handled by the base class.
        tb_delete=(TextView)itemView.findViewById(R.id.tb_itemDeleteCommodity);
        tv_name=(TextView)itemView.findViewById(R.id.itemCommodityName);
        tv_price=(TextView)itemView.findViewById(R.id.item_commodityPrice);
        tv_num=(TextView)itemView.findViewById(R.id.item_commodityNum);
        tv_size=(TextView)itemView.findViewById(R.id.item_commoditySize);
    }
}
