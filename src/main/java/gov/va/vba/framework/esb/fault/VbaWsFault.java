package gov.va.vba.framework.esb.fault;

/**
 * Domain model of a fault raised by the handler: a fault code, a message and details.
 */
public class VbaWsFault {

	private String code;
	private String message;
	private String details;

	/**
	 * Each value is kept as given, and null is allowed for any of them.
	 */
	public VbaWsFault(String code, String message, String details) {
		this.code = code;
		this.message = message;
		this.details = details;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
