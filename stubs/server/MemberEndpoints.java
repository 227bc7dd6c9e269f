// Replacement server (stands in for the shop's backend, which can't be had): endpoints for member centre and profile.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

class MemberEndpoints {
    // Area: member centre and profile.
    static void register(ReplacementServer s) {
        Store st = s.store();
        s.on("/fxfront/member/membercenter", r -> {
            JsonObject m = st.find("members", "member_id", r.param("member_id"));
            if (m == null) return Json.fail("会员不存在");
            JsonObject data = AccountEndpoints.member(m);
            data.addProperty("notice_num", st.all("articles").size() - st.where("article_reads", "member_id", r.param("member_id")).size());
            return Json.ok(data);
        });
        s.on("/fxfront/member/uploadmemberpic", r -> upload(st, r, "member_pic"));
        s.on("/fxfront/member/uploadmemberbackpic", r -> upload(st, r, "back_pic"));
        s.on("/fxfront/member/modifynickname", r -> {
            String name = r.param("nickname");
            if (name == null || name.trim().isEmpty()) return Json.fail("昵称不能为空");
            return modify(st, r, "member_name", name.trim());
        });
        s.on("/fxfront/member/modifysex", r -> {
            int sex = r.intParam("sex", -1);
            return sex < 0 || sex > 2 ? Json.fail("性别不正确") : modify(st, r, "sex", sex);
        });
        s.on("/fxfront/member/modifydistrict", r -> {
            int district = r.intParam("district_id", 0);
            return district <= 0 ? Json.fail("请选择地区") : modify(st, r, "district_id", district);
        });
        s.on("/fxfront/member/modifystaffid", r -> {
            JsonObject m = st.find("members", "member_id", r.param("member_id"));
            if (m == null) return Json.fail("会员不存在");
            if (!md5(Store.text(m, "password")).equals(r.param("password"))) return Json.fail("密码错误");
            String staff = r.param("staff_id");
            if (staff == null || staff.trim().length() < 8) return Json.fail("工号至少8位");
            m.addProperty("staff_id", staff.trim());
            return Json.map("code", "1", "msg", "工号修改成功");
        });
        s.on("/fxfront/interface/apply_company", r -> {
            if (st.find("members", "member_id", r.param("member_id")) == null) return Json.fail("会员不存在");
            if (blank(r.param("shop_name")) || blank(r.param("shop_tel"))) return Json.fail("请填写店铺名称和联系电话");
            JsonObject company = Json.obj("company_id", st.nextId("companies", "company_id"), "member_id", r.intParam("member_id", 0),
                    "city", r.param("city"), "shop_name", r.param("shop_name"), "shop_tel", r.param("shop_tel"),
                    "main_product", r.param("main_product"));
            JsonArray images = new JsonArray();
            for (int i = 1; r.file("image" + i) != null; i++) images.add(r.fileUrl(r.file("image" + i).file));
            company.add("images", images);
            st.add("companies", company);
            return Json.map("code", "1", "msg", "提交成功");
        });
        addresses(s, st);
        articles(s, st);
    }

    private static void addresses(ReplacementServer s, Store st) {
        s.on("/fxfront/order/address", r -> Json.ok(st.where("consignees", "member_id", r.param("member_id"))));
        s.on("/fxfront/member/delconsignee", r -> {
            JsonObject a = consignee(st, r);
            if (a == null) return Json.fail("地址不存在");
            st.remove("consignees", "recipient_id", r.param("recipient_id"));
            return Json.map("code", "1", "msg", "删除成功");
        });
        s.on("/fxfront/member/setdefaultconsignee", r -> {
            JsonObject a = consignee(st, r);
            if (a == null) return Json.fail("地址不存在");
            for (JsonObject other : st.where("consignees", "member_id", r.param("member_id"))) other.addProperty("recipient_state", 0);
            a.addProperty("recipient_state", 1);
            return Json.map("code", "1", "msg", "设置成功");
        });
        s.on("/fxfront/member/addconsignee", r -> {
            if (st.find("members", "member_id", r.param("member_id")) == null) return Json.fail("会员不存在");
            if (blank(r.param("recipients")) || blank(r.param("phone")) || blank(r.param("area")) || blank(r.param("address"))) {
                return Json.fail("请填写完整的收货信息");
            }
            JsonObject a = r.param("recipient_id") == null ? null : consignee(st, r);
            if (a == null) {
                if (r.param("recipient_id") != null) return Json.fail("地址不存在");
                a = st.add("consignees", Json.obj("recipient_id", st.nextId("consignees", "recipient_id"),
                        "member_id", r.intParam("member_id", 0), "recipient_state", 0));
            }
            for (String key : new String[]{"recipients", "phone", "province", "city", "area", "address"}) {
                a.addProperty(key, r.param(key));
            }
            return Json.map("code", "1", "msg", "保存成功");
        });
    }

    private static void articles(ReplacementServer s, Store st) {
        s.on("/fxfront/interface/getarticlelist", r -> {
            List<JsonObject> list = new ArrayList<JsonObject>();
            for (JsonObject a : st.where("articles", "category_id", r.param("category_id"))) {
                JsonObject copy = a.deepCopy();
                copy.addProperty("is_read", read(st, r, Store.text(a, "article_id")) ? 1 : 0);
                list.add(copy);
            }
            list.sort((a, b) -> Store.text(b, "add_time").compareTo(Store.text(a, "add_time")));
            return Json.ok(Json.page(list, r.intParam("page", 1), r.intParam("page_num", 10)));
        });
        s.on("/fxfront/interface/recordarticleread", r -> {
            if (st.find("articles", "article_id", r.param("article_id")) == null) return Json.fail("文章不存在");
            if (!read(st, r, r.param("article_id"))) {
                st.add("article_reads", Json.obj("member_id", r.param("member_id"), "article_id", r.param("article_id")));
            }
            return Json.ok();
        });
    }

    private static boolean read(Store st, Req r, String articleId) {
        for (JsonObject read : st.where("article_reads", "member_id", r.param("member_id"))) {
            if (Store.text(read, "article_id").equals(articleId)) return true;
        }
        return false;
    }

    /** The member's address named by recipient_id. */
    private static JsonObject consignee(Store st, Req r) {
        JsonObject a = st.find("consignees", "recipient_id", r.param("recipient_id"));
        return a != null && Store.text(a, "member_id").equals(r.param("member_id")) ? a : null;
    }

    private static Object upload(Store st, Req r, String key) {
        JsonObject m = st.find("members", "member_id", r.param("member_id"));
        if (m == null) return Json.fail("会员不存在");
        if (r.file("image") == null) return Json.fail("请选择图片");
        String url = r.fileUrl(r.file("image").file);
        m.addProperty(key, url);
        return Json.ok(url);
    }

    private static Object modify(Store st, Req r, String key, Object value) {
        JsonObject m = st.find("members", "member_id", r.param("member_id"));
        if (m == null) return Json.fail("会员不存在");
        m.add(key, Json.GSON.toJsonTree(value));
        return Json.map("code", "1", "msg", "修改成功");
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
