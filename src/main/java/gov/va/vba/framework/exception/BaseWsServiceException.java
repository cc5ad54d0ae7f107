package gov.va.vba.framework.exception;

/**
 * <b>BaseWsServiceException</b> is a base exception class for web service errors.
 * It extends from {@link java.lang.Exception}, so it is a checked exception.
 */
public class BaseWsServiceException extends Exception {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error */
    protected String code = "BASE";

    /**
     * <p>Gets the code.</p>
     *
     * @return the code
     */
    public String getCode() {
        // Returns only this class's field. Subclasses declare their own hidden code field and must
        // copy it in through setCode.
        return code;
    }

    /**
        Only subclasses of this class should be allowed to call this method. Needs to be protected
     */
    protected void setCode(String code) {
        this.code = code;
    }

    /**
     * Creates a new instance of {@link BaseWsServiceException}.
     */
    public BaseWsServiceException() {
        // The message becomes "ID: <UUID>: null", with no cause.
        this(null, null);
    }

    /**
     * Creates a new instance of {@link BaseWsServiceException} without cause.
     *
     * @param strMessage requested message text
     */
    public BaseWsServiceException(final String strMessage) {
        // Each instance gets a fresh uppercase UUID, e.g. "ID: <36-char UUID>: Timeout", so equal
        // messages stay distinct. A null message shows as "null".
        super("ID: " + (java.util.UUID.randomUUID().toString()).toUpperCase() + ": " + strMessage, null);
    }

    /**
     * Creates a new instance of {@link BaseWsServiceException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public BaseWsServiceException(final String strMessage, final Throwable cause) {
        super("ID: " + (java.util.UUID.randomUUID().toString()).toUpperCase() + ": " + strMessage, cause);
    }

    /**
     * Creates a new instance of {@link BaseWsServiceException}.
     *
     * @param cause Throwable
     */
    public BaseWsServiceException(final Throwable cause) {
        // The cause must not be null, since getMessage is called on it.
        super("ID: " + (java.util.UUID.randomUUID().toString()).toUpperCase() + ": " + cause.getMessage(), cause);
    }
}
