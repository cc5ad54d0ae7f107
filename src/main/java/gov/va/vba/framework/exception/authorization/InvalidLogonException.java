package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>InvalidLogonException.java</b>
 * Used to represent an Authorization violation caused by an invalid logon.
 */
public class InvalidLogonException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "INV_LGN";

    /**
     * Creates a new instance of {@link InvalidLogonException}.
     *
     * @param strMessage requested message text
     */
    public InvalidLogonException(final String strMessage) {
        super(strMessage);
        // Copies "INV_LGN" into the base field that getCode reads. getCode cannot see the subclass
        // field and would otherwise return "BASE".
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link InvalidLogonException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public InvalidLogonException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy as above, after super().
        super.setCode(code);
    }
}
