/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain HTML pages built from the stored data. Buttons call the app's JS bridge "injs".
 */
final class Pages {

    private static final String[] JYZT = {"", "进行中", "暂停中", "已撤单", "已结束", "撤单中"};
    private static final String[] CJLX = {"", "租赁", "联动", "现场销售", "二手", "小额贷", "按揭", "管理业绩", "其它"};

    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    // ------------------------------------------------------------------ tax records

    /** /jjstax/app/taxlist?workerId= : the worker's tax records, newest first. */
    void taxList(Call c) throws IOException {
        String workerId = c.param("workerId");
        StringBuilder b = new StringBuilder();
        b.append("<div class=\"bar\">").append(button("新增税费", "runOnAndroidAddSfjsq"))
                .append(button("关闭", "closeWindowForAndroid")).append("</div>");
        List<JSONObject> mine = newestFirst(store.sfMains, "syr", workerId);
        if (mine.isEmpty()) {
            b.append("<p class=\"empty\">暂无税费计算记录</p>");
        }
        b.append("<ul class=\"list\" id=\"tax-list\">");
        for (JSONObject s : mine) {
            String id = s.getString("id");
            b.append("<li data-id=\"").append(esc(id)).append("\"><a href=\"/jjstax/app/sfdetail/1/").append(esc(id)).append("\">")
                    .append(esc(TaxHandlers.join(s.getString("lpmc"), s.getString("dgmc"), s.getString("fhmc")))).append("</a>")
                    .append("<div>成交价 ").append(esc(s.getString("cjj"))).append(" 万元，税费合计 <b>")
                    .append(s.getJSONObject("result").getString("total")).append("</b> 元</div>")
                    .append("<div class=\"sub\">").append(esc(s.getString("updateTime") != null ? s.getString("updateTime") : s.getString("insertTime")))
                    .append("</div>").append(button("修改", "runOnAndroidModifySfjsq", id)).append("</li>");
        }
        b.append("</ul>");
        c.html(200, page("税费计算器", b.toString()));
    }

    /** /jjstax/app/sfdetail/{1|2}/{id}: 1 = result page with actions, 2 = plain page for the picture. */
    void sfDetail(Call c) throws IOException {
        String[] parts = c.path.substring("/jjstax/app/sfdetail/".length()).split("/");
        JSONObject s = parts.length == 2 ? Store.find(store.sfMains, "id", parts[1]) : null;
        if (s == null || !(parts[0].equals("1") || parts[0].equals("2"))) {
            notFound(c, "税费记录不存在");
            return;
        }
        String id = s.getString("id");
        JSONObject r = s.getJSONObject("result");
        StringBuilder b = new StringBuilder();
        b.append("<h2>").append(esc(TaxHandlers.join(s.getString("lpmc"), s.getString("dgmc"), s.getString("fhmc")))).append("</h2>");
        b.append(table(new String[][]{
                {"城市/区域", TaxHandlers.join(s.getString("csmc"), " ", s.getString("cqmc"))},
                {"建筑面积", s.getString("jzmj") + " ㎡"},
                {"成交价", s.getString("cjj") + " 万元"},
                {"计税价格", r.getString("taxBase") + " 元（" + r.getString("taxBaseNote") + "）"}}));
        b.append(resultHtml(r));
        if ("1".equals(parts[0])) {
            String picBase = c.base + "/jjstax/app/sfdetail/2/";
            String text = "税费计算结果：" + TaxHandlers.join(s.getString("lpmc"), s.getString("dgmc"), s.getString("fhmc")) + "，税费合计" + r.getString("total") + "元";
            b.append("<div class=\"bar\">").append(button("修改", "runOnAndroidModifySfjsq", id))
                    .append(button("保存图片", "runOnSaveImage", picBase, id))
                    .append(button("分享", "runOnAndroidShare", text, picBase + id))
                    .append(button("返回", "closeWindowForAndroid")).append("</div>");
        }
        c.html(200, page("税费计算结果", b.toString()));
    }

    private static String resultHtml(JSONObject r) {
        StringBuilder b = new StringBuilder("<table class=\"grid\" id=\"tax-items\"><tr><th>项目</th><th>缴纳方</th><th>金额(元)</th><th>说明</th></tr>");
        JSONArray items = r.getJSONArray("items");
        for (int i = 0; i < items.size(); i++) {
            JSONObject it = items.getJSONObject(i);
            b.append("<tr><td>").append(esc(it.getString("name"))).append("</td><td>").append(esc(it.getString("payer")))
                    .append("</td><td class=\"num\">").append(it.getString("amount")).append("</td><td>").append(esc(it.getString("note"))).append("</td></tr>");
        }
        b.append("</table>");
        b.append(table(new String[][]{
                {"卖方合计", r.getString("sellerTotal") + " 元"},
                {"买方合计", r.getString("buyerTotal") + " 元"},
                {"税费合计", r.getString("total") + " 元"},
                {"首付款", r.getString("downPayment") + " 元"}}));
        JSONArray loans = r.getJSONArray("loans");
        for (int i = 0; i < loans.size(); i++) {
            JSONObject l = loans.getJSONObject(i);
            b.append(table(new String[][]{
                    {l.getString("name"), l.getString("principal") + " 元，" + l.getString("years") + " 年，年利率 " + l.getString("yearRate") + "%"},
                    {l.getString("method") + "首月月供", l.getString("firstMonthPayment") + " 元"},
                    {"利息总额", l.getString("totalInterest") + " 元"}}));
        }
        return b.toString();
    }

    // ------------------------------------------------------------------ deal guides

    /** /jjstax/deal/myDealGuide?workerId= : the worker's deal guides, newest first. */
    void myGuides(Call c) throws IOException {
        String workerId = c.param("workerId");
        StringBuilder b = new StringBuilder();
        b.append("<div class=\"bar\">").append(button("新增成交指引", "runOnAndroidAddGuide"))
                .append(button("关闭", "closeWindowForAndroid")).append("</div>");
        List<JSONObject> mine = newestFirst(store.guides, "insertWorkerId", workerId);
        if (mine.isEmpty()) {
            b.append("<p class=\"empty\">暂无成交指引</p>");
        }
        b.append("<ul class=\"list\" id=\"guide-list\">");
        for (JSONObject g : mine) {
            String id = g.getString("id");
            b.append("<li data-id=\"").append(esc(id)).append("\"><a href=\"").append(esc(TaxHandlers.guidePage(id))).append("\">")
                    .append(esc(g.getString("guideName"))).append("</a><div>").append(esc(g.getString("dealGuideDh")))
                    .append("，成交价 ").append(esc(g.getString("cjj"))).append(" 万元</div>")
                    .append(button("修改", "runOnAndroidModifyGuide", id)).append("</li>");
        }
        b.append("</ul>");
        c.html(200, page("我的交易", b.toString()));
    }

    /** /jjstax/deal/guideDetail?id= : one guide with its parties and a tax estimate. */
    void guideDetail(Call c) throws IOException {
        JSONObject g = Store.find(store.guides, "id", c.param("id"));
        if (g == null) {
            notFound(c, "成交指引不存在");
            return;
        }
        String id = g.getString("id");
        StringBuilder b = new StringBuilder();
        b.append("<h2>").append(esc(g.getString("guideName"))).append("</h2>");
        b.append(table(new String[][]{
                {"指引单号", g.getString("dealGuideDh")},
                {"楼盘", TaxHandlers.join(g.getString("cityName"), " ", g.getString("lpName"), g.getString("dgName"), g.getString("fhName"))},
                {"建筑面积", g.getString("jzmj") + " ㎡"},
                {"成交价", g.getString("cjj") + " 万元"},
                {"原房产证价", g.getString("yfczj") + " 万元"},
                {"录入人", TaxHandlers.join(g.getString("insertWorkerName"), " ", g.getString("insertTime"))},
                {"修改时间", g.getString("updateTime")}}));
        b.append("<h3>卖方</h3>").append(parties(g.getJSONArray("dealInfoSellers"), "sellerJsons"));
        b.append("<h3>买方</h3>").append(parties(g.getJSONArray("dealInfoBuys"), "buyJsons"));
        try {
            b.append("<h3>税费预估</h3>").append(resultHtml(TaxCalculator.compute(TaxHandlers.guideAsSfMain(g), store.taxRules)));
        } catch (Call.Fail f) {
            b.append("<p class=\"empty\">无法预估税费：").append(esc(f.getMessage())).append("</p>");
        }
        b.append("<div class=\"bar\">").append(button("修改", "runOnAndroidModifyGuide", id))
                .append(button("分享", "runOnAndroidShare", "成交指引：" + g.getString("guideName"), c.base + TaxHandlers.guidePage(id)))
                .append(button("返回", "closeWindowForAndroid")).append("</div>");
        c.html(200, page("成交指引", b.toString()));
    }

    private String parties(JSONArray groups, String personsKey) {
        StringBuilder b = new StringBuilder("<table class=\"grid\"><tr><th>份额%</th><th>户籍</th><th>唯一住宅</th><th>房产证年限</th></tr>");
        int rows = 0;
        for (int i = 0; groups != null && i < groups.size(); i++) {
            JSONArray persons = groups.getJSONObject(i).getJSONArray(personsKey);
            for (int j = 0; persons != null && j < persons.size(); j++) {
                JSONObject p = persons.getJSONObject(j);
                b.append("<tr><td>").append(esc(p.getString("fe"))).append("</td><td>").append("1".equals(p.getString("hj")) ? "大陆" : "其他")
                        .append("</td><td>").append("0".equals(p.getString("mfjtwyzz")) ? "否" : "是").append("</td><td>")
                        .append(esc(yearsHeld(p.getString("fcznx")))).append("</td></tr>");
                rows++;
            }
        }
        return rows == 0 ? "<p class=\"empty\">未录入</p>" : b.append("</table>").toString();
    }

    /** Label of a 房产证年限 code (fcznx), by the years it stands for in taxRules.fcznxYears. */
    private String yearsHeld(String fcznx) {
        Integer years = fcznx == null ? null : store.taxRules.getJSONObject("fcznxYears").getInteger(fcznx);
        return years == null ? "" : years == 0 ? "不满2年" : "满" + years + "年";
    }

    // ------------------------------------------------------------------ deals and tasks

    /** /jjscj/redirect/info?cjId=&workerId= : one deal with its progress and tasks. */
    void dealInfo(Call c) throws IOException {
        JSONObject d = Store.find(store.deals, "id", c.param("cjId"));
        if (d == null) {
            notFound(c, "成交不存在");
            return;
        }
        String workerId = c.param("workerId");
        if (workerId != null && !workerId.equals(d.getString("workerId"))) {
            c.html(403, page("成交详情", "<p class=\"empty\">无权查看该成交</p>" + button("返回", "closeWindowForAndroid")));
            return;
        }
        JSONObject w = store.worker(d.getString("workerId"));
        int at = store.taskIndex(d.getString("currTaskKey"));
        StringBuilder b = new StringBuilder();
        b.append("<h2>").append(esc(d.getString("wymc"))).append("</h2>");
        b.append(table(new String[][]{
                {"成交单号", d.getString("gzdh")},
                {"成交日期", date(d.getLongValue("cjrq"))},
                {"成交价", d.getString("cjj") + " 元"},
                {"成交类型", label(CJLX, d.getIntValue("cjlx"))},
                {"交易状态", label(JYZT, d.getIntValue("jyzt"))},
                {"业主", d.getString("yzxm")},
                {"客户", d.getString("khxm")}}));
        b.append("<h3>业务进度</h3><ol class=\"nodes\" id=\"nodes\">");
        for (int i = 0; i < store.taskNodes.size(); i++) {
            boolean done = i < at || (i == at && "1".equals(d.getString("taskStatus")));
            b.append("<li class=\"").append(done ? "done" : i == at ? "current" : "todo").append("\">")
                    .append(esc(store.taskNodes.get(i).getString("name"))).append(done ? "（已完成）" : i == at ? "（进行中）" : "")
                    .append("</li>");
        }
        b.append("</ol><h3>相关待办</h3><ul class=\"list\">");
        for (JSONObject t : store.tasks) {
            if (d.getString("id").equals(t.getString("cjId"))) {
                b.append("<li><a href=\"/jjscj/task/handle?taskId=").append(esc(t.getString("id"))).append("&amp;workerId=")
                        .append(esc(workerId == null ? "" : workerId)).append("\">").append(esc(t.getString("title"))).append("</a></li>");
            }
        }
        b.append("</ul><h3>资料</h3><ul class=\"list\">");
        String file = "/jjstax/file/deal?cjId=" + d.getString("id");
        b.append("<li><a href=\"").append(esc(file)).append("\" id=\"deal-file\">成交确认单.txt</a> ")
                .append(button("下载", "runOnAndroidDownloadFile", c.base + file)).append("</li>");
        b.append("<li><a href=\"/jjstax/ftconfig/video?id=1\">视频：交易流程讲解</a></li>");
        if (w != null && w.getString("phone") != null) {
            b.append("<li><a href=\"tel:").append(esc(w.getString("phone"))).append("\">联系经办人 ")
                    .append(esc(w.getString("name"))).append("</a></li>");
        }
        b.append("</ul><div class=\"bar\">")
                .append(button("分享", "runOnAndroidShare", "成交 " + d.getString("gzdh") + " " + d.getString("wymc"),
                        c.base + "/jjscj/redirect/info?cjId=" + d.getString("id")))
                .append(button("返回", "closeWindowForAndroid")).append("</div>");
        c.html(200, page("成交详情", b.toString()));
    }

    /** The task page named by a task's url: /jjscj/task/handle?taskId=&workerId= */
    void task(Call c) throws IOException {
        JSONObject t = Store.find(store.tasks, "id", c.param("taskId"));
        if (t == null) {
            notFound(c, "待办不存在");
            return;
        }
        String workerId = c.param("workerId");
        StringBuilder b = new StringBuilder();
        b.append("<h2>").append(esc(t.getString("title"))).append("</h2>");
        b.append(table(new String[][]{
                {"节点", store.taskName(t.getString("taskKey"))},
                {"流程", t.getString("shortFlowName")},
                {"申请单号", t.getString("sqId")},
                {"业主/客户", t.getString("titleStr")},
                {"创建时间", date(t.getLongValue("createTime"))}}));
        b.append("<p><a id=\"deal-link\" href=\"/jjscj/redirect/info?cjId=").append(esc(t.getString("cjId"))).append("&amp;workerId=")
                .append(esc(workerId == null ? "" : workerId)).append("\">查看成交详情</a></p>");
        b.append("<div class=\"bar\">").append(button("新增成交指引", "runOnAndroidAddGuide"))
                .append(button("返回", "closeWindowForAndroid")).append("</div>");
        c.html(200, page("待办详情", b.toString()));
    }

    /** /jjstax/file/deal?cjId= : a small text file (attachment), for the download path. */
    void dealFile(Call c) throws IOException {
        JSONObject d = Store.find(store.deals, "id", c.param("cjId"));
        if (d == null) {
            notFound(c, "成交不存在");
            return;
        }
        String text = "成交确认单\r\n成交单号: " + d.getString("gzdh") + "\r\n物业: " + d.getString("wymc") + "\r\n业主: "
                + d.getString("yzxm") + "\r\n客户: " + d.getString("khxm") + "\r\n成交价: " + d.getString("cjj") + " 元\r\n成交日期: "
                + date(d.getLongValue("cjrq")) + "\r\n";
        Map<String, String> h = new LinkedHashMap<String, String>();
        h.put("Content-Disposition", "attachment; filename=\"deal-" + d.getString("id") + ".txt\"");
        c.send(200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8), h);
    }

    /** /jjstax/ftconfig/video?id= : a training video page (opens in the app's video screen). */
    void video(Call c) throws IOException {
        JSONObject v = Store.find(store.videos, "id", c.param("id") == null ? "1" : c.param("id"));
        if (v == null) {
            notFound(c, "视频不存在");
            return;
        }
        String body = "<h2>" + esc(v.getString("title")) + "</h2><p>" + esc(v.getString("description")) + "</p><p class=\"sub\">时长约 "
                + v.getIntValue("minutes") + " 分钟</p><video id=\"video\" controls width=\"100%\" poster=\"\"></video>"
                + button("返回", "closeWindowForAndroid");
        c.html(200, page(v.getString("title"), body));
    }

    // ------------------------------------------------------------------ invitation

    /** /wechat/invite/toInvite?userName=&userType=&sourceType= : share calls injs.share(args, url). */
    void invite(Call c) throws IOException {
        String userName = c.param("userName");
        JSONObject w = store.worker(userName);
        if (w == null) {
            c.html(404, page("邀请好友", "<p class=\"empty\">用户不存在</p>" + button("关闭", "closeWindow")));
            return;
        }
        String args = AccountHandlers.inviteArgs(userName, str(c.param("userType")), str(c.param("sourceType")));
        int count = 0;
        for (String s : store.invites) {
            if (s.startsWith(args + "/")) {
                count++;
            }
        }
        String body = "<h2>邀请好友加入安居汇</h2><p>邀请人：" + esc(w.getString("name")) + "（" + esc(w.getString("deptName")) + "）</p>"
                + "<p>已成功邀请 <b id=\"invite-count\">" + count + "</b> 次</p><div class=\"bar\">"
                + button("立即邀请", "share", args, c.base + "/wechat/invite/register/" + args)
                + button("关闭", "closeWindow") + "</div>";
        c.html(200, page("邀请好友", body));
    }

    /** /wechat/invite/register/{args}[/type] : where an invited friend lands. */
    void inviteLanding(Call c) throws IOException {
        String[] parts = c.path.substring("/wechat/invite/register".length()).replaceFirst("^/", "").split("/");
        JSONObject w = store.worker(parts[0].split("-")[0]);
        if (w == null) {
            notFound(c, "邀请已失效");
            return;
        }
        c.html(200, page("安居汇", "<h2>" + esc(w.getString("name")) + " 邀请你使用安居汇</h2><p>100%真房源，真价格，真服务。</p>"));
    }

    /**
     * /cgi-bin/oauth2/authorize?client_id=&response_type=token&redirect_uri= : Tencent Weibo web
     * authorisation (share.ui.Authorize). "授权" goes to redirect_uri with a new access token in the
     * fragment, "取消" without one.
     */
    void weiboAuthorize(Call c) throws IOException {
        String redirect = c.param("redirect_uri");
        if (redirect == null || c.param("client_id") == null) {
            notFound(c, "授权参数错误");
            return;
        }
        // This stub issues a fresh access token as soon as the page loads, with no sign-in. It
        // checks only that client_id and redirect_uri are present. Its openid is a hash of
        // client_id alone, so every authorisation for one client gets the same openid. Tencent
        // Weibo's OAuth2 authorize step instead has the user sign in first, and its openid
        // identifies that signed-in user.
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        String openId = Integer.toHexString(c.param("client_id").hashCode());
        String body = "<p>经纪助手 请求使用你的腾讯微博账号发表微博。</p><div class=\"bar\">"
                + "<a id=\"allow\" href=\"" + esc(redirect + "#access_token=" + token + "&expires_in=604800&openid=" + openId)
                + "\"><button type=\"button\">授权</button></a> "
                + "<a id=\"deny\" href=\"" + esc(redirect + "#error=access_denied") + "\"><button type=\"button\">取消</button></a></div>";
        c.html(200, page("腾讯微博授权", body));
    }

    /** /jjsapp/download.html : the page the update dialog opens. */
    void downloadPage(Call c) throws IOException {
        JSONObject app = store.app;
        String body = "<h2>下载最新版本 " + esc(app.getString("latestVersion")) + "</h2><pre>" + esc(app.getString("description"))
                + "</pre><p><a id=\"apk\" href=\"" + esc(app.getString("downloadPath")) + "\">下载安装包</a></p>";
        c.html(200, page("版本下载", body));
    }

    static void notFound(Call c, String message) throws IOException {
        c.html(404, page("页面不存在", "<p class=\"empty\">" + esc(message) + "</p>" + button("返回", "closeWindowForAndroid")));
    }

    // ------------------------------------------------------------------ html helpers

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px;color:#222}"
                + "table{border-collapse:collapse;width:100%;margin:8px 0}td,th{border-bottom:1px solid #ddd;padding:6px;text-align:left}"
                + ".num{text-align:right}.list{list-style:none;padding:0}.list li{border-bottom:1px solid #eee;padding:8px 0}"
                + ".sub{color:#888;font-size:12px}.empty{color:#888}.bar button{margin:4px}.done{color:#2a8}.current{font-weight:bold}"
                + "button{padding:6px 12px}</style></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /**
     * A button that calls window.injs.method(args...). The deal WebView's bridge has the runOnAndroid*
     * methods; the invitation WebView's has share(args, url) and closeWindow().
     */
    static String button(String text, String method, String... args) {
        StringBuilder js = new StringBuilder("if(window.injs){window.injs.").append(method).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i > 0 ? "," : "").append(jsString(args[i]));
        }
        js.append(");}");
        return "<button type=\"button\" data-call=\"injs." + esc(method) + "\" onclick=\"" + js + "\">" + esc(text) + "</button>";
    }

    /** A single-quoted JS literal that is also safe inside a double-quoted HTML attribute. */
    static String jsString(String s) {
        StringBuilder b = new StringBuilder("'");
        for (char ch : (s == null ? "" : s).toCharArray()) {
            switch (ch) {
                case '\\': b.append("\\\\"); break;
                case '\'': b.append("\\'"); break;
                case '"': b.append("\\x22"); break;
                case '&': b.append("\\x26"); break;
                case '<': b.append("\\x3c"); break;
                case '>': b.append("\\x3e"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                default: b.append(ch);
            }
        }
        return b.append('\'').toString();
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String table(String[][] rows) {
        StringBuilder b = new StringBuilder("<table>");
        for (String[] r : rows) {
            b.append("<tr><th>").append(esc(r[0])).append("</th><td>").append(esc(r[1])).append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    /** The records whose ownerField is workerId, the last stored first. */
    private static List<JSONObject> newestFirst(List<JSONObject> records, String ownerField, String workerId) {
        List<JSONObject> mine = new ArrayList<JSONObject>();
        for (JSONObject o : records) {
            if (workerId != null && workerId.equals(o.getString(ownerField))) {
                mine.add(0, o);
            }
        }
        return mine;
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static String label(String[] names, int i) {
        return i > 0 && i < names.length ? names[i] : String.valueOf(i);
    }

    private static String date(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(Store.ZONE);
        return f.format(new Date(ms));
    }
}
