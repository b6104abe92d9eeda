/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. Walks the rows
 * of a query.
 */
package matrix.db;

import java.util.Iterator;

public class QueryIterator {

	private final Iterator<BusinessObjectWithSelect> rows;

	QueryIterator(Iterator<BusinessObjectWithSelect> rows) {
		this.rows = rows;
	}

	public boolean hasNext() {
		return rows.hasNext();
	}

	public BusinessObjectWithSelect next() {
		return rows.next();
	}

	/** The stand-in keeps nothing open for an iterator. */
	public void close() {
	}
}
