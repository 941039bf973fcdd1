/*
 * Stand-in for the app's server, written for tests and local runs. It is not the real server and
 * nothing in the app imports it.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small working stand-in for the server the app calls (deal/tax server, cloud-office login,
 * device authorisation, version check, invitation, Tencent Weibo web authorisation), bound to
 * 127.0.0.1. The host part of the app's URLs is ignored: only the path counts, with repeated
 * slashes collapsed.
 *
 * <pre>
 *   StandInServer s = StandInServer.start(0);   // 0 = any free port
 *   String base = s.baseUrl();                  // http://127.0.0.1:port
 *   ...
 *   s.stop();
 * </pre>
 */
public final class StandInServer {

    /** One route. */
    interface Handler {
        void handle(Call c) throws IOException;
    }

    private final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final AccountHandlers accounts;
    private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<String, Handler>();

    private StandInServer(int port) throws IOException {
        store = Store.load();
        accounts = new AccountHandlers(store);
        DealHandlers deals = new DealHandlers(store);
        TaxHandlers tax = new TaxHandlers(store);
        Pages pages = new Pages(store);

        routes.put("/aicp/mainremote", accounts::mainRemote);
        routes.put("/house_mobile/mobile_grant/messageCheck", accounts::messageCheck);
        routes.put("/house_mobile/mobile_grant/grant", accounts::grant);
        routes.put("/house_mobile/remote/updateAgentPhoneStatus", accounts::agentStatus);
        routes.put("/jjscj/app/addJJrMboleFeedback", accounts::feedback);
        routes.put("/jjsapp/getVersion.json", accounts::version);
        routes.put("/jjsapp/uploadAnalytics", accounts::analytics);
        routes.put("/jjsapp/download.html", pages::downloadPage);

        routes.put("/jjscj/app/queryCjMainInfos", deals::dealList);
        routes.put("/jjscj/app/getAllTask", deals::allTasks);
        routes.put("/jjscj/app/queryMyTaskList", deals::myTasks);

        routes.put("/jjstax/app/queryDicInfoByContext", tax::properties);
        routes.put("/jjstax/app/queryDgInfoByContext", tax::buildings);
        routes.put("/jjstax/app/queryFhInfoByContext", tax::rooms);
        routes.put("/jjstax/app/getCustomerInfo", tax::customers);
        routes.put("/jjstax/app/getRate", tax::rate);
        routes.put("/jjstax/app/addDealGuideInfo", tax::addGuide);
        routes.put("/jjstax/app/queryDealGuideInfoById", tax::queryGuide);
        routes.put("/jjstax/app/updateDealGuideInfoById", tax::updateGuide);
        routes.put("/jjstax/app/computeDetail", tax::compute);
        routes.put("/jjstax/app/querySfMainById", tax::querySf);
        routes.put("/jjstax/app/updateSfDetail", tax::updateSf);

        routes.put("/jjstax/app/taxlist", pages::taxList);
        routes.put("/jjstax/deal/myDealGuide", pages::myGuides);
        routes.put("/jjstax/deal/guideDetail", pages::guideDetail);
        routes.put("/jjscj/redirect/info", pages::dealInfo);
        routes.put("/jjscj/task/handle", pages::task);
        routes.put("/jjstax/file/deal", pages::dealFile);
        routes.put("/jjstax/ftconfig/video", pages::video);
        routes.put("/wechat/invite/toInvite", pages::invite);
        routes.put("/cgi-bin/oauth2/authorize", pages::weiboAuthorize);

        prefixes.put("/jjstax/app/sfdetail/", pages::sfDetail);
        prefixes.put("/wechat/invite/invite-succeed/", accounts::inviteSucceed);
        prefixes.put("/wechat/invite/register/", pages::inviteLanding);
        prefixes.put("/jjsapp/download/", accounts::apk);
        prefixes.put("/head/", accounts::head);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-server");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex);
            }
        });
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port), with state loaded from data.json. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, without a trailing slash. */
    public String baseUrl() {
        return base;
    }

    /** Runs on port 18080, or -Dstandin.port, until the process is stopped. */
    public static void main(String[] args) throws Exception {
        final StandInServer s = start(Integer.getInteger("standin.port", 18080));
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                s.stop();
            }
        }));
        System.out.println("stand-in server listening on " + s.baseUrl());
        new CountDownLatch(1).await();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(ex, base);
            Handler h = routes.get(c.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (c.path.startsWith(e.getKey())) {
                        h = e.getValue();
                        break;
                    }
                }
            }
            if (h == null) {
                c.fail(404, "404", "接口不存在: " + c.path);
                return;
            }
            synchronized (store) {
                try {
                    h.handle(c);
                } catch (Call.Fail f) {
                    c.fail("404".equals(f.code) ? 404 : 200, f.code, f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    c.fail(500, "500", "服务器内部错误: " + e);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    // ------------------------------------------------------------------ read access for tests

    /** A stored deal guide (copy), or null. */
    public JSONObject guide(String id) {
        synchronized (store) {
            return Store.copy(Store.find(store.guides, "id", id));
        }
    }

    /** All stored deal guides (copies), in the order they were added. */
    public List<JSONObject> guides() {
        synchronized (store) {
            return copies(store.guides);
        }
    }

    /** A stored tax record (copy) with its computed "result", or null. */
    public JSONObject sfMain(String id) {
        synchronized (store) {
            return Store.copy(Store.find(store.sfMains, "id", id));
        }
    }

    /** All stored tax records (copies), in the order they were added. */
    public List<JSONObject> sfMains() {
        synchronized (store) {
            return copies(store.sfMains);
        }
    }

    /** Feedback received (copies). */
    public List<JSONObject> feedback() {
        synchronized (store) {
            return copies(store.feedback);
        }
    }

    /** Analytics uploads received (copies), each with userId, events and cookies. */
    public List<JSONObject> analytics() {
        synchronized (store) {
            return copies(store.analytics);
        }
    }

    /** Agent phone-status updates received (copies), each with workerId and source. */
    public List<JSONObject> agentStatus() {
        synchronized (store) {
            return copies(store.agentStatus);
        }
    }

    /** Completed invite shares, each "args/type" (args = userName-userType-sourceType). */
    public List<String> invites() {
        synchronized (store) {
            return new ArrayList<String>(store.invites);
        }
    }

    /** The last authorisation code issued for workNo + mobile, or null. */
    public String authCode(String workNo, String mobile) {
        synchronized (store) {
            JSONObject code = accounts.lastCode(workNo, mobile);
            return code == null ? null : code.getString("code");
        }
    }

    private static List<JSONObject> copies(List<JSONObject> list) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list) {
            out.add(Store.copy(o));
        }
        return out;
    }
}
