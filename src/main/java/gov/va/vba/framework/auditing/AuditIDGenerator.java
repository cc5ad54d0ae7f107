package gov.va.vba.framework.auditing;

import java.util.UUID;

/**
 * Generates the id that ties a request's log lines and audit record together.
 */
public class AuditIDGenerator {

	/**
	 * Returns a new unique id on each call.
	 */
	public static String generateAuditID() {
		// A random UUID, upper-cased: 36 characters, hex digits in groups of 8-4-4-4-12.
		return UUID.randomUUID().toString().toUpperCase();
	}
}
