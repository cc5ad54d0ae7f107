package gov.va.vba.framework.esb.transformers;

import java.io.Serializable;

/**
 * The Common Security Service's answer: a return code ('0' success, '1' refused, '3' password
 * expired), its message and, on success, the user's profile. Every field starts null.
 */
public class TuxedoSecurityProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String participantId;
	private char retCode;
	private String message;
	private String secLevel;
	private String ssn;

	public String getParticipantId() {
		return participantId;
	}

	public void setParticipantId(String participantId) {
		this.participantId = participantId;
	}

	public char getRetCode() {
		return retCode;
	}

	public void setRetCode(char retCode) {
		this.retCode = retCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSecLevel() {
		return secLevel;
	}

	public void setSecLevel(String secLevel) {
		this.secLevel = secLevel;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}
}
