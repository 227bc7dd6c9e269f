// Replacement server (stands in for the shop's backend, which can't be had): endpoints for products and coupons.
package server;

class ProductEndpoints {
    // Area: products and coupons.
    static void register(ReplacementServer s) {
    }
}
