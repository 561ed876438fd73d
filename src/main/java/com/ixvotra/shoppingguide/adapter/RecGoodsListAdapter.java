/*
 * Shows goods in a RecyclerView, one row per GoodsBean, binding the picture, title, price,
 * struck-through original price, coupon and sales count. setGoods replaces the list with a copy
 * and redraws everything. addGoods appends and reports only the new range, so paging can grow the
 * list without rebinding existing rows. Each holder looks up its views once, when it is created.
 */
package com.ixvotra.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.model.GoodsBean;
import com.ixvotra.shoppingguide.util.format.NumberFormatter;
import com.ixvotra.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods grid that every goods list uses: picture, title, price, original price, coupon and
 * sales of each goods.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsVH> {

    private final Context context;
    private List<GoodsBean> goods = new ArrayList<>();

    public RecGoodsListAdapter(Context context) {
        // The application context is kept so the adapter holds no activity; it serves inflation,
        // image loading and string lookup.
        this.context = context.getApplicationContext();
    }

    public void setGoods(List<GoodsBean> goods) {
        // The list is copied, so later changes to the caller's list do not reach the adapter
        // unannounced, and addGoods can append to it whatever list type the caller passed.
        this.goods = new ArrayList<>(goods);
        notifyDataSetChanged();
    }

    public void addGoods(List<GoodsBean> more) {
        // The old size is the first new position: with 20 goods and 10 more, rows 20 to 29 are
        // reported inserted.
        int start = goods.size();
        goods.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public GoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(context).inflate(R.layout.item_recycler_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        GoodsBean bean = goods.get(position);
        ImageLoader.load(context, bean.getPic_url(), holder.pic);
        holder.title.setText(bean.getTitle());
        holder.price.setText("¥" + NumberFormatter.formatNumber(bean.getPrice()));
        holder.originalPrice.setText("¥" + NumberFormatter.formatNumber(bean.getOriginal_price()));
        holder.coupon.setText(context.getString(R.string.goods_coupon, NumberFormatter.formatNumber(bean.getCoupon_price())));
        holder.sales.setText(context.getString(R.string.goods_sales, NumberFormatter.formatNumber(bean.getSales_num())));
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;

        GoodsVH(View view) {
            super(view);
            pic = view.findViewById(R.id.item_img_goods_pic);
            title = view.findViewById(R.id.item_tv_goods_title);
            price = view.findViewById(R.id.item_tv_goods_price);
            originalPrice = view.findViewById(R.id.item_tv_goods_original_price);
            // This is set once at creation, and the strike-through flag stays on a recycled
            // holder, since a bind only changes the text.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            coupon = view.findViewById(R.id.item_tv_goods_coupon);
            sales = view.findViewById(R.id.item_tv_goods_sales);
        }
    }
}
