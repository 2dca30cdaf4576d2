/*
 * Horizontal strip adapter used inside each order row. It binds one picture per ordered goods item
 * by passing the item's image path, prefixed with the shop's base address, to LoadingImgUtil. An
 * optional click callback is handed to each holder when it is created.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jam.activity.aijiabusiness.R;

import info.OrderGoodsInfo;

import java.util.List;

import tools.LoadingImgUtil;

/**
 * 简述:订单商品图表的adapter
 */
public class OrderGoodsAdapter extends RecyclerView.Adapter<OrderGoodsViewHodler>{

    private Context context;
    private List<OrderGoodsInfo> orderGoodsInfos;
    /**
     * Stays null unless setMyItemClickListener is called; each holder receives the value current
     * at its creation.
     */
    private  MyItemClickListener myItemClickListener;

    public OrderGoodsAdapter(Context context, List<OrderGoodsInfo> orderGoodsInfos) {
        this.context = context;
        this.orderGoodsInfos = orderGoodsInfos;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface MyItemClickListener{
        void itemClick(View v,int position);
    }

    @Override
    public OrderGoodsViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myorder_pic,parent,false);
        return new OrderGoodsViewHodler(itemView,myItemClickListener);
    }

    @Override
    public void onBindViewHolder(OrderGoodsViewHodler holder, int position) {
        // The goods image path is appended to a fixed base address, so the path is expected to be
        // relative.
        LoadingImgUtil.loadimgAnimateOption("http://shop.example/"+orderGoodsInfos.get(position).getGoods_image(),holder.img_myOrder_goodsPic);
    }

    @Override
    public int getItemCount() {
        return orderGoodsInfos.size();
    }
}
