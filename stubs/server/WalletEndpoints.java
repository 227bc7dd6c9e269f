// Replacement server (stands in for the shop's backend, which can't be had): endpoints for wallet.
package server;

class WalletEndpoints {
    // Area: wallet.
    static void register(ReplacementServer s) {
    }
}
