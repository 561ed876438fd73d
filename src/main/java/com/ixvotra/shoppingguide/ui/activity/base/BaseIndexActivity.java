/*
 * Variant of the activity template with no pre-layout hook and an extra loadData step. onCreate
 * reads the launch intent, creates a subscription holder, and inflates and binds the layout. It
 * then calls initViews, initData and loadData in that order before registering with
 * ActivityCollector and attaching listeners, and onDestroy unregisters it. Unlike BaseActivity, it
 * sends no page start or end events to StatAgent.
 */
package com.ixvotra.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseIndexActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        subscriptions = new CompositeSubscription();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
        // Runs after initData, so loading can rely on whatever initData set up, but before
        // listeners are attached.
        loadData();
        // addActivity
        ActivityCollector.addActivity(this);
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //removeActivity
        ActivityCollector.removeActivity(this);
    }

    /**
     * 设置布局Id
     */
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 初始化数据
     * @param savedInstanceState
     */
    public abstract void initData(Bundle savedInstanceState);

    /***
     *  对View进行监听
     */
    protected abstract void initListeners();
}
