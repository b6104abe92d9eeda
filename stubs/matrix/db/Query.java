/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. A query of
 * business objects by type, vault and revision pattern and a where clause.
 */
package matrix.db;

import matrix.util.MatrixException;
import matrix.util.StringList;

public class Query {

	private String type;
	private String revisionPattern;
	private String vaultPattern;
	private String where;
	private boolean expandType = true;

	public void setBusinessObjectType(String type) {
		this.type = type;
	}

	public void setBusinessObjectRevision(String revisionPattern) {
		this.revisionPattern = revisionPattern;
	}

	public void setVaultPattern(String vaultPattern) {
		this.vaultPattern = vaultPattern;
	}

	public void setWhereExpression(String where) {
		this.where = where;
	}

	/** True unless set: objects of a type derived from the type match too. */
	public void setExpandType(boolean expandType) {
		this.expandType = expandType;
	}

	public BusinessObjectWithSelectList selectTmp(Context context, StringList selects) throws MatrixException {
		BusinessObjectWithSelectList rows = new BusinessObjectWithSelectList();
		for (Database.Record record : context.database.query("bus", type, expandType, vaultPattern, revisionPattern, where))
			rows.add(new BusinessObjectWithSelect(record, context.database.row(record, selects)));
		return rows;
	}

	/** The stand-in reads the whole result at once: the page size is not used. */
	public QueryIterator getIterator(Context context, StringList selects, short pageSize) throws MatrixException {
		return new QueryIterator(selectTmp(context, selects).iterator());
	}

	/** The stand-in keeps nothing open for a query. */
	public void close(Context context) {
	}
}
