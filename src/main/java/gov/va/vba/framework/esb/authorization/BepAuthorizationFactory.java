/*
 * Looks up the authorization delegate through FactoryFinder using a fixed lookup key, casts the
 * result to BepAuthorizationDelegate, and turns any lookup failure into an AuthorizationException.
 */
package gov.va.vba.framework.esb.authorization;

import gov.va.vba.framework.esb.servicelocator.FactoryFinder;
import gov.va.vba.framework.exception.ServiceLocatorException;
import gov.va.vba.framework.exception.authorization.AuthorizationException;

/**
 * This class is a factory class to instantiate the BepAuthorizationDelegate_Impl class.
 * 
 *
 */
public class BepAuthorizationFactory {
    /**
     * The key is the fully qualified name of BepAuthorizationDelegate_Impl, the delegate that
     * checks the profile cache first and falls back to the person and station DAOs.
     */
    public static final String AuthorizationFactoryId = "gov.va.vba.framework.esb.authorization.BepAuthorizationDelegate_Impl";
    
    public static BepAuthorizationDelegate newInstance() throws AuthorizationException {
		try {
			return (BepAuthorizationDelegate)FactoryFinder.find(AuthorizationFactoryId);
		} catch (ServiceLocatorException e) {
			// The ServiceLocatorException is kept as the cause, and the message names the key that
			// failed.
			throw new AuthorizationException("Can not instantiate "+ AuthorizationFactoryId, e);
		}	    
    }

}
