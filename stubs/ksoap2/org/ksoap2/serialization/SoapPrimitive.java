/*
 * Stand-in for the ksoap2-android SOAP client, which no registry here serves: a simple value of an
 * answer, read through toString().
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
