package gov.va.vba.framework.exception;

/**
 * This class is used to represent a ServiceLocator exception.
 */
public class ServiceLocatorException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error */
    protected String code = "SERVICE_LOCATOR";

    /**
     * Creates a new instance of {@link ServiceLocatorException}.
     *
     * @param strMessage requested message text
     */
    public ServiceLocatorException(final String strMessage) {
        super(strMessage);
        // getCode reads the base field, which this class's own code field hides. Copying
        // "SERVICE_LOCATOR" here keeps it from reporting "BASE".
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link ServiceLocatorException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public ServiceLocatorException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy for the constructor with a cause.
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link ServiceLocatorException}.
     *
     * @param cause Throwable
     */
    public ServiceLocatorException(final Throwable cause) {
        // The cause must not be null, because the base constructor calls getMessage on it.
        super(cause);
        super.setCode(code);
    }
}
