/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. Understands the
 * one command the program sends: print person NAME select FIELD dump.
 */
package matrix.db;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MQLCommand {

	private static final Pattern PRINT_PERSON = Pattern.compile("print person (.+) select (\\S+) dump");

	private String result = "";
	private String error = "";

	/** Puts the arguments in for $1..$n and runs the command; false when it fails, see getError. */
	public boolean executeCommand(Context context, String command, String[] args) {
		result = "";
		error = "";
		for (int i = args.length; i >= 1; i--)
			command = command.replace("$" + i, args[i - 1]);
		Matcher m = PRINT_PERSON.matcher(command.trim());
		if (!m.matches()) {
			error = "Unsupported command : " + command;
			return false;
		}
		Database.Record person = context.database.find("person", "name", m.group(1));
		if (person == null) {
			error = "Person '" + m.group(1) + "' does not exist";
			return false;
		}
		result = person.get(m.group(2));
		return true;
	}

	public String getResult() {
		return result;
	}

	public String getError() {
		return error;
	}
}
