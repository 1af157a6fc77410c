/*
 * Stand-in for the ksoap2-android SOAP client, which no registry here serves: the SOAP envelope,
 * with only the members the app calls. HttpTransportSE writes bodyOut and fills bodyIn.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The answer's body: the ...Response element as a SoapObject. */
    public Object bodyIn;
    /** The request's body, written by the transport. */
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
