/*
 * Feeds a RecyclerView with flash-sale goods rows followed by one loading footer. Each row is
 * styled from its bean as either a countdown ("即将开始") row or a rushing ("现在抢") row, depending on
 * its remaining count time. onBindViewHolder fills a goods holder and records it in boundHolders.
 * updateCountdowns then walks those recorded holders and rewrites their hour, minute and second
 * text from each bean's count time through updateCountdown. A row's style changes only when it is
 * bound again, which setGoods and refreshGoods trigger through notifyDataSetChanged, and taps go
 * with their live adapter position to the listener given to setOnItemClickListener.
 */
package com.ixvotra.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.ixvotra.shoppingguide.adapter.holder.FooterViewHolder;
import com.ixvotra.shoppingguide.model.EveryRushGoodsBean;
import com.ixvotra.shoppingguide.util.format.NumberFormatter;
import com.ixvotra.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：即将开始列表数据适配器
 */
public class RecEveryRushReadyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Application context used to inflate goods rows, read colours and drive Glide loads; the
     * activity itself is handed only to the header and footer holders.
     */
    private Context appContext;
    private Activity activity;
    private OnItemClickListener itemClickListener;
    /**
     * Backing list, kept by reference and replaced by setGoods; a goods index equals its adapter
     * position, and the footer sits at position goods.size(), one past the last bean.
     */
    private List<EveryRushGoodsBean> goods;

    /**
     * Every goods holder bound so far, each added once; entries are not removed when their views
     * are recycled, and updateCountdowns relies on this list to reach the countdown views.
     */
    public List<EveryRushGoodsVH> boundHolders = new ArrayList<>();

    public RecEveryRushReadyListAdapter(Activity activity, List<EveryRushGoodsBean> goods) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    // 最后一项为底部加载视图，其余项以位置作为类型
    @Override
    public int getItemViewType(int position) {
        // With footerFlag 1 the test reads position + 1 == size + 1, i.e. position ==
        // goods.size(): with 5 goods only position 5 becomes TYPE_FOOTER, while positions 0–4
        // return 0–4 as their types, so RecyclerView pools holders per position and a holder is
        // rebound only at its own position.
        footerFlag = 1;
        if (position + footerFlag == goods.size() + 1)
            position = TYPE_FOOTER;
        else
            headerOffset = TYPE_NORMAL;
        return position;
    }

    /**
     * Negative types keep the header and footer apart from goods rows, whose types are their
     * positions, 0 and up.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;
    private int footerFlag = 0;
    private static final int TYPE_NORMAL = 0;
    /**
     * Subtracted from adapter positions before indexing goods; it is only ever assigned
     * TYPE_NORMAL (0), so positions and list indices coincide.
     */
    private int headerOffset = TYPE_NORMAL;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type -1 inflates the header layout and -2 the loading footer, both without a parent; any
        // other type, that is any goods position, inflates the goods row against parent with
        // attachToRoot false.
        if (viewType == TYPE_HEADER) {
            final View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        } else if (viewType == TYPE_FOOTER) {
            final View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        } else {
            final View view = LayoutInflater.from(appContext).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new EveryRushGoodsVH(view);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryRushGoodsVH) {
            EveryRushGoodsVH goodsVH = (EveryRushGoodsVH) holder;
            // Stores the goods index in the holder so updateCountdowns can find this row's bean
            // later.
            goodsVH.setPosition(position - headerOffset);

            // A holder bound many times is recorded only once.
            if (!boundHolders.contains(holder)) {
                boundHolders.add(goodsVH);
            }

            EveryRushGoodsBean bean = goods.get(position - headerOffset);

            // A round tag that is null, empty or the text "null" hides the progress bar and oval;
            // updateCountdowns skips such rows by the same test.
            if (bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("") || bean.getRushRoundTag()
                    .equals("null")) {
                goodsVH.progressBase.setVisibility(View.GONE);
                goodsVH.ovalBase.setVisibility(View.GONE);
            } else {
                goodsVH.progressBase.setVisibility(View.VISIBLE);
                goodsVH.ovalBase.setVisibility(View.VISIBLE);
            }

            // The style tag is recomputed from count time at every bind: count time 120 sets
            // 10000003 (countdown style), while 1 or 0 sets 10000002 (rushing style). A row whose
            // count time drops to 1 therefore switches style only when it is bound again.
            if (bean.getCountTime() > 1) {
                bean.setCountTag(10000003);
            } else {
                bean.setCountTag(10000002);
            }

            // 分别处理进度样式
            if (bean.getCountTag() == 10000001) {
                // 已开始
                goodsVH.progressBack3.setVisibility(View.GONE);
                goodsVH.viewRight.setVisibility(View.VISIBLE);
                goodsVH.viewMiddle.setVisibility(View.GONE);
                goodsVH.countdownBase.setVisibility(View.GONE);
                goodsVH.rushingIcon.setVisibility(View.GONE);
                goodsVH.roundTag.setText(bean.getRushRoundTag() + " 场");
                goodsVH.roundIng.setVisibility(View.GONE);
                goodsVH.roundBase.setVisibility(View.VISIBLE);
                goodsVH.soldVolumeBase.setVisibility(View.VISIBLE);
                goodsVH.statusBase.setBackgroundResource(R.drawable.shape_radius_every_started);
                goodsVH.statusText.setText("去购买");
                goodsVH.statusText.setTextColor(appContext.getResources().getColor(R.color.color_big_title));
                goodsVH.statusIcon.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {
                // 抢购中
                goodsVH.progressBack3.setVisibility(View.VISIBLE);
                goodsVH.viewRight.setVisibility(View.GONE);
                goodsVH.viewMiddle.setVisibility(View.GONE);
                goodsVH.rushingIcon.setVisibility(View.VISIBLE);
                goodsVH.roundIng.setVisibility(View.VISIBLE);
                // The countdown block is hidden in this style, yet updateCountdowns still writes
                // digits into it for rows that have a round tag.
                goodsVH.countdownBase.setVisibility(View.GONE);
                goodsVH.roundBase.setVisibility(View.VISIBLE);
                goodsVH.soldVolumeBase.setVisibility(View.VISIBLE);
                goodsVH.roundTag.setText(bean.getRushRoundTag());
                goodsVH.statusBase.setBackgroundResource(R.drawable.shape_radius_every_ing);
                goodsVH.statusText.setText("现在抢");
                goodsVH.statusText.setTextColor(appContext.getResources().getColor(R.color.color_white));
                goodsVH.statusIcon.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {
                // 未开始，显示倒计时
                goodsVH.progressBack3.setVisibility(View.GONE);
                goodsVH.viewRight.setVisibility(View.GONE);
                // This style hides the sold volume and shows the countdown block; its digits are
                // not set here but by updateCountdowns, so they show whatever was last written
                // until that method runs.
                goodsVH.viewMiddle.setVisibility(View.VISIBLE);
                goodsVH.roundTag.setText(bean.getRushRoundTag());
                goodsVH.rushingIcon.setVisibility(View.GONE);
                goodsVH.roundIng.setVisibility(View.GONE);
                goodsVH.soldVolumeBase.setVisibility(View.GONE);
                goodsVH.countdownBase.setVisibility(View.VISIBLE);
                goodsVH.countRemind.setText("距开始还有");
                goodsVH.statusBase.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                goodsVH.statusText.setText("即将开始");
                goodsVH.roundBase.setVisibility(View.VISIBLE);
                goodsVH.roundTag.setText(bean.getRushRoundTag());
                goodsVH.statusText.setTextColor(appContext.getResources().getColor(R.color.color_rush_hour_price));
                goodsVH.statusIcon.setVisibility(View.GONE);
            }

            //商品图片
            ImageLoader.load(appContext, bean.getPic_url(), goodsVH.goodsPic);

            // Activity type "3" and "2" pick different badge images; any other value hides the
            // badge, so a rebound row never keeps a badge from an earlier bean.
            if (bean.getActivity_type().equals("3")) {
                goodsVH.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_ju)
                        .into(goodsVH.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                goodsVH.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(appContext).load(R.drawable.icon_qiang)
                        .into(goodsVH.goodsTag1);
            } else {
                goodsVH.goodsTag1.setVisibility(View.GONE);
            }

            //商品名称
            goodsVH.goodsName.setText(bean.getName());

            //一句话推荐
            if (bean.getYijuhua() == null || bean.getYijuhua().equals("") || bean.getYijuhua().equals("null")) {
                // Without a recommendation line the whole tag is hidden; with one, hd_leixing "1",
                // "2" or "3" picks the time, cart or gift icon and shows the text, and any other
                // value hides the tag as well.
                goodsVH.goodsTag2Base.setVisibility(View.GONE);
            } else {
                if (bean.getHd_leixing().equals("1")) {
                    goodsVH.goodsTag2Base.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_time)
                            .into(goodsVH.goodsTag2Icon);
                    goodsVH.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    goodsVH.goodsTag2Base.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_cart)
                            .into(goodsVH.goodsTag2Icon);
                    goodsVH.goodsTag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    goodsVH.goodsTag2Base.setVisibility(View.VISIBLE);
                    Glide.with(appContext).load(R.drawable.icon_every_item_gift)
                            .into(goodsVH.goodsTag2Icon);
                    goodsVH.goodsTag2Text.setText(bean.getYijuhua());
                } else {
                    goodsVH.goodsTag2Base.setVisibility(View.GONE);
                }
            }

            //减价标签
            if (bean.getSubstract() == null || bean.getSubstract().equals("") || bean.getSubstract()
                    .equals("null")) {
                // The same null, empty or "null" test as for the round tag decides whether the
                // reduction label shows.
                goodsVH.goodsTag3Base.setVisibility(View.GONE);
            } else {
                goodsVH.goodsTag3Base.setVisibility(View.VISIBLE);
                goodsVH.goodsTag3Text.setText(bean.getSubstract());
            }

            //商品价格
            goodsVH.goodsPrice.setText(NumberFormatter.formatNumber(bean.getSale_price()));

            //商品抢量
            goodsVH.soldVolumeText.setText(NumberFormatter.formatNumber(bean.getItem_sold_num()));

            //商品点击逻辑
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time rather than captured at bind time, so the position stays
                    // right after rows move; it equals the goods index because headerOffset is 0,
                    // and it is NO_POSITION (-1) if the row was removed before layout caught up.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer is reset to status 10 with empty text on every bind.
            footerViewHolder.setStatus(10, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One slot more than the goods for the footer; an empty list still yields 1, showing only
        // the footer.
        return goods.size() + 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Must be set before any goods row is tapped, since the row click handler calls this listener
     * directly.
     */
    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Swaps in a new list and rebinds every row. Holders in boundHolders keep their old index
     * until rebound, and an index past the new list's end makes updateCountdowns stop at that
     * holder.
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per holder; the field initializers can read itemView because
     * Java runs them after super(view) has set it.
     */
    class EveryRushGoodsVH extends RecyclerView.ViewHolder {

        RelativeLayout progressBase = itemView.findViewById(R.id.item_relative_every_rush_progress_base);

        RelativeLayout ovalBase = itemView.findViewById(R.id.item_relative_every_rush_oval);

        View progressBack1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBack2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBack3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
        View viewLeft = itemView.findViewById(R.id.item_view_left);
        View viewMiddle = itemView.findViewById(R.id.item_view_middle);
        View viewRight = itemView.findViewById(R.id.item_view_right);
        LinearLayout roundBase = itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTag = itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIng = itemView.findViewById(R.id.item_tv_round_ing);

        LinearLayout countdownBase = itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemind = itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout countdownHourBase = itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView countdownHourText = itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout countdownMinuteBase = itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView countdownMinuteText = itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout countdownSecondBase = itemView.findViewById(R.id.item_linear_countdown_second);
        TextView countdownSecondText = itemView.findViewById(R.id.item_countdown_view_tv_second);

        ImageView goodsPic = itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView goodsTag1 = itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView goodsName = itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout goodsTag2Base = itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView goodsTag2Icon = itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView goodsTag2Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout goodsTag3Base = itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView goodsTag3Text = itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView goodsPrice = itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeBase = itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

        LinearLayout statusBase = itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIcon = itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        /**
         * Goods index from this holder's last bind, read by updateCountdowns; it equals the
         * adapter position.
         */
        private int position;

        public EveryRushGoodsVH(View view) {
            super(view);
        }

        private void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Splits a seconds count into hours, minutes and seconds by way of milliseconds: 3725 s gives
     * 3,725,000 ms, hour 3,725,000 / 3,600,000 = 1, minute (3,725,000 % 3,600,000) / 60,000 = 2
     * and second (3,725,000 % 60,000) / 1000 = 5. Hours are not capped at 24, and the hour block
     * is hidden when it is 0, so 125 s shows only minute 2 and second 5.
     */
    private void updateCountdown(long second, LinearLayout countdownHourBase, TextView countdownHourText,
                                 TextView countdownMinuteText, TextView countdownSecondText) {
        long gapTime = (second * 1000);

        int hour = (int) (gapTime / (60 * 60 * 1000));
        int minute = (int) ((gapTime % (60 * 60 * 1000)) / (60 * 1000));
        int second2 = (int) ((gapTime % (60 * 1000)) / 1000);

        if (hour == 0) {
            countdownHourBase.setVisibility(View.GONE);
        } else {
            countdownHourBase.setVisibility(View.VISIBLE);
        }

        countdownHourText.setText(NumberFormatter.formatTimeUnit(hour));
        countdownMinuteText.setText(NumberFormatter.formatTimeUnit(minute));
        countdownSecondText.setText(NumberFormatter.formatTimeUnit(second2));
    }

    /**
     * Rewrites the countdown digits of every recorded holder from its bean's current count time,
     * without rebinding or changing any row's style; rows with no round tag are skipped. Any
     * exception, such as a stored index past the end of goods, ends the whole pass silently, so
     * the remaining holders miss this update.
     */
    public void updateCountdowns() {
        try {
            for (int i = 0; i < boundHolders.size(); i++) {
                String roundTag = goods.get(boundHolders.get(i).position).getRushRoundTag();
                if (roundTag == null || roundTag.equals("") || roundTag.equals("null")) {
                } else {
                    updateCountdown(goods.get(boundHolders.get(i).position).getCountTime(),
                            boundHolders.get(i).countdownHourBase,
                            boundHolders.get(i).countdownHourText, boundHolders.get(i).countdownMinuteText,
                            boundHolders.get(i).countdownSecondText);
                }
            }
        } catch (Throwable tr) {
        }
    }

    /**
     * Binds every row again, so a row whose countdown has ended takes the rushing style.
     */
    public void refreshGoods() {
        // Goes through onBindViewHolder again for every row, where the style tag is recomputed
        // from count time.
        notifyDataSetChanged();
    }

    /**
     * Maps an adapter position to its bean; with headerOffset 0 this is goods.get(position), so
     * the footer position goods.size() is out of range and must not be passed.
     */
    public EveryRushGoodsBean getItem(int position) {
        return goods.get(position - headerOffset);
    }

}
