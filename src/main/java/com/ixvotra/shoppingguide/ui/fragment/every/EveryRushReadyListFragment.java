/*
 * Shows one list of the daily rush goods, chosen by the typeString argument, with a countdown per
 * item until its start. initViews sets up the recycler and adapter and calls loadRushList, which
 * fetches the goods on an IO thread and hands them to showGoods on the main thread. showGoods tags
 * each new round, computes each countdown, gives the list to the adapter and starts one timer per
 * item. Timers write the time left back into readyGoods, so loadRushList and onDestroyView cancel
 * them before the list or views go away. The static shownList, set in onVisible, lets refreshList
 * reload the list that last became visible.
 */
package com.ixvotra.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.ixvotra.shoppingguide.api.ApiParams;
import com.ixvotra.shoppingguide.api.ApiServiceFactory;
import com.ixvotra.shoppingguide.model.EveryRushGoodsBean;
import com.ixvotra.shoppingguide.model.response.ResponseEveryRush;
import com.ixvotra.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.ixvotra.shoppingguide.ui.widget.BetterRecyclerView;
import com.ixvotra.shoppingguide.ui.widget.toast.ToastUtil;
import com.ixvotra.shoppingguide.util.SpaceItemDecoration;
import com.ixvotra.shoppingguide.util.CountDownHelper;
import com.ixvotra.shoppingguide.util.common.DensityUtil;
import com.ixvotra.shoppingguide.util.log.LogUtil;
import com.ixvotra.shoppingguide.util.date.DateUtil;
import com.ixvotra.shoppingguide.util.link.LinkOpener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 「每日抢购」-预告列表
 */

public class EveryRushReadyListFragment extends BaseChildFragment
        implements com.ixvotra.shoppingguide.adapter.OnItemClickListener {

    /**
     * Set by the generated view binder in onCreateView and nulled on unbind; package-private so
     * the binder can reach it.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    /**
     * Stays empty unless the arguments carry a non-empty type; sent with the list request.
     */
    private String typeString = "";//「每日抢购」下分类type
    private String banner = "";

    private LinearLayoutManager layoutManager;
    private RecEveryRushReadyListAdapter adapter;

    /**
     * The goods of the last successful response, as received.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    /**
     * The goods the adapter shows, with round tags and countdowns set; each timer looks up its
     * item here by position, so the list must not be replaced while timers run.
     */
    private List<EveryRushGoodsBean> readyGoods = new ArrayList<>();

    /**
     * The list shown last, which refreshList reloads.
     */
    private static EveryRushReadyListFragment shownList;

    /**
     * type "1" lists the goods on sale now, "2" those coming.
     */
    public static EveryRushReadyListFragment newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushReadyListFragment fragment = new EveryRushReadyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until some instance has called onVisible.
     */
    public static void refreshList() {
        if (shownList != null) {
            shownList.loadRushList();
        }
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isDataLoaded) {
        }
    }

    /**
     * One timer per shown item, in readyGoods order; swapped for a fresh list when loadRushList
     * cancels them.
     */
    List<CountDownHelper> countDownTimers = new ArrayList<>();


    private void loadRushList() {
        // Cancels the previous timers first, so their ticks stop writing into a readyGoods that
        // showGoods is about to replace.
        if (countDownTimers.size() > 0) {
            for (CountDownHelper timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        Map<String, String> map = new HashMap<>();
        map.put("", ApiParams.encodeParam("ddq/every"));
        map.put("", ApiParams.encodeParam("" + typeString));

        // The call runs on an IO thread and its callbacks on the main thread, so showGoods may
        // touch the views; only status 0 shows goods, while any other status, a null response or
        // an error leaves the list as it was.
        ApiServiceFactory.create("http://mapi.shopguide.example/").getEveryRush(ApiParams.sign(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        if (null != response) {
                            if (response.getStatus() == 0) {
                                goodsList = response.getData();
                                showGoods(goodsList);
                                return;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    private CountDownHelper startCountDown(EveryRushGoodsBean bean, int position) {
        // countTime is taken as seconds, as showGoods stores it: 90 gives a 90000 ms timer ticking
        // every 10 ms, and zero or less finishes at once.
        long countTime = bean.getCountTime() * 1000L;
        CountDownHelper timer = new CountDownHelper(countTime, 10) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the whole seconds left back in this timer's bean, found by its position,
                // then has the adapter redraw the countdowns; 4999 ms left stores 4.
                readyGoods.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.updateCountdowns();

            }

            @Override
            public void onFinish() {
                adapter.refreshGoods();
            }
        };
        timer.start();
        return timer;
    }

    private void showGoods(List<EveryRushGoodsBean> rushGoods) {
        List<EveryRushGoodsBean> list = new ArrayList<>();
        String timeStartOld = "";
        // Only the first of consecutive goods with the same start time gets a round tag, the hour
        // and minute cut from the end of the time: a start ending in 10:00:00 is tagged 10:00.
        for (EveryRushGoodsBean bean : rushGoods) {
            if (!bean.getStart_time().equals(timeStartOld)) {
                timeStartOld = bean.getStart_time();
                bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            }
            // Start time in seconds minus the bean's server time, used as seconds by
            // startCountDown; a start that does not parse counts from 0, giving a negative time
            // whose timer finishes at once.
            long countTime = DateUtil.toTimestamp(bean.getStart_time()) - bean.getServer_time();
            LogUtil.log("every_rush-test-Start_time-->" + bean.getStart_time());
            LogUtil.log("every_rush-test-countTime-->" + countTime);
            bean.setCountTime(countTime);
            list.add(bean);
        }
        // Replaces the empty list the adapter was built with; a tap resolves its goods id through
        // the adapter's own item.
        readyGoods = list;
        adapter.setGoods(readyGoods);
        adapter.setOnItemClickListener(new RecEveryRushReadyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openRushLink(adapter.getItem(position).getId());
            }
        });
        // Timers start only after the adapter has the list, each bound to its index in readyGoods.
        for (int i = 0; i < readyGoods.size(); i++) {
            countDownTimers.add(startCountDown(readyGoods.get(i), i));
        }
    }

    /**
     * Runs on every scroll with the last visible position: the to-top button shows once an index
     * past 4 is visible, e.g. index 5, the sixth row. A tap stops any running scroll before
     * jumping to the first row.
     */
    private void updateTopButton(int visibleIndex) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show("");
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        if (visibleIndex > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server for the link behind a goods id and opens the returned URL, logged under
     * caller code 30000; a non-zero status, a null response or an error opens nothing.
     */
    private void openRushLink(String link_id) {
        Map<String, String> map = new HashMap<>();
        map.put("", ApiParams.encodeParam(""));
        map.put("", ApiParams.encodeParam("" + link_id));

        LogUtil.log("setData--load-id->" + link_id);
        ApiServiceFactory.create("http://mapi.shopguide.example/").getRushIntent(ApiParams.sign(map, getContext()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData response) {
                        if (null != response) {
                            if (response.getStatus() == 0) {
                                String openUrl = response.getData().getUrl();
                                LinkOpener.open(getContext(), openUrl, 30000);
                                return;
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    @Override
    public void onDataLoaded() {
        // Reloads the list on this callback as well as in initViews.
        loadRushList();
        ToastUtil.show("");
    }

    @Override
    protected void loadData() {
        if (isVisibleToUser && !isPrepared) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the returned root view; ButterKnife.unbind in
        // onDestroyView undoes it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initViews() {
        // The adapter starts on the still-empty readyGoods; isPrepared is set before loadData,
        // which checks it, and the first fetch starts right away.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(SpaceItemDecoration.TYPE_LIST, 8));
        adapter = new RecEveryRushReadyListAdapter(activity, readyGoods);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        isPrepared = true;
        loadData();
        loadRushList();
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Makes this instance the one refreshList reloads.
        shownList = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The type argument replaces the default only when it is non-empty.
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        String typeStr = getArguments().getString("typeString");
        banner = getArguments().getString("banner");
        if (!TextUtils.isEmpty(typeStr)) {
            typeString = typeStr;
        }
    }

    @Override
    public void onDestroyView() {
        // Timers are cancelled before the views go, since their ticks and finish call into the
        // adapter.
        for (CountDownHelper timer : countDownTimers) {
            timer.cancel();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * A settled scroll state only logs the cut line's screen position in dp and the first visible
     * row; each scroll step updates the to-top button.
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int y;
            // Stays -100 when the rush screen has no cut line view.
            int viewCuTop = -100;
            View vwCutLine = EveryRushingFragment.cutLineView;
            if (vwCutLine != null) {
                int[] location = new int[2];
                vwCutLine.getLocationOnScreen(location);//获取在当前屏幕内的绝对坐标

                y = location[1];
                // Screen y in px turned into dp, e.g. 300 px at density 2 gives 150.
                viewCuTop = DensityUtil.px2dp(activity.getApplicationContext(), y);
            }

            int vwCutLineTopFirst = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log(viewCuTop + "");
            LogUtil.log("vwCutLine-top-first->" + vwCutLineTopFirst);

        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // -1 when no row is visible, which keeps the to-top button hidden.
            int lastPosion = layoutManager.findLastVisibleItemPosition();// 最后一个可见view的位置
            updateTopButton(lastPosion);
        }
    }
}
