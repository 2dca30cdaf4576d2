/*
 * Exercises the main order screen against the test shop. It covers the first tab's rows with their
 * action buttons and goods pictures, tab switching, pull-to-refresh, the empty view and network
 * failures. It also covers row actions that change an order's status at the shop and the screens
 * opened from buttons and the toolbar. Each load installs a new adapter, so lists are compared by
 * adapter instance, and slow results are awaited with waitFor before asserting.
 */
package activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import base.ShopTestCase;

import com.jam.activity.aijiabusiness.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MianActivityTest extends ShopTestCase {

    @Test
    public void listsTheStoresOrdersWithTheirActionsAndPictures() throws Exception {
        MianActivity main = openMain();

        // The first tab lists six orders. The first row shows confirm and cancel but hides
        // tb_ysk_order and tb_fh_order.
        assertEquals(6, orders(main).getAdapter().getCount());
        View first = row(main, 0);
        assertEquals("张三便利店", text(first, R.id.tv_order_storeName));
        assertEquals("24.00", text(first, R.id.tv_price_order));
        assertEquals("货到付款", text(first, R.id.pay_type));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tb_confirmation_order).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tb_cancle_order).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tb_ysk_order).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tb_fh_order).getVisibility());
        // Rows differ in their button sets: row 3 offers tb_fh_order and row 5 has no cancel.
        assertEquals(View.VISIBLE, row(main, 3).findViewById(R.id.tb_fh_order).getVisibility());
        assertEquals(View.GONE, row(main, 5).findViewById(R.id.tb_cancle_order).getVisibility());

        // The row is not attached to a window, so it is measured and laid out by hand at 720 px
        // wide; the nested RecyclerView creates its child views only during layout.
        first.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        first.layout(0, 0, 720, first.getMeasuredHeight());
        RecyclerView goods = (RecyclerView) first.findViewById(R.id.rv_order_goods);
        assertEquals(2, goods.getChildCount());
        ImageView picture = (ImageView) goods.getChildAt(0).findViewById(R.id.img_myOrder_goodsPic);
        // Pictures arrive later, so the test waits for the drawable instead of asserting at once.
        waitFor(() -> picture.getDrawable() != null);
    }

    @Test
    public void tabsRefreshAndEmptyList() throws Exception {
        MianActivity main = openMain();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.sw_order);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        // After the first load, neither the refresh spinner nor the loading dialog is left
        // showing.
        assertFalse(refresh.isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        select(main, tabs.getTabAt(1));
        assertEquals(2, orders(main).getAdapter().getCount());
        assertEquals(View.GONE, row(main, 1).findViewById(R.id.tb_ysk_order).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.order_empty).getVisibility());

        ListAdapter before = orders(main).getAdapter();
        refresh.setRefreshing(true);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and called the way a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Waiting for a different adapter instance keeps the test from reading the old list.
        waitFor(() -> orders(main).getAdapter() != before);
        assertEquals(2, orders(main).getAdapter().getCount());
        assertFalse(refresh.isRefreshing());

        select(main, tabs.getTabAt(5));
        // Tab 5 has no orders: the adapter is empty and the order_empty view is shown.
        assertEquals(0, orders(main).getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.order_empty).getVisibility());
    }

    @Test
    public void unreachableListShowsTheErrorAndStopsSpinnerAndDialog() throws Exception {
        ActivityController<MianActivity> controller = Robolectric.buildActivity(MianActivity.class, signIn("zhangsan", "123456")).setup();
        MianActivity main = controller.get();
        waitFor(() -> orders(main).getAdapter() != null);
        // The shop stops only after the first list has arrived, so the failure comes from the tab
        // switch.
        stopShop();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(main.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        // Exactly one toast: a failed load reports once, and both the spinner and the dialog are
        // turned off.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.sw_order)).isRefreshing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Tab 3 shows the loading dialog while its request runs; destroying the activity must
        // dismiss it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        controller.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowActionsChangeTheOrderAtTheShop() throws Exception {
        MianActivity main = openMain();

        // Each act removes the row it touched, so later positions shift. Confirming row 0 (order
        // 101) sets status 11. Row 1 is then order 103 and becomes 20, then order 104, which
        // becomes 30. Row 0 is then 102, cancelled to 0, leaving two of the six rows.
        act(main, 0, R.id.tb_confirmation_order);
        assertEquals("11", shop.status("101"));
        act(main, 1, R.id.tb_ysk_order);
        assertEquals("20", shop.status("103"));
        act(main, 1, R.id.tb_fh_order);
        assertEquals("30", shop.status("104"));
        act(main, 0, R.id.tb_cancle_order);
        assertEquals("0", shop.status("102"));
        assertEquals(2, orders(main).getAdapter().getCount());

        stopShop();
        ShadowToast.reset();
        // With the shop down, cancel shows the network error and leaves the row in place.
        row(main, 0).findViewById(R.id.tb_cancle_order).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.http_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, orders(main).getAdapter().getCount());
    }

    @Test
    public void openUserScreenOrderDraftAndAbout() throws Exception {
        MianActivity main = openMain();

        main.findViewById(R.id.tb_search).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        UserActivity userScreen = Robolectric.buildActivity(UserActivity.class, user).setup().get();
        // The user screen shows the name and region that sign-in saved to the preferences.
        assertEquals("用户名：zhangsan", text(userScreen.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("地区：江苏 南京 鼓楼区", text(userScreen.getWindow().getDecorView(), R.id.tv_region_name));
        userScreen.findViewById(R.id.tb_topLeft).performClick();
        assertTrue(userScreen.isFinishing());

        main.findViewById(R.id.create_order).performClick();
        assertEquals(CreateOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_aboutus, 0);
        assertEquals(MoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Waits for a new adapter, so it works only for tabs whose load replaces the list.
     */
    private static void select(MianActivity main, TabLayout.Tab tab) throws InterruptedException {
        ListAdapter before = orders(main).getAdapter();
        tab.select();
        waitFor(() -> orders(main).getAdapter() != before);
    }

    /**
     * Checks for the success toast and that the list became exactly one row shorter.
     */
    private static void act(MianActivity main, int position, int button) throws InterruptedException {
        int count = orders(main).getAdapter().getCount();
        ShadowToast.reset();
        row(main, position).findViewById(button).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        assertEquals(count - 1, orders(main).getAdapter().getCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
