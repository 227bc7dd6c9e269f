package com.jt.junying.bean;

import java.util.List;

/**
 * One page of goods, the same entries as the home goods.
 */
public class GoodBean extends BaseBean {
    private List<HomeBean.DataEntity.DistrictGoodsListEntity> data;

    public List<HomeBean.DataEntity.DistrictGoodsListEntity> getData() {
        return data;
    }
}
