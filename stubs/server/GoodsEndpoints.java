// Replacement server (stands in for the shop's backend, which can't be had): endpoints for home and goods.
//
// The "goods" collection (shared with the category search) has one record per good, keyed with the
// JSON names of HomeBean.DataEntity.DistrictGoodsListEntity plus the fields the endpoints filter and
// sort on:
//   goodsId (int), goodsName, describe, cityName (the city whose home page lists it),
//   price and delMoney (decimal strings: the price shown is price less delMoney), commission (number),
//   viewNum (int; each detail view adds one), salesNum (int), isNew (as the app reads it),
//   website (the share link), img1..img7 (paths, "/files/x.png": the app puts its host in front of
//   img1, the lists answer img2..img7 absolute, the detail img1),
//   categoryId, brandId, districtId (ints), createTime ("yyyy-MM-dd HH:mm:ss"), stock (int),
//   zoneType (the high-commission zone it is in), contentPics (absolute URLs of the picture-and-text
//   detail).
// isRead is not kept on the good: it is 1 once the member has opened its detail ("goods_reads").
// Other collections: "banners" {pic}, "ads" {ad_pic, ad_link, ad_name, enabled}, "news_flash" {title},
// "city_groups" {type, typeCityList}, "goods_comments" {goodsId, user_name, content, add_time,
// comment_rank, pics}. New orders: the member's "orders" records (member_id) with is_shipped 0.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class GoodsEndpoints {
    private static final String IMAGE_HOST = "http://images.example";

    // Area: home and goods.
    static void register(ReplacementServer s) {
        Store st = s.store();
        s.on("/fxfront/interface/homepage", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject g : st.where("goods", "cityName", r.param("city"))) {
                list.add(listed(st, g, r.param("member_id")));
            }
            list.sort(Comparator.comparing((JsonObject g) -> String.valueOf(g.has("createTime") ? Store.text(g, "createTime") : "")).reversed());
            return Json.ok(Json.map("districtGoodsList", list));
        });
        s.on("/fxfront/interface/adwindow", r -> Json.ok(st.where("ads", "enabled", "1")));
        s.on("/jyfront/interface/botation", r -> Json.ok(st.all("banners")));
        s.on("/fxfront/interface/getnewsflash", r -> Json.ok(st.all("news_flash")));
        s.on("/fxfront/shoporder/checkHaveNewOrders", r -> {
            for (JsonObject o : st.where("orders", "member_id", r.param("sell_member_id"))) {
                if ("0".equals(Store.text(o, "is_shipped"))) return Json.ok();
            }
            return Json.fail("暂无新订单");
        });
        s.on("/fxfront/interface/gethotregions", r -> Json.ok(Json.map("allDistrictList", st.all("city_groups"))));
        s.on("/fxfront/interface/goodsdetailbyapp", r -> {
            JsonObject g = st.find("goods", "goodsId", r.param("goods_id"));
            if (g == null) return Json.fail("商品不存在");
            g.addProperty("viewNum", number(g, "viewNum").intValue() + 1);
            if (r.param("member_id") != null && !isRead(st, g, r.param("member_id"))) {
                st.add("goods_reads", Json.obj("member_id", r.param("member_id"), "goodsId", g.get("goodsId")));
            }
            JsonObject detail = absolute(g);
            JsonArray recommended = new JsonArray();
            for (JsonObject other : st.where("goods", "categoryId", Store.text(g, "categoryId"))) {
                if (other != g && recommended.size() < 6) recommended.add(absolute(other));
            }
            detail.add("goodsList", recommended);
            return Json.ok(detail);
        });
        s.on("/fxfront/interface/goodscontent", r -> {
            JsonObject g = st.find("goods", "goodsId", r.param("goods_id"));
            return g == null ? Json.fail("商品不存在") : Json.ok(g.has("contentPics") ? g.get("contentPics") : new JsonArray());
        });
        s.on("/fxfront/interface/goodscomment", r -> {
            List<JsonObject> list = st.where("goods_comments", "goodsId", r.param("goods_id"));
            list.sort(Comparator.comparing((JsonObject c) -> Store.text(c, "add_time")).reversed());
            return Json.ok(Json.page(list, r.intParam("page", 1), r.intParam("page_size", 10)));
        });
        s.on("/fxfront/interface/getHighCommissionGoodsList", r -> {
            List<JsonObject> list = r.param("type") == null ? new ArrayList<JsonObject>(st.all("goods"))
                    : st.where("goods", "zoneType", r.param("type"));
            sort(list, r.intParam("sort_mode", 0), r.intParam("sort_order", 0));
            List<JsonObject> page = new ArrayList<JsonObject>();
            for (JsonObject g : Json.page(list, r.intParam("page", 1), r.intParam("page_size", 10))) {
                page.add(listed(st, g, r.param("member_id")));
            }
            return Json.ok(page);
        });
    }

    /**
     * Sort mode 0 composite (commission, highest first), 1 price paid (price less delMoney),
     * 2 sales, 3 discount (delMoney); order 1 up, 0 down.
     */
    static void sort(List<JsonObject> list, int mode, int order) {
        if (mode == 0) {
            list.sort(Comparator.comparing((JsonObject g) -> number(g, "commission")).reversed());
            return;
        }
        Comparator<JsonObject> by = Comparator.comparing((JsonObject g) -> mode == 1
                ? number(g, "price").subtract(number(g, "delMoney")) : number(g, mode == 2 ? "salesNum" : "delMoney"));
        list.sort(order == 1 ? by : by.reversed());
    }

    static BigDecimal number(JsonObject g, String key) {
        String text = Store.text(g, key);
        return text == null ? BigDecimal.ZERO : new BigDecimal(text);
    }

    /** A good as the lists show it to a member: with isRead, img2..img7 absolute (img1 as kept). */
    static JsonObject listed(Store st, JsonObject g, String memberId) {
        JsonObject copy = g.deepCopy();
        for (int i = 2; i <= 7; i++) {
            if (g.has("img" + i)) copy.addProperty("img" + i, IMAGE_HOST + Store.text(g, "img" + i));
        }
        copy.addProperty("isRead", isRead(st, g, memberId) ? 1 : 0);
        return copy;
    }

    private static boolean isRead(Store st, JsonObject g, String memberId) {
        for (JsonObject read : st.where("goods_reads", "member_id", memberId)) {
            if (Store.text(read, "goodsId").equals(Store.text(g, "goodsId"))) return true;
        }
        return false;
    }

    /** The detail answers with absolute picture URLs. */
    private static JsonObject absolute(JsonObject g) {
        JsonObject copy = g.deepCopy();
        copy.addProperty("img1", IMAGE_HOST + Store.text(g, "img1"));
        return copy;
    }
}
