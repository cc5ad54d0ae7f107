/*
 * Picks the DAO implementation by the declared type of the argument; the argument's value is
 * ignored, and each call returns a new instance.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import gov.va.vba.framework.esb.proxy.handler.dao.CssPersonDAO;
import gov.va.vba.framework.esb.proxy.handler.dao.CssProfileCacheDAO;
import gov.va.vba.framework.esb.proxy.handler.dao.CssStationDAO;

public class DAOFactory_Impl {

	public CssPersonDAO getInstance(CssPersonDAO person){
		return new CssPersonDAOTux_Impl();
	}
	public CssStationDAO getInstance(CssStationDAO station){
		return new CssStationDAO_Impl();
	}
	public CssProfileCacheDAO getInstance(CssProfileCacheDAO cache){
		return new CssProfileCacheDAO_Impl();
	}
}
