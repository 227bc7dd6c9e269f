/*
 * Empty class whose only code is implementing the Marker interface.
 */
package com.jt.junying.api;

import com.jt.junying.callback.Marker;

public class GoodsApiStub implements Marker {
}
