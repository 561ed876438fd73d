package com.ixvotra.shoppingguide.model.response;

/**
 * The rush/link answer.
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.Data> {

    public static class Data {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
