// Part of the stand-in for the app's server (see AppServer): home, news, points, messages, scans, bosses,
// push config, uploads and the other content paths of ApiService.kt, served from the seed and per-account state.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.AppServer.*;

final class Routes {
    private Routes() {}

    static void install(AppServer sv) {
        Map<String, Object> seed = sv.seed, settings = sv.settings;
        List<Map<String, Object>> news = list(seed.get("news")), tasks = list(seed.get("tasks")),
                goods = list(seed.get("goods")), devices = list(seed.get("devices")), areas = list(seed.get("areas"));

        // ---- public lists and app-level info
        sv.pub("/retailer/api/customer/info/getWorkType", c -> m("workTypeList", seed.get("workTypes")));
        sv.pub("/retailer/api/customer/info/getShopType", c -> m("shopTypeList", seed.get("shopTypes")));
        sv.pub("/retailer/api/customer/info/getBrandType", c -> m("brandTypeList", seed.get("brandTypes")));
        sv.pub("/retailer/api/common/country/queryCountryList", c -> {
            var l = inCountry(list(seed.get("countries")), c.d);
            return m("list", page(l, c.d), "total", l.size());
        });
        sv.pub("/retailer/api/common/area/queryArea", c -> {
            String parent = or(s(c.d.get("parentId")), "0");
            if (!parent.equals("0") && find(areas, "areaId", parent) == null) throw new Fail("100003", "地区不存在");
            List<Object> out = new ArrayList<>();
            for (var a : areas) {
                if (!parent.equals(s(a.get("parentId")))) continue;
                boolean leaf = find(areas, "parentId", a.get("areaId")) == null;
                var r = pick(a, List.of("areaCode", "areaId", "areaName", "parentId"));
                r.put("leaf", leaf ? "1" : "0");
                out.add(r);
            }
            return m("result", out);
        });
        sv.pub("/retailer/api/version/app/getVersionUpgradeInfo", c -> {
            Object v = map(seed.get("versions")).get(need(c.d, "type"));
            if (v == null) throw new Fail("100005", "没有该平台的版本信息");
            return v;
        });
        sv.pub("/retailer/api/base/rn/getRnPackageInfo", c -> {
            List<Object> want = list(c.d.get("moduleInfos")), out = new ArrayList<>();
            for (var p : maps(seed.get("rnPackages"))) {
                if (!want.isEmpty() && !want.contains(p.get("moduleInfo"))) continue;
                Map<String, Object> r = new LinkedHashMap<>(p);
                r.put("rnPackageUrl", s(p.get("rnPackageUrl")).replace("{base}", sv.baseUrl()));
                out.add(r);
            }
            return m("rnInfoList", out);
        });
        sv.pub("/api/event-track/collect", c -> {
            Object l = c.d.get("trackDataList");
            if (l == null) throw new Fail("100003", "缺少参数: trackDataList");
            if (l instanceof List) sv.events.addAll(list(l)); else sv.events.add(l);
            return null;
        });
        sv.pub("/retailer/api/user/push/setClientPushConfig", c -> {
            var cfg = pick(c.d, List.of("appKey", "clientPushId", "language", "sound", "timeFormat", "timezoneOffset"));
            need(c.d, "clientPushId");
            cfg.put("receiveTime", new ArrayList<>());
            cfg.put("status", c.me == null ? 0 : 1);
            cfg.put("customerCode", c.me == null ? "" : c.me.get("customerCode"));
            sv.pushConfigs.put(s(c.d.get("clientPushId")), cfg);
            return null;
        });
        sv.pub("/retailer/api/user/push/GetClientPushConfig", c -> {
            var cfg = sv.pushConfigs.get(need(c.d, "clientPushId"));
            if (cfg == null) throw new Fail("100005", "未找到推送配置");
            return cfg;
        });

        // ---- home, news
        sv.user("/retailer/api/banner/app/list", c -> m("bannerInfoList", seed.get("banners")));
        sv.user("/retailer/api/banner/app/click", c -> click(sv, "banner", list(seed.get("banners")), c.d));
        sv.user("/retailer/api/advertisement/getAdvertisementPop", c -> seed.get("advertisement"));
        sv.user("/retailer/api/advertisement/advertisementClick", c ->
                click(sv, "advertisement", seed.get("advertisement") == null ? List.of() : List.of(map(seed.get("advertisement"))), c.d));
        sv.user("/retailer/api/base/home/getHomeInfo", c -> {
            List<Object> latest = new ArrayList<>(), rewards = new ArrayList<>();
            for (var n : newest(news)) if (latest.size() < 3) latest.add(pick(n, List.of("createTime", "id", "pictureUrl", "title")));
            for (var g : goods) {
                if (i(g.get("deployStatus"), 1) != 1) continue;
                var r = pick(g, List.of("endTime", "goodsName", "goodsPrimaryPicture", "id", "integralPrice"));
                r.put("beginTime", g.get("startTime"));
                r.put("systemCurrentTime", System.currentTimeMillis());
                rewards.add(r);
            }
            return m("customerName", c.me.get("customerName"), "homeMenuList", seed.get("homeMenus"), "informationList", latest,
                    "integral", num(c.me.get("integral")), "balance", num(c.me.get("balance")), "integralGoodsList", rewards,
                    "feedBackEmail", settings.get("feedBackEmail"));
        });
        sv.user("/retailer/api/base/product/getProductLinkAddress", c -> m("linkAddress", settings.get("productLinkAddress")));
        sv.user("/info/api/service/online/getServiceUrl", c ->
                m("customerCode", c.me.get("customerCode"), "serviceUrl", s(settings.get("serviceUrl")) + c.me.get("customerCode")));
        sv.user("/retailer/api/integral/installer/data/statistics", c -> {
            long done = scans(c.me).stream().filter(r -> bool(r.get("result"))).count();
            BigDecimal pct = BigDecimal.valueOf(done * 100).divide(BigDecimal.valueOf(Math.max(1, i(settings.get("installTarget"), 20))), 2, RoundingMode.HALF_UP);
            return m("installationQuantity", done, "percentage", pct.min(BigDecimal.valueOf(100)));
        });
        sv.user("/retailer/api/information/type/search", c -> {
            var l = inCountry(list(seed.get("newsTypes")), c.d);
            l.sort(Comparator.comparing((Map<String, Object> t) -> i(t.get("weight"), 0)).reversed());
            return m("list", l, "total", l.size());
        });
        sv.user("/retailer/api/information/promotional/queryInformationList", c -> {
            String type = s(c.d.get("typeId"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (var n : newest(inCountry(news, c.d)))
                if (type.isEmpty() || type.equals("-1") || type.equals(s(n.get("typeId")))) l.add(n);
            return m("list", page(l, c.d), "total", l.size());
        });
        sv.user("/retailer/api/information/promotional/getInformationInfo", c -> {
            var n = find(news, "id", need(c.d, "id"));
            if (n == null) throw new Fail("100005", "资讯不存在");
            if (bool(c.d.get("viewFlag"))) n.put("pageView", i(n.get("pageView"), 0) + 1);
            c.me.put("_newsRead", i(c.me.get("_newsRead"), 0) + 1);
            return n;
        });

        // ---- points, tasks, goods
        sv.user("/retailer/api/integral/account/getIntegralAccount", c ->
                m("customerCode", c.me.get("customerCode"), "integral", num(c.me.get("integral"))));
        sv.user("/retailer/api/base/integral/task/list", c -> {
            List<Object> l = new ArrayList<>();
            for (var t : inCountry(tasks, c.d)) {
                int[] st = taskState(sv, c.me, t);
                Map<String, Object> r = new LinkedHashMap<>(t);
                r.put("finishedCount", st[0]);
                r.put("completeStatus", st[1]);
                l.add(r);
            }
            return m("total", l.size(), "list", l);
        });
        sv.user("/retailer/api/base/integral/task/complete", c -> {
            var t = find(tasks, "taskAction", need(c.d, "taskAction"));
            if (t == null) throw new Fail("100005", "任务不存在");
            if (taskState(sv, c.me, t)[1] != 1) throw new Fail("100001", "任务尚未完成或奖励已领取");
            var claims = map(c.me.computeIfAbsent("_claims", k -> new LinkedHashMap<>()));
            claims.put(s(t.get("id")), i(claims.get(s(t.get("id"))), 0) + 1);
            c.me.put("integral", num(c.me.get("integral")).add(num(t.get("integral"))));
            sv.notify(c.me, "完成「" + t.get("taskName") + "」，获得 " + s(t.get("integral")) + " 积分", "");
            return null;
        });
        sv.user("/retailer/api/integral/manage/queryGoodsCateList", c -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (var cate : inCountry(list(seed.get("goodsCates")), c.d)) {
                Map<String, Object> r = new LinkedHashMap<>(cate);
                r.put("goodsNum", goods.stream().filter(g -> s(g.get("cateId")).equals(s(cate.get("id")))).count());
                l.add(r);
            }
            l.sort(Comparator.comparing(r -> i(r.get("sortCode"), 0)));
            return m("list", page(l, c.d), "total", l.size());
        });
        sv.user("/retailer/api/integral/goods/queryGoodsList", c -> {
            String cate = s(c.d.get("cateId"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (var g : inCountry(goods, c.d))
                if (i(g.get("deployStatus"), 1) == 1 && (cate.isEmpty() || cate.equals(s(g.get("cateId"))))) l.add(g);
            return m("list", page(l, c.d), "total", l.size());
        });

        // ---- messages
        sv.user("/retailer/api/user/message/GetSystemMessageList", c -> {
            long before = s(c.d.get("msgId")).isEmpty() ? -1 : num(c.d.get("msgId")).longValue();
            int count = i(c.d.get("count"), 20);
            List<Object> out = new ArrayList<>();
            for (var msg : messages(seed, c.me)) {
                if (out.size() >= count) break;
                if (before != -1 && num(msg.get("msgId")).longValue() >= before) continue;
                var r = pick(msg, List.of("msgId", "timestamp", "title", "skipUrl", "imgUrl"));
                r.put("isRead", read(c.me).contains(s(msg.get("msgId"))) ? "1" : "0");
                out.add(r);
            }
            return m("messages", out);
        });
        sv.user("/retailer/api/user/message/GetUnreadMessages", c -> {
            List<Object> out = new ArrayList<>();
            for (Object type : types(c.d)) {
                long n = messages(seed, c.me).stream()
                        .filter(x -> s(type).equals(x.get("msgType")) && !read(c.me).contains(s(x.get("msgId")))).count();
                out.add(m("msgType", type, "unread", n));
            }
            return m("messages", out);
        });
        sv.user("/retailer/api/user/message/ReadMessage", c -> {
            var msg = find(messages(seed, c.me), "msgId", need(c.d, "msgId"));
            if (msg == null) throw new Fail("100005", "消息不存在");
            if (!read(c.me).contains(s(msg.get("msgId")))) read(c.me).add(s(msg.get("msgId")));
            return null;
        });
        sv.user("/retailer/api/user/message/ClearUnreadMessages", c -> {
            List<Object> types = types(c.d);
            for (var x : messages(seed, c.me))
                if (types.contains(x.get("msgType")) && !read(c.me).contains(s(x.get("msgId")))) read(c.me).add(s(x.get("msgId")));
            return null;
        });

        // ---- device scans
        sv.user("/retailer/api/integral/installer/scan/execute", c -> {
            String sn = need(c.d, "sn"), pid = s(c.d.get("pid"));
            Map<String, Object> dev = find(devices, "sn", sn), me = c.me;
            var where = list(me.get("workRange")).isEmpty() ? Map.of() : map(list(me.get("workRange")).get(0));
            String fail = dev == null ? "设备不存在或未参加安装激励"
                    : !pid.isEmpty() && !s(dev.get("pid")).isEmpty() && !pid.equals(s(dev.get("pid"))) ? "设备型号不匹配"
                    : !s(dev.get("installedBy")).isEmpty() ? "该设备已被扫码登记" : "";
            var rec = m("id", sv.hex(8), "sn", sn, "outerModel", dev == null ? "" : dev.get("model"),
                    "onlineState", dev == null ? -1 : i(dev.get("onlineStatus"), 0), "scanTime", now(), "result", fail.isEmpty(),
                    "onlineTime", dev == null ? "" : s(dev.get("onlineTime")), "failMessage", fail,
                    "price", fail.isEmpty() ? s(dev.get("price")) : "0", "province", s(where.get("province")), "city", s(where.get("city")));
            scans(me).add(0, rec);
            if (!fail.isEmpty()) throw new Fail("100001", fail);
            dev.put("installedBy", me.get("customerCode"));
            me.put("balance", num(me.get("balance")).add(num(dev.get("price"))));
            sv.notify(me, "设备 " + dev.get("model") + "（" + sn + "）登记成功", "");
            return m("sn", sn, "model", dev.get("model"), "image", dev.get("image"), "onlineStatus", i(dev.get("onlineStatus"), 0));
        });
        sv.user("/retailer/api/deviceScan/listScanRecord", c -> {
            List<Object> l = new ArrayList<>();
            for (var r : page(scans(c.me), c.d))
                l.add(pick(r, List.of("id", "sn", "outerModel", "onlineState", "scanTime", "result", "onlineTime")));
            return m("list", l, "total", scans(c.me).size());
        });
        sv.user("/retailer/api/deviceScan/getScanDetail", c -> {
            var r = find(scans(c.me), "id", need(c.d, "id"));
            if (r == null) throw new Fail("100005", "扫码记录不存在");
            return r;
        });
        sv.user("/visit/api/salon/sign/addSalonSign", c -> {
            String meet = need(c.d, "meetId");
            if (find(list(seed.get("meetings")), "meetId", meet) == null) throw new Fail("100001", "会议不存在");
            if (!sv.meetingSigns.add(meet + "|" + c.me.get("customerCode"))) throw new Fail("190008", "您已签到，无需重复签到");
            return null;
        });

        // ---- boss, inviter, customer codes, mine
        sv.user("/retailer/api/user/installer/getParent", c -> sv.secondAgent(c.me));
        sv.user("/retailer/api/user/installer/bindParent", c -> sv.bindParent(c.me, need(c.d, "parentCustomerCode")));
        sv.user("/retailer/api/user/installer/unbindParent", c -> {
            if (s(c.me.get("parentCustomerCode")).isEmpty()) throw new Fail("100001", "尚未绑定老板");
            for (String k : List.of("parentCustomerCode", "parentCustomerName", "parentCustomerBindTime")) c.me.remove(k);
            return null;
        });
        sv.user("/retailer/api/user/installer/listParentByPhone", c -> {
            String digits = need(c.d, "parentCustomerPhone").replaceAll("\\D", "");
            if (digits.isEmpty()) throw new Fail("100003", "请输入手机号");
            List<Object> l = new ArrayList<>();
            for (var a : sv.accounts.values())
                if (a != c.me && i(a.get("customerLevel"), 0) == 1 && s(a.get("phone")).contains(digits))
                    l.add(m("parentCustomerCode", a.get("customerCode"), "parentCustomerName", a.get("customerName"),
                            "parentCustomerPhone", a.get("phone")));
            return m("list", l, "total", l.size());
        });
        sv.user("/retailer/api/user/installer/inviting/search", c -> {
            var a = find(sv.accounts.values(), "inviteCode", need(c.d, "inviteCode"));
            if (a == null) return null;
            var r = pick(a, List.of("countryCode", "customerName", "customerCode", "phone", "parentCustomerCode", "parentCustomerName"));
            r.put("customerLevel", s(a.get("customerLevel")));
            return r;
        });
        AppServer.Handler customer = c -> {
            var p = sv.byCode(need(c.d, c.d.containsKey("customerCode") ? "customerCode" : "parentCustomerCode"));
            if (p == null || i(p.get("customerLevel"), 0) != 1) throw new Fail("110001", "客户不存在");
            return m("customerName", p.get("customerName"));
        };
        sv.user("/retailer/api/customer/info/getParentNameByCode", customer);
        sv.user("/retailer/api/customer/info/checkParentCustomer", customer);
        sv.user("/retailer/api/base/mine/getMineInfo", c -> m("customerLevel", i(c.me.get("customerLevel"), 2),
                "customerName", c.me.get("customerName"), "integral", num(c.me.get("integral")),
                "balance", num(c.me.get("balance")), "munuList", seed.get("mineMenus")));
        sv.user("/retailer/api/base/mine/getUserInfoQRCode", c ->
                m("info", c.me.get("customerCode"), "type", i(c.me.get("customerLevel"), 2) == 1 ? "boss" : "installer"));

        // ---- uploads
        sv.user("/retailer/api/common/file/upload", c -> {
            AppServer.Part f = c.parts.get("file");
            if (f == null || f.file() == null) throw new Fail("100003", "缺少参数: file");
            String name = c.parts.containsKey("fileName") ? or(c.parts.get("fileName").text(), f.file()) : f.file();
            return m("fileUrl", sv.storeFile(name.replace('/', '_'), f.type(), f.bytes()), "fileName", name);
        });
        sv.user("/lcd/base/api/system/file/getExternalPrivateFileSignedUrl", c ->
                sv.ossTarget(or(s(c.d.get("filePath")), "retailer").replaceAll("[^A-Za-z0-9_-]", "_"), need(c.d, "fileName").replace('/', '_')));
    }

    private static Map<String, Object> click(AppServer sv, String kind, List<Map<String, Object>> items, Map<String, Object> d) {
        String id = need(d, "id");
        if (find(items, "id", id) == null) throw new Fail("100003", "广告不存在");
        sv.clicks.merge(kind + ":" + id, 1, Integer::sum);
        return null;
    }

    private static List<Map<String, Object>> inCountry(List<Map<String, Object>> l, Map<String, Object> d) {
        String cc = s(d.get("countryCode"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (var x : l) if (cc.isEmpty() || cc.equals(s(x.get("countryCode")))) out.add(x);
        return out;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        out.sort(Comparator.comparing((Map<String, Object> n) -> s(n.get("createTime"))).reversed());
        return out;
    }

    private static List<Map<String, Object>> scans(Map<String, Object> me) {
        return list(me.computeIfAbsent("_scans", k -> new ArrayList<>()));
    }

    private static List<String> read(Map<String, Object> me) {
        return list(me.computeIfAbsent("_read", k -> new ArrayList<>()));
    }

    private static List<Object> types(Map<String, Object> d) {
        List<Object> t = list(d.get("msgTypes"));
        return t.isEmpty() ? List.of("SystemMessage") : t;
    }

    /** The seed's system messages plus the account's own, newest first. */
    private static List<Map<String, Object>> messages(Map<String, Object> seed, Map<String, Object> me) {
        List<Map<String, Object>> all = new ArrayList<>(list(seed.get("messages")));
        all.addAll(list(me.get("_messages")));
        all.sort(Comparator.comparing((Map<String, Object> x) -> num(x.get("msgId"))).reversed());
        return all;
    }

    /** {finishedCount, completeStatus}: status 0 to do, 1 reward waiting, 100 done (the app's values). */
    private static int[] taskState(AppServer sv, Map<String, Object> me, Map<String, Object> t) {
        int limit = i(t.get("limitCount"), 1), done;
        switch (i(t.get("taskAction"), 0)) {
            case 1: done = (int) sv.accounts.values().stream().filter(a -> bool(a.get("authMark"))
                    && s(me.get("customerCode")).equals(s(a.get("inviteCustomerCode")))).count(); break;
            case 2: done = !s(me.get("customerName")).isEmpty() && !list(me.get("workRange")).isEmpty() && me.get("shopMark") != null
                    && !list(me.get("categoryList")).isEmpty() && !list(me.get("experienceList")).isEmpty() ? 1 : 0; break;
            case 4: done = 1; break;
            case 5: done = s(me.get("parentCustomerCode")).isEmpty() ? 0 : 1; break;
            case 6: done = (int) scans(me).stream().filter(r -> bool(r.get("result"))).count(); break;
            case 7: case 8: case 9: done = i(me.get("_newsRead"), 0); break;
            default: done = 0;
        }
        done = Math.min(done, limit);
        int claimed = i(map(me.getOrDefault("_claims", Map.of())).get(s(t.get("id"))), 0);
        return new int[] {done, claimed >= limit ? 100 : claimed < done ? 1 : 0};
    }
}
