/*
 * Holds a pair of strings, a system uid and its key info. Both constructors turn null into empty
 * strings, so a newly built instance never returns null.
 */
package gov.va.vba.framework.esb.proxy.model;

import java.io.Serializable;

public class ExternalIdentity implements Serializable {

	private static final long serialVersionUID = 1L;


	private String systemUid;
	private String keyInfo;
	
	
	public ExternalIdentity(){
		this.systemUid = new String();
		this.keyInfo = new String();
	}
	
	
	public ExternalIdentity(String systemUid, String keyInfo) {
		this.systemUid = (systemUid == null ? new String() : systemUid);
		this.keyInfo = (keyInfo == null ? new String() : keyInfo);
	}
	
	public String getSystemUid() {
		return systemUid;
	}
	/**
	 * The setters store whatever they are given, null included, so the getters can return null
	 * after a set.
	 */
	public void setSystemUid(String systemUid) {
		this.systemUid = systemUid;
	}
	public String getKeyInfo() {
		return keyInfo;
	}
	public void setKeyInfo(String keyInfo) {
		this.keyInfo = keyInfo;
	}
}
