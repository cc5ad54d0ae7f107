package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>UserApplicationException.java</b>
 * Used to represent an Authorization violation of a user for an application.
 */
public class UserApplicationException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "AUTH_APL";

    /**
     * Creates a new instance of {@link UserApplicationException}.
     *
     * @param strMessage requested message text
     */
    public UserApplicationException(final String strMessage) {
        super(strMessage);
        // The "AUTH_APL" field is set once super() returns. getCode only sees it because this call
        // copies it into the base field.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link UserApplicationException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public UserApplicationException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy. Leaving it out makes getCode report "BASE".
        super.setCode(code);
    }
}
