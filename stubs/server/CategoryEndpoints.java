// Replacement server (stands in for the shop's backend, which can't be had): endpoints for categories and search.
package server;

class CategoryEndpoints {
    // Area: categories and search.
    static void register(ReplacementServer s) {
    }
}
