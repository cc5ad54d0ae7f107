/*
 * Unchecked exception marked as a JAX-WS web fault in the vawss namespace. It carries a fault
 * code, fault string and details as mutable bean properties.
 */
package gov.va.vba.framework.esb.fault;

import javax.xml.ws.WebFault;

/**
 * Web service fault raised by the handler, carrying a fault code, a fault
 * string and details.
 * 
 */
@WebFault(name = "WsHandlerExceptionFault",
targetNamespace = "http://vbawebservices.vba.domain/vawss")
public class WsHandlerException extends RuntimeException {	
	private static final long serialVersionUID = 1L;

	/**
	 * These empty defaults are overwritten by the constructor, which stores its arguments as
	 * given, nulls included.
	 */
	private String faultCode = "";
	private String faultString = "";
	private String details = "";

	public WsHandlerException(String faultCode, String faultString, String details) {
		// getMessage() returns the constructor's faultString. A later setFaultString call changes
		// only the field and leaves getMessage() unchanged.
		super(faultString);
		this.faultCode = faultCode;
		this.faultString = faultString;
		this.details = details;
	}

	public String getFaultCode() {
		return faultCode;
	}

	public void setFaultCode(String faultCode) {
		this.faultCode = faultCode;
	}

	public String getFaultString() {
		return faultString;
	}

	public void setFaultString(String faultString) {
		this.faultString = faultString;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}


}
