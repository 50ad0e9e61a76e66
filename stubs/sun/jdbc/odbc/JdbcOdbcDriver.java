/*
 * Stand-in for the JDBC-ODBC bridge (sun.jdbc.odbc.JdbcOdbcDriver), which left the JDK with Java 8
 * and which no registry serves. It is on the tests' classpath only, for XODBC.
 * As an ODBC driver manager looks a data source name up in its table, this driver looks the name
 * of a jdbc:odbc:<name> URL up in the system property odbc.<name>, which holds the JDBC URL of the
 * database (credentials included), and hands the connection on to that URL's driver.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String dataSourceName = url.substring(PREFIX.length());
		String target = System.getProperty("odbc." + dataSourceName);
		if (target == null) {
			throw new SQLException("[ODBC Driver Manager] Data source name not found: " + dataSourceName, "IM002");
		}
		return DriverManager.getConnection(target, info);
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
