/*
 * Shows a screen of clickable rows, passes each click on to a PersonalPresenter, and exposes six
 * bound views through getters. initContentView inflates the layout into rootView, and onCreateView
 * binds the seventeen view fields on the view returned by the base class. initViews then registers
 * this fragment as the click listener on eleven rows, marks the fragment prepared and tries
 * lazyLoad. lazyLoad asks the presenter to load data only when the fragment is both visible and
 * prepared. initPresenter creates the presenter with this fragment as its PersonalView, and the
 * presenter must exist before any load or click reaches it.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.ixvotra.shoppingguide.ui.fragment.base.BaseFragment;
import com.ixvotra.shoppingguide.ui.fragment.contract.PersonalView;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    /**
     * Assigned only in initPresenter; lazyLoad and onClick call it without a null check, so
     * initPresenter must have run before either of them.
     */
    private PersonalPresenter presenter;

    /**
     * The tag goes into a fresh Bundle under the "tag" key, and that Bundle is passed to setArguments.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both flags must be true. When initViews calls this while the fragment is already visible,
     * data loads at once; when the fragment is not yet visible, nothing loads from this call.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    /**
     * Needs the bound fields, so it must run after ButterKnife.bind in onCreateView. The logo, the
     * cache-size and version TextViews and the version layout get no listener here; they are
     * reached only through the getters.
     */
    @Override
    protected void initViews() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);

        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);

        // Must be set before the lazyLoad call on the next line, or that call would always skip
        // loading.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalView, which gives it the getters
        // below and getHostActivity.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // As with getActivity, this returns null while the fragment is not attached to an
        // activity.
        return getActivity();
    }


    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }


    // Binds the views once the base class has created the root view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view returned by super.onCreateView. findRequiredView throws if the layout
        // lacks any bound id.
        ButterKnife.bind(this, view);
        return view;
    }


    // Releases the view bindings
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; from here on the fields hold null.
        ButterKnife.unbind(this);
    }


    /**
     * The getters return the bound views themselves, not copies, and they return null after
     * onDestroyView until the views are bound again.
     */
    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNotificationView() {
        return tvPersonalVersionNameNotification;
    }

    @Override
    public LinearLayout getVersionLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. Four rows pass a page code to openPage, four
        // pass a code to openOrderPage, and three call clearCache, share and checkUpdate. An id
        // with no case falls to the empty default and does nothing.
        switch (view.getId()) {
            case R.id.linear_personal_foot://我的足迹
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion://意见反馈
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service://在线客服
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_clear_cache://清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share://分享好友
                presenter.share();
                break;
            case R.id.linear_personal_update://版本更新
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us://关于我们
                presenter.openPage(20008);
                break;

            case R.id.linear_to_myorder://我的订单
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar://购物车
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics://物流
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale://售后
                presenter.openOrderPage(30004);
                break;

            default:
        }
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot set to false, inflate returns the inflated layout itself rather than
        // the container, and the container only supplies layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }
}
