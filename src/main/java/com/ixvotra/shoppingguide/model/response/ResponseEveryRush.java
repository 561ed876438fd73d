package com.ixvotra.shoppingguide.model.response;

import com.ixvotra.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * The rush/list answer.
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
