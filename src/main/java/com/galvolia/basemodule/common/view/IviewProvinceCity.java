/*
 * A single callback hands back the chosen names and their ids as two arrays indexed alike.
 */
package com.galvolia.basemodule.common.view;

/** Callback of ProvinceCityPop: the chosen names and their ids, each in province, city, area order. */
public interface IviewProvinceCity {
    void getProvinceAndCity(String[] area, String[] ids);
}
