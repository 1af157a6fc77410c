/*
 * Stand-in for the ksoap2-android SOAP client, which no registry here serves: the SOAP envelope,
 * with only the members the app calls. SoapSerializationEnvelope writes bodyOut and reads bodyIn.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    /** The answer's body: the ...Response element as a SoapObject, or a SoapFault. */
    public Object bodyIn;
    /** The request's body, a SoapObject. */
    public Object bodyOut;

    /** Only SOAP 1.1 (VER11) is written. */
    public SoapEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
