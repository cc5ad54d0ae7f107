/*
 * Looks up a participant id by network logon name in a database reached through a JNDI data source
 * and writes it onto the passed UserContext. Lookup and SQL errors are printed and swallowed, so
 * the same context is always returned, changed or not.
 */
package gov.va.vba.framework.esb.proxy.handler.dao.impl;

import gov.va.vba.framework.esb.proxy.handler.dao.CssPersonDAO;
import gov.va.vba.framework.esb.proxy.model.UserContext;
import gov.va.vba.framework.esb.proxy.model.UserProfile;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class CssPersonDAO_Impl implements CssPersonDAO{

	public UserContext find(UserContext dto) {
		return getUserProfile(dto);
	}
	
	private UserContext getUserProfile(UserContext usctx)
	{
		
		UserProfile user = usctx.getUserProfile();
		
		// Only a null name is refused; an empty name still runs the query.
		if(user.getUserName() == null)
			throw new RuntimeException("User Name can not be empty");

	
		Connection conn = null;
		DataSource ds = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
	

		
		try{
			InitialContext ctx = new InitialContext();
			ds = (DataSource) ctx.lookup("jdbc/framework/corpDb/admin");
			conn = ds.getConnection();

			stmt = conn.prepareStatement(
					"SELECT PTCPNT_ID FROM PERSON_SCRTY_LOG WHERE UPPER(NETWRK_LOGON_NM) = ? ");
			// Both sides are upper-cased, so the match ignores case, and the bound value is also
			// trimmed.
			stmt.setString(1,user.getUserName().toUpperCase().trim());
			rs = stmt.executeQuery();

			// If several rows match, the last row's id is the one kept.
			while (rs.next()) {
				usctx.getUserProfile().setParticipantId(String.valueOf(rs.getLong(1)));
			}

			rs.close();
			stmt.close();
			conn.close();			
			// The lock indicator is set only when every step above completed without an exception.
			usctx.setLockedInd("Y");
		}catch(NamingException ne){
			ne.printStackTrace();
		}catch(Exception te){
			// Errors are not rethrown, so the caller cannot tell a failure from a user with no
			// matching row.
			te.printStackTrace();
		}finally{
			// Closes what a failed step left open; closing again after success does nothing.
			try{
				if (rs != null) rs.close();
				if (stmt != null) stmt.close();
				if (conn != null) conn.close();
			}catch(Exception ce){
				ce.printStackTrace();
			}
		}


		return usctx;
	}	

}
