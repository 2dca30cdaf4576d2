/*
 * Holds one goods picture row and turns a tap anywhere on the row into an itemClick call that
 * carries the row's position.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jam.activity.aijiabusiness.R;

class OrderGoodsViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {

    ImageView img_myOrder_goodsPic;
    private OrderGoodsAdapter.MyItemClickListener itemClickListener;

    public OrderGoodsViewHodler(View itemView, OrderGoodsAdapter.MyItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        img_myOrder_goodsPic = (ImageView) itemView.findViewById(R.id.img_myOrder_goodsPic);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored instead of failing.
        if (itemClickListener != null) {
            itemClickListener.itemClick(v, getPosition());
        }
    }
}
