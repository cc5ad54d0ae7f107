/*
 * The fields are set only by the three-argument constructor and have no setters, so a
 * RequestContext cannot change once built; the no-argument constructor leaves all three null for
 * good.
 */
package gov.va.vba.framework.esb.proxy.model;

import java.io.Serializable;

/**
 * The request a user context was resolved for: its transaction id, operation and service.
 */
public class RequestContext implements Serializable {

	private static final long serialVersionUID = 1L;

	private String transactionId;
	private String operationName;
	private String serviceName;

	public RequestContext() {
	}

	public RequestContext(String transactionId, String operationName, String serviceName) {
		this.transactionId = transactionId;
		this.operationName = operationName;
		this.serviceName = serviceName;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getOperationName() {
		return operationName;
	}

	public String getServiceName() {
		return serviceName;
	}
}
