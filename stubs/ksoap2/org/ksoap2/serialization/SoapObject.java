/*
 * Stand-in for the ksoap2-android SOAP client, which no registry here serves: a SOAP element with
 * named properties, in the order they were added. Only the members the app calls.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
    private final String namespace;
    private final String name;
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(String name, Object value) {
        // A repeated name replaces the earlier value in its first place, whereas ksoap2 keeps
        // both.
        properties.put(name, value);
        return this;
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    /** The named property; a missing one throws, as in ksoap2. */
    public Object getProperty(String name) {
        if (!properties.containsKey(name)) {
            throw new RuntimeException("illegal property: " + name);
        }
        return properties.get(name);
    }

    Map<String, Object> getProperties() {
        return properties;
    }
}
