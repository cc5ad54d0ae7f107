package gov.va.vba.framework.esb.authorization;

import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.exception.BaseWsServiceException;

/**
 * This class provides methods to synthesize the user information for an
 * incoming request.
 */
public abstract class BepAuthorizationDelegate {

/**
 * 
 * Get the user context data for the given request user.
 * 
 *
 * @param   uctx  Store information in the UserContext.
 */
	public abstract UserContext getUserContext(UserContext uctx) throws BaseWsServiceException;

}
