/*
 * Adds a put operation to the lookup contract so user profiles can be cached.
 */
package gov.va.vba.framework.esb.proxy.handler.dao;

import gov.va.vba.framework.esb.proxy.model.UserContext;

public interface CssProfileCacheDAO extends DAO<UserContext, UserContext>{
	
	public UserContext put(UserContext dto);
	

}
