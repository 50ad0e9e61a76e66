/*
 * Integration tests for XMYSQL against a running MariaDB server, reached through the connection
 * settings below. Each test starts from setUp, which gives it a fresh auto-commit connection and
 * an empty people table. Every connection opened through connected() is recorded so that tearDown
 * can close the ones still open, even when an assertion fails midway. The transaction test pairs a
 * manual-commit connection with the auto-commit one and checks what the second session can see
 * after commit, rollback and the two kinds of disconnect.
 */
package org.gallavik.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Needs the MariaDB server that scripts/start-mariadb.sh starts; settings as system properties. */
public class XMYSQLTest {

	/**
	 * Each setting is read once, at class load, from a system property and falls back to the local
	 * default shown; XODBCTest reuses these four values to build its data source URL.
	 */
	static final String LOCATION = System.getProperty("db.location", "//127.0.0.1:3306/");
	static final String NAME = System.getProperty("db.name", "backend_test");
	static final String USER = System.getProperty("db.user", "backend");
	static final String PASSWORD = System.getProperty("db.password", "backend");

	/**
	 * Holds every connection made through connected(), so tearDown can close it; connections built
	 * directly, as in connectsAndDisconnects, are not tracked here.
	 */
	private final List<XDatabase> opened = new ArrayList<XDatabase>();
	private XMYSQL db;

	/**
	 * Fails the test at once if connect answers false, so callers always receive a connected
	 * instance; a false commitFlag leaves changes pending until commit, as
	 * transactionsCommitOrRollBack shows.
	 */
	private XMYSQL connected(boolean commitFlag) throws Exception {
		XMYSQL result = new XMYSQL(LOCATION, NAME);
		assertTrue(result.connect(USER, PASSWORD, commitFlag));
		opened.add(result);
		return result;
	}

	@Before
	public void setUp() throws Exception {
		db = connected(true);
		// Dropping first lets the CREATE succeed even if an earlier run left the table behind; the
		// CREATE must then make execute answer false.
		db.execute("DROP TABLE IF EXISTS people");
		assertFalse(db.execute("CREATE TABLE people (id INT PRIMARY KEY, name VARCHAR(20), city VARCHAR(20))"));
	}

	@After
	public void tearDown() throws SQLException {
		// Checks isConnected first so that a connection a test already closed is not disconnected
		// a second time.
		for (XDatabase each : opened) {
			if (each.isConnected()) {
				each.disconnect();
			}
		}
	}

	@Test
	public void connectsAndDisconnects() throws Exception {
		XMYSQL other = new XMYSQL(LOCATION, NAME);
		assertTrue(other.connect(USER, PASSWORD));
		assertTrue(other.isConnected());
		// Connecting without a commit flag gives auto-commit, and isValid(2) checks the link with
		// a two-second timeout.
		assertTrue(other.getConnection().getAutoCommit());
		assertTrue(other.getConnection().isValid(2));
		other.disconnect();
		assertFalse(other.isConnected());
		// After disconnect the connection reference is cleared, not only closed.
		assertNull(other.getConnection());
	}

	@Test
	public void readsAndWrites() throws Exception {
		assertTrue(db.executeUpdate("INSERT INTO people VALUES (1, 'Ada', 'London'), (2, 'Alan', NULL)"));
		// executeSelect returns each row as a String[] in column order, and an SQL NULL stays a
		// Java null rather than becoming text.
		Vector rows = db.executeSelect("SELECT id, name, city FROM people ORDER BY id");
		assertEquals(2, rows.size());
		assertArrayEquals(new String[] {"1", "Ada", "London"}, (String[]) rows.get(0));
		assertArrayEquals(new String[] {"2", "Alan", null}, (String[]) rows.get(1));

		assertEquals("Ada", db.selectSingleValue("name", "people", "id", "1"));
		// A key that matches no row yields null rather than an exception.
		assertNull(db.selectSingleValue("name", "people", "id", "3"));
		assertEquals("2", db.selectSingleValueDoubleWhere("id", "people", "name", "Alan", "id", "2"));
		// Both conditions must hold: row 2 matches the name but has a NULL city, so no row
		// qualifies.
		assertNull(db.selectSingleValueDoubleWhere("id", "people", "name", "Alan", "city", "London"));

		assertTrue(db.updateSingleValue("city", "Wilmslow", "people", "id", "2"));
		assertEquals("Wilmslow", db.selectSingleValue("city", "people", "id", "2"));
		// in auto-commit mode there is nothing to commit and no commit is asked
		db.executeAtomicTransactionsSet();
	}

	@Test
	public void transactionsCommitOrRollBack() throws Exception {
		XMYSQL tx = connected(false);
		tx.executeUpdate("INSERT INTO people (id, name) VALUES (1, 'Ada')");
		// The insert is still uncommitted on tx, so the separate auto-commit session cannot see it
		// yet.
		assertNull(db.selectSingleValue("name", "people", "id", "1"));
		tx.executeAtomicTransactionsSet();
		assertEquals("Ada", db.selectSingleValue("name", "people", "id", "1"));

		tx.executeUpdate("INSERT INTO people (id, name) VALUES (2, 'Alan')");
		// Rolls back the pending second insert, so only row 1 remains.
		tx.cancelAtomicTransactionsSet();
		assertNull(db.selectSingleValue("name", "people", "id", "2"));

		tx.updateSingleValue("name", "Grace", "people", "id", "1");
		// A plain disconnect on a manual-commit connection commits the pending update, as the next
		// assertion shows.
		tx.disconnect();
		assertEquals("Grace", db.selectSingleValue("name", "people", "id", "1"));

		tx = connected(false);
		tx.updateSingleValue("name", "Edsger", "people", "id", "1");
		// disconnectBad instead drops the pending update, so the value committed earlier survives.
		tx.disconnectBad();
		assertFalse(tx.isConnected());
		assertEquals("Grace", db.selectSingleValue("name", "people", "id", "1"));
	}

	@Test
	public void aWrongPasswordLeavesItUnconnected() throws Exception {
		XMYSQL bad = new XMYSQL(LOCATION, NAME);
		try {
			// On bad credentials connect is expected to throw SQLException rather than answer
			// false.
			bad.connect(USER, PASSWORD + "-wrong");
			fail("connected with a wrong password");
		} catch (SQLException e) {
			assertFalse(bad.isConnected());
		}
		// Queries on a never-connected instance answer null and false instead of throwing.
		assertNull(bad.selectSingleValue("name", "people", "id", "1"));
		assertFalse(bad.updateSingleValue("name", "x", "people", "id", "1"));
	}
}
