/*
 * Shared base for the RecyclerView row holders. It registers itself as the click and long-click
 * handler on the whole row view, and forwards each event with the row's position to the optional
 * listener callbacks passed in at construction.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHoder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private MyItemOnClickListener itemOnClickListener;
    private MyItemLongClickListener itemLongClickListener;

    public BaseRecyclerViewHoder(View itemView, MyItemOnClickListener itemOnClickListener, MyItemLongClickListener itemLongClickListener) {
        super(itemView);
        this.itemOnClickListener=itemOnClickListener;
        this.itemLongClickListener=itemLongClickListener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (itemOnClickListener != null) {
            itemOnClickListener.ItemClick(v, getPosition());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemLongClickListener != null) {
            itemLongClickListener.itemLongClick(v, getPosition());
        }
        // Returning true consumes the long press, so no ordinary click follows it, even when no
        // listener is set.
        return true;
    }
}
