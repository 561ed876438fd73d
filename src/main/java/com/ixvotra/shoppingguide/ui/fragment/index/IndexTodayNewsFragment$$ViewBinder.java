/*
 * Copies views from an inflated layout into the fragment's fields, and clears them again, for the
 * ButterKnife library. bind looks up each view id with findRequiredView and casts the view to the
 * type of the field it fills. unbind sets those same fields to null. The fragment triggers bind
 * through ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView,
 * so its fields hold views only between those two calls.
 */
package com.ixvotra.shoppingguide.ui.fragment.index;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app779127.R;

public class IndexTodayNewsFragment$$ViewBinder<T extends IndexTodayNewsFragment>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj)
    {
        // Each lookup goes through findRequiredView, which throws when the id is missing from the
        // inflated view instead of leaving the field null. The description string names the field
        // in that error.
        t.imageTitleTodayLogo = finder.castView(finder.findRequiredView(obj, R.id.image_title_today_logo, "field 'imageTitleTodayLogo'"), R.id.image_title_today_logo, "field 'imageTitleTodayLogo'");
        // The field named linearTitleTodayRec is filled from the linear_title_search_rec id, the
        // same id that the fragment's onClick routes to the search action.
        t.linearTitleTodayRec = finder.castView(finder.findRequiredView(obj, R.id.linear_title_search_rec, "field 'linearTitleTodayRec'"), R.id.linear_title_search_rec, "field 'linearTitleTodayRec'");
        t.linearIndexTitleLogo = finder.castView(finder.findRequiredView(obj, R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'"), R.id.linear_index_title_logo, "field 'linearIndexTitleLogo'");
        t.tvTitleTodayHotSearchDesc = finder.castView(finder.findRequiredView(obj, R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'"), R.id.tv_title_today_hot_search_desc, "field 'tvTitleTodayHotSearchDesc'");
        t.linearTodayDeploy = finder.castView(finder.findRequiredView(obj, R.id.linear_today_deploy, "field 'linearTodayDeploy'"), R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        t.linearTab = finder.castView(finder.findRequiredView(obj, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'");
        t.tab = finder.castView(finder.findRequiredView(obj, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        t.imageErrorReminder = finder.castView(finder.findRequiredView(obj, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        t.tvErrorReminder = finder.castView(finder.findRequiredView(obj, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        t.btnErrorReload = finder.castView(finder.findRequiredView(obj, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        t.linearErrorReload = finder.castView(finder.findRequiredView(obj, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        t.imageFloatIndexAd = finder.castView(finder.findRequiredView(obj, R.id.image_float_index_ad, "field 'imageFloatIndexAd'"), R.id.image_float_index_ad, "field 'imageFloatIndexAd'");
        t.dragFloatViewIndexAd = finder.castView(finder.findRequiredView(obj, R.id.drag_float_view_index_ad, "field 'dragFloatViewIndexAd'"), R.id.drag_float_view_index_ad, "field 'dragFloatViewIndexAd'");
        // There is no cast here because viewCutLineIndicator is declared as a plain View.
        t.viewCutLineIndicator = finder.findRequiredView(obj, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
    }

    @Override
    public void unbind(T t)
    {
        // Every field that bind sets is cleared here, so the fragment keeps no references to a
        // destroyed view hierarchy.
        t.imageTitleTodayLogo = null;
        t.linearTitleTodayRec = null;
        t.linearIndexTitleLogo = null;
        t.tvTitleTodayHotSearchDesc = null;
        t.linearTodayDeploy = null;
        t.linearTab = null;
        t.tab = null;
        t.imageErrorReminder = null;
        t.tvErrorReminder = null;
        t.btnErrorReload = null;
        t.linearErrorReload = null;
        t.imageFloatIndexAd = null;
        t.dragFloatViewIndexAd = null;
        t.viewCutLineIndicator = null;
    }
}
