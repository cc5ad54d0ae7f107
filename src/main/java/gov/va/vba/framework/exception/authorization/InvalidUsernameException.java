package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>InvalidUsernameException.java</b>
 * Used to represent an Authorization violation caused by an invalid username.
 */
public class InvalidUsernameException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "INV_USR";

    /**
     * Creates a new instance of {@link InvalidUsernameException}.
     *
     * @param strMessage requested message text
     */
    public InvalidUsernameException(final String strMessage) {
        super(strMessage);
        // getCode reads the base class field, not this hidden one, so "INV_USR" only shows up
        // through getCode because of this copy.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link InvalidUsernameException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public InvalidUsernameException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Needed here as well, after super().
        super.setCode(code);
    }
}
