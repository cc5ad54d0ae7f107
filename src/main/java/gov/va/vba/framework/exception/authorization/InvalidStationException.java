package gov.va.vba.framework.exception.authorization;

import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * <b>InvalidStationException.java</b>
 * Used to represent an Authorization violation caused by an invalid station.
 */
public class InvalidStationException extends BaseWsServiceException {
    /** Serialization version */
    private static final long serialVersionUID = 1L;

    /** The internal code identifying the error*/
    protected String code = "INV_STN";

    /**
     * Creates a new instance of {@link InvalidStationException}.
     *
     * @param strMessage requested message text
     */
    public InvalidStationException(final String strMessage) {
        super(strMessage);
        // The message already carries its "ID: <UUID>: " prefix from super(). This call then
        // copies "INV_STN" into the base field so getCode does not return "BASE".
        super.setCode(code);
    }

    /**
     * Creates a new instance of {@link InvalidStationException}.
     *
     * @param strMessage requested message text
     * @param cause Throwable
     */
    public InvalidStationException(final String strMessage, final Throwable cause) {
        super(strMessage, cause);
        // Same copy here.
        super.setCode(code);
    }
}
