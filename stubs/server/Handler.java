// Replacement server (stands in for the shop's backend, which can't be had): one endpoint.
// The value returned is sent as JSON (through Gson); a String is sent as it is; null sends Json.ok().
package server;

public interface Handler {
    Object handle(Req req) throws Exception;
}
