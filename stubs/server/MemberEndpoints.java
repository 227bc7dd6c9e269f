// Replacement server (stands in for the shop's backend, which can't be had): endpoints for member centre and profile.
package server;

class MemberEndpoints {
    // Area: member centre and profile.
    static void register(ReplacementServer s) {
    }
}
