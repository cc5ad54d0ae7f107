package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>PasswordExpiredException.java</b>
 * Used to represent an Authorization violation caused by an expired password.
 */
public class PasswordExpiredException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "AUTH_EXP";

    /**
     * Creates a new instance of {@link PasswordExpiredException}.
     *
     * @param strMessage requested message text
     */
    public PasswordExpiredException(final String strMessage) {
        super(strMessage);
        // Without this call getCode returns "BASE", because the "AUTH_EXP" field here hides the
        // base field rather than overriding it.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link PasswordExpiredException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public PasswordExpiredException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy. It must follow super(), when the field is set.
        super.setCode(code);
    }
}
