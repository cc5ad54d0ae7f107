package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * This class is used to represent an authorization exception.
 */
public class AuthorizationException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error */
    protected String code = "AUTH";

    /**
     * Creates a new instance of {@link AuthorizationException}.
     *
     * @param strMessage requested message text
     */
    public AuthorizationException(final String strMessage) {
        super(strMessage);
        // This class's code field hides the base one, and getCode reads the base one. This copy is
        // what makes getCode return "AUTH".
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link AuthorizationException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public AuthorizationException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy for the two-argument constructor.
        super.setCode(code);
    }
}
