package com.ixvotra.shoppingguide.util.link;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixvotra.shoppingguide.util.log.LogUtil;

/**
 * Opens a link by starting an Intent to view it. from is the caller's code, for the log.
 */
public class LinkOpener {

    public static void open(Context context, String url, int from) {
        LogUtil.log("open link " + from + "->" + url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
