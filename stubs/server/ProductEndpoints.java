// Replacement server (stands in for the shop's backend, which can't be had): endpoints for products and coupons.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ProductEndpoints {
    /** The form fields of addSelfGoods kept as text, by their bean keys (snake_case to camelCase). */
    private static final String[] TEXT_FIELDS = {"goods_name", "goods_sn", "price", "weight", "style", "material",
            "kgold_color", "diamond_color", "diamond_clarity", "main_stone", "deputy_stone", "main_stone_weight",
            "deputy_stone_weight", "main_stone_num", "deputy_stone_num", "size", "img1", "img2", "img3", "img4", "img5", "img6"};

    // Area: products and coupons.
    static void register(ReplacementServer s) {
        Store st = s.store();
        // The member's own goods, a page at a time; order_field 1 = last update, order_type 1 = newest first.
        s.on("/fxfront/interface/getSelfGoods", r -> {
            List<JsonObject> goods = st.where("self_goods", "member_id", r.param("member_id"));
            boolean newestFirst = "1".equals(r.param("order_type"));
            goods.sort((a, b) -> Long.compare(a.get("lastUpdate").getAsLong(), b.get("lastUpdate").getAsLong()) * (newestFirst ? -1 : 1));
            return Json.ok(Json.page(goods, r.intParam("page", 1), r.intParam("page_num", 10)));
        });
        s.on("/fxfront/interface/deleteSelfGoods", r -> {
            JsonObject g = st.find("self_goods", "goodsId", r.param("goods_id"));
            if (g == null || !Store.text(g, "member_id").equals(r.param("member_id"))) return Json.fail("商品不存在");
            st.all("self_goods").remove(g);
            return Json.ok();
        });
        s.on("/fxfront/interface/showAddSelfGoods", r -> Json.ok(st.all("publish_options").get(0)));
        s.on("/fxfront/interface/uploadselfgoodspic", r -> {
            UploadedFile f = r.file("image");
            if (f == null || st.find("members", "member_id", r.param("member_id")) == null) return Json.fail("上传失败");
            return Json.ok("/files/" + f.file.getName());
        });
        // Adds a product, or edits the member's product goods_id; either way it goes (back) to review.
        s.on("/fxfront/interface/addSelfGoods", r -> {
            String member = r.param("member_id");
            JsonObject brand = find(st.all("publish_options").get(0), "brandsList", "brand_id", r.param("brand_id"));
            if (st.find("members", "member_id", member) == null) return Json.fail("请先登录");
            if (empty(r.param("goods_name")) || empty(r.param("goods_sn")) || brand == null || empty(r.param("img3"))) {
                return Json.fail("商品信息不完整");
            }
            JsonObject g;
            if (r.param("goods_id") != null) {
                g = st.find("self_goods", "goodsId", r.param("goods_id"));
                if (g == null || !member.equals(Store.text(g, "member_id"))) return Json.fail("商品不存在");
            } else {
                g = st.add("self_goods", Json.obj("goodsId", st.nextId("self_goods", "goodsId"), "member_id", Integer.valueOf(member)));
            }
            for (String field : TEXT_FIELDS) {
                g.remove(camel(field));
                if (r.param(field) != null) g.addProperty(camel(field), r.param(field));
            }
            g.addProperty("brandId", brand.get("brand_id").getAsInt());
            g.add("brandName", brand.get("brand_name"));
            g.addProperty("brandCommissionRatioStr", r.param("brand_commission_ratio"));
            g.addProperty("isInlaid", r.intParam("is_inlaid", 0));
            g.addProperty("priceType", r.intParam("price_type", 0));
            g.addProperty("lastUpdate", System.currentTimeMillis());
            g.addProperty("isCheck", 0);
            return Json.ok();
        });
        // The member's coupons, newest first, with what a new coupon is made for (coupon_goods).
        s.on("/fxfront/coupon/getmembercoupons", r -> {
            List<JsonObject> coupons = new ArrayList<JsonObject>(st.where("member_coupons", "member_id", r.param("member_id")));
            coupons.sort((a, b) -> b.get("couponId").getAsInt() - a.get("couponId").getAsInt());
            Map<String, Object> answer = Json.ok(coupons);
            JsonObject goods = st.find("coupon_goods", "member_id", r.param("member_id"));
            for (Map.Entry<String, JsonElement> e : goods == null ? new JsonObject().entrySet() : goods.entrySet()) {
                answer.put(e.getKey(), e.getValue());
            }
            return answer;
        });
        s.on("/fxfront/coupon/addmembercoupons", r -> {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-M-d");
            if (st.find("members", "member_id", r.param("member_id")) == null) return Json.fail("请先登录");
            if (empty(r.param("coupon_name")) || empty(r.param("goods_pic")) || empty(r.param("end_time"))
                    || !(Double.parseDouble(r.param("del_money")) > 0)) {
                return Json.fail("优惠券信息不完整");
            }
            long start = day.parse(r.param("start_time")).getTime();
            long end = day.parse(r.param("end_time")).getTime();
            if (end < start) return Json.fail("截止日期不能早于开始日期");
            st.add("member_coupons", Json.obj("couponId", st.nextId("member_coupons", "couponId"),
                    "member_id", Integer.valueOf(r.param("member_id")), "couponName", r.param("coupon_name"),
                    "delMoney", Double.parseDouble(r.param("del_money")), "minUsedMoney", r.param("min_used_money"),
                    "startTime", start, "endTime", end, "goodsPic", r.param("goods_pic"),
                    "couponNum", r.intParam("coupon_num", 1), "state", 0));
            return Json.ok(r.param("goods_pic"));
        });
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static String camel(String field) {
        StringBuilder name = new StringBuilder();
        for (String part : field.split("_")) {
            name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        }
        return name.toString();
    }

    /** The record of the list under listKey whose key has that value. */
    private static JsonObject find(JsonObject parent, String listKey, String key, String value) {
        for (JsonElement e : parent.getAsJsonArray(listKey)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
