/*
 * Stand-in for the kSOAP2 library (org.ksoap2), which no registry here serves:
 * a small working replacement written from what WebServiceCaller and the BOs call.
 * SoapEnvelope holds the SOAP version and the bodies of a call.
 */
package org.ksoap2;

public class SoapEnvelope {

	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public int version;
	/** the body element of the answer, as a SoapObject */
	public Object bodyIn;
	/** the body element to send */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
