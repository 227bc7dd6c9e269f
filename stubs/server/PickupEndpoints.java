// Replacement server (stands in for the shop's backend, which can't be had): endpoints for self-pickup.
package server;

import com.google.gson.JsonObject;

class PickupEndpoints {
    // Area: self-pickup.
    static void register(ReplacementServer s) {
        Store st = s.store();
        // The order a buyer collects with this pickup code; isExist "0" when no order has it.
        s.on("/fxfront/shoporder/checkTakeGoodsSn", r -> {
            JsonObject order = st.find("pickup_orders", "take_goods_sn", r.param("take_goods_sn"));
            if (order == null) {
                return Json.map("code", "1", "msg", "提货码不存在", "isExist", "0");
            }
            return Json.map("code", "1", "msg", "ok", "isExist", "1", "data", order);
        });
        // Ships the order once: the shop member who handed it over is kept, a second shipment refused.
        s.on("/fxfront/shoporder/confirmSendGoods", r -> {
            JsonObject order = st.find("pickup_orders", "orderId", r.param("order_id"));
            if (order == null) return Json.fail("订单不存在");
            synchronized (st) {
                if (Store.text(order, "send_member_id") != null) return Json.fail("该订单已发货");
                order.addProperty("send_member_id", r.param("send_member_id"));
            }
            return Json.map("code", "1", "msg", "发货成功");
        });
    }
}
