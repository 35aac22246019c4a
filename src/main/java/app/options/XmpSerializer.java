/*
 * Writes XMP metadata to an output stream. Only the h_2 implementation is accepted, and null
 * options become a new m7.e_2. An m_2 serializer is given the stream, writer, metadata and
 * options, and it builds the output as one string before flushing and closing. Any IOException
 * becomes an XmpException with code 0.
 */
package app.options;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import app.options.d_2;

import k7.h_2;
import k7.l_2;
import k7.m_2;

public final class XmpSerializer {

    public static l_2 defaultOptions = new l_2();

    public static XmpVersion versionInfo = null;

    public static void serialize(d_2 xmp, OutputStream out, m7.e_2 options)
            throws XmpException {

        if (!(xmp instanceof h_2)) {
            throw new UnsupportedOperationException(
                    "The serializing service works only"
                            + "with the XMPMeta implementation of this library");
        }
        h_2 xmpImpl = (h_2) xmp;
        final m7.e_2 opt =
                (options != null) ? options : new m7.e_2();

        if (opt.c(0x2000)) {
            xmpImpl.b.w();
        }

        m_2 serializer = new m_2();

        try {
            serializer.b = new k7.c_2(out);
            serializer.c = new OutputStreamWriter(serializer.b, opt.f());
            serializer.a = xmpImpl;
            serializer.d = opt;
            serializer.f_3 = opt.b;
            serializer.c = new OutputStreamWriter(serializer.b, opt.f());
            serializer.d();
            String serialized = serializer.h();
            // The writer wraps stream b, so it must be flushed before b closes, or characters
            // still buffered in the writer would be lost.
            serializer.c.flush();
            serializer.a(serialized.length());
            serializer.m(serialized);
            serializer.c.flush();
            serializer.b.close();
        } catch (IOException e) {
            throw new XmpException("Error writing to the OutputStream", 0);
        }
    }
}
