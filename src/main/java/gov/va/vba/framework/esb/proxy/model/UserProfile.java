package gov.va.vba.framework.esb.proxy.model;

import java.io.Serializable;

/**
 * The caller's profile: the user name from the request and what the system of record holds for it.
 */
public class UserProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All four start null. securityLevel is text, for example "8", not a number.
	 */
	private String userName;
	private String participantId;
	private String securityLevel;
	private String ssn;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public String getSecurityLevel() {
		return securityLevel;
	}

	public void setSecurityLevel(String securityLevel) {
		this.securityLevel = securityLevel;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}
}
