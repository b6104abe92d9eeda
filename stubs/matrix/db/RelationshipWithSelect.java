/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. A relationship
 * with the values of the selectables asked for.
 */
package matrix.db;

import java.util.Map;

import matrix.util.StringList;

public class RelationshipWithSelect extends Relationship {

	private final Map<String, StringList> data;

	RelationshipWithSelect(Database.Record record, Map<String, StringList> data) {
		super(record.get("physicalid"), record.get("type"));
		this.data = data;
	}

	public String getSelectData(String selectable) {
		return Database.first(data.get(selectable));
	}
}
