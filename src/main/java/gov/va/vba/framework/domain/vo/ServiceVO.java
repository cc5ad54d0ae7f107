package gov.va.vba.framework.domain.vo;

import java.io.Serializable;

/**
 * What the Common Security Service is asked about: a user at a station, from a client machine,
 * for an application, through one of its security services.
 */
public class ServiceVO implements Serializable {

	/**
	 * Change this when the fields change incompatibly, or forms serialized earlier fail to read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * WLSAUTHEN is the only security service defined.
	 */
	public enum SecurityService { WLSAUTHEN }

	private String userName;
	private String stationId;
	private String clientIpAddress;
	private String applicationName;
	private SecurityService securityService;

	/**
	 * No checks are made here: nulls are kept as given.
	 */
	public ServiceVO(String userName, String stationId, String clientIpAddress, String applicationName,
			SecurityService securityService) {
		this.userName = userName;
		this.stationId = stationId;
		this.clientIpAddress = clientIpAddress;
		this.applicationName = applicationName;
		this.securityService = securityService;
	}

	public String getUserName() {
		return userName;
	}

	public String getStationId() {
		return stationId;
	}

	public String getApplicationName() {
		return applicationName;
	}
}
