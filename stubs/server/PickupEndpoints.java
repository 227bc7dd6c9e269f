// Replacement server (stands in for the shop's backend, which can't be had): endpoints for self-pickup.
package server;

class PickupEndpoints {
    // Area: self-pickup.
    static void register(ReplacementServer s) {
    }
}
