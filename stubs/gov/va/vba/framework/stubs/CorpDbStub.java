/*
 * Stand-in for the VBA corporate database (Oracle): an H2 database in Oracle mode, for the tests
 * and the example only. Its JDBC URL is the system property stubs.corpdb.url (default: an
 * in-memory database). On first use it runs the library's schema, corpdb.sql, and merges in the
 * sample rows of stubs/corpdb-sample.sql.
 */
package gov.va.vba.framework.stubs;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.NamingException;
import javax.sql.DataSource;

import org.h2.jdbcx.JdbcDataSource;

public class CorpDbStub {

	private static DataSource dataSource;

	static synchronized DataSource dataSource() throws NamingException {
		if (dataSource == null) {
			JdbcDataSource ds = new JdbcDataSource();
			ds.setURL(System.getProperty("stubs.corpdb.url", "jdbc:h2:mem:corpdb;MODE=Oracle;DB_CLOSE_DELAY=-1"));
			try (Connection conn = ds.getConnection(); Statement stmt = conn.createStatement()) {
				stmt.execute("RUNSCRIPT FROM 'classpath:/corpdb.sql'");
				stmt.execute("RUNSCRIPT FROM 'classpath:/corpdb-sample.sql'");
			} catch (SQLException e) {
				NamingException ne = new NamingException("corporate database stand-in can not start: " + e.getMessage());
				ne.setRootCause(e);
				throw ne;
			}
			dataSource = ds;
		}
		return dataSource;
	}
}
