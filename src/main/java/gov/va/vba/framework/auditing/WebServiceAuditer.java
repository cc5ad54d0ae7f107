/*
 * Writes one INFO line per call, "AUDIT [id] success=... service=... operation=...
 * executionTime=..." and then the caller fields of AuditContext; a null field prints as "null",
 * and a null AuditContext throws NullPointerException.
 */
package gov.va.vba.framework.auditing;

import gov.va.vba.framework.common.AuditContext;
import gov.va.vba.framework.logging.Logger;

/**
 * The audit logger: writes one record for each audited web service call.
 */
public class WebServiceAuditer {
	protected static Logger logger = Logger.getLogger(WebServiceAuditer.class);

	public void audit(AuditContext auditContext, boolean success, String serviceName, String operationName, long executionTime) {
		// Tests look for "success=... service=... operation=..." as one substring, so the order
		// and single spaces of these first fields must stay as they are.
		logger.info(new StringBuilder("AUDIT [").append(auditContext.getAuditID())
				.append("] success=").append(success)
				.append(" service=").append(serviceName)
				.append(" operation=").append(operationName)
				.append(" executionTime=").append(executionTime)
				.append(" user=").append(auditContext.getUserId())
				.append(" station=").append(auditContext.getStationID())
				.append(" application=").append(auditContext.getApplicationName())
				.append(" clientIP=").append(auditContext.getClientIPAddress())
				.append(" clientUniqueID=").append(auditContext.getClientUniqueID())
				.append(" clientUniqueKey=").append(auditContext.getClientUniqueKey()));
	}
}
