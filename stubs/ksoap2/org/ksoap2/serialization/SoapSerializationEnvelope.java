/*
 * Stand-in for the ksoap2-android SOAP client, which no registry here serves: the envelope the app
 * builds its requests in. It writes bodyOut as a SOAP 1.1 request and reads an answer into bodyIn.
 * With dotNet set, the parameters are written in the method's namespace, as .NET services read them.
 */
package org.ksoap2.serialization;

import java.io.StringReader;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** The request: bodyOut, a SoapObject, inside a SOAP 1.1 envelope. */
    public String toXml() {
        SoapObject request = (SoapObject) bodyOut;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>")
                .append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(request.getNamespace()).append("\">");
        String prefix = dotNet ? "n0:" : "";
        for (Map.Entry<String, Object> property : request.getProperties().entrySet()) {
            Object value = property.getValue();
            // No xsi type attributes are written here, whereas ksoap2 adds them unless
            // implicitTypes is set.
            xml.append('<').append(prefix).append(property.getKey()).append('>')
                    .append(value == null ? "" : escape(value.toString()))
                    .append("</").append(prefix).append(property.getKey()).append('>');
        }
        return xml.append("</n0:").append(request.getName()).append("></v:Body></v:Envelope>").toString();
    }

    /**
     * Reads an answer: bodyIn becomes the Body's first element as a SoapObject, each of its child
     * elements a SoapPrimitive property, or a SoapFault when that element is a Fault. A malformed
     * answer throws XmlPullParserException.
     */
    public void parseBody(String answer) throws XmlPullParserException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(answer))).getDocumentElement();
            body = (Element) root.getElementsByTagNameNS(ENV, "Body").item(0);
        } catch (Exception e) {
            throw new XmlPullParserException("Malformed SOAP answer: " + e.getMessage());
        }
        Element response = body == null ? null : firstElement(body.getFirstChild());
        if (response == null) {
            throw new XmlPullParserException("SOAP answer without a body");
        }
        if (ENV.equals(response.getNamespaceURI()) && "Fault".equals(response.getLocalName())) {
            Node faultstring = response.getElementsByTagName("faultstring").item(0);
            bodyIn = new SoapFault(faultstring == null ? null : faultstring.getTextContent());
            return;
        }
        SoapObject result = new SoapObject(response.getNamespaceURI(), response.getLocalName());
        for (Element child = firstElement(response.getFirstChild()); child != null; child = firstElement(child.getNextSibling())) {
            // Nested elements become one flat text value here, where ksoap2 reads them as nested
            // SoapObjects.
            result.addProperty(child.getLocalName(), new SoapPrimitive(child.getTextContent()));
        }
        bodyIn = result;
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
