// Replacement server (stands in for the shop's backend, which can't be had): endpoints for sign-in and register.
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

class AccountEndpoints {
    // Area: sign-in and register.
    static void register(ReplacementServer s) {
        Store st = s.store();
        registerStart(s);
        s.on("/fxfront/member/login", r -> {
            JsonObject m = st.find("members", "cellphone", r.param("cellphone"));
            if (m == null || !Store.text(m, "password").equals(r.param("password"))) return Json.fail("手机号或密码错误");
            return Json.ok(member(m));
        });
        s.on("/fxfront/member/loginbythird", r -> {
            JsonObject m = r.param("openid") == null ? null : st.find("members", "openid", r.param("openid"));
            return m == null ? Json.fail("该微信未绑定账号") : Json.ok(member(m));
        });
        s.on("/fxfront/member/getmoblieticket", r -> {
            String phone = r.param("cellphone");
            if (phone == null || !phone.matches("1\\d{10}")) return Json.fail("请输入正确手机号");
            st.sendSms(phone);
            return Json.ok();
        });
        s.on("/fxfront/member/checkticket", r -> {
            if (!st.checkSms(r.param("cellphone"), r.param("code"))) return Json.fail("验证码错误");
            String ticket = UUID.randomUUID().toString();
            st.remove("tickets", "cellphone", r.param("cellphone"));
            st.add("tickets", Json.obj("cellphone", r.param("cellphone"), "ticket_code", ticket));
            return Json.ok(Json.map("ticket_code", ticket));
        });
        s.on("/fxfront/member/register", r -> {
            if (!ticketValid(st, r)) return Json.fail("验证码已失效，请重新获取");
            if (st.find("members", "cellphone", r.param("cellphone")) != null) return Json.fail("该手机号已注册");
            st.add("members", Json.obj("member_id", st.nextId("members", "member_id"), "cellphone", r.param("cellphone"),
                    "password", r.param("password"), "member_name", r.param("cellphone"), "staff_id", r.param("staff_id"),
                    "invite_code", r.param("invite_code"), "district_id", r.intParam("district_id", 0), "sale_grade", 0));
            return Json.ok();
        });
        s.on("/fxfront/member/lostpassword", r -> {
            if (!ticketValid(st, r)) return Json.fail("验证码已失效，请重新获取");
            JsonObject m = st.find("members", "cellphone", r.param("cellphone"));
            if (m == null) return Json.fail("该手机号未注册");
            m.addProperty("password", r.param("password"));
            return Json.ok(member(m));
        });
    }

    /** What the start screen calls: the push id of the member's device, and the tab menu. */
    static void registerStart(ReplacementServer s) {
        Store st = s.store();
        s.on("/fxfront/member/refreshmobilesn", r -> {
            JsonObject m = st.find("members", "member_id", r.param("member_id"));
            if (m == null) return Json.fail("会员不存在");
            if (r.param("mobile_sn") != null) m.addProperty("mobile_sn", r.param("mobile_sn"));
            return Json.ok();
        });
        s.on("/fxfront/interface/getmenu", r -> Json.ok(st.all("menus")));
    }

    /** The ticket the code check gave this phone; used once. */
    private static boolean ticketValid(Store st, Req r) {
        JsonObject t = st.find("tickets", "cellphone", r.param("cellphone"));
        if (t == null || !Store.text(t, "ticket_code").equals(r.param("ticket_code"))) return false;
        st.remove("tickets", "cellphone", r.param("cellphone"));
        return true;
    }

    /** A member as the app sees it: everything but the password. */
    static JsonObject member(JsonObject m) {
        JsonObject copy = m.deepCopy();
        copy.remove("password");
        return copy;
    }
}
