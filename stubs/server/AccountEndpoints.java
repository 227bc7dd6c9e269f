// Replacement server (stands in for the shop's backend, which can't be had): endpoints for sign-in and register.
package server;

class AccountEndpoints {
    // Area: sign-in and register.
    static void register(ReplacementServer s) {
    }
}
