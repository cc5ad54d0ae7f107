package gov.va.vba.framework.exception;

/**
 * This class is used to represent a URI not found exception.
 */
public class URINotFoundException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error */
    protected String code = "URI_NOTFOUND";

    /**
     * Creates a new instance of {@link URINotFoundException}.
     *
     * @param strMessage requested message text
     */
    public URINotFoundException(final String strMessage) {
        super(strMessage);
        // Without this copy getCode returns "BASE", since the "URI_NOTFOUND" field here hides
        // rather than replaces the base field.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link URINotFoundException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public URINotFoundException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy as above.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link URINotFoundException}.
     *
     * @param cause Throwable
     */
    public URINotFoundException(final Throwable cause) {
        // A null cause throws NullPointerException, because the base constructor calls getMessage
        // on it.
        super(cause);
        super.setCode(code);
    }
}
