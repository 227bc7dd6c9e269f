// Replacement server (stands in for the shop's backend, which can't be had): endpoints for promotion pages.
package server;

class PromoEndpoints {
    // Area: promotion pages.
    static void register(ReplacementServer s) {
    }
}
