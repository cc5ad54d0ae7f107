/*
 * Converts between a UserContext and the cached ProfileObject and builds the cache key both
 * directions rely on.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import gov.va.vba.framework.esb.proxy.caching.impl.ProfileObject;
import gov.va.vba.framework.esb.proxy.model.UserContext;

public class ProfileCacheProcessor {
	public ProfileObject createProfile(UserContext uc){

		ProfileObject po = new ProfileObject(uc.getUserProfile().getParticipantId(),
								uc.getUserProfile().getSecurityLevel(),
								uc.getUserProfile().getSsn(),
								uc.getStnLctnId());
		
		po.setKey(getObjectKey(uc));
		
		return po;
	}
	
	/**
	 * Writes the cached values into the passed context and returns that same instance.
	 */
	public UserContext createUserContext(ProfileObject po, UserContext persistedContext){

			
			persistedContext.getUserProfile().setParticipantId(po.getPtcpntId());
			persistedContext.getUserProfile().setSsn(po.getSsn());
	
			persistedContext.getUserProfile().setSecurityLevel(po.getSecLevel());
			
			persistedContext.setStnLctnId(po.getLocationId());
			
		return persistedContext;
		
	}

	/**
	 * The user name is upper-cased but station and application are only trimmed: "jdoe ", "301",
	 * "APP" gives "JDOE_301_APP", while "app" would give a different key.
	 */
	public String getObjectKey(UserContext uc){
		return new StringBuilder(uc.getUserProfile().getUserName().toUpperCase().trim())
		.append("_").append(uc.getStationId().trim())
		.append("_").append(uc.getApplicationName().trim())
		.toString();

	}

}
