/*
 * Wraps a ByteSource as a BaseSourceBody, returning that same instance from getSource.
 */
package app.http;

import app.io.ByteSource;
import app.net.BaseSourceBody;

public final class SourceBody extends BaseSourceBody {
    public final ByteSource source;

    public SourceBody(ByteSource source) {
        this.source = source;
    }

    @Override
    public final ByteSource getSource() {
        return source;
    }
}
