/*
 * Checked exception that wraps failures while loading the framework context properties.
 */
package gov.va.vba.framework.esb.servicelocator;

public class ContextLoaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public ContextLoaderException(){}
	
	public ContextLoaderException(String message, Throwable cause) {
		super(message, cause);
	}

	public ContextLoaderException(String message) {
		super(message);
	}

	public ContextLoaderException(Throwable cause) {
		super(cause);
	}
}
