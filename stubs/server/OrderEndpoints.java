// Replacement server (stands in for the shop's backend, which can't be had): endpoints for distribution/shares/orders.
package server;

class OrderEndpoints {
    // Area: distribution/shares/orders.
    static void register(ReplacementServer s) {
    }
}
