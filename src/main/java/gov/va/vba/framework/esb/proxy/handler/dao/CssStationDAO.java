package gov.va.vba.framework.esb.proxy.handler.dao;

import gov.va.vba.framework.esb.proxy.model.UserContext;

/**
 * Common Security Service Station DAO stub for user profile access.
 * Intended use is for abstraction of the System of Record and/or Data
 * access layers behind the service.
 * 
 */
public interface CssStationDAO extends DAO<UserContext, UserContext> {

}
