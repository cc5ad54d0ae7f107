/*
 * A plain mutable bean with no checks: every field starts null, each setter stores its argument as
 * given, and WebServiceAuditer reads every getter into the audit line.
 */
package gov.va.vba.framework.common;

/**
 * Who made a web service call, as written into its audit record.
 */
public class AuditContext {

	/**
	 * This id is printed in brackets at the head of the audit line; AuditIDGenerator supplies such
	 * ids as upper-cased random UUID strings.
	 */
	private String auditID;
	private String applicationName;
	private String clientIPAddress;
	private String clientUniqueID;
	private String clientUniqueKey;
	private String stationID;
	private String userId;

	public String getAuditID() {
		return auditID;
	}

	public void setAuditID(String auditID) {
		this.auditID = auditID;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getClientIPAddress() {
		return clientIPAddress;
	}

	public void setClientIPAddress(String clientIPAddress) {
		this.clientIPAddress = clientIPAddress;
	}

	public String getClientUniqueID() {
		return clientUniqueID;
	}

	public void setClientUniqueID(String clientUniqueID) {
		this.clientUniqueID = clientUniqueID;
	}

	public String getClientUniqueKey() {
		return clientUniqueKey;
	}

	public void setClientUniqueKey(String clientUniqueKey) {
		this.clientUniqueKey = clientUniqueKey;
	}

	public String getStationID() {
		return stationID;
	}

	public void setStationID(String stationID) {
		this.stationID = stationID;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
