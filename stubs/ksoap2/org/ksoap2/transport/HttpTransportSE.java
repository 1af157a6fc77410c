/*
 * Stand-in for the ksoap2-android SOAP client, which no registry here serves: SOAP 1.1 over HTTP.
 * call() posts the envelope's request with its SOAPAction to the URL and reads the answer into
 * the envelope's bodyIn. An unreachable server or an HTTP error throws IOException; a SOAP fault,
 * which .NET answers with HTTP 500 and an XML body, becomes bodyIn as a SoapFault.
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

public class HttpTransportSE {
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = envelope.toXml().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The timeouts are fixed at 20 seconds, whereas ksoap2 takes the timeout as a
            // constructor argument.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request);
            }
            int status = connection.getResponseCode();
            boolean fault = status == HttpURLConnection.HTTP_INTERNAL_ERROR && String.valueOf(connection.getContentType()).contains("xml");
            if (status != HttpURLConnection.HTTP_OK && !fault) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            try (InputStream in = fault ? connection.getErrorStream() : connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                in.transferTo(answer);
                envelope.parseBody(answer.toString(StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
