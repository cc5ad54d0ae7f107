package gov.va.vba.framework.exception;

/**
 * This class is used to represent a soap header validation exception.
 */
public class HeaderValidationException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error */
    protected String code = "HEADER_VALIDATION";

    /**
     * Creates a new instance of {@link HeaderValidationException}.
     *
     * @param strMessage requested message text
     */
    public HeaderValidationException(final String strMessage) {
        super(strMessage);
        // This class's code field hides the base one that getCode reads, so copying it here makes
        // getCode return "HEADER_VALIDATION" rather than "BASE".
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link HeaderValidationException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public HeaderValidationException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy as in the other constructor.
        super.setCode(code);
    }
}
