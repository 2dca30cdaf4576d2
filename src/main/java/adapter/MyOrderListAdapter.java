/*
 * ListView adapter for the store's order list. Each row shows seller, date, payment name and
 * amount, a horizontal strip of goods pictures, and action buttons whose visibility depends on the
 * order's numeric status. The store id is read once from the sp_user preferences in the
 * constructor and sent with every action request. Tapping an action builds a form with store_id, a
 * type and the order id, then posts it through getOrderOperation, which removes the row when the
 * server answers with code 200. The context is cast to MianActivity for the progress dialog and
 * the screen transition.
 */
package adapter;

import activity.IndentParticularsActivity;
import activity.MianActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import base.MyApplication;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jam.activity.aijiabusiness.R;

import http.HttpOperation;
import http.JSONOperation;

import info.OrderGoodsInfo;
import info.OrderInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 简述:我的订单listview的adapter
 */
public class MyOrderListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderInfo> orderInfoList;
    /**
     * Holds an empty string when the preferences have no store_id; it is still sent as-is in each
     * request.
     */
    private String store_id;

    public MyOrderListAdapter(Context context, List<OrderInfo> orderInfoList) {
        this.context = context;
        this.orderInfoList = orderInfoList;
        SharedPreferences sp = context.getSharedPreferences("sp_user", Context.MODE_PRIVATE);
        store_id = sp.getString("store_id", "");
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so ListView does not ask for views from it.
        return orderInfoList == null ? 0 : orderInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderInfo orderInfo = orderInfoList.get(position);
        // Views are looked up only when ListView supplies no recycled row. Otherwise the holder
        // comes from the tag, so every binding below must reset any state a previous order left on
        // the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorder, parent, false);
            final OrderViewHoder hoder = new OrderViewHoder();
            hoder.tv_order_storeName = (TextView) convertView.findViewById(R.id.tv_order_storeName);
            hoder.rv_order_goods = (RecyclerView) convertView.findViewById(R.id.rv_order_goods);
            hoder.tv_price_order = (TextView) convertView.findViewById(R.id.tv_price_order);
            hoder.tv_date_order = (TextView) convertView.findViewById(R.id.tv_date_order);
            hoder.tb_fh_order = (TextView) convertView.findViewById(R.id.tb_fh_order);
            hoder.tb_confirmation_order = (TextView) convertView.findViewById(R.id.tb_confirmation_order);
            hoder.tb_ysk_order = (TextView) convertView.findViewById(R.id.tb_ysk_order);
            hoder.tb_check_order = (TextView) convertView.findViewById(R.id.tb_check_order);
            hoder.tv_date_order = (TextView) convertView.findViewById(R.id.tv_date_order);
            hoder.tb_delete_order = (TextView) convertView.findViewById(R.id.tb_delete_order);
            hoder.tb_cancle_order = (TextView) convertView.findViewById(R.id.tb_cancle_order);
            hoder.pay_type= (TextView) convertView.findViewById(R.id.pay_type);
            convertView.setTag(hoder);
        }

        // The holder is read from the tag in both cases, so new and recycled rows go through the
        // same binding path.
        final OrderViewHoder hoder = (OrderViewHoder) convertView.getTag();
        hoder.tv_order_storeName.setText(orderInfo.getSeller_name());
        hoder.tv_date_order.setText(orderInfo.getAdd_time());
        hoder.pay_type.setText(orderInfo.getPayment_name());

        hoder.tv_price_order.setText(orderInfoList.get(position).getOrder_amount());
        // Integer.valueOf parses the status string; a non-numeric status throws
        // NumberFormatException and stops the bind.
        judgeOrderAction(hoder.tb_delete_order, hoder.tb_fh_order, hoder.tb_confirmation_order,
                hoder.tb_ysk_order, hoder.tb_cancle_order, Integer.valueOf(orderInfo.getStatus()));
        hoder.tb_check_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id travels as an extra named order_id for the detail screen to read.
                Intent intent = new Intent(v.getContext(), IndentParticularsActivity.class);
                intent.putExtra("order_id", orderInfo.getOrder_id());
                // The activity is started through the stored context, and the next step casts that
                // context to MianActivity for the slide transition, so the adapter must be hosted
                // by that activity.
                context.startActivity(intent);
                ((MianActivity) context).overridePendingTransition(R.anim.right_enter, R.anim.left_exit);
            }
        });
        // A fresh layout manager and goods adapter are set on each bind, so a recycled row's strip
        // always shows this order's pictures.
        initRecyclerView(hoder.rv_order_goods, orderInfo.getOrderGoodsInfos(), position);
        hoder.tb_fh_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action button builds the same three-field form and differs only in type:
                // shipping here, then cancel, pay and confirm in the handlers below.
                Map<String, String> map = new HashMap<String, String>();
                map.put("store_id", store_id);
                map.put("type", "shipping");
                map.put("order_id", orderInfoList.get(position).getOrder_id());
                getOrderOperation(map, position);
            }
        });
        hoder.tb_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("store_id", store_id);
                map.put("type", "cancel");
                map.put("order_id", orderInfoList.get(position).getOrder_id());
                getOrderOperation(map, position);
            }
        });
        hoder.tb_ysk_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("store_id", store_id);
                map.put("type", "pay");
                map.put("order_id", orderInfoList.get(position).getOrder_id());
                getOrderOperation(map, position);
            }
        });
        hoder.tb_confirmation_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("store_id", store_id);
                map.put("type", "confirm");
                map.put("order_id", orderInfoList.get(position).getOrder_id());
                getOrderOperation(map, position);
            }
        });
        return convertView;
    }

    /**
     * Lays the goods out in a single horizontal row, in list order from left to right.
     */
    private void initRecyclerView(RecyclerView rv, List<OrderGoodsInfo> orderGoodsInfoList, int position) {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(context, orderGoodsInfoList);
        rv.setAdapter(orderGoodsAdapter);
    }

    /**
     * 判断订单的状态，是否添加该操作
     */
    public void judgeOrderAction(TextView tb_delete_order, TextView tb_fh_order, TextView tb_confirmation_order, TextView tb_ysk_order, TextView tb_cancle_order, int orderStatus) {
        Log.i("jam", "sssssssssssssssssssssssssssssss" + orderStatus);
        // Each known status sets all five buttons explicitly, which matters because rows are
        // recycled. For example, 20 shows the shipping and cancel buttons, 10 shows confirm and
        // cancel, 11 shows pay and cancel, 30 shows only cancel, and 0 and 40 hide all five. The
        // delete button is hidden in every case. Any other value falls to default and keeps
        // whatever visibility the recycled row last had.
        switch (orderStatus) {
            case 0:
                tb_delete_order.setVisibility(View.GONE);
                tb_fh_order.setVisibility(View.GONE);
                tb_confirmation_order.setVisibility(View.GONE);
                tb_ysk_order.setVisibility(View.GONE);
                tb_cancle_order.setVisibility(View.GONE);
                break;
            case 10:
                tb_delete_order.setVisibility(View.GONE);
                tb_fh_order.setVisibility(View.GONE);
                tb_confirmation_order.setVisibility(View.VISIBLE);
                tb_ysk_order.setVisibility(View.GONE);
                tb_cancle_order.setVisibility(View.VISIBLE);
                break;
            case 11:
                tb_delete_order.setVisibility(View.GONE);
                tb_fh_order.setVisibility(View.GONE);
                tb_confirmation_order.setVisibility(View.GONE);
                tb_ysk_order.setVisibility(View.VISIBLE);
                tb_cancle_order.setVisibility(View.VISIBLE);
                break;
            case 20:
                tb_delete_order.setVisibility(View.GONE);
                tb_fh_order.setVisibility(View.VISIBLE);
                tb_confirmation_order.setVisibility(View.GONE);
                tb_ysk_order.setVisibility(View.GONE);
                tb_cancle_order.setVisibility(View.VISIBLE);
                break;
            case 30:
                tb_delete_order.setVisibility(View.GONE);
                tb_fh_order.setVisibility(View.GONE);
                tb_confirmation_order.setVisibility(View.GONE);
                tb_ysk_order.setVisibility(View.GONE);
                tb_cancle_order.setVisibility(View.VISIBLE);
                break;
            case 40:
                tb_delete_order.setVisibility(View.GONE);
                tb_fh_order.setVisibility(View.GONE);
                tb_confirmation_order.setVisibility(View.GONE);
                tb_ysk_order.setVisibility(View.GONE);
                tb_cancle_order.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * 数据变化
     */
    public void dataChange(List<OrderInfo> orderInfos) {
        // The held list object is reused: it is cleared and refilled, so other references to it
        // see the new contents. A null argument leaves it empty.
        orderInfoList.clear();
        if (orderInfos != null) {
            orderInfoList.addAll(orderInfos);
        }
        notifyDataSetChanged();
    }

    private void remove(int position) {
        orderInfoList.remove(position);
        // A full data-set change rebinds every row, which re-captures positions in the click
        // handlers after the indices shift.
        notifyDataSetChanged();
    }

    public void getCancleOrder(Map<String, String> map, int position) {
    }

    public void getConfirmOrder(Map<String, String> map, int position) {
    }

    public void getOrderOperation(final Map<String, String> map, final int position) {
        ((MianActivity) context).showDialog();
        // A progress dialog is shown first and dismissed in both the success and the error
        // listener. The Volley POST goes to the seller order-action endpoint with the key from
        // HttpOperation appended to the URL, and the form fields come from getParams below.
        StringRequest request = new StringRequest(Request.Method.POST, "https://shop.example/index.php?app=api&act=selleractorder" + HttpOperation.getKey(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ((MianActivity) context).dismisDialog();
                Log.i("jj", "sssssssssssssss----ssssssssssssssss" + s);
                // Only a 200 code in the response body removes the row and shows the success
                // toast; any other code just closes the dialog with no message.
                if (JSONOperation.getHttpCode(s).equals("200")) {
                    remove(position);
                    Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ((MianActivity) context).dismisDialog();
                // Network or HTTP failures only show a toast; the row and the list stay as they
                // were.
                Toast.makeText(context, R.string.http_error, Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley reads the form fields from here when it encodes the request body.
                return map;
            }
        };
        // The tag lets code holding the queue cancel these requests as a group, for example with
        // cancelAll using order_operation.
        request.setTag("order_operation");
        MyApplication.getHttpQueue().add(request);
    }
}
