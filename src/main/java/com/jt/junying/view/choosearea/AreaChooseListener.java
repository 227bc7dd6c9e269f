package com.jt.junying.view.choosearea;

/**
 * Told the chosen area as "province,city,area,provinceId,cityId,areaId".
 */
public interface AreaChooseListener {
    void onAreaSelected(Object area);
}
