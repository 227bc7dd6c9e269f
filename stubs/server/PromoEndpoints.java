// Replacement server (stands in for the shop's backend, which can't be had): endpoints for promotion pages.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PromoEndpoints {
    // Area: promotion pages.
    // Collections: "region_coupons" (cityName, couponType 0 district / 1 single, categoryId of a single
    // one, the coupon keys), "coupon_categories" (categoryId, categoryName), "guess_activities"
    // (guessActivityId, activityName, goodsId, bannerPic, sharePic, activityStatus 1 running) and
    // "guess_records" (guessActivityId, member_id, nickname, headerPic, currentGuessPrice, udpateTime,
    // guessAwardId > 0 won); the ranking is made from the shared "orders".
    private static final String[] RANK_BY = {"commission", "turnover", "transactions"};

    static void register(ReplacementServer s) {
        Store st = s.store();
        // 优惠券页面: the city's district coupons, the first page of its single coupons of the first
        // category, and the category names.
        s.on("/fxfront/interface/couponpage", r -> {
            List<String> names = new ArrayList<String>();
            for (JsonObject c : st.all("coupon_categories")) names.add(Store.text(c, "categoryName"));
            return Json.ok(Json.map("districtCouponList", coupons(st, r.param("city"), null),
                    "singleCouponList", Json.page(coupons(st, r.param("city"), category(st, 0)), 1, r.intParam("page_num", 10)),
                    "categoryList", names));
        });
        // 优惠券分类: a page of the city's single coupons of the category at that index of the list.
        s.on("/fxfront/interface/couponcategory", r -> Json.ok(Json.page(coupons(st, r.param("city"),
                category(st, r.intParam("category", 0))), r.intParam("page", 1), r.intParam("page_num", 10))));
        // 所有活动: the running guess activities, as banners.
        s.on("/fxfront/guess/getAllGuessActivitys", r -> Json.ok(st.where("guess_activities", "activityStatus", "1")));
        // The member's guess activities: how many guessed, and whether the member won.
        s.on("/fxfront/guess/getAllShareActivitys", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : st.all("guess_activities")) {
                List<JsonObject> records = st.where("guess_records", "guessActivityId", Store.text(a, "guessActivityId"));
                for (JsonObject own : records) {
                    if (!String.valueOf(r.param("member_id")).equals(Store.text(own, "member_id"))) continue;
                    list.add(Json.obj("guessActivityId", a.get("guessActivityId"), "activityName", Store.text(a, "activityName"),
                            "sharePic", Store.text(a, "sharePic"), "activityStatus", a.get("activityStatus"),
                            "guessPersons", records.size(), "isHaveAward", own.get("guessAwardId").getAsInt() > 0 ? 1 : 0));
                }
            }
            return Json.ok(list);
        });
        // One activity's guesses, newest first, paged.
        s.on("/fxfront/guess/getOneShareActivity", r -> {
            if (st.find("guess_activities", "guessActivityId", r.param("guess_activity_id")) == null) return Json.fail("活动不存在");
            List<JsonObject> records = st.where("guess_records", "guessActivityId", r.param("guess_activity_id"));
            records.sort(Comparator.comparingLong((JsonObject g) -> g.get("udpateTime").getAsLong()).reversed());
            return Json.ok(Json.page(records, r.intParam("page", 1), r.intParam("page_num", 10)));
        });
        // 排行榜: the members by the commission (sort_type -1), turnover (0) or number (1) of their
        // orders by shipping state (-1 all) from the start date on, paged.
        s.on("/fxfront/shoporder/ranking", r -> {
            Map<String, JsonObject> ranks = new LinkedHashMap<String, JsonObject>();
            for (JsonObject o : st.all("orders")) {
                if (!OrderEndpoints.filtered(r, o)) continue;
                String id = Store.text(o, "member_id");
                JsonObject m = st.find("members", "member_id", id) != null ? st.find("members", "member_id", id) : st.find("sub_members", "member_id", id);
                JsonObject rank = ranks.computeIfAbsent(id, k -> Json.obj("member_id", o.get("member_id"),
                        "member_name", m == null ? null : Store.text(m, "member_name"), "commission", 0, "turnover", 0, "transactions", 0));
                rank.addProperty("commission", rank.get("commission").getAsDouble() + o.get("commission").getAsDouble());
                rank.addProperty("turnover", rank.get("turnover").getAsDouble() + o.get("order_amount").getAsDouble());
                rank.addProperty("transactions", rank.get("transactions").getAsInt() + 1);
            }
            String by = RANK_BY[Math.max(-1, Math.min(1, r.intParam("sort_type", -1))) + 1];
            List<JsonObject> list = new ArrayList<JsonObject>(ranks.values());
            list.sort(Comparator.comparingDouble((JsonObject k) -> k.get(by).getAsDouble()).reversed());
            return Json.ok(Json.page(list, r.intParam("page", 1), r.intParam("page_num", 10)));
        });
    }

    /** The categoryId of the coupon category at that index, "" past the end. */
    private static String category(Store st, int index) {
        List<JsonObject> all = st.all("coupon_categories");
        return index >= 0 && index < all.size() ? Store.text(all.get(index), "categoryId") : "";
    }

    /** The city's district coupons (category null) or its single coupons of the category. */
    private static List<JsonObject> coupons(Store st, String city, String category) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : st.where("region_coupons", "cityName", city)) {
            if (category == null ? "0".equals(Store.text(c, "couponType"))
                    : "1".equals(Store.text(c, "couponType")) && category.equals(Store.text(c, "categoryId"))) found.add(c);
        }
        return found;
    }
}
