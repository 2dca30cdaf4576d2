/*
 * Drives the order draft screen with Robolectric. Commodities are added through the input form, a
 * blank price is rejected, rows are deleted from the list, then the draft is submitted and the
 * screen closed. The add and delete helpers click the real buttons, then drain the main looper so
 * list updates are visible before each assertion.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jam.activity.aijiabusiness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {

    @Test
    public void draftsCommoditiesDeletesTheTappedOneAndSubmits() {
        CreateOrderActivity draft = Robolectric.buildActivity(CreateOrderActivity.class).setup().get();
        RecyclerView list = (RecyclerView) draft.findViewById(R.id.add_recyclerView);

        add(draft, "苹果", "9.90", "1kg", "2");
        add(draft, "牛奶", "3.50", "250ml", "6");
        // After a valid confirm the input form is hidden again.
        assertEquals(View.GONE, draft.findViewById(R.id.add_commodity_content).getVisibility());
        // An empty price is refused with a toast; the list keeps two rows and the form stays open
        // for correction.
        add(draft, "面包", "", "400g", "1");
        assertEquals("你的输入有误", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, draft.findViewById(R.id.add_commodity_content).getVisibility());
        add(draft, "面包", "6.00", "400g", "1");
        assertEquals(3, list.getAdapter().getItemCount());

        // Deleting position 0 twice removes the first two drafts, each removal shifting the rest
        // up, so only the third draft remains, at the top.
        delete(list, 0);
        delete(list, 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("面包", ((TextView) list.getChildAt(0).findViewById(R.id.itemCommodityName)).getText().toString());

        draft.findViewById(R.id.tb_created).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        draft.findViewById(R.id.tb_finish).performClick();
        assertTrue(draft.isFinishing());
    }

    /**
     * Each add first checks that the form opened, so a form that fails to open fails here rather
     * than in a later count.
     */
    private static void add(CreateOrderActivity draft, String name, String price, String size, String number) {
        draft.findViewById(R.id.add_commodity).performClick();
        assertEquals(View.VISIBLE, draft.findViewById(R.id.add_commodity_content).getVisibility());
        ((EditText) draft.findViewById(R.id.ed_name)).setText(name);
        ((EditText) draft.findViewById(R.id.ed_price)).setText(price);
        ((EditText) draft.findViewById(R.id.ed_size)).setText(size);
        ((EditText) draft.findViewById(R.id.ed_num)).setText(number);
        draft.findViewById(R.id.tb_confirm).performClick();
        // Runs tasks posted to the main looper, such as adapter updates, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void delete(RecyclerView list, int position) {
        // Looks up the holder by adapter position, so that row must already be laid out.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tb_itemDeleteCommodity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
