/*
 * Resolves a station's location id from its station code in a database reached through the service
 * locator and stores it on the passed UserContext. Every failure, including a station with no
 * match, leaves as a DAOAuthorizationException.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import gov.va.vba.framework.esb.proxy.handler.dao.CssStationDAO;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.esb.servicelocator.ServiceLocator;
import gov.va.vba.framework.exception.ServiceLocatorException;
import gov.va.vba.framework.exception.authorization.DAOAuthorizationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.sql.DataSource;

public class CssStationDAO_Impl implements CssStationDAO {

	public UserContext find(UserContext dto) throws DAOAuthorizationException {

		Connection conn = null;
		DataSource ds = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try{ 
    
			 ds = ServiceLocator.getInstance().getDataSource("jdbc/framework/corpDb/admin");
			 conn = ds.getConnection();

			 stmt = conn.prepareStatement(
					"SELECT LCTN_ID FROM STN WHERE  STN. FCLTY_TYPE_CD || CD = ?");
			 stmt.setString(1,dto.getStationId().trim());
			 rs = stmt.executeQuery();

			// Only the first matching row is used.
			if (rs.next()) 
			{
			 dto.setStnLctnId(rs.getLong(1));
			}
			else
			{
				// This throw is caught by the catch(Exception) below and rewrapped as "General
				// Exception" with this one as its cause.
				throw new DAOAuthorizationException("Station can not be retrieved:--" + dto.getStationId().trim()  + "-- can not be found ");
			}
       } catch (ServiceLocatorException ne) {
			 throw new DAOAuthorizationException("Station can not be retrieved: context can not be created", ne);
       } catch(Exception te) {
			 throw new DAOAuthorizationException("Station can not be retrieved: General Exception", te);
       } finally {
			try{
			if (rs != null) {
			   rs.close();
            }
			if (stmt != null) {
			   stmt.close();
            }
			if (conn != null) {
			   conn.close();
            }
          } catch(Exception te) {
			  // A close failure also fails the lookup, even after the location id was set.
			  throw new DAOAuthorizationException("Station can not be retrieved: Connection subsystem can not be closed", te);
          }
       }
    
	   return dto;
	}

}
