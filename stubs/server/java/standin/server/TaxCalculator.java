/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Taxes and fees of a second-hand sale, from an SfMain-shaped object and the rules in data.json
 * ("taxRules"). Amounts in: cjj, yfczj, loans in 万元; ghdj, pgdj in 元/m²; jzmj in m².
 * Amounts out: 元, two decimals.
 */
final class TaxCalculator {

    private TaxCalculator() {
    }

    static JSONObject compute(JSONObject sf, JSONObject rules) {
        double cjj = num(sf, "cjj") * 10000;
        double area = num(sf, "jzmj");
        if (cjj <= 0) {
            throw new Call.Fail("3001", "成交价必须大于0");
        }
        if (area <= 0) {
            throw new Call.Fail("3002", "建筑面积必须大于0");
        }
        double ghdj = num(sf, "ghdj");
        double pgdj = num(sf, "pgdj");
        double yfczj = num(sf, "yfczj") * 10000;
        String city = str(sf, "csmc");
        boolean residential = str(sf, "wylx").isEmpty() || "1".equals(str(sf, "wylx"));
        boolean sellerCompany = "2".equals(str(sf, "lxSeller"));
        boolean buyerCompany = "2".equals(str(sf, "lxBuyer"));

        double base;
        String baseNote;
        if (city.startsWith("中山") && pgdj > 0) {
            base = pgdj * area;
            baseNote = "评估单价×建筑面积";
        } else if (ghdj > 0) {
            base = ghdj * area;
            baseNote = "过户单价×建筑面积";
        } else {
            base = cjj;
            baseNote = "成交价";
        }

        JSONObject vatRule = rules.getJSONObject("vat");
        JSONObject iitRule = rules.getJSONObject("iit");
        JSONObject years = rules.getJSONObject("fcznxYears");
        double stamp = rules.getDoubleValue("stampDutyRate");
        JSONArray items = new JSONArray();
        double sellerTotal = 0;
        double buyerTotal = 0;

        List<JSONObject> sellers = people(sf, "2");
        for (int i = 0; i < sellers.size(); i++) {
            JSONObject p = sellers.get(i);
            double share = p.getDoubleValue("share");
            double part = base * share;
            String who = sellers.size() > 1 ? "卖方" + (i + 1) : "卖方";
            int held = years.getIntValue(str(p, "fcznx"));
            double vat;
            String vatNote;
            if (!sellerCompany && residential && held >= vatRule.getIntValue("exemptYears")) {
                vat = 0;
                vatNote = "住宅满" + vatRule.getIntValue("exemptYears") + "年免征";
            } else if (!sellerCompany && residential) {
                vat = part / vatRule.getDoubleValue("divisor") * vatRule.getDoubleValue("rate");
                vatNote = "全额征收";
            } else {
                vat = Math.max(0, part - yfczj * share) / vatRule.getDoubleValue("divisor") * vatRule.getDoubleValue("rate");
                vatNote = "差额征收";
            }
            sellerTotal += add(items, "增值税", who, vat, vatNote);
            sellerTotal += add(items, "增值税附加", who, vat * vatRule.getDoubleValue("surchargeRate"), "增值税×" + vatRule.getString("surchargeRate"));
            if (sellerCompany) {
                sellerTotal += add(items, "印花税", who, part * stamp, "计税价格×" + rules.getString("stampDutyRate"));
            } else if (residential && held >= iitRule.getIntValue("exemptYears") && "1".equals(str(p, "jtwyzz"))) {
                sellerTotal += add(items, "个人所得税", who, 0, "满五唯一免征");
            } else {
                sellerTotal += add(items, "个人所得税", who, part * iitRule.getDoubleValue("rate"), "计税价格×" + iitRule.getString("rate"));
            }
        }

        JSONObject deed = rules.getJSONObject("deedTax");
        JSONObject cityDeed = deed.getJSONObject(city) != null ? deed.getJSONObject(city) : deed.getJSONObject("default");
        boolean small = area <= rules.getDoubleValue("areaLimit");
        List<JSONObject> buyers = people(sf, "1");
        for (int i = 0; i < buyers.size(); i++) {
            JSONObject p = buyers.get(i);
            double share = p.getDoubleValue("share");
            String who = buyers.size() > 1 ? "买方" + (i + 1) : "买方";
            double rate;
            String note;
            if (buyerCompany || !residential) {
                rate = deed.getDoubleValue("nonResidential");
                note = "非住宅或单位购买";
            } else {
                boolean first = !"0".equals(str(p, "jtwyzz"));
                rate = cityDeed.getDoubleValue((first ? "first" : "second") + (small ? "Small" : "Large"));
                note = (first ? "首套" : "二套") + (small ? "，面积≤" : "，面积>") + rules.getString("areaLimit") + "㎡";
            }
            buyerTotal += add(items, "契税", who, base * share * rate, note + "，税率" + pct(rate));
            if (buyerCompany) {
                buyerTotal += add(items, "印花税", who, base * share * stamp, "计税价格×" + rules.getString("stampDutyRate"));
            }
        }

        String kind = residential ? "residential" : "nonResidential";
        double tradeFee = area * rules.getJSONObject("tradeFeePerSqm").getDoubleValue(kind);
        sellerTotal += add(items, "交易手续费", "卖方", tradeFee, "建筑面积×" + rules.getJSONObject("tradeFeePerSqm").getString(kind) + "元");
        buyerTotal += add(items, "交易手续费", "买方", tradeFee, "建筑面积×" + rules.getJSONObject("tradeFeePerSqm").getString(kind) + "元");
        buyerTotal += add(items, "登记费", "买方", rules.getJSONObject("registrationFee").getDoubleValue(kind), residential ? "住宅" : "非住宅");

        JSONArray loans = new JSONArray();
        double loanSum = 0;
        loanSum += loan(loans, "商业贷款", sf, "sydkjeBuyer", "yearRateSydk");
        loanSum += loan(loans, "公积金贷款", sf, "gjjdkjeBuyer", "yearRateGjjdk");

        JSONObject out = new JSONObject(true);
        out.put("taxBase", money(base));
        out.put("taxBaseNote", baseNote);
        out.put("items", items);
        out.put("sellerTotal", money(sellerTotal));
        out.put("buyerTotal", money(buyerTotal));
        out.put("total", money(sellerTotal + buyerTotal));
        out.put("loans", loans);
        out.put("downPayment", money(Math.max(0, cjj - loanSum)));
        return out;
    }

    /** Sellers (rylx 2) or buyers (rylx 1) with a "share" in 0..1; one default party if none. */
    private static List<JSONObject> people(JSONObject sf, String rylx) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONArray all = sf.getJSONArray("sfPeopleList");
        if (all != null) {
            for (int i = 0; i < all.size(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (p != null && rylx.equals(str(p, "rylx"))) {
                    out.add(Store.copy(p));
                }
            }
        }
        if (out.isEmpty()) {
            JSONObject p = new JSONObject();
            p.put("fe", "100");
            out.add(p);
        }
        double sum = 0;
        for (JSONObject p : out) {
            sum += num(p, "fe");
        }
        for (JSONObject p : out) {
            p.put("share", sum > 0 ? num(p, "fe") / Math.max(100, sum) : 1.0 / out.size());
        }
        return out;
    }

    private static double loan(JSONArray loans, String name, JSONObject sf, String amountKey, String rateKey) {
        double principal = num(sf, amountKey) * 10000;
        if (principal <= 0) {
            return 0;
        }
        double yearRate = num(sf, rateKey);
        int yearsN = (int) num(sf, "dknxBuyer");
        if (yearsN <= 0) {
            yearsN = 30;
        }
        int n = yearsN * 12;
        double r = yearRate / 100 / 12;
        boolean equalPrincipal = "2".equals(str(sf, "yghkfsBuyer"));
        double monthly;
        double interest;
        if (equalPrincipal) {
            monthly = principal / n + principal * r;
            interest = principal * r * (n + 1) / 2;
        } else {
            double f = Math.pow(1 + r, n);
            monthly = r == 0 ? principal / n : principal * r * f / (f - 1);
            interest = monthly * n - principal;
        }
        JSONObject l = new JSONObject(true);
        l.put("name", name);
        l.put("principal", money(principal));
        l.put("yearRate", yearRate);
        l.put("years", yearsN);
        l.put("method", equalPrincipal ? "等额本金" : "等额本息");
        l.put("firstMonthPayment", money(monthly));
        l.put("totalInterest", money(interest));
        loans.add(l);
        return principal;
    }

    private static double add(JSONArray items, String name, String payer, double amount, String note) {
        BigDecimal m = money(amount);
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("payer", payer);
        o.put("amount", m);
        o.put("note", note);
        items.add(o);
        return m.doubleValue();
    }

    static BigDecimal money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
    }

    private static String pct(double rate) {
        return BigDecimal.valueOf(rate * 100).stripTrailingZeros().toPlainString() + "%";
    }

    static double num(JSONObject o, String key) {
        String s = str(o, key);
        if (s.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new Call.Fail("3003", key + "不是数字: " + s);
        }
    }

    static String str(JSONObject o, String key) {
        Object v = o.get(key);
        return v == null ? "" : String.valueOf(v).trim();
    }
}
