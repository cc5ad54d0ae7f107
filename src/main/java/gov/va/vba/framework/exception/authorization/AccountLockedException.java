package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>AccountLockedException.java</b>
 * Used to represent an Authorization violation caused by a locked account.
 */
public class AccountLockedException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "AUTH_LCK";

    /**
     * Creates a new instance of {@link AccountLockedException}.
     *
     * @param strMessage requested message text
     */
    public AccountLockedException(final String strMessage) {
        super(strMessage);
        // The "AUTH_LCK" field is initialized once super() returns, so it can be copied here into
        // the base field that getCode actually reads.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link AccountLockedException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public AccountLockedException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy. Without it getCode returns "BASE".
        super.setCode(code);
    }
}
