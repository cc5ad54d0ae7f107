package gov.va.vba.framework.esb.proxy.handler.dao;

import gov.va.vba.framework.exception.BaseWsServiceException;
import gov.va.vba.framework.exception.authorization.DAOAuthorizationException;

/**
 *
 * @param <Klass> Type returned
 * @param <DTO> Type used for query parameter
 */
public interface DAO<Klass, DTO> {
	
	 /**
	  * Looks up the record matching the given query object.
	  */
	 Klass find(DTO dto) throws DAOAuthorizationException, BaseWsServiceException;
	    
	 
}
