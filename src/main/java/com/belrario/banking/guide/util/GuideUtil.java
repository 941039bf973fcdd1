/*
 * Builds default owner and buyer rows that split a share of 100 evenly. It also formats prices as
 * text or as two-decimal doubles, and checks a search keyword against a history list. The two row
 * builders differ only in entity type and in the seller rows also setting Fcznx. Both put the
 * division remainder on the first row, so the shares total 100.
 */
package com.belrario.banking.guide.util;

import android.text.TextUtils;

import com.belrario.banking.guide.entity.DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity;
import com.belrario.banking.guide.entity.DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GuideUtil {
    /**
     * 把100%特定份数均分，若余数不为0，加在第一条
     */
    public static List<SellerJsonsEntity> getPropertyOwnerData(int size){
        // Requires size ≥ 1: zero makes 100 % size throw ArithmeticException, and the later get(0)
        // needs at least one row. For size 3, x = 33 and s = 1, so the rows get 34, 33 and 33.
        List<SellerJsonsEntity> sellerJsonsEntities = new ArrayList<>();
        int s = 100%size;
        int x = 100/size;
        for(int i = 0;i<size;i++){
            SellerJsonsEntity sellerJsonsEntity = new SellerJsonsEntity();
            sellerJsonsEntity.setFe(String.valueOf(x) );//份额
            sellerJsonsEntity.setMfjtwyzz("1");  //名下家庭唯一住所
            sellerJsonsEntity.setHyzk("1");    //婚姻状况
            sellerJsonsEntity.setHj(1);     //是否本地户籍
            sellerJsonsEntity.setJtjz("1");  //家庭居住
            sellerJsonsEntity.setFcznx("1");
            sellerJsonsEntities.add(sellerJsonsEntity);
        }

        // Runs after the loop, so the first row's even share is replaced by x + s.
        sellerJsonsEntities.get(0).setFe(String.valueOf(x + s));
        return sellerJsonsEntities;
    }

    /**
     * 把100%特定份数均分，若余数不为0，加在第一条
     */
    public static List<BuyJsonsEntity> getBuysData(int size){
        // Same split as the seller rows: size 6 gives x = 16 and s = 4, so the shares are 20, 16,
        // 16, 16, 16, 16.
        List<BuyJsonsEntity> buyJsonsEntities = new ArrayList<>();
        int s = 100%size;
        int x = 100/size;
        for(int i = 0;i<size;i++){
            BuyJsonsEntity buyJsonsEntity = new BuyJsonsEntity();
            buyJsonsEntity.setFe(String.valueOf(x) );//份额
            buyJsonsEntity.setMfjtwyzz("1");  //名下家庭唯一住所
            buyJsonsEntity.setHyzk("1");    //婚姻状况
            buyJsonsEntity.setHj(1);     //是否本地户籍
            buyJsonsEntity.setJtjz("1");  //家庭居住
            buyJsonsEntities.add(buyJsonsEntity);
        }

        buyJsonsEntities.get(0).setFe(String.valueOf(x + s));
        return buyJsonsEntities;
    }

    /**
     * Null or empty input returns null. Otherwise the number is rounded to two places and a zero
     * fraction is dropped, so "120.004" gives "120万元" and "123.456" gives "123.46万元". Text that is
     * not a number makes parseDouble throw NumberFormatException.
     */
    public static String priceFormat(String cjj){
        String price = "";
        if (TextUtils.isEmpty(cjj)) {
            price = null;
        } else {
            double db = Double.parseDouble(cjj);
            String pri = String.format("%.2f",db); //四舍五入,默认保留两位小数
            String[] ss = pri.split("\\.");
            if(ss.length > 1){
                if (ss[1].equals("00")) {
                    price = String.format("%s万元",ss[0]);
                } else {
                    price = String.format("%s万元",pri);
                }
            }else{
                price = String.format("%s万元",ss[0]);
            }
        }
        return price;
    }

    /**
     * Rounds half up to two places, so 2.345 becomes 2.35.
     */
    public static double priceFormat(double cjj){
        // The BigDecimal holds the decimal text of the double, not its exact binary value.
        return BigDecimal.valueOf(cjj).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 搜索关键字是否已存在于列表中
     */
    public static boolean isSearchHistory(String keyWord, List<String> mHistoryResultList){
        // The comparison ignores case, so "Bank" matches "bank". The list must be non-null, and
        // the loop stops at the first match.
        boolean mIsRepeat=false;
        for (String oldKeyWord : mHistoryResultList){//遍历每条已存在的词
            if (oldKeyWord.equalsIgnoreCase(keyWord)){//比较新老词如果相同，则记录为重复词
                mIsRepeat=true;
                break;
            }
        }
        return mIsRepeat;
    }
}
