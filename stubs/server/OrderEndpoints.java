// Replacement server (stands in for the shop's backend, which can't be had): endpoints for distribution/shares/orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrderEndpoints {
    // Area: distribution/shares/orders.
    /** The share records' sort fields by code: "0" time, "1" views, "2" price, "3" commission. */
    private static final String[] SHARE_SORT = {"updateTime", "viewTimes", "goodsPrice", "commission"};

    static void register(ReplacementServer s) {
        Store st = s.store();
        // 分销中心: the member's sales and commission, the sub members (by sales, paged) and how many
        // joined yesterday and today.
        s.on("/fxfront/member/memberSaleCenter", r -> {
            JsonObject m = st.find("members", "member_id", r.param("member_id"));
            if (m == null) return Json.fail("会员不存在");
            List<JsonObject> subs = new ArrayList<JsonObject>();
            int yesterday = 0, today = 0;
            for (JsonObject sub : st.where("sub_members", "parent_id", r.param("member_id"))) {
                long days = ChronoUnit.DAYS.between(LocalDate.parse(Store.text(sub, "register_time")), LocalDate.now());
                if (days == 1) yesterday++;
                if (days == 0) today++;
                subs.add(Json.obj("memberId", (int) num(sub, "member_id"), "memberName", Store.text(sub, "member_name"),
                        "registerDays", days, "totalSaleMoney", sum(orders(st, Store.text(sub, "member_id")), "order_amount"),
                        "memberPic", Store.text(sub, "member_pic")));
            }
            subs.sort(Comparator.comparingDouble((JsonObject sub) -> num(sub, "totalSaleMoney")).reversed());
            List<JsonObject> own = orders(st, r.param("member_id"));
            return Json.ok(Json.map("member_name", Store.text(m, "member_name"), "sale_grade_name", Store.text(m, "sale_grade_name"),
                    "member_pic", Store.text(m, "member_pic"), "total_sale_money", sum(own, "order_amount"),
                    "total_sale_commission", sum(own, "commission"), "sub_memeber_count", subs.size(),
                    "yesterday_new_memeber_count", yesterday, "today_new_memeber_count", today,
                    "sub_member_list", Json.page(subs, r.intParam("page", 1), r.intParam("page_num", 10))));
        });
        // 二级分销中心: one sub member's sales, logins, shares yesterday and today, and their share records (newest first, paged).
        s.on("/fxfront/member/memberSaleTwoCenter", r -> {
            JsonObject m = st.find("sub_members", "member_id", r.param("member_id"));
            if (m == null) return Json.fail("会员不存在");
            List<JsonObject> records = shareRecords(st, r.param("member_id"), "0", "0");
            List<JsonObject> list = new ArrayList<JsonObject>();
            int yesterday = 0, today = 0;
            for (JsonObject record : records) {
                long days = ChronoUnit.DAYS.between(Instant.ofEpochMilli((long) num(record, "updateTime"))
                        .atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now());
                if (days == 1) yesterday++;
                if (days == 0) today++;
                list.add(Json.obj("goodsPic", Store.text(record, "goodsPic"), "goodsName", Store.text(record, "goodsName"),
                        "availableCount", (int) num(record, "viewTimes"), "tradeTimes", (int) num(record, "tradeTimes"),
                        "updateTime", (long) num(record, "updateTime")));
            }
            List<JsonObject> own = orders(st, r.param("member_id"));
            return Json.ok(Json.map("member_name", Store.text(m, "member_name"), "sale_grade_name", Store.text(m, "sale_grade_name"),
                    "member_pic", Store.text(m, "member_pic"), "total_sale_money", sum(own, "order_amount"),
                    "total_sale_commission", sum(own, "commission"), "total_trade_times", own.size(),
                    "login_times", (int) num(m, "login_times"), "yesterday_share_times", yesterday, "today_share_times", today,
                    "shareRecordlist", Json.page(list, r.intParam("page", 1), r.intParam("page_num", 10))));
        });
        // 分享记录: sorted by order_field, order_type "1" up, paged; with the count and the commission
        // earned. An empty page says so, as the app expects.
        s.on("/fxfront/share/getsharerecordsbymemberid", r -> {
            List<JsonObject> records = shareRecords(st, r.param("member_id"), r.param("order_field"), r.param("order_type"));
            List<JsonObject> page = Json.page(records, r.intParam("page", 1), r.intParam("page_num", 10));
            if (page.isEmpty()) return Json.fail("暂无分享记录");
            return Json.ok(Json.map("share_record_domain_list", page, "all_total_count", records.size(),
                    "account_money", sum(records, "commission")));
        });
        // 我的订单: newest first, by is_shipped (-1 all) and from the start date on, paged.
        s.on("/fxfront/shoporder/myorders", r -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject o : orders(st, r.param("member_id"))) {
                if (filtered(r, o)) found.add(o);
            }
            found.sort(Comparator.comparing((JsonObject o) -> Store.text(o, "add_time")).reversed());
            List<JsonObject> page = Json.page(found, r.intParam("page", 1), r.intParam("page_num", 10));
            return page.isEmpty() ? Json.fail("暂无订单") : Json.ok(page);
        });
        s.on("/fxfront/member/getcommissionincome", r ->
                Json.ok(String.format("%.2f", sum(orders(st, r.param("member_id")), "commission"))));
        s.on("/fxfront/shoporder/deleteorder", r -> {
            JsonObject o = order(st, r);
            if (o == null) return Json.fail("订单不存在");
            st.all("orders").remove(o);
            return Json.ok();
        });
        s.on("/fxfront/shoporder/getoneorderbyid", r -> {
            JsonObject o = order(st, r);
            return o == null ? Json.fail("订单不存在") : Json.ok(o);
        });
        // The express query (api.ickd.cn): the steps of shipment nu with company com.
        s.on("/", r -> {
            for (JsonObject e : st.where("express", "nu", r.param("nu"))) {
                if (e.get("com").getAsString().equals(r.param("com"))) return Json.map("status", "3", "message", "", "data", e.get("data"));
            }
            return Json.map("status", "0", "message", "暂无物流信息", "data", new JsonArray());
        });
    }

    private static List<JsonObject> orders(Store st, String memberId) {
        return st.where("orders", "member_id", memberId);
    }

    /** Whether order o has the request's shipping state (is_shipped, -1 all) and is from its start date on. */
    static boolean filtered(Req r, JsonObject o) {
        int shipped = r.intParam("is_shipped", -1);
        String start = r.param("start") == null ? "" : r.param("start");
        return (shipped < 0 || num(o, "is_shipped") == shipped) && Store.text(o, "add_time").compareTo(start) >= 0;
    }

    /** The member's order named by order_id, or null. */
    private static JsonObject order(Store st, Req r) {
        for (JsonObject o : orders(st, r.param("member_id"))) {
            if (String.valueOf(r.param("order_id")).equals(Store.text(o, "order_id"))) return o;
        }
        return null;
    }

    private static List<JsonObject> shareRecords(Store st, String memberId, String field, String order) {
        List<JsonObject> records = st.where("share_records", "member_id", memberId);
        int at = field == null || !field.matches("[0-3]") ? 0 : Integer.parseInt(field);
        Comparator<JsonObject> by = Comparator.comparingDouble(record -> num(record, SHARE_SORT[at]));
        records.sort("1".equals(order) ? by : by.reversed());
        return records;
    }

    private static double num(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsDouble() : 0;
    }

    private static double sum(List<JsonObject> records, String key) {
        double total = 0;
        for (JsonObject record : records) total += num(record, key);
        return Math.round(total * 100) / 100.0;
    }
}
