/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. A business
 * object of the database, known by its physicalid.
 */
package matrix.db;

import java.util.ArrayList;
import java.util.List;

import matrix.util.MatrixException;
import matrix.util.StringList;

public class BusinessObject {

	private final String id;
	private String description;

	public BusinessObject(String id) {
		this.id = id;
	}

	/** One row per id found; ids that are not in the database are left out. */
	public static BusinessObjectWithSelectList getSelectBusinessObjectData(Context context, String[] ids, StringList selects) {
		BusinessObjectWithSelectList rows = new BusinessObjectWithSelectList();
		for (Database.Record record : context.database.findAll("bus", ids))
			rows.add(new BusinessObjectWithSelect(record, context.database.row(record, selects)));
		return rows;
	}

	/** Removes them all, or none when one does not exist. A leading "B" marks a business object id. */
	public static void remove(Context context, String[] ids) throws MatrixException {
		List<Database.Record> objects = new ArrayList<Database.Record>();
		for (String id : ids)
			objects.add(context.database.get("bus", id.startsWith("B") ? id.substring(1) : id));
		for (Database.Record object : objects)
			context.database.remove(object);
	}

	public void remove(Context context) throws MatrixException {
		context.database.remove(context.database.get("bus", id));
	}

	/** Stored by update. */
	public void setDescription(Context context, String description) {
		this.description = description;
	}

	public void update(Context context) throws MatrixException {
		Database.Record record = context.database.get("bus", id);
		if (description != null)
			record.fields.put("description", description);
	}

	/** The relationships whose to end is this object. */
	public List<Relationship> getToRelationship(Context context) {
		return context.database.relationshipsTo(id);
	}

	public void unreserve(Context context) throws MatrixException {
		Database.unreserve(context.database.get("bus", id));
	}
}
