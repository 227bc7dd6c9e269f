/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.jt.junying.callback;

public interface Marker {
}
