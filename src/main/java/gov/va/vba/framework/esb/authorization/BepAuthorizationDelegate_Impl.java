package gov.va.vba.framework.esb.authorization;

import gov.va.vba.framework.esb.proxy.handler.dao.CssPersonDAO;
import gov.va.vba.framework.esb.proxy.handler.dao.CssProfileCacheDAO;
import gov.va.vba.framework.esb.proxy.handler.dao.CssStationDAO;
import gov.va.vba.framework.esb.proxy.handler.dao.impl.DAOFactory_Impl;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.exception.BaseWsServiceException;
import gov.va.vba.framework.logging.Logger;

/**
 * This class is responsible for calling into the persistent layers to retrieve the needed user information for processing.
 *
 */
public class BepAuthorizationDelegate_Impl  extends BepAuthorizationDelegate {
	protected static Logger logger = Logger.getLogger(BepAuthorizationDelegate_Impl.class);

  /**
   * 
   * Check if the user info has been cached, if cached before then return
   * the cached object, otherwise retrieve the user profile and station
   * profile and cache the result.
   * 
   *
   * @param   uctx Store information in the UserContext.
  */
	@Override
 	public UserContext getUserContext(UserContext uctx) throws BaseWsServiceException {
	  
	  // A new factory is created on every call, so nothing is shared between requests through it.
	  DAOFactory_Impl factory = new DAOFactory_Impl();
	  CssProfileCacheDAO daoCachedPerson = null;
	  // The null argument carries only its declared type, which decides which DAO the factory
	  // hands back.
	  daoCachedPerson = factory.getInstance(daoCachedPerson);	
	  UserContext cachedUctx = daoCachedPerson.find(uctx);
	  // On a miss the person lookup runs first and the station lookup works on its result; only
	  // the combined context is cached.
	  if ( cachedUctx == null ) {
		CssPersonDAO daoPerson = null;
		daoPerson = factory.getInstance(daoPerson);	
		CssStationDAO daoStn = null;
		daoStn = factory.getInstance(daoStn);	
		uctx = daoPerson.find(uctx);
		uctx = daoStn.find(uctx);
		daoCachedPerson.put(uctx);
		return uctx;
		
	  } else {
		  // On a hit the cached object is returned in place of uctx.
		  return cachedUctx;
	  }

   }
}
