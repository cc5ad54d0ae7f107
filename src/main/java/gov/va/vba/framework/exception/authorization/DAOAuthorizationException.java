package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>DAOAuthorizationException.java</b>
 * Used to represent an Authorization violation in the data access layer.
 */
public class DAOAuthorizationException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "DAO_AUTH";

    /**
     * Creates a new instance of {@link DAOAuthorizationException}.
     *
     * @param strMessage requested message text
     */
    public DAOAuthorizationException(final String strMessage) {
        super(strMessage);
        // getCode returns the base field, not the "DAO_AUTH" field declared here, so the value
        // must be copied after super() has run.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link DAOAuthorizationException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public DAOAuthorizationException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy. Without it the code stays "BASE".
        super.setCode(code);
    }
}
