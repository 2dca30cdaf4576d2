/*
 * A LinearLayoutManager that adds nothing: the constructor passes the context, orientation and
 * reverse flag straight to the parent.
 */
package tools;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
