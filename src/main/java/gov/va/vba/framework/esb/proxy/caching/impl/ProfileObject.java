package gov.va.vba.framework.esb.proxy.caching.impl;

import java.io.Serializable;

/**
 * 
 * This class maps the fields inside the user profile.
 * 
 * 
 */
public class ProfileObject  implements Serializable{
	   /**
	    * The constructor never sets key, so it stays null until setKey is called.
	    */
	   private String ptcpntId;
	   public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	private String key;
	
	public String getPtcpntId() {
		return ptcpntId;
	}

	public void setPtcpntId(String ptcpntId) {
		this.ptcpntId = ptcpntId;
	}

	private String secLevel;
	private String ssn;
	/**
	 * A Long rather than a long, so a profile may have no location.
	 */
	private Long locationId;
	 
	/**
	* Creates a new instance of ProfileObject
	* @param ptcpntId
	* @param secLevel
	* @param ssn
	* @param locationId
	*
	*/ 
	
	public ProfileObject(String ptcpntId,String secLevel,String ssn, Long locationId) {
		// Arguments are stored as given, without checks.
		this.ptcpntId=ptcpntId;
		this.secLevel=secLevel;
		this.ssn=ssn;
		this.locationId=locationId;
		
	}
	
	

	public String getSecLevel() {
		return secLevel;
	}


	public void setSecLevel(String secLevel) {
		this.secLevel = secLevel;
	}

	public String getSsn() {
		return ssn;
	}


	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public Long getLocationId() {
		return locationId;
	}


	public void setLocationId(Long loc) {
		this.locationId = loc;
	}

}
