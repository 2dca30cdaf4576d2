/*
 * Follows an order from the main list into its details screen. The row's check button yields the
 * details intent, and the test builds that activity from it. It then waits for the order data and
 * checks the shown fields, the goods grid, the call button and closing.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import base.ShopTestCase;

import com.jam.activity.aijiabusiness.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IndentParticularsActivityTest extends ShopTestCase {

    @Test
    public void rowOpensTheOrdersDetailsThatCallTheBuyer() throws Exception {
        MianActivity main = openMain();
        row(main, 0).findViewById(R.id.tb_check_order).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(IndentParticularsActivity.class.getName(), open.getComponent().getClassName());

        IndentParticularsActivity details = Robolectric.buildActivity(IndentParticularsActivity.class, open).setup().get();
        // Details load after creation, so the test waits until the order number view is filled.
        waitFor(() -> text(details, R.id.ddh_text).length() > 0);

        assertEquals("1612160101", text(details, R.id.ddh_text));
        assertEquals("王五", text(details, R.id.shr_text));
        assertEquals("江苏 南京 鼓楼区湖南路10号", text(details, R.id.shdz_text));
        assertEquals("应付：¥24.00", text(details, R.id.zj_text));
        GridView goods = (GridView) details.findViewById(R.id.fyxq_list);
        assertEquals(2, goods.getAdapter().getCount());
        TextView price = (TextView) goods.getAdapter().getView(0, null, goods).findViewById(R.id.goodsnum);
        // Each goods line shows the unit price, then the quantity: here 3.50 times 2.
        assertEquals("¥3.50x2", price.getText().toString());

        details.findViewById(R.id.lxmj_btn).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        // The call button starts a direct call with a tel: URI, not a dialer prompt.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000101", call.getDataString());
        details.findViewById(R.id.tb_topLeft).performClick();
        assertTrue(details.isFinishing());
    }

    private static String text(IndentParticularsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }
}
