/*
 * A mutable result holder; code stays -1 when no status was read.
 */
package com.webapp.client.net;

import java.io.InputStream;

public class HttpResponse {
    public int code = -1;
    public String message;
    public InputStream inputStream;
}
