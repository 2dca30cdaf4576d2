/*
 * RecyclerView adapter for order rows whose action buttons are styled by one mode flag. The flag
 * is fixed at construction and is the same for every row. Binding sets only the visibility, label
 * and colours of the send and cancel buttons for that mode. The list passed in is held and changed
 * in place by the add, insert, remove and clear helpers, each paired with the matching
 * fine-grained notify call.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jam.activity.aijiabusiness.R;

import info.OrderInfo;

import java.util.List;

/**
 * 简述:订单列表数据的Adapter
 */
public class MyRecyclerViewAdapter extends RecyclerView.Adapter<ActivityHoder>  {

    private Context context;
    private List<OrderInfo> orderInfoList;
    private MyItemOnClickListener myItemOnClickListener;
    private MyItemLongClickListener myItemLongClickListener;
    /**
     * Values 1 to 4 select a button style in onBindViewHolder; any other value leaves the inflated
     * layout's defaults.
     */
    private int flag;

    public MyRecyclerViewAdapter(Context context, List<OrderInfo> orderInfoList,int flag) {
        this.context = context;
        this.orderInfoList = orderInfoList;
        this.flag=flag;
    }

    public void addData(List<OrderInfo> orderInfoList){
        // Appends after the current last index and redraws the whole list, unlike addAll, which
        // announces only the inserted range.
        this.orderInfoList.addAll(this.orderInfoList.size(),orderInfoList);
        notifyDataSetChanged();
    }

    @Override
    public ActivityHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview,parent,false);
        // Listeners are copied into each holder here, so setters called after rows exist only
        // affect rows created later.
        return new ActivityHoder(rootView,myItemOnClickListener,myItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(ActivityHoder holder, int position) {
        // Every branch sets visibility explicitly because holders are recycled. Flag 2 changes
        // only visibility and keeps the layout's own cancel label and colours, while 1, 3 and 4
        // overwrite them.
        if (flag==1) {
            holder.tb_send.setVisibility(View.VISIBLE);
            holder.tb_cancle.setVisibility(View.VISIBLE);
            holder.tb_cancle.setText("取消");
            holder.tb_cancle.setTextColor(context.getResources().getColor(R.color.color_font_nav));
            holder.tb_cancle.setBackgroundResource(R.color.colorAccent);
            holder.tb_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }else if(flag==2){
            holder.tb_send.setVisibility(View.GONE);
            holder.tb_cancle.setVisibility(View.VISIBLE);
        } else if(flag==3){
            holder.tb_send.setVisibility(View.GONE);
            holder.tb_cancle.setVisibility(View.VISIBLE);
            holder.tb_cancle.setText("已完成");
            holder.tb_cancle.setTextColor(context.getResources().getColor(R.color.color_font_defult));
            holder.tb_cancle.setBackgroundResource(R.color.color_font_nav);
        }else if(flag==4){
            holder.tb_send.setVisibility(View.GONE);
            holder.tb_cancle.setVisibility(View.VISIBLE);
            holder.tb_cancle.setText("已取消 ");
            holder.tb_cancle.setTextColor(context.getResources().getColor(R.color.color_font_defult));
            holder.tb_cancle.setBackgroundResource(R.color.color_font_nav);
        }

    }

    @Override
    public int getItemCount() {
        return orderInfoList.size();
    }

    public void setMyItemOnClickListener(MyItemOnClickListener itemOnClickListener){
        this.myItemOnClickListener=itemOnClickListener;
    }
    public void setMyItemLongClickListener(MyItemLongClickListener itemLongClickListener){
        this.myItemLongClickListener=itemLongClickListener;
    }

    public void remove(int position) {
        orderInfoList.remove(position);
        notifyItemRemoved(position);
    }
    public void clear() {
        final int size = orderInfoList.size();
        orderInfoList.clear();
        // The size is taken before clearing, so 5 rows announces the removal of positions 0
        // through 4.
        notifyItemRangeRemoved(0,size);
    }

    public void add(OrderInfo orderInfo){
        insert(orderInfo,orderInfoList.size());
    }

    public void insert(OrderInfo orderInfo,int position) {
        orderInfoList.add(position,orderInfo);
        notifyItemInserted(position);
    }
    public void addAll(List<OrderInfo> orderInfoList) {
        // startIndex is the old size, so with 3 existing and 2 new, positions 3 and 4 are
        // announced. The count comes from the parameter, which shadows the field.
        final int startIndex = this.orderInfoList.size();
        this.orderInfoList.addAll(startIndex,orderInfoList);
        notifyItemRangeInserted(startIndex,orderInfoList.size());
    }
}
