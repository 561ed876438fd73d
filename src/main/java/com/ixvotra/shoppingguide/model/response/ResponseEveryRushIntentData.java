package com.ixvotra.shoppingguide.model.response;

/**
 * An answer that carries a url: rush/link, page/link and editor/page.
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.Data> {

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
