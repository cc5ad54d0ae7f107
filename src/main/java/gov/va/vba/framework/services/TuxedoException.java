package gov.va.vba.framework.services;

/**
 * The Common Security Service could not reach or read the security system of record.
 */
public class TuxedoException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds a message only, with no cause attached.
	 */
	public TuxedoException(String message) {
		super(message);
	}
}
