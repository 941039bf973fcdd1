/*
 * Holds the input of one computeDetail request as plain get/set properties, which JsqApi.compute
 * turns into JSON with fastjson. The JSON keys follow the getter names, so renaming a getter
 * changes what the server receives. Most values are Strings and are sent as JSON strings; ywslfx
 * and tdyt are Integer and are sent as numbers. The three static nested classes supply the nested
 * objects and the elements of the sfPeopleList array.
 */
package com.belrario.banking.sfjsq.entity;

import java.util.List;

/**
 * Setters store values without any checks, so an empty string or a value such as jzmj = "abc" is
 * sent unchanged.
 */
public class SfMain {


    /**
     * fastjson leaves null properties out by default, so any field never set is missing from the
     * "data" payload rather than sent as null.
     */
    private String id;
    private String lpid;
    private String lpmc;
    /**
     * sydkbd and sydkbdJson share the Sydkbd type but are separate properties with the keys
     * "sydkbd" and "sydkbdJson"; setting one leaves the other untouched, so both can appear in one
     * request.
     */
    private Sydkbd sydkbd;
    private Gjjdkbd gjjdkbd;
    private String dgid;
    private String fhid;
    private String gxr;
    private String gxrmc;
    /**
     * Integer rather than int, so it can stay null and be omitted; a value of 2 is written as the
     * number 2, not the string "2".
     */
    private Integer ywslfx;
    private String ygfqs;
    private String pgdj;
    private String ghdj;
    private Integer tdyt;
    private String jslx;
    private String wylx;

    private Sydkbd sydkbdJson;
    private Gjjdkbd gjjdkbdJson;
    /**
     * Kept as a String, so a value such as "4.9" goes out as the JSON string "4.9" with no parsing
     * or rounding on the client.
     */
    private String yearRateSydk;
    private String yearRateGjjdk;


    /**
     * Apart from sfPeopleList, the fields in this group are Strings; the blank-line grouping has
     * no effect on the JSON.
     */
    private String jzmj;
    private String ghj;
    private String ly;
    private String cjj;
    private String slfs;
    private String tnmj;
    private String qthf;
    private String glylx;
    private String fcs;
    private String yfczj;
    private String cqrs;
    private String dgmc;
    private String fhmc;
    private String csmc;
    private String cqmc;
    private String zxf;
    private String syr;
    private String syrmc;
    private String syrlx;
    private String rjl;
    /**
     * Each element becomes one JSON object in an array under "sfPeopleList"; a null list is
     * omitted, while an empty list is written as [].
     */
    private List<SfPeopleListEntity> sfPeopleList;

    private String zrfs;
    private String yzqkye;
    private String sldqjksj;
    private String yzslfx;


    /**
     * The Seller and Buyer suffixes are part of the property names, so the keys sent are exactly
     * "lxSeller", "lxBuyer" and so on.
     */
    private String lxSeller;
    private String gmrs;

    private String lxBuyer;
    private String fkfsBuyer;
    private String sydkjeBuyer;
    private String gjjdkjeBuyer;
    private String sfcsBuyer;
    private String dknxBuyer;
    private String yghkfsBuyer;


    public String getLpid() {
        return lpid;
    }

    public void setLpid(String lpid) {
        this.lpid = lpid;
    }

    public String getDgid() {
        return dgid;
    }

    public void setDgid(String dgid) {
        this.dgid = dgid;
    }

    public String getFhid() {
        return fhid;
    }

    public void setFhid(String fhid) {
        this.fhid = fhid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGxr() {
        return gxr;
    }

    public void setGxr(String gxr) {
        this.gxr = gxr;
    }

    public String getGxrmc() {
        return gxrmc;
    }

    public void setGxrmc(String gxrmc) {
        this.gxrmc = gxrmc;
    }

    /**
     * Returns the stored reference, so changes made through the returned object show up the next
     * time the SfMain is serialized.
     */
    public Sydkbd getSydkbd() {
        return sydkbd;
    }

    public void setSydkbd(Sydkbd sydkbd) {
        this.sydkbd = sydkbd;
    }

    public Gjjdkbd getGjjdkbd() {
        return gjjdkbd;
    }

    public void setGjjdkbd(Gjjdkbd gjjdkbd) {
        this.gjjdkbd = gjjdkbd;
    }

    /**
     * fastjson derives the key "sydkbdJson" from this getter's name.
     */
    public Sydkbd getSydkbdJson() {
        return sydkbdJson;
    }

    public void setSydkbdJson(Sydkbd sydkbdJson) {
        this.sydkbdJson = sydkbdJson;
    }

    public Gjjdkbd getGjjdkbdJson() {
        return gjjdkbdJson;
    }

    public void setGjjdkbdJson(Gjjdkbd gjjdkbdJson) {
        this.gjjdkbdJson = gjjdkbdJson;
    }

    /**
     * May return null when unset; unboxing the result into an int would then throw
     * NullPointerException.
     */
    public Integer getYwslfx() {
        return ywslfx;
    }

    public void setYwslfx(Integer ywslfx) {
        this.ywslfx = ywslfx;
    }

    public String getGhdj() {
        return ghdj;
    }

    public void setGhdj(String ghdj) {
        this.ghdj = ghdj;
    }

    public String getPgdj() {
        return pgdj;
    }

    public void setPgdj(String pgdj) {
        this.pgdj = pgdj;
    }

    public String getYearRateGjjdk() {
        return yearRateGjjdk;
    }

    public void setYearRateGjjdk(String yearRateGjjdk) {
        this.yearRateGjjdk = yearRateGjjdk;
    }

    public String getYearRateSydk() {
        return yearRateSydk;
    }

    public void setYearRateSydk(String yearRateSydk) {
        this.yearRateSydk = yearRateSydk;
    }

    public String getYgfqs() {
        return ygfqs;
    }

    public void setYgfqs(String ygfqs) {
        this.ygfqs = ygfqs;
    }

    /**
     * Like getYwslfx, this can return null, so unboxing needs a null check first.
     */
    public Integer getTdyt() {
        return tdyt;
    }

    public void setTdyt(Integer tdyt) {
        this.tdyt = tdyt;
    }

    public String getCjj() {
        return cjj;
    }

    public void setCjj(String cjj) {
        this.cjj = cjj;
    }

    public String getYfczj() {
        return yfczj;
    }

    public void setYfczj(String yfczj) {
        this.yfczj = yfczj;
    }

    public String getGhj() {
        return ghj;
    }

    public void setGhj(String ghj) {
        this.ghj = ghj;
    }

    /**
     * Being static, it can be created with new SfMain.Sydkbd() without an SfMain instance; it
     * serializes to an object with the keys "zk" and "sf", leaving out either one that is null.
     */
    public static class Sydkbd{
        private String zk;
        private String sf;

        public String getZk() {
            return zk;
        }

        public void setZk(String zk) {
            this.zk = zk;
        }

        public String getSf() {
            return sf;
        }

        public void setSf(String sf) {
            this.sf = sf;
        }
    }
    //公积金
    public static class Gjjdkbd{
        /**
         * Same shape as Sydkbd but a distinct type, so a Sydkbd cannot be passed to setGjjdkbd or
         * setGjjdkbdJson even though the JSON would look the same.
         */
        private String zk;
        private String sf;

        public String getZk() {
            return zk;
        }

        public void setZk(String zk) {
            this.zk = zk;
        }

        public String getSf() {
            return sf;
        }

        public void setSf(String sf) {
            this.sf = sf;
        }
    }


    /**
     * Each accessor from here on returns exactly what its setter stored, including null.
     */
    public String getSlfs() {
        return slfs;
    }

    public void setSlfs(String slfs) {
        this.slfs = slfs;
    }

    public String getWylx() {
        return wylx;
    }

    public void setWylx(String wylx) {
        this.wylx = wylx;
    }

    public String getZrfs() {
        return zrfs;
    }

    public void setZrfs(String zrfs) {
        this.zrfs = zrfs;
    }

    public String getZxf() {
        return zxf;
    }

    public void setZxf(String zxf) {
        this.zxf = zxf;
    }

    public String getQthf() {
        return qthf;
    }

    public void setQthf(String qthf) {
        this.qthf = qthf;
    }

    public String getFcs() {
        return fcs;
    }

    public void setFcs(String fcs) {
        this.fcs = fcs;
    }

    public String getGlylx() {
        return glylx;
    }

    public void setGlylx(String glylx) {
        this.glylx = glylx;
    }

    public String getYzqkye() {
        return yzqkye;
    }

    public void setYzqkye(String yzqkye) {
        this.yzqkye = yzqkye;
    }

    public String getSldqjksj() {
        return sldqjksj;
    }

    public void setSldqjksj(String sldqjksj) {
        this.sldqjksj = sldqjksj;
    }

    public String getYzslfx() {
        return yzslfx;
    }

    public void setYzslfx(String yzslfx) {
        this.yzslfx = yzslfx;
    }

    public String getCqrs() {
        return cqrs;
    }

    public void setCqrs(String cqrs) {
        this.cqrs = cqrs;
    }

    public String getLxSeller() {
        return lxSeller;
    }

    public void setLxSeller(String lxSeller) {
        this.lxSeller = lxSeller;
    }

    public String getGmrs() {
        return gmrs;
    }

    public void setGmrs(String gmrs) {
        this.gmrs = gmrs;
    }

    public String getLxBuyer() {
        return lxBuyer;
    }

    public void setLxBuyer(String lxBuyer) {
        this.lxBuyer = lxBuyer;
    }

    public String getFkfsBuyer() {
        return fkfsBuyer;
    }

    public void setFkfsBuyer(String fkfsBuyer) {
        this.fkfsBuyer = fkfsBuyer;
    }

    public String getSydkjeBuyer() {
        return sydkjeBuyer;
    }

    public void setSydkjeBuyer(String sydkjeBuyer) {
        this.sydkjeBuyer = sydkjeBuyer;
    }

    public String getGjjdkjeBuyer() {
        return gjjdkjeBuyer;
    }

    public void setGjjdkjeBuyer(String gjjdkjeBuyer) {
        this.gjjdkjeBuyer = gjjdkjeBuyer;
    }

    public String getSfcsBuyer() {
        return sfcsBuyer;
    }

    public void setSfcsBuyer(String sfcsBuyer) {
        this.sfcsBuyer = sfcsBuyer;
    }

    public String getDknxBuyer() {
        return dknxBuyer;
    }

    public void setDknxBuyer(String dknxBuyer) {
        this.dknxBuyer = dknxBuyer;
    }

    public String getYghkfsBuyer() {
        return yghkfsBuyer;
    }

    public void setYghkfsBuyer(String yghkfsBuyer) {
        this.yghkfsBuyer = yghkfsBuyer;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public String getCqmc() {
        return cqmc;
    }

    public void setCqmc(String cqmc) {
        this.cqmc = cqmc;
    }

    public String getLpmc() {
        return lpmc;
    }

    public void setLpmc(String lpmc) {
        this.lpmc = lpmc;
    }

    public String getDgmc() {
        return dgmc;
    }

    public void setDgmc(String dgmc) {
        this.dgmc = dgmc;
    }

    public String getFhmc() {
        return fhmc;
    }

    public void setFhmc(String fhmc) {
        this.fhmc = fhmc;
    }

    public String getJzmj() {
        return jzmj;
    }

    public void setJzmj(String jzmj) {
        this.jzmj = jzmj;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getJslx() {
        return jslx;
    }

    public void setJslx(String jslx) {
        this.jslx = jslx;
    }

    public String getSyrlx() {
        return syrlx;
    }

    public void setSyrlx(String syrlx) {
        this.syrlx = syrlx;
    }

    public String getSyr() {
        return syr;
    }

    public void setSyr(String syr) {
        this.syr = syr;
    }

    public String getSyrmc() {
        return syrmc;
    }

    public void setSyrmc(String syrmc) {
        this.syrmc = syrmc;
    }

    public String getRjl() {
        return rjl;
    }

    public void setRjl(String rjl) {
        this.rjl = rjl;
    }

    public String getTnmj() {
        return tnmj;
    }

    public void setTnmj(String tnmj) {
        this.tnmj = tnmj;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes what compute sends.
     */
    public List<SfPeopleListEntity> getSfPeopleList() {
        return sfPeopleList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are also
     * sent.
     */
    public void setSfPeopleList(List<SfPeopleListEntity> sfPeopleList) {
        this.sfPeopleList = sfPeopleList;
    }

    /**
     * Static nested type for the elements of sfPeopleList; its properties serialize the same way
     * as SfMain's, with hj as the exception.
     */
    public static class SfPeopleListEntity {
        private String fcznx;
        private String jtjz;
        /**
         * Primitive int, so it can never be null: an entity created without setHj still sends
         * "hj":0, while its String fields are left out when unset.
         */
        private int hj;
        private String rylx;
        private String fe;
        private String jtwyzz;
        private String djrq;

        public String getFcznx() {
            return fcznx;
        }

        public void setFcznx(String fcznx) {
            this.fcznx = fcznx;
        }

        public String getJtjz() {
            return jtjz;
        }

        public void setJtjz(String jtjz) {
            this.jtjz = jtjz;
        }

        public int getHj() {
            return hj;
        }

        public void setHj(int hj) {
            this.hj = hj;
        }


        public String getRylx() {
            return rylx;
        }

        public void setRylx(String rylx) {
            this.rylx = rylx;
        }

        public String getFe() {
            return fe;
        }

        public void setFe(String fe) {
            this.fe = fe;
        }

        public String getJtwyzz() {
            return jtwyzz;
        }

        public void setJtwyzz(String jtwyzz) {
            this.jtwyzz = jtwyzz;
        }

        public String getDjrq() {
            return djrq;
        }

        /**
         * The value is stored and sent as given, with no format check.
         */
        public void setDjrq(String djrq) {
            this.djrq = djrq;
        }
    }


}
