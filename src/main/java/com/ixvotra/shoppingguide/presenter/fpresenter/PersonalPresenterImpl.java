/*
 * Backs the personal page. loadData fills in the installed version name and the cache size, then
 * checks the server's version. Row taps ask the server for a page link by code and hand the link
 * to LinkOpener. Measuring and clearing the cache both use one recursive walk of the cache
 * directory. Network failures only print stack traces and leave the views as they were.
 */
package com.ixvotra.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;

import com.dataoke.shoppingguide.app779127.R;
import com.ixvotra.shoppingguide.api.ApiParams;
import com.ixvotra.shoppingguide.api.ApiServiceFactory;
import com.ixvotra.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.ixvotra.shoppingguide.ui.fragment.contract.PersonalView;
import com.ixvotra.shoppingguide.util.link.LinkOpener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The personal page: the app's version and cache size, the newest version from the server, and
 * the rows' pages, whose links the server names.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getVersionNameView().setText(versionName());
        showCacheSize();
        checkUpdate();
    }

    @Override
    public void openPage(int code) {
        openLink(code);
    }

    @Override
    public void openOrderPage(int code) {
        // Takes the same path as openPage; only the code the caller passes tells the pages apart.
        openLink(code);
    }

    @Override
    public void clearCache() {
        // Deletes through the same walk that sums sizes, then measures again. The shown size is
        // whatever could not be deleted, 0 bytes when every file went.
        cacheSize(view.getHostActivity().getCacheDir(), true);
        showCacheSize();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share)));
    }

    @Override
    public void checkUpdate() {
        ApiServiceFactory.create(ApiServiceFactory.BASE).getVersion(ApiParams.sign(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An update counts as newer whenever the server's name differs from the
                    // installed one, compared as plain strings. A non-zero status counts as no
                    // update: the remark is cleared and the notification view hidden.
                    boolean newer = response.getStatus() == 0 && !response.getData().getName().equals(versionName());
                    view.getVersionRemindView().setText(newer ? response.getData().getRemark() : "");
                    view.getVersionNotificationView().setVisibility(newer ? View.VISIBLE : View.GONE);
                }, Throwable::printStackTrace);
    }

    private void openLink(final int code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", ApiParams.encodeParam("" + code));
        ApiServiceFactory.create(ApiServiceFactory.BASE).getPageLink(ApiParams.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() == 0) {
                        // The same code goes to LinkOpener with the url. A non-zero status opens
                        // nothing.
                        LinkOpener.open(view.getHostActivity(), response.getData().getUrl(), code);
                    }
                }, Throwable::printStackTrace);
    }

    private String versionName() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so the checked exception
            // is wrapped in an unchecked one instead of being handled.
            throw new IllegalStateException(e);
        }
    }

    private void showCacheSize() {
        long size = cacheSize(view.getHostActivity().getCacheDir(), false);
        // Formatted by the platform for display. For example, 1536 bytes shows as roughly 1.5 kB.
        view.getCacheSizeView().setText(Formatter.formatFileSize(view.getHostActivity(), size));
    }

    /**
     * The bytes of the files below dir; clear deletes all below it.
     */
    private static long cacheSize(File dir, boolean clear) {
        long size = 0;
        // listFiles returns null for a non-directory or on an I/O error. Treating null as empty
        // gives a size of 0.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Subdirectories add the result of their own walk, so nested files count. A
            // directory's own length is not added.
            size += file.isDirectory() ? cacheSize(file, clear) : file.length();
            if (clear) {
                // Deleted after its size is counted, and for a directory after its contents are
                // cleared, so the directory is empty by then. A failed delete is ignored, and its
                // bytes still count in this return.
                file.delete();
            }
        }
        return size;
    }
}
