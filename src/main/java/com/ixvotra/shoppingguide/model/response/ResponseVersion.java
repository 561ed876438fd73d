package com.ixvotra.shoppingguide.model.response;

/**
 * The app/version answer: the newest version's name and what it brings.
 */
public class ResponseVersion extends BaseResponse<ResponseVersion.Data> {

    public static class Data {

        private String name;
        private String remark;

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
