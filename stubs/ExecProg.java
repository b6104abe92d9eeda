/*
 * Stand-in of the PLM kernel's "exec prog" (see README): makes a Context over the database file for
 * the user and runs the program object as the kernel does.
 */
import java.util.Arrays;

import matrix.db.Context;

public class ExecProg {

	public static void main(String[] argv) throws Exception {
		if (argv.length < 2) {
			System.err.println("Usage: ExecProg <database file> <user> <program arguments...>");
			System.exit(2);
		}
		Context context = new Context(argv[0], argv[1]);
		String[] args = Arrays.copyOfRange(argv, 2, argv.length);
		new DeleteEngineeringWorkspaces_mxJPO(context, args).mxMain(context, args);
	}
}
