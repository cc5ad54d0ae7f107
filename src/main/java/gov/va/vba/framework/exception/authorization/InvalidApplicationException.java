package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>InvalidApplicationException.java</b>
 * Used to represent an Authorization violation caused by an invalid application.
 */
public class InvalidApplicationException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "INV_APL";

    /**
     * Creates a new instance of {@link InvalidApplicationException}.
     *
     * @param strMessage requested message text
     */
    public InvalidApplicationException(final String strMessage) {
        super(strMessage);
        // The "INV_APL" field here hides the base field read by getCode. This copy, made after
        // super() so the field is set, replaces "BASE".
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link InvalidApplicationException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public InvalidApplicationException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy as in the one-argument constructor.
        super.setCode(code);
    }
}
