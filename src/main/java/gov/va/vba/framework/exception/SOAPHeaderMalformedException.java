package gov.va.vba.framework.exception;

/**
 * This class is used to represent a malformed soap header exception.
 */
public class SOAPHeaderMalformedException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error */
    protected String code = "HEADER_MALFORMED";

    /**
     * Creates a new instance of {@link SOAPHeaderMalformedException}.
     *
     * @param strMessage requested message text
     */
    public SOAPHeaderMalformedException(final String strMessage) {
        super(strMessage);
        // Field initializers run once super() returns, so code already holds "HEADER_MALFORMED"
        // here. Without this call getCode would report "BASE".
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link SOAPHeaderMalformedException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public SOAPHeaderMalformedException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Needed here too, or getCode returns "BASE".
        super.setCode(code);
    }
}
