/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. A business
 * object with the values of the selectables asked for.
 */
package matrix.db;

import java.util.Map;

import matrix.util.StringList;

public class BusinessObjectWithSelect extends BusinessObject {

	private final Map<String, StringList> data;

	BusinessObjectWithSelect(Database.Record record, Map<String, StringList> data) {
		super(record.get("physicalid"));
		this.data = data;
	}

	public String getSelectData(String selectable) {
		return Database.first(data.get(selectable));
	}

	public StringList getSelectDataList(String selectable) {
		StringList values = data.get(selectable);
		return values == null ? new StringList() : values;
	}
}
