/*
 * Tests XODBC through data source names that the JDBC-ODBC driver on the test classpath resolves
 * by reading a system property odbc.<name>, which holds a JDBC URL. pointDataSources maps two
 * names, one plain and one prefixed, to the MariaDB test database of XMYSQLTest, so these tests
 * run against the same server.
 */
package org.gallavik.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Data sources pointed by their odbc.NAME settings at the test database of XMYSQLTest. */
public class XODBCTest {

	@BeforeClass
	public static void pointDataSources() {
		// The credentials travel inside the URL, because the driver passes the connection request
		// straight on to this target.
		String target = "jdbc:mysql:" + XMYSQLTest.LOCATION + XMYSQLTest.NAME
				+ "?user=" + XMYSQLTest.USER + "&password=" + XMYSQLTest.PASSWORD;
		System.setProperty("odbc.Sales", target);
		System.setProperty("odbc.Paris-Sales", target);
	}

	@Test
	public void connectsToADataSourceThenReadsAndWrites() throws Exception {
		XODBC db = new XODBC("Sales");
		assertTrue(db.connect());
		db.execute("DROP TABLE IF EXISTS odbc_orders");
		db.execute("CREATE TABLE odbc_orders (id INT PRIMARY KEY, item VARCHAR(20))");
		db.executeUpdate("INSERT INTO odbc_orders VALUES (1, 'pen')");
		assertTrue(db.updateSingleValue("item", "ink", "odbc_orders", "id", "1"));
		Vector rows = db.executeSelect("SELECT item FROM odbc_orders");
		assertEquals("ink", ((String[]) rows.get(0))[0]);

		// The two-argument form is used with a prefix and a name, and it reaches the Paris-Sales
		// data source set above.
		XODBC located = new XODBC("Paris-", "Sales");
		assertTrue(located.connect(false));
		located.executeUpdate("DELETE FROM odbc_orders");
		// With auto-commit off, the delete is rolled back, so the row can still be read.
		located.cancelAtomicTransactionsSet();
		assertEquals("ink", located.selectSingleValue("item", "odbc_orders", "id", "1"));
		located.disconnect();
		db.disconnect();
	}

	@Test
	public void onlyEmptyCredentialsConnect() throws Exception {
		XODBC db = new XODBC("Sales");
		// Non-empty credentials make connect answer false and leave no connection, while empty
		// ones connect.
		assertFalse(db.connect("user", "pw"));
		assertFalse(db.isConnected());
		assertNull(db.getConnection());
		assertTrue(db.connect("", ""));
		db.disconnect();
	}

	@Test
	public void anUnknownDataSourceIsNotFound() throws Exception {
		XODBC db = new XODBC("Nowhere");
		try {
			db.connect();
			fail("connected to an unknown data source");
		} catch (SQLException e) {
			// The message comes from the driver, which throws when no odbc.<name> property exists
			// for the name.
			assertTrue(e.getMessage().contains("Data source name not found"));
		}
		assertFalse(db.isConnected());
	}
}
