/*
 * Models one deal record as a tree of mutable beans: the top-level object carries flat deal fields
 * plus two lists, one of buyer entries and one of seller entries. Each buyer entry can hold two
 * small nested objects and its own list of per-person entries, and each seller entry holds a
 * per-person list too. Every accessor stores or returns the field directly, with no copying,
 * validation or cross-field logic. Links between levels, such as a child's dealInfoId and the
 * parent's id, exist only if the caller sets them.
 */
package com.belrario.banking.guide.entity;

import java.util.List;

public class DealGuideInfoEntity {

    /**
     * A boxed Integer, so it can be null; unboxing a null into an int throws a
     * NullPointerException. The int fields below, such as wylx, default to 0 instead.
     */
    private Integer tdyt;
    private String cityId;
    private String cityName;
    private String cjj;
    private String dealGuideDh;
    /**
     * dgId is a String here, while Ridgepole keeps dgId as an int, so moving a value between the
     * two needs an explicit conversion.
     */
    private String dgId;
    private String pgdj;
    private String dgName;
    private String fhId;
    private String fhName;
    /**
     * May be null when unset; callers doing arithmetic on it must check for null before unboxing.
     */
    private Integer fySum;
    private String ghj;
    private String ghdj;
    private String guideName;
    private String id;
    /**
     * insertTime, insertTimeE and insertTimeS are three independent Strings, and no code here
     * parses, compares or derives one from another.
     */
    private String insertTime;
    private String insertTimeE;
    private String insertTimeS;
    private String insertWorkerId;
    private String insertWorkerName;
    private String jzmj;
    private String lpId;
    private String lpName;
    private String updateTime;
    private String updateWorkerId;
    private String updateWorkerName;
    /**
     * A primitive int: it reads as 0 when never set, unlike the Integer fields that read as null.
     */
    private int wylx;
    private String wymc;
    private String yfczj;
    private int zrfs;
    private String rjl;
    private String tnmj;
    private String cqmc;
    /**
     * Both child lists stay null until their setters run, so code that iterates them must handle
     * null as well as an empty list.
     */
    private List<DealInfoBuysEntity> dealInfoBuys;
    private List<DealInfoSellersEntity> dealInfoSellers;

    public Integer getTdyt() {
        return tdyt;
    }

    public void setTdyt(Integer tdyt) {
        this.tdyt = tdyt;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCjj() {
        return cjj;
    }

    public void setCjj(String cjj) {
        this.cjj = cjj;
    }

    public String getDealGuideDh() {
        return dealGuideDh;
    }

    public void setDealGuideDh(String dealGuideDh) {
        this.dealGuideDh = dealGuideDh;
    }

    public String getDgId() {
        return dgId;
    }

    public void setDgId(String dgId) {
        this.dgId = dgId;
    }

    public String getPgdj() {
        return pgdj;
    }

    public void setPgdj(String pgdj) {
        this.pgdj = pgdj;
    }

    public String getDgName() {
        return dgName;
    }

    public void setDgName(String dgName) {
        this.dgName = dgName;
    }

    public String getFhId() {
        return fhId;
    }

    public void setFhId(String fhId) {
        this.fhId = fhId;
    }

    public String getFhName() {
        return fhName;
    }

    public void setFhName(String fhName) {
        this.fhName = fhName;
    }

    public Integer getFySum() {
        return fySum;
    }

    public void setFySum(Integer fySum) {
        this.fySum = fySum;
    }

    public String getGhj() {
        return ghj;
    }

    public void setGhj(String ghj) {
        this.ghj = ghj;
    }

    public String getGhdj() {
        return ghdj;
    }

    public void setGhdj(String ghdj) {
        this.ghdj = ghdj;
    }

    public String getGuideName() {
        return guideName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getInsertTimeE() {
        return insertTimeE;
    }

    public void setInsertTimeE(String insertTimeE) {
        this.insertTimeE = insertTimeE;
    }

    public String getInsertTimeS() {
        return insertTimeS;
    }

    public void setInsertTimeS(String insertTimeS) {
        this.insertTimeS = insertTimeS;
    }

    public String getInsertWorkerId() {
        return insertWorkerId;
    }

    public void setInsertWorkerId(String insertWorkerId) {
        this.insertWorkerId = insertWorkerId;
    }

    public String getInsertWorkerName() {
        return insertWorkerName;
    }

    public void setInsertWorkerName(String insertWorkerName) {
        this.insertWorkerName = insertWorkerName;
    }

    public String getJzmj() {
        return jzmj;
    }

    public void setJzmj(String jzmj) {
        this.jzmj = jzmj;
    }

    public String getLpId() {
        return lpId;
    }

    public void setLpId(String lpId) {
        this.lpId = lpId;
    }

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateWorkerId() {
        return updateWorkerId;
    }

    public void setUpdateWorkerId(String updateWorkerId) {
        this.updateWorkerId = updateWorkerId;
    }

    public String getUpdateWorkerName() {
        return updateWorkerName;
    }

    public void setUpdateWorkerName(String updateWorkerName) {
        this.updateWorkerName = updateWorkerName;
    }

    public int getWylx() {
        return wylx;
    }

    public void setWylx(int wylx) {
        this.wylx = wylx;
    }

    public String getWymc() {
        return wymc;
    }

    public void setWymc(String wymc) {
        this.wymc = wymc;
    }

    public String getYfczj() {
        return yfczj;
    }

    public void setYfczj(String yfczj) {
        this.yfczj = yfczj;
    }

    public int getZrfs() {
        return zrfs;
    }

    public void setZrfs(int zrfs) {
        this.zrfs = zrfs;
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

    public String getCqmc() {
        return cqmc;
    }

    public void setCqmc(String cqmc) {
        this.cqmc = cqmc;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the result changes
     * this entity's contents.
     */
    public List<DealInfoBuysEntity> getDealInfoBuys() {
        return dealInfoBuys;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show up here.
     */
    public void setDealInfoBuys(List<DealInfoBuysEntity> dealInfoBuys) {
        this.dealInfoBuys = dealInfoBuys;
    }

    public List<DealInfoSellersEntity> getDealInfoSellers() {
        return dealInfoSellers;
    }

    public void setDealInfoSellers(List<DealInfoSellersEntity> dealInfoSellers) {
        this.dealInfoSellers = dealInfoSellers;
    }

    /**
     * A static nested class, so instances can be created without an enclosing DealGuideInfoEntity,
     * and an entry holds no hidden reference to its parent.
     */
    public static class DealInfoBuysEntity {

        /**
         * The Integer fields of a buyer entry are all nullable; buyLx is an Integer here, while
         * sellerLx in the seller entry is a primitive int defaulting to 0.
         */
        private Integer buyDknx;
        private Integer buyFkfs;
        private Integer buyLx;
        private String buyMfgjjdk;
        private String buyMfsydk;
        private Integer buyYghkfs;
        /**
         * This is not set automatically from the parent deal's id; the caller must fill it in to
         * keep the entry tied to its deal.
         */
        private String dealInfoId;
        private String id;
        private String khXm;
        private Integer sfcs;
        private String yearRateGjjdk;
        private String yearRateSydk;
        /**
         * sydkbd and gjjdkbd use two distinct classes with the same two fields, so one cannot be
         * assigned to the other's field without copying zk and sf by hand.
         */
        private Sydkbd sydkbd;
        private Gjjdkbd gjjdkbd;
        /**
         * Null until set; the getter returns the live list, as the parent's lists do.
         */
        private List<BuyJsonsEntity> buyJsons;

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

        /**
         * Returns null when unset; assigning the result to an int unboxes it and throws on null.
         */
        public Integer getBuyDknx() {
            return buyDknx;
        }

        public void setBuyDknx(Integer buyDknx) {
            this.buyDknx = buyDknx;
        }

        public Integer getBuyFkfs() {
            return buyFkfs;
        }

        public void setBuyFkfs(Integer buyFkfs) {
            this.buyFkfs = buyFkfs;
        }

        public Integer getBuyLx() {
            return buyLx;
        }

        public void setBuyLx(Integer buyLx) {
            this.buyLx = buyLx;
        }

        public String getBuyMfgjjdk() {
            return buyMfgjjdk;
        }

        public void setBuyMfgjjdk(String buyMfgjjdk) {
            this.buyMfgjjdk = buyMfgjjdk;
        }

        public String getBuyMfsydk() {
            return buyMfsydk;
        }

        public void setBuyMfsydk(String buyMfsydk) {
            this.buyMfsydk = buyMfsydk;
        }

        public Integer getBuyYghkfs() {
            return buyYghkfs;
        }

        public void setBuyYghkfs(Integer buyYghkfs) {
            this.buyYghkfs = buyYghkfs;
        }

        public String getDealInfoId() {
            return dealInfoId;
        }

        public void setDealInfoId(String dealInfoId) {
            this.dealInfoId = dealInfoId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKhXm() {
            return khXm;
        }

        public void setKhXm(String khXm) {
            this.khXm = khXm;
        }

        public Integer getSfcs() {
            return sfcs;
        }

        public void setSfcs(Integer sfcs) {
            this.sfcs = sfcs;
        }

        public List<BuyJsonsEntity> getBuyJsons() {
            return buyJsons;
        }

        public void setBuyJsons(List<BuyJsonsEntity> buyJsons) {
            this.buyJsons = buyJsons;
        }

        /**
         * A per-person entry under a buyer; it shares fe, hj, hyzk, jtjz and mfjtwyzz with the
         * seller's SellerJsonsEntity but has no common supertype, so code handling both must treat
         * them separately.
         */
        public static class BuyJsonsEntity {
            private String fe;
            /**
             * A primitive int, so an entry built without setting it reports 0.
             */
            private int hj;
            private String hyzk;
            private String jtjz;
            private String mfjtwyzz;

            public int getHj() {
                return hj;
            }

            public void setHj(int hj) {
                this.hj = hj;
            }

            public String getJtjz() {
                return jtjz;
            }

            public void setJtjz(String jtjz) {
                this.jtjz = jtjz;
            }

            public String getMfjtwyzz() {
                return mfjtwyzz;
            }

            public void setMfjtwyzz(String mfjtwyzz) {
                this.mfjtwyzz = mfjtwyzz;
            }

            public String getFe() {
                return fe;
            }

            public void setFe(String fe) {
                this.fe = fe;
            }

            public String getHyzk() {
                return hyzk;
            }

            public void setHyzk(String hyzk) {
                this.hyzk = hyzk;
            }
        }

        /**
         * Holds two Strings with no validation; both are null until set.
         */
        public static class Sydkbd {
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
         * Has the same shape as Sydkbd but is a separate type, so the two cannot be swapped.
         */
        public static class Gjjdkbd {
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

    }

    /**
     * Static nested, like the buyer entry, so it needs no parent instance; its dealInfoId must
     * likewise be set by the caller.
     */
    public static class DealInfoSellersEntity {

        /**
         * A primitive int that defaults to 0, unlike the nullable Integer fields slfs, yzsllx and
         * sldqjksj below.
         */
        private int sellerLx;
        private String dealInfoId;
        private String sellerFcs;
        private String id;
        private String sellerQthf;
        private String sellerYzqkye;
        private String sellerZxf;
        private String sellerGlylx;
        private String ygfqs;
        private Integer slfs;
        private Integer yzsllx;
        private Integer sldqjksj;
        private List<SellerJsonsEntity> sellerJsons;

        public String getYgfqs() {
            return ygfqs;
        }

        public void setYgfqs(String ygfqs) {
            this.ygfqs = ygfqs;
        }

        public String getDealInfoId() {
            return dealInfoId;
        }

        public void setDealInfoId(String dealInfoId) {
            this.dealInfoId = dealInfoId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSellerFcs() {
            return sellerFcs;
        }

        public void setSellerFcs(String sellerFcs) {
            this.sellerFcs = sellerFcs;
        }

        public String getSellerGlylx() {
            return sellerGlylx;
        }

        public void setSellerGlylx(String sellerGlylx) {
            this.sellerGlylx = sellerGlylx;
        }

        public int getSellerLx() {
            return sellerLx;
        }

        public void setSellerLx(int sellerLx) {
            this.sellerLx = sellerLx;
        }

        public String getSellerQthf() {
            return sellerQthf;
        }

        public void setSellerQthf(String sellerQthf) {
            this.sellerQthf = sellerQthf;
        }

        public String getSellerYzqkye() {
            return sellerYzqkye;
        }

        public void setSellerYzqkye(String sellerYzqkye) {
            this.sellerYzqkye = sellerYzqkye;
        }

        public String getSellerZxf() {
            return sellerZxf;
        }

        public void setSellerZxf(String sellerZxf) {
            this.sellerZxf = sellerZxf;
        }

        /**
         * Returns null when unset, so check before unboxing.
         */
        public Integer getSldqjksj() {
            return sldqjksj;
        }

        public void setSldqjksj(Integer sldqjksj) {
            this.sldqjksj = sldqjksj;
        }

        public Integer getSlfs() {
            return slfs;
        }

        public void setSlfs(Integer slfs) {
            this.slfs = slfs;
        }

        public Integer getYzsllx() {
            return yzsllx;
        }

        public void setYzsllx(Integer yzsllx) {
            this.yzsllx = yzsllx;
        }

        /**
         * Returns the stored reference; mutating the result mutates this seller entry.
         */
        public List<SellerJsonsEntity> getSellerJsons() {
            return sellerJsons;
        }

        public void setSellerJsons(List<SellerJsonsEntity> sellerJsons) {
            this.sellerJsons = sellerJsons;
        }

        /**
         * Carries the shared per-person fields plus djrq and fcznx, which the buyer-side entry
         * lacks.
         */
        public static class SellerJsonsEntity {

            private String djrq;
            private String fe;
            private String hyzk;
            private String mfjtwyzz;
            private String fcznx;
            private String jtjz;
            /**
             * Defaults to 0 when not set, because it is a primitive int.
             */
            private int hj;

            public String getFcznx() {
                return fcznx;
            }

            public void setFcznx(String fcznx) {
                this.fcznx = fcznx;
            }

            public String getMfjtwyzz() {
                return mfjtwyzz;
            }

            public void setMfjtwyzz(String mfjtwyzz) {
                this.mfjtwyzz = mfjtwyzz;
            }

            public String getDjrq() {
                return djrq;
            }

            public void setDjrq(String djrq) {
                this.djrq = djrq;
            }

            public String getFe() {
                return fe;
            }

            public void setFe(String fe) {
                this.fe = fe;
            }

            public String getHyzk() {
                return hyzk;
            }

            public void setHyzk(String hyzk) {
                this.hyzk = hyzk;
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
        }
    }
}
