/*
 * Callback for a tap on a RecyclerView row, given the tapped view and its position.
 */
package adapter;

import android.view.View;

public interface MyItemOnClickListener {
    void ItemClick(View view, int pos);
}
