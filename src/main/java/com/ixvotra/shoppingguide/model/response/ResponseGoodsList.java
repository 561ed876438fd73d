package com.ixvotra.shoppingguide.model.response;

import com.ixvotra.shoppingguide.model.GoodsBean;

import java.util.List;

/**
 * The goods/list answer: one page of goods and the count of all that match.
 */
public class ResponseGoodsList extends BaseResponse<ResponseGoodsList.Data> {

    public static class Data {

        private int total;
        private List<GoodsBean> list;

        public int getTotal() {
            return total;
        }

        public List<GoodsBean> getList() {
            return list;
        }
    }
}
