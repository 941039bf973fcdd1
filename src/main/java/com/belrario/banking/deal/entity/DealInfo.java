/*
 * Holds one deal row for display and turns raw server values into display text inside its
 * accessors. The price is formatted once when it is set. Setting the deal date's epoch value also
 * fills the yyyy/MM/dd string. The deal type code is turned into a label each time it is read.
 * Most string getters return an empty string instead of null, but getId returns its field
 * unchanged and getCjlx can return null.
 */
package com.belrario.banking.deal.entity;

import android.text.TextUtils;

import com.belrario.utils.TimeUtils;

public class DealInfo {
    /**
     * 工作电话
     */
    private String gzdh;
    /**
     * 物业名称
     */
    private String wymc;
    /**
     * 业主姓名
     */
    private String yzxm;
    /**
     * 客户姓名
     */
    private String khxm;
    /**
     * 成交价
     */
    private String cjj;
    /**
     * 项目节点
     */
    private String currYwjd;
    /**
     * 成交日期
     */
    private Long cjrq;
    /**
     * 成交日期转换成yyyy/MM/dd
     */
    private String cjrqY;
    /**
     * 成交类型
     */
    private String cjlx;
    /**
     * 成交ID
     */
    private String id;

    public String getGzdh() {
        return gzdh == null ? "" : gzdh;
    }

    public void setGzdh(String gzdh) {
        this.gzdh = gzdh;
    }

    public String getWymc() {
        return wymc == null ? "" : wymc;
    }

    public void setWymc(String wymc) {
        this.wymc = wymc;
    }

    public String getYzxm() {
        return yzxm == null ? "" : yzxm;
    }

    public void setYzxm(String yzxm) {
        this.yzxm = yzxm;
    }

    public String getKhxm() {
        return khxm == null ? "" : khxm;
    }

    public void setKhxm(String khxm) {
        this.khxm = khxm;
    }

    public String getCjj() {
        return cjj == null ? "" : cjj;
    }

    public void setCjj(String cjj) {
        // Stores the formatted text, not the number, so getCjj returns text such as "1.50万元"; an
        // empty or null price stays null and reads back as empty.
        this.cjj = priceFormat(cjj);
    }

    public String getCurrYwjd() {
        return currYwjd == null ? "" : currYwjd;
    }

    public void setCurrYwjd(String currYwjd) {
        this.currYwjd = currYwjd;
    }

    public Long getCjrq() {
        return cjrq;
    }

    public void setCjrq(Long cjrq) {
        // The field is assigned first because dataFormat reads the field, not its argument.
        this.cjrq = cjrq;
        dataFormat(cjrq);
    }

    public String getCjrqY() {
        return cjrqY == null ? "" : cjrqY;
    }

    public void setCjrqY(String cjrqY) {
        this.cjrqY = cjrqY;
    }

    public String getCjlx() {
        return typeSet(cjlx);
    }

    public void setCjlx(String cjlx) {
        this.cjlx = cjlx;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private void dataFormat(Long data){
        String str = TimeUtils.longToString(cjrq,"yyyy/MM/dd");
        setCjrqY(str);
    }

    /**
     * Below 10000 the value is truncated to whole yuan, so "9999.9" gives "9999元". Otherwise it is
     * shown in units of 10000, rounded to two decimals, so "15000" gives "1.50万元" and "12345"
     * gives "1.23万元". Non-numeric text throws from parseDouble.
     */
    private String priceFormat(String cjj){
        if (TextUtils.isEmpty(cjj)) {
            return null;
        } else {
            String price;
            double db = Double.parseDouble(cjj);
            if (db < 10000) {
                price = String.format("%d元", (int) db);
            } else {
                double df = db / 10000;
                String pri = String.format("%.2f", df);
                String[] ss = pri.split("\\.");
                if (ss.length > 1) {
                    // A fraction of all zeros is dropped, so "20000" gives "2万元".
                    if(ss[1].equals("00")){
                        price = String.format("%s万元", ss[0]);
                    }else{
                        price = String.format("%s万元", pri);
                    }
                } else {
                    price = String.format("%s万元", ss[0]);
                }
            }
            return price;
        }
    }

    /**
     * Codes "1" to "8" map to fixed labels, and null gives an empty string; any other code leaves
     * type null, so null is returned.
     */
    private String typeSet(String cjlx){
        if(cjlx == null){
            return "";
        }else{
            String type = null;
            switch (cjlx){
                case "1":
                    type = "租赁";
                    break;
                case "2":
                    type = "联动";
                    break;
                case "3":
                    type = "现场销售";
                    break;
                case "4":
                    type = "二手";
                    break;
                case "5":
                    type = "小额贷";
                    break;
                case "6":
                    type = "按揭";
                    break;
                case "7":
                    type = "管理业绩";
                    break;
                case "8":
                    type = "其它";
                    break;
            }
            return type;
        }

    }
}
