/*
 * Empty BaseBody subclass; Util uses one instance as EMPTY_RESPONSE.
 */
package app.http;

import app.net.BaseBody;

public final class BufferedBody extends BaseBody {
}
