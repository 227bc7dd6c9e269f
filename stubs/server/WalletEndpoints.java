// Replacement server (stands in for the shop's backend, which can't be had): endpoints for wallet.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class WalletEndpoints {
    // Area: wallet.
    static void register(ReplacementServer s) {
        Store st = s.store();
        // The member's balance (current_money of the member, 0 when it has none).
        s.on("/fxfront/member/getallstatusmoney", r -> {
            JsonObject m = st.find("members", "member_id", r.param("member_id"));
            if (m == null) return Json.fail("会员不存在");
            String money = Store.text(m, "current_money");
            return Json.ok(Json.map("current_money", money == null ? 0 : Double.parseDouble(money)));
        });
        // The member's bills of one month ("withdraw_time" starts "yyyy-MM") and one bill_type,
        // newest first, page_num a page; an empty page fails, which the app reads as the end.
        s.on("/fxfront/member/getaccountbill", r -> {
            String month = String.format("%04d-%02d", r.intParam("year", 0), r.intParam("month", 0));
            List<JsonObject> bills = new ArrayList<JsonObject>();
            for (JsonObject b : st.where("bills", "member_id", r.param("member_id"))) {
                if (Store.text(b, "withdraw_time").startsWith(month) && Store.text(b, "bill_type").equals(r.param("type"))) {
                    bills.add(b);
                }
            }
            bills.sort((a, b) -> Store.text(b, "withdraw_time").compareTo(Store.text(a, "withdraw_time")));
            List<JsonObject> page = Json.page(bills, r.intParam("page", 1), r.intParam("page_num", 10));
            return page.isEmpty() ? Json.fail("没有更多账单") : Json.ok(page);
        });
        // Binds the phone, with the SMS code sent to it, to the member and sets the login password.
        s.on("/fxfront/member/bindcellphonebypassword", r -> {
            JsonObject m = st.find("members", "member_id", r.param("member_id"));
            String phone = r.param("cellphone");
            if (m == null) return Json.fail("会员不存在");
            if (!st.checkSms(phone, r.param("code"))) return Json.fail("验证码错误");
            JsonObject owner = st.find("members", "cellphone", phone);
            if (owner != null && owner != m) return Json.fail("该手机号已被绑定");
            m.addProperty("cellphone", phone);
            m.addProperty("password", r.param("password"));
            return Json.ok(AccountEndpoints.member(m));
        });
        // The goods the member shared, with their share records and the goods sold through them.
        s.on("/fxfront/share/getsharestatistics", r ->
                Json.ok(Json.map("shareGoodsInfoDomainList", st.where("share_goods", "member_id", r.param("member_id")))));
    }
}
