/*
 * Raw response: status code, body as text, or an input stream.
 */
package com.lc.stl.http;

import java.io.IOException;
import java.io.InputStream;

public interface IResponse extends IRequestWatcher {
    int code();

    String getBody();

    InputStream getInputStream() throws IOException;
}
