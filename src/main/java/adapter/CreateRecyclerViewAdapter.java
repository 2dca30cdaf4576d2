/*
 * Shows an editable list of commodities in a RecyclerView, one item_create_order row per entry,
 * and lets each row delete itself. The adapter keeps the very list handed to its constructor, so
 * the caller's list and the display share state. Each mutator changes that list and then sends the
 * matching fine-grained notify call, so RecyclerView can animate only the affected rows. Click
 * listeners must be set before rows are created, because onCreateViewHolder copies them into each
 * holder.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jam.activity.aijiabusiness.R;

import info.CommodityInfo;

import java.util.List;

public class CreateRecyclerViewAdapter extends RecyclerView.Adapter<CreateViewHoder> {

    private Context context;
    private List<CommodityInfo> commodityInfoList;
    private MyItemOnClickListener myItemOnClickListener;
    private MyItemLongClickListener myItemLongClickListener;

    public CreateRecyclerViewAdapter(Context context, List<CommodityInfo> commodityInfoList) {
        this.context = context;
        this.commodityInfoList = commodityInfoList;
    }

    @Override
    public CreateViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_create_order,parent,false);
        return new CreateViewHoder(itemView,myItemOnClickListener,myItemLongClickListener);
    }

    @Override
    public void onBindViewHolder(final CreateViewHoder holder,final int position) {
        holder.tv_name.setText(commodityInfoList.get(position).getCommodity_name());
        holder.tv_size.setText(commodityInfoList.get(position).getCommodity_size());
        holder.tv_price.setText(commodityInfoList.get(position).getCommodity_price());
        holder.tv_num.setText(commodityInfoList.get(position).getCommodity_num());
        holder.tb_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time instead of using the bound position,
                // because earlier removals shift rows without rebinding them.
                remove(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return commodityInfoList.size();
    }


    public void setMyItemOnClickListener(MyItemOnClickListener itemOnClickListener){
        this.myItemOnClickListener=itemOnClickListener;
    }
    public void setMyItemLongClickListener(MyItemLongClickListener itemLongClickListener){
        this.myItemLongClickListener=itemLongClickListener;
    }

    public void remove(int position) {
        commodityInfoList.remove(position);
        notifyItemRemoved(position);
    }
    public void clear() {
        final int size = commodityInfoList.size();
        commodityInfoList.clear();
        // The size is captured before clear so the removal notice covers every row that was shown;
        // for example, 3 items gives notifyItemRangeRemoved(0, 3).
        notifyItemRangeRemoved(0,size);
    }

    public void add(CommodityInfo commodityInfo){
        insert(commodityInfo,commodityInfoList.size());
    }

    public void insert(CommodityInfo commodityInfo,int position) {
        commodityInfoList.add(position,commodityInfo);
        notifyItemInserted(position);
    }
    public void addAll(List<CommodityInfo> commodityInfoList) {
        // New items go after the current last index: with 4 existing and 2 added, startIndex is 4
        // and rows 4 and 5 are announced. The count comes from the parameter, which shadows the
        // field.
        final int startIndex = this.commodityInfoList.size();
        this.commodityInfoList.addAll(startIndex,commodityInfoList);
        notifyItemRangeInserted(startIndex,commodityInfoList.size());
    }
}
