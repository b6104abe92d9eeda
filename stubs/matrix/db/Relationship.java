/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. A relationship
 * of the database, known by its physicalid.
 */
package matrix.db;

import matrix.util.MatrixException;
import matrix.util.StringList;

public class Relationship {

	private final String id;
	private final String typeName;

	public Relationship(String id) {
		this(id, null);
	}

	Relationship(String id, String typeName) {
		this.id = id;
		this.typeName = typeName;
	}

	public String getName() {
		return id;
	}

	public String getTypeName() {
		return typeName;
	}

	public void unreserve(Context context) throws MatrixException {
		Database.unreserve(context.database.get("rel", id));
	}

	/** One row per id found; ids that are not in the database are left out. */
	public static RelationshipWithSelectList getSelectRelationshipData(Context context, String[] ids, StringList selects) {
		RelationshipWithSelectList rows = new RelationshipWithSelectList();
		for (Database.Record record : context.database.findAll("rel", ids))
			rows.add(new RelationshipWithSelect(record, context.database.row(record, selects)));
		return rows;
	}

	/** The relationships of that type, or of a type derived from it; a limit of 0 sets none. */
	public static RelationshipWithSelectList query(Context context, String type, String vaultPattern, String where,
			short limit, StringList relSelects, StringList busSelects) throws MatrixException {
		RelationshipWithSelectList rows = new RelationshipWithSelectList();
		for (Database.Record record : context.database.query("rel", type, true, vaultPattern, "*", where)) {
			if (limit > 0 && rows.size() >= limit)
				break;
			rows.add(new RelationshipWithSelect(record, context.database.row(record, relSelects)));
		}
		return rows;
	}
}
