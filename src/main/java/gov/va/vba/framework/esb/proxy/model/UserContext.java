/*
 * Carries one caller's identity and connection details: the profile, external identity, station,
 * service location, application name, client address, lock indicator and request context. It is
 * serializable, and the SOAP header and HTTP header encoders read their outgoing values from it.
 */
package gov.va.vba.framework.esb.proxy.model;

import java.io.Serializable;

public class UserContext implements Serializable {


	private static final long serialVersionUID = -2677569758450034571L;
	private UserProfile userProfile;
	private ExternalIdentity userExternalIdentity;
	private String stationId;
	private long stnLctnId;  //service location id that user is connected to
	private String applicationName;
	private String clientIpAddress;
	private String lockedInd;
	private RequestContext requestContext;

	/**
	 * The profile, request context and string fields start non-null. userExternalIdentity is not
	 * created here and stays null until set, and stnLctnId starts at 0.
	 */
	public UserContext()
	{
		
		requestContext = new RequestContext();
		
		userProfile = new UserProfile();
		stationId = new String();
		applicationName = new String();
		clientIpAddress = new String();
		lockedInd = new String();
		
	}
	
	public String getLockedInd() {
		return lockedInd;
	}
	public void setLockedInd(String lockedInd) {
		this.lockedInd = lockedInd;
	}
	public UserProfile getUserProfile() {
		return userProfile;
	}
	/**
	 * Setters store null as given, and the header encoders call getUserProfile() without a null
	 * check.
	 */
	public void setUserProfile(UserProfile userProfile) {
		this.userProfile = userProfile;
	}

	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	public String getClientIpAddress() {
		return clientIpAddress;
	}
	public void setClientIpAddress(String clientIpAddress) {
		this.clientIpAddress = clientIpAddress;
	}


	public long getStnLctnId() {
		return stnLctnId;
	}


	public void setStnLctnId(long stnLctnId) {
		this.stnLctnId = stnLctnId;
	}


	public ExternalIdentity getUserExternalIdentity() {
		return userExternalIdentity;
	}


	public void setUserExternalIdentity(ExternalIdentity userExternalIdentity) {
		this.userExternalIdentity = userExternalIdentity;
	}


	public RequestContext getRequestContext() {
		return requestContext;
	}


	public void setRequestContext(RequestContext requestContext) {
		this.requestContext = requestContext;
	}
	
}
