/*
 * Stand-in of the PLM kernel (see README): not part of the kernel's API. The small database that a
 * Context works over, held in memory, loaded from a UTF-8 text file (one record a line: its kind,
 * then tab-separated key=value fields) and written back to it, in the same order, on each commit.
 */
package matrix.db;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.util.MatrixException;
import matrix.util.StringList;

final class Database {

	/** One line of the file: a person, a type, a business object (bus) or a relationship (rel). */
	static final class Record {
		final String kind;
		final Map<String, String> fields = new LinkedHashMap<String, String>();

		Record(String kind) {
			this.kind = kind;
		}

		String get(String key) {
			String value = fields.get(key);
			return value == null ? "" : value;
		}
	}

	private static final Pattern WHERE = Pattern.compile("(.+?) == '(.*)'");
	private static final Pattern KIND_OF = Pattern.compile("type\\.kindof\\[(.+)\\]");
	private static final Pattern FROM_IDS = Pattern.compile("from\\[(.+)\\]\\.id");

	private final Path file;
	private final List<Record> records = new ArrayList<Record>();

	Database(String file) throws MatrixException {
		this.file = Paths.get(file);
		load();
	}

	/** Reads the file again: what was not committed is lost. */
	void load() throws MatrixException {
		List<String> lines;
		try {
			lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new MatrixException("Cannot read the database file " + file + " : " + e.getMessage());
		}
		records.clear();
		for (int n = 0; n < lines.size(); n++) {
			String[] parts = lines.get(n).split("\t");
			Record record = new Record(parts[0]);
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				if (eq < 0)
					throw new MatrixException(file + " line " + (n + 1) + " : field without '=' : " + parts[i]);
				record.fields.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
			}
			records.add(record);
		}
	}

	void save() throws MatrixException {
		StringBuilder text = new StringBuilder();
		for (Record record : records) {
			text.append(record.kind);
			for (Map.Entry<String, String> field : record.fields.entrySet())
				text.append('\t').append(field.getKey()).append('=').append(field.getValue());
			text.append('\n');
		}
		try {
			Files.writeString(file, text, StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new MatrixException("Cannot write the database file " + file + " : " + e.getMessage());
		}
	}

	Record find(String kind, String key, String value) {
		for (Record record : records)
			if (record.kind.equals(kind) && record.get(key).equals(value))
				return record;
		return null;
	}

	/** The business object (bus) or relationship (rel) of that physicalid, or null. */
	Record find(String kind, String physicalid) {
		return find(kind, "physicalid", physicalid);
	}

	/** The records of that kind for the ids that are in the database; the others are left out. */
	List<Record> findAll(String kind, String[] physicalids) {
		List<Record> found = new ArrayList<Record>();
		for (String physicalid : physicalids) {
			Record record = find(kind, physicalid);
			if (record != null)
				found.add(record);
		}
		return found;
	}

	Record get(String kind, String physicalid) throws MatrixException {
		Record record = find(kind, physicalid);
		if (record == null)
			throw new MatrixException(("bus".equals(kind) ? "Business object '" : "Relationship '") + physicalid + "' does not exist");
		return record;
	}

	/** True when type is base or derives from it, following the type records. */
	boolean isKindOf(String type, String base) {
		while (type != null && !type.isEmpty()) {
			if (type.equals(base))
				return true;
			Record typeRecord = find("type", "name", type);
			type = typeRecord == null ? null : typeRecord.fields.get("derived");
		}
		return false;
	}

	StringList select(Record record, String selectable) {
		StringList values = new StringList();
		Matcher m;
		if ("rel".equals(record.kind) && selectable.startsWith("to.")) {
			Record to = find("bus", record.get("to"));
			return to == null ? values : select(to, selectable.substring(3));
		} else if ((m = KIND_OF.matcher(selectable)).matches()) {
			values.add(isKindOf(record.get("type"), m.group(1)) ? "TRUE" : "FALSE");
		} else if ((m = FROM_IDS.matcher(selectable)).matches()) {
			for (Record rel : records)
				if ("rel".equals(rel.kind) && rel.get("type").equals(m.group(1)) && rel.get("from").equals(record.get("physicalid")))
					values.add(rel.get("physicalid"));
		} else {
			values.add(record.get("id".equals(selectable) ? "physicalid" : selectable));
		}
		return values;
	}

	Map<String, StringList> row(Record record, List<String> selectables) {
		Map<String, StringList> row = new HashMap<String, StringList>();
		for (String selectable : selectables)
			row.put(selectable, select(record, selectable));
		return row;
	}

	static String first(StringList values) {
		return values == null || values.isEmpty() ? "" : values.get(0);
	}

	private static boolean matchesPattern(String pattern, String value) {
		return pattern == null || pattern.isEmpty() || "*".equals(pattern) || pattern.equals(value);
	}

	/** The records of that kind whose type (or, with expandType, a type it derives from) matches. */
	List<Record> query(String kind, String type, boolean expandType, String vaultPattern, String revisionPattern, String where) throws MatrixException {
		Matcher clause = null;
		if (where != null && !where.trim().isEmpty()) {
			clause = WHERE.matcher(where.trim());
			if (!clause.matches())
				throw new MatrixException("Unsupported where clause : " + where);
		}
		List<Record> found = new ArrayList<Record>();
		for (Record record : records)
			if (record.kind.equals(kind)
					&& (expandType ? isKindOf(record.get("type"), type) : record.get("type").equals(type))
					&& matchesPattern(vaultPattern, record.get("vault"))
					&& matchesPattern(revisionPattern, record.get("revision"))
					&& (clause == null || select(record, clause.group(1)).contains(clause.group(2))))
				found.add(record);
		return found;
	}

	List<Relationship> relationshipsTo(String physicalid) {
		List<Relationship> found = new ArrayList<Relationship>();
		for (Record record : records)
			if ("rel".equals(record.kind) && record.get("to").equals(physicalid))
				found.add(new Relationship(record.get("physicalid"), record.get("type")));
		return found;
	}

	/** Removes a business object with the relationships from or to it. */
	void remove(Record object) {
		String id = object.get("physicalid");
		records.remove(object);
		records.removeIf(rel -> "rel".equals(rel.kind) && (rel.get("from").equals(id) || rel.get("to").equals(id)));
	}

	static void unreserve(Record record) {
		record.fields.put("reserved", "FALSE");
		record.fields.put("reservedby", "");
	}
}
