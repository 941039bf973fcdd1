/*
 * Converts person records between the deal-guide buyer and seller entities and the tax
 * calculator's shared person entity, and builds same-name community entries across cities. Forward
 * conversions tag each person with a party code: "1" for buyer and "2" for seller, as
 * clearDataForJSQ's doc states. Reverse conversions rebuild one deal-guide entity from one person.
 * clearDataForJSQ uses that code to strip one party's entries from a mixed list.
 */
package com.belrario.banking.sfjsq.util;

import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.sfjsq.entity.SfMain;

import java.util.ArrayList;
import java.util.List;

public class JsqUtil {

    /**
     * 按城市生成同名小区条目--增加小区
     */
    public static List<LpNameEntity> getLpListforCity(String keyWord, List<String> citys){
        // Makes one entry per city, and every entry carries the same keyword as its name. An empty
        // city list gives an empty result, and a null list throws NullPointerException.
        List<LpNameEntity> list = new ArrayList<>();
        for (String city : citys) {
            LpNameEntity bean = new LpNameEntity();
            bean.setName(keyWord);
            bean.setCityName(city);
            list.add(bean);
        }
        return list;
    }


    public static List<SfMain.SfPeopleListEntity> changeSellerDataForJSQ(List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> list) {
        List<SfMain.SfPeopleListEntity> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SfMain.SfPeopleListEntity bean = new SfMain.SfPeopleListEntity();
            bean.setFcznx(list.get(i).getFcznx());
            // The code "2" marks sellers, so clearDataForJSQ(list, "2") removes exactly these
            // entries. The source field mfjtwyzz maps onto jtwyzz. Only sellers carry fcznx.
            bean.setRylx("2");
            bean.setFe(list.get(i).getFe());
            bean.setJtwyzz(list.get(i).getMfjtwyzz());
            bean.setHj(list.get(i).getHj());
            bean.setJtjz(list.get(i).getJtjz());
            mList.add(bean);
        }
        return mList;
    }
    /**
     * Reverses the seller mapping: jtwyzz goes back to mfjtwyzz. The party code is not carried
     * over.
     */
    public static DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity rechangeSellerDataForJSQ(SfMain.SfPeopleListEntity sfPeopleListEntity) {
        DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity entity = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();
        entity.setFcznx(sfPeopleListEntity.getFcznx());
        entity.setFe(sfPeopleListEntity.getFe());
        entity.setMfjtwyzz(sfPeopleListEntity.getJtwyzz());
        entity.setHj(sfPeopleListEntity.getHj());
        entity.setJtjz(sfPeopleListEntity.getJtjz());

        return entity;
    }
    public static List<SfMain.SfPeopleListEntity> changeBuyerDataForJSQ(List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> list) {
        List<SfMain.SfPeopleListEntity> mList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            SfMain.SfPeopleListEntity bean = new SfMain.SfPeopleListEntity();
            // Buyers get code "1" and an explicitly null djrq. Unlike sellers, they have no fcznx.
            bean.setDjrq(null);
            bean.setRylx("1");
            bean.setFe(list.get(i).getFe());
            bean.setJtwyzz(list.get(i).getMfjtwyzz());
            bean.setHj(list.get(i).getHj());
            bean.setJtjz(list.get(i).getJtjz());
            mList.add(bean);
        }
        return mList;
    }
    public static DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity rechangeBuyerDataForJSQ(SfMain.SfPeopleListEntity sfPeopleListEntity) {
        // Copies only the four fields that the buyer mapping fills, so djrq and the party code are
        // dropped.
        DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity entity = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
        entity.setFe(sfPeopleListEntity.getFe());
        entity.setMfjtwyzz(sfPeopleListEntity.getJtwyzz());
        entity.setHj(sfPeopleListEntity.getHj());
        entity.setJtjz(sfPeopleListEntity.getJtjz());
        return entity;
    }

    /**
     * 清除之前缓存的数据
     * @param rylx 1--买方  2--卖方
     */
    public static void clearDataForJSQ(List<SfMain.SfPeopleListEntity> list, String rylx) {
        // Matches are collected first and removed afterwards, because removing inside this index
        // loop would shift later elements and skip some of them.
        List<SfMain.SfPeopleListEntity> mList = new ArrayList<>();
        mList.clear();
        for (int i = 0; i < list.size(); i++) {
            // An entry whose rylx is null throws NullPointerException here. The match ignores
            // case.
            if (list.get(i).getRylx().equalsIgnoreCase(rylx)) {
                mList.add(list.get(i));
            }
        }
        // Example: for [buyer, seller, buyer] with rylx "1", two buyers are collected and the list
        // becomes [seller]. The caller's list is changed in place.
        list.removeAll(mList);
    }

}
