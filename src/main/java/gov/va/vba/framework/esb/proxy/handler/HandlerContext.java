package gov.va.vba.framework.esb.proxy.handler;

/**
 * 
 * Constants shared by the web service handlers.
 * 
 * 
 */
public class HandlerContext {
	
    /**The variable is the reserved key for saving special attributes required for Authorization such as PtcpntID,SSN from header */
	public static final String ATTR_HEADER_VAWSS_PTCPNTID  = "PTCPNT_ID";
	/**
	 * The handler looks these up by exact key, so case matters: "lockedind" and "applicationName"
	 * differ from the rest.
	 */
	public static final String ATTR_HEADER_VAWSS_SSN  = "SSN";
	public static final String ATTR_HEADER_VAWSS_LOCKEDIND  = "lockedind";
	public static final String ATTR_HEADER_VAWSS_MACHINEIP  = "CLIENT_MACHINE";
	public static final String ATTR_HEADER_VAWSS_CLIENT_NAME  = "CLIENT_NAME";
	public static final String ATTR_HEADER_VAWSS_STATION  = "STN_ID";
	public static final String ATTR_HEADER_VAWSS_STATION_LCTN  = "LCTN_ID";
	public static final String ATTR_HEADER_VAWSS_SECLEVEL  = "SEC_LEVEL";
	public static final String ATTR_HEADER_VAWSS_APPNAME  = "applicationName";
	
	/**The variable is the reserved key for the SOAP headers */
	public static final String ATTR_HEADER_VAWSS_HEADER  = "VaServiceHeaders";
	public static final String ATTR_HEADER_VAWSS_SECURITY  = "Security";
	public static final String ATTR_HEADER_VAWSS_UNT  = "UsernameToken";
	public static final String ATTR_HEADER_VAWSS_USERNAME  = "Username";
	public static final String ATTR_HEADER_VAWSS_PWD  = "Password";
	public static final String ATTR_HEADER_VAWSS_EXTUID  = "ExternalUid";
	public static final String ATTR_HEADER_VAWSS_EXTKEY  = "ExternalKey";
	public static final String ATTR_HEADER_VAWSS_URI = "http://vbawebservices.vba.domain/vawss";
	/**
	 * WS-Security 1.0 secext namespace, in which the Security header is expected.
	 */
	public static final String ATTR_HEADER_WSSEC_URI = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	
	
	/**The variable is the reserved key for the vba web service message context*/
	public static final String ATTR_CTX_USERCONTEXT = "gov.va.vba.framework.esb.proxy.model.usercontext";
	/**
	 * Stored with APPLICATION scope, like the user context and start time, so the outbound and
	 * fault paths of the same exchange can read it back.
	 */
	public static final String ATTR_AUDIT_CONTEXT = "gov.va.vba.framework.common.AuditContext";
	public static final String ATTR_START_TIME ="startTime";

}
