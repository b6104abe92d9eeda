/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. A session of one
 * user over the database file; commit writes the database back to the file (and refuses when no
 * transaction is active), abort reads it again.
 */
package matrix.db;

import matrix.util.MatrixException;

public class Context {

	final Database database;
	private String user;
	private boolean transactionActive;

	public Context(String databaseFile, String user) throws MatrixException {
		this(new Database(databaseFile), user);
	}

	private Context(Database database, String user) {
		this.database = database;
		this.user = user;
	}

	public void start(boolean update) {
		transactionActive = true;
	}

	public void commit() throws MatrixException {
		if (!transactionActive)
			throw new MatrixException("No transaction is active");
		database.save();
		transactionActive = false;
	}

	public void abort() throws MatrixException {
		database.load();
		transactionActive = false;
	}

	public boolean isTransactionActive() {
		return transactionActive;
	}

	public String getUser() {
		return user;
	}

	/** Used by the PLMSecurityManager stand-in to run the context as another user. */
	public void setUser(String user) {
		this.user = user;
	}

	/** The stand-in has no behaviour tied to an application. */
	public void setApplication(String application) {
	}

	/** A new context over the same database and user, with its own transaction. */
	public Context getFrameContext(String frameName) {
		return new Context(database, user);
	}

	/** Ends the context; a transaction still open is aborted. */
	public void shutdown() throws MatrixException {
		if (transactionActive)
			abort();
	}
}
