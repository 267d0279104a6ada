/*
 * Stand-in for kSOAP2's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope):
 * writes bodyOut as a SOAP 1.1 envelope and reads an answer into bodyIn. The body's element
 * and any element with child elements become a SoapObject, any other a SoapPrimitive.
 */
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** .NET style: child elements take the namespace of the method element */
	public boolean dotNet;
	Hashtable<Class, String[]> mappings = new Hashtable<Class, String[]>();

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/**
	 * A mapping here only adds an xsi type to written elements; parse never builds instances of
	 * the mapped class, which kSOAP2 does.
	 */
	public void addMapping(String namespace, String name, Class clazz) {
		mappings.put(clazz, new String[] { namespace, name });
	}

	/** the first property of the answer's body element, or null */
	public Object getResponse() {
		// With more than one property, kSOAP2 returns a list of all of them; this stub returns
		// only the first.
		SoapObject body = (SoapObject) bodyIn;
		return body == null || body.getPropertyCount() == 0 ? null : body.getProperty(0);
	}

	public byte[] write() throws IOException {
		SoapObject body = (SoapObject) bodyOut;
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		// The envelope namespace is SOAP 1.1 whatever version was given, whereas kSOAP2 picks it
		// from the version.
		xml.append("<v:Envelope xmlns:v=\"" + ENV + "\" xmlns:i=\"" + XSI + "\"><v:Body>");
		String prefix = dotNet ? "" : "n0:";
		xml.append("<" + prefix + body.name + (dotNet ? " xmlns" : " xmlns:n0") + "=\"" + body.namespace + "\">");
		writeProperties(xml, body);
		xml.append("</" + prefix + body.name + ">");
		xml.append("</v:Body></v:Envelope>");
		return xml.toString().getBytes("UTF-8");
	}

	void writeProperties(StringBuilder xml, SoapObject object) {
		for (PropertyInfo property : object.properties)
			writeElement(xml, property.name, property.value);
	}

	void writeElement(StringBuilder xml, String name, Object value) {
		// A null value writes no element at all, where kSOAP2 writes one marked nil.
		if (value == null)
			return;
		xml.append("<" + name);
		if (value instanceof KvmSerializable) {
			KvmSerializable object = (KvmSerializable) value;
			String[] type = mappings.get(value.getClass());
			if (type != null)
				xml.append(" i:type=\"t:" + type[1] + "\" xmlns:t=\"" + type[0] + "\"");
			xml.append(">");
			for (int i = 0; i < object.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				object.getPropertyInfo(i, null, info);
				writeElement(xml, info.name, object.getProperty(i));
			}
		} else if (value instanceof SoapObject) {
			xml.append(">");
			writeProperties(xml, (SoapObject) value);
		} else {
			xml.append(">").append(value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
		}
		xml.append("</" + name + ">");
	}

	public void parse(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
			Element body = firstChild(envelope);
			while (body != null && !"Body".equals(body.getLocalName()))
				body = nextSibling(body);
			Element content = body == null ? null : firstChild(body);
			if (content == null)
				throw new IOException("SOAP answer without a body element");
			// A fault throws IOException straight from parse, whereas kSOAP2 stores a SoapFault as
			// bodyIn and throws it from getResponse.
			if ("Fault".equals(content.getLocalName()))
				throw new IOException("SOAP fault: " + content.getTextContent().trim());
			bodyIn = firstChild(content) == null ? new SoapObject(content.getNamespaceURI(), content.getLocalName()) : read(content);
		} catch (IOException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new IOException(ex);
		}
	}

	Object read(Element element) {
		Element child = firstChild(element);
		if (child == null)
			return new SoapPrimitive(element.getNamespaceURI(), element.getLocalName(), element.getTextContent());
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (; child != null; child = nextSibling(child))
			object.addProperty(child.getLocalName(), read(child));
		return object;
	}

	static Element firstChild(Element element) {
		Node node = element.getFirstChild();
		while (node != null && !(node instanceof Element))
			node = node.getNextSibling();
		return (Element) node;
	}

	static Element nextSibling(Element element) {
		Node node = element.getNextSibling();
		while (node != null && !(node instanceof Element))
			node = node.getNextSibling();
		return (Element) node;
	}
}
