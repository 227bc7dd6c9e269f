// Replacement server (stands in for the shop's backend, which can't be had): endpoints for home and goods.
package server;

class GoodsEndpoints {
    // Area: home and goods.
    static void register(ReplacementServer s) {
    }
}
