package com.ixvotra.shoppingguide.model.response;

import com.ixvotra.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * The index/home answer: the classifies, the hot-search text with its link, and the float ad.
 */
public class ResponseIndexHome extends BaseResponse<ResponseIndexHome.Data> {

    public static class Data {

        private List<Today_Classify> classify;
        private Link hot_search;
        private Link float_ad;

        public List<Today_Classify> getClassify() {
            return classify;
        }

        public Link getHot_search() {
            return hot_search;
        }

        public Link getFloat_ad() {
            return float_ad;
        }
    }

    /**
     * A text or picture that opens url.
     */
    public static class Link {

        private String text;
        private String pic_url;
        private String url;

        public String getText() {
            return text;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getUrl() {
            return url;
        }
    }
}
