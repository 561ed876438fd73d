/*
 * Template for the app's ordinary activities. onCreate fixes the setup order and subclasses fill
 * in the steps, while onPause and onResume report page end and start to StatAgent. Creation reads
 * the launch intent, creates a fresh subscription holder, runs initBeforeLayout, inflates
 * getLayoutId and binds the annotated views. It then calls initViews and initData, registers with
 * ActivityCollector, and finally calls initListeners; onDestroy unregisters the activity.
 */
package com.ixvotra.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import rx.subscriptions.CompositeSubscription;

import com.ixvotra.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected CompositeSubscription subscriptions;
    protected String tag = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        subscriptions = new CompositeSubscription();
        // Runs before setContentView, so no layout exists yet and bound view fields are still null
        // here, though intent and subscriptions are already set.
        initBeforeLayout();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
        initData(savedInstanceState);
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

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.log("className-->end" + this.getClass().getSimpleName());
        StatAgent.onActivityPageEnd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.log("className-->start" + this.getClass().getSimpleName() + tag);
        String extraString = "";
        // A missing extra and the literal text "null" are both treated as absent. Otherwise a
        // hyphen and the tag are appended to the page name, e.g. tag "home" on SomeActivity gives
        // "SomeActivity-home".
        if (intent.getStringExtra("intent_tag") != null && !intent.getStringExtra("intent_tag").equals("null")) {
            extraString = "-" + intent.getStringExtra("intent_tag");
        } else {
            extraString = "";
        }
        StatAgent.onActivityPageStart(this.getClass().getSimpleName() + extraString);
    }

    /**
     * 设置布局Id
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /***
     * 初始化界面前置工作
     */
    protected abstract void initBeforeLayout();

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
