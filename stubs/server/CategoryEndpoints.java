// Replacement server (stands in for the shop's backend, which can't be had): endpoints for categories and search.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

class CategoryEndpoints {
    // Area: categories and search.
    // Collections: "categories" (categoryId, categoryName, categoryPic, parentId: 0 for a top one),
    // "regions" (districtId, districtName), "brands" (brandId, brandName, districtId) and the shared
    // "goods" (the goods list's keys plus categoryId, brandId, districtId, salesNum, couponId, series).
    static void register(ReplacementServer s) {
        final Store store = s.store();
        s.on("/fxfront/interface/getcategorybytopfilter", r -> {
            List<JsonObject> tops = new ArrayList<JsonObject>();
            for (JsonObject top : copy(store, "categories", "parentId", "0")) {
                top.add("childrenCategories", array(copy(store, "categories", "parentId", Store.text(top, "categoryId"))));
                tops.add(top);
            }
            return Json.ok(tops);
        });
        s.on("/fxfront/interface/getcategorybychildfilter", r -> {
            if (r.param("category_id") == null) {
                return Json.fail("缺少分类");
            }
            return Json.ok(copy(store, "categories", "parentId", r.param("category_id")));
        });
        s.on("/fxfront/interface/getallregions", r -> Json.ok(copy(store, "regions", null, null)));
        s.on("/fxfront/interface/getbrandbydistrict", r -> {
            int districtId = r.intParam("district_id", 0);
            return Json.ok(districtId == 0 ? copy(store, "brands", null, null)
                    : copy(store, "brands", "districtId", String.valueOf(districtId)));
        });
        s.on("/fxfront/interface/getGoodsByCategoryDistrictBrand", r -> goods(store, r, null, null));
        s.on("/fxfront/interface/getgoodsbycouponyorder", r -> goods(store, r, "couponId", r.param("coupon_id")));
        s.on("/fxfront/interface/getGoodsBySeries", r -> goods(store, r, "series", r.param("series")));
    }

    /**
     * One page of the goods that match every filter given (0 or absent = any): category (the
     * goods' own or its parent), district, brand, a word of the name or description, and the
     * endpoint's own key; sorted as GoodsEndpoints.sort does by order_field (0: as stored) and
     * order_type.
     */
    private static Object goods(Store store, Req r, String key, String value) {
        if (key != null && (value == null || value.isEmpty())) {
            return Json.fail("缺少参数");
        }
        int categoryId = r.intParam("category_id", 0);
        int districtId = r.intParam("district_id", 0);
        int brandId = r.intParam("brand_id", 0);
        String word = r.param("goods_name");
        List<JsonObject> found = new ArrayList<JsonObject>();
        synchronized (store) {
            for (JsonObject good : store.all("goods")) {
                JsonObject category = categoryId == 0 ? null : store.find("categories", "categoryId", Store.text(good, "categoryId"));
                if ((categoryId == 0 || is(good, "categoryId", categoryId) || (category != null && is(category, "parentId", categoryId)))
                        && (districtId == 0 || is(good, "districtId", districtId))
                        && (brandId == 0 || is(good, "brandId", brandId))
                        && (word == null || contains(good, "goodsName", word) || contains(good, "describe", word))
                        && (key == null || value.equals(Store.text(good, key)))) {
                    found.add(good.deepCopy());
                }
            }
        }
        if (r.intParam("order_field", 0) != 0) {
            GoodsEndpoints.sort(found, r.intParam("order_field", 0), r.intParam("order_type", 0));
        }
        return Json.ok(Json.page(found, r.intParam("page", 1), r.intParam("page_num", 10)));
    }

    /** Copies of the records whose key has that value (all of them when key is null). */
    private static List<JsonObject> copy(Store store, String collection, String key, String value) {
        List<JsonObject> copies = new ArrayList<JsonObject>();
        synchronized (store) {
            for (JsonObject record : key == null ? store.all(collection) : store.where(collection, key, value)) {
                copies.add(record.deepCopy());
            }
        }
        return copies;
    }

    private static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    private static boolean is(JsonObject record, String key, int id) {
        return String.valueOf(id).equals(Store.text(record, key));
    }

    private static boolean contains(JsonObject record, String key, String word) {
        String text = Store.text(record, key);
        return text != null && text.contains(word.trim());
    }
}
