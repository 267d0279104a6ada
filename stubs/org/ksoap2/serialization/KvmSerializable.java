/*
 * Stand-in for kSOAP2's KvmSerializable (see org.ksoap2.SoapEnvelope): an object
 * that is written into a SOAP request property by property.
 */
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
