/*
 * Stand-in for kSOAP2's SoapPrimitive (see org.ksoap2.SoapEnvelope): a SOAP element
 * that holds only text.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	String namespace;
	String name;
	String value;

	public SoapPrimitive(String namespace, String name, String value) {
		this.namespace = namespace;
		this.name = name;
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
