/*
 * ListView adapter that shows one line per goods item of a confirmed order, with the name in one
 * text view and price times quantity in another. It uses the convertView recycling pattern: a new
 * row is inflated only when ListView passes no recycled view, and the looked-up views are stored
 * as the row's tag for later reuse.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jam.activity.aijiabusiness.R;

import info.IdentListItemInfo;

import java.util.List;

/**
 * 简述:查看确定的订单商品adapter
 */
public class IdentListItemAdapter extends BaseAdapter{

    private List<IdentListItemInfo> list;
    private Context context;

    public IdentListItemAdapter(List<IdentListItemInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IdentListItemInfo info=list.get(position);
        IdentListViewHolder viewHolder;
        if(convertView==null){
            viewHolder=new IdentListViewHolder();
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ident_list,parent,false);
            viewHolder.goodsname= (TextView) convertView.findViewById(R.id.goodsname);
            viewHolder.goodsnum= (TextView) convertView.findViewById(R.id.goodsnum);
            convertView.setTag(viewHolder);
        }else{
           viewHolder= (IdentListViewHolder) convertView.getTag();
        }
        // Price and count are joined with a currency sign and an x, so a price of 5 and a count of
        // 3 show as ¥5x3.
        viewHolder.goodsnum.setText("¥"+info.getPrice()+"x"+info.getGoodsnum());
        viewHolder.goodsname.setText(info.getGoodsname());


        return convertView;
    }

    class IdentListViewHolder{
        TextView goodsname;
        TextView goodsnum;
    }
}
