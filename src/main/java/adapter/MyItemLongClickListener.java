/*
 * Callback for a long press on a RecyclerView row, given the pressed view and its position.
 */
package adapter;

import android.view.View;

public interface MyItemLongClickListener {
    void itemLongClick(View v, int pos);
}
