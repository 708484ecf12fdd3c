/*
 * Each test gets a new in-memory HSQLDB database and a TaskConnectionCache that opens its
 * connections there; the tasks run through a TaskContextBSF over that cache. open creates the
 * SUBSCRIBERS table on the autocommit connection. count reads through that same connection, so it
 * sees only committed rows. close closes every cached connection after each test.
 */
package oracle.odi.dataservices.fwk.jkm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.odi.dataservices.fwk.DataServiceException;

import org.apache.bsf.BSFException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * JKM tasks run one after the other on the connections of one task context, as a journalizing data
 * service runs its JKM steps: JDBC tasks, and BeanShell tasks through BSF with odiRef.
 */
public class JKMTasksTest {

	/**
	 * Every task under test names this connection id. A rollback after one failure therefore also
	 * undoes earlier uncommitted work on it, as aFailingTaskRollsBackUnlessItsErrorIsIgnored
	 * checks.
	 */
	private static final int CONNECTION = 1;

	/**
	 * Tells a task to use the cache's default isolation, which here is the READ_COMMITTED given to
	 * the constructor.
	 */
	private static final int DEFAULT = TaskConnectionCache.TRANSACTION_USE_DEFAULT;

	private TaskConnectionCache cache;

	private TaskContextBSF context;

	@Before
	public void open() throws Exception {
		Class.forName("org.hsqldb.jdbcDriver");
		// A fresh database per test, so SUBSCRIBERS starts empty and CREATE TABLE never finds it
		// already there.
		final String url = "jdbc:hsqldb:mem:jkm" + System.nanoTime();
		// Supplies connections to the test database, wrapping a SQLException in
		// DataServiceException as the overridden method's signature requires.
		cache = new TaskConnectionCache(TaskConnectionCache.TRANSACTION_READ_COMMITTED) {
			protected Connection createConnection(boolean autoCommit) throws DataServiceException {
				try {
					Connection connection = DriverManager.getConnection(url, "sa", "");
					connection.setAutoCommit(autoCommit);
					return connection;
				} catch (SQLException e) {
					throw new DataServiceException(e);
				}
			}
		};
		context = new TaskContextBSF(cache);
		// Runs on the autocommit connection, so the table exists for all later tasks without a
		// commit.
		new JKMTaskJDBC(TaskConnectionCache.CONNECTION_ID_AUTOCOMMIT, DEFAULT, JKMTask.COMMIT_TYPE_NO_COMMIT,
				"CREATE TABLE SUBSCRIBERS (NAME VARCHAR(20))", false).executeTask(context);
	}

	@After
	public void close() {
		cache.closeConnections();
	}

	private int count() throws Exception {
		// Reads on the autocommit connection under READ_COMMITTED, so rows that other connections
		// have not committed are not counted.
		ResultSet rs = cache.getAutoCommitConnection().createStatement().executeQuery("SELECT COUNT(*) FROM SUBSCRIBERS");
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void jdbcAndBeanShellTasksWriteThroughTheTaskConnection() throws Exception {
		new JKMTaskJDBC(CONNECTION, DEFAULT, JKMTask.COMMIT_TYPE_COMMIT, "INSERT INTO SUBSCRIBERS VALUES ('A')", false)
				.executeTask(context);
		// The script gets a JDBC connection through odiRef.getJDBCConnection("SRC"). With COMMIT
		// its row counts too, which makes the total 2.
		new JKMTaskBSF("beanshell", CONNECTION, DEFAULT, JKMTask.COMMIT_TYPE_COMMIT,
				"odiRef.getJDBCConnection(\"SRC\").createStatement().execute(\"INSERT INTO SUBSCRIBERS VALUES ('B')\");", false)
				.executeTask(context);
		assertEquals(2, count());
	}

	@Test
	public void aFailingTaskRollsBackUnlessItsErrorIsIgnored() throws Exception {
		// Left uncommitted on purpose, so that the rollback of a later failing task can be
		// observed.
		new JKMTaskJDBC(CONNECTION, DEFAULT, JKMTask.COMMIT_TYPE_NO_COMMIT, "INSERT INTO SUBSCRIBERS VALUES ('A')", false)
				.executeTask(context);
		// The missing table makes the JDBC task fail with a SQLException cause; the broken script
		// "odiRef.(" makes the BeanShell task fail with a BSFException cause.
		JKMTask[] failing = { new JKMTaskJDBC(CONNECTION, DEFAULT, JKMTask.COMMIT_TYPE_COMMIT, "INSERT INTO NO_TABLE VALUES (1)", false),
				new JKMTaskBSF("beanshell", CONNECTION, DEFAULT, JKMTask.COMMIT_TYPE_COMMIT, "odiRef.(", false) };
		Class[] causes = { SQLException.class, BSFException.class };
		for (int i = 0; i < failing.length; i++) {
			try {
				failing[i].executeTask(context);
				fail(failing[i].getTaskText());
			} catch (DataServiceException e) {
				assertTrue(e.getCause().toString(), causes[i].isInstance(e.getCause()));
			}
		}
		// Zero means row A was rolled back when a task failed.
		assertEquals(0, count());
		// The final true ignores the task's error, so the same failing statement must now run
		// without throwing.
		new JKMTaskJDBC(CONNECTION, DEFAULT, JKMTask.COMMIT_TYPE_COMMIT, "INSERT INTO NO_TABLE VALUES (1)", true).executeTask(context);
	}
}
