/*
 * Stand-in for the ksoap2-android SOAP client, which no registry here serves: a SOAP fault that the
 * service answered. SoapSerializationEnvelope puts it in bodyIn in place of the response.
 */
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public SoapFault(String faultstring) {
        super(faultstring);
    }
}
