/*
 * Runs the workspace-deletion program end to end and checks its results. Each test first builds
 * tab-separated records in db. The first run writes them to a temporary file and opens a Context
 * on it as the given user. It captures System.out while mxMain runs. The assertions then read the
 * printed text, the report file and the database file. Records appended after the first run never
 * reach the file. verdict, exists and reserved read results by plain substring search.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import matrix.db.Context;

/**
 * Runs the program as the kernel does, over a database file written into a temporary folder, and
 * checks what it prints, its report and the database file afterwards.
 */
public class DeleteEngineeringWorkspacesTest {

	/**
	 * A fresh folder for each test, so db.txt and report.txt never carry over from another test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Item 0 of a workspace is the workspace itself: here "A" or "C" followed by 31 zeros.
	 */
	private static final String A = id('A', 0);
	private static final String C = id('C', 0);
	private static final String OK = "[OK]", KO = "[KO]";

	/**
	 * Every database starts with these records. admin has business=TRUE and designer has FALSE.
	 * The type records let Database.isKindOf follow derived chains, e.g. Cnx to PLMConnection to
	 * PLMEntity, and Port to PLMPort to PLMEntity.
	 */
	private final StringBuilder db = new StringBuilder("person\tname=admin\tbusiness=TRUE\nperson\tname=designer\tbusiness=FALSE\n"
			+ "type\tname=Part\tderived=PLMEntity\ntype\tname=PLMConnection\tderived=PLMEntity\ntype\tname=Cnx\tderived=PLMConnection\n"
			+ "type\tname=PLMPort\tderived=PLMEntity\ntype\tname=Port\tderived=PLMPort\ntype\tname=Inst\tderived=PLMInstance\n");
	/**
	 * Null until the first run sets it, so later runs in the same test reuse the file as the
	 * program left it.
	 */
	private File dbFile;
	private String report;

	@Before
	public void reportPath() {
		// The path is known before any run, so tests can pass it as -filename and also check that
		// no report was made.
		report = new File(tmp.getRoot(), "report.txt").getPath();
	}

	/** The id of item n of the workspace whose id starts with ws. */
	private static String id(char ws, int n) {
		// %031X pads n to 31 uppercase hex digits, so every id has 32 characters and its first
		// character names the workspace; e.g. id('A', 0x102) is "A", 28 zeros, then "102".
		return ws + String.format("%031X", n);
	}

	/** The id of the parent workspace's counterpart of an item. */
	private static String parentOf(String item) {
		// Puts D in the second place, e.g. "A0…02" becomes "AD…02". Every id built here for small
		// n has 0 there, so a counterpart never equals another item.
		return item.charAt(0) + "D" + item.substring(2);
	}

	private void rec(String... fields) {
		// One line per record: the kind, then key=value fields joined by tabs, the form
		// Database.load splits.
		db.append(String.join("\t", fields)).append('\n');
	}

	/** A workspace object and its mapping table (item 1). */
	private void workspace(String ws, String version) {
		// The V_DWSVersion attribute decides whether parents get unlocked (see
		// version15TurnsUnlockingOff).
		rec("bus", "physicalid=" + ws, "type=ENOWSP_WorkspaceRef", "attribute[ENOWSP_WorkspaceRef.V_DWSVersion]=" + version);
		// Item 1 is the mapping table in vault vplm; WPHYSICALID ties it back to the workspace.
		rec("bus", "physicalid=" + id(ws.charAt(0), 1), "type=VPLMtyp/WorkspaceMappingTable", "vault=vplm",
				"attribute[VPLMatt/WorkspaceMappingTable/WPHYSICALID]=" + ws);
	}

	/** A content object (bus) or instance (rel) of the workspace. */
	private void content(String kind, String ws, int n, String type, boolean reserved) {
		// The workspaceid attribute lives on PLMEntity for objects and on PLMInstance for
		// instances; reserved is written as TRUE or FALSE.
		rec(kind, "physicalid=" + id(ws.charAt(0), n), "type=" + type,
				"attribute[" + ("bus".equals(kind) ? "PLMEntity" : "PLMInstance") + ".workspaceid]=" + ws, "reserved=" + String.valueOf(reserved).toUpperCase());
	}

	/** A mapping table entry for item n (no STATUS when status is null), and its reserved counterpart. */
	private void mapped(String kind, String ws, int n, String status) {
		String item = id(ws.charAt(0), n);
		// Reserved by admin, so the tests can see whether the deletion unreserves it.
		rec(kind, "physicalid=" + parentOf(item), "type=" + ("bus".equals(kind) ? "Part" : "Inst"), "reserved=TRUE", "reservedby=admin");
		// The entry id is 0x100 + n, which keeps it apart from content ids. The entry runs from
		// the workspace to its mapping table (item 1). A null status leaves the STATUS field out
		// altogether.
		rec("rel", "physicalid=" + id(ws.charAt(0), 0x100 + n), "type=VPLMrel/WorkspaceMappingEntry", "from=" + ws,
				"to=" + id(ws.charAt(0), 1), "attribute[VPLMatt/WorkspaceMappingEntry/PHYSICALID]=" + item,
				"attribute[VPLMatt/WorkspaceMappingEntry/P_PHYSICALID]=" + parentOf(item)
						+ (status == null ? "" : "\tattribute[VPLMatt/WorkspaceMappingEntry/STATUS]=" + status));
	}

	/**
	 * Workspace A: an admin object owned by it (item 9); reserved mapped object 2 and instance 6;
	 * object 3 not in the mapping table; a connection (4) and a port (5).
	 */
	private void workspaceA(String version) {
		workspace(A, version);
		rec("bus", "physicalid=" + id('A', 9), "type=Admin");
		// The V_Owner relationship from the workspace makes item 9 one of its admin objects; the
		// deletion test expects item 9 to survive.
		rec("rel", "physicalid=" + id('A', 10), "type=VPLMrel/PLMConnection/V_Owner", "from=" + A, "to=" + id('A', 9));
		content("bus", A, 2, "Part", true);
		mapped("bus", A, 2, "1");
		content("bus", A, 3, "Part", false);
		content("bus", A, 4, "Cnx", false);
		content("bus", A, 5, "Port", false);
		content("rel", A, 6, "Inst", true);
		mapped("rel", A, 6, "5");
	}

	/** Runs the program as user; returns what it printed. */
	private String run(String user, String... args) throws Exception {
		// The file is written once, on the first run of a test.
		if (dbFile == null) {
			dbFile = tmp.newFile("db.txt");
			Files.writeString(dbFile.toPath(), db);
		}
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush with UTF-8 so the bytes can be read back whole; the finally block restores
		// System.out even when mxMain throws.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			Context context = new Context(dbFile.getPath(), user);
			// The same args go to both the constructor and mxMain, as ExecProg passes them.
			new DeleteEngineeringWorkspaces_mxJPO(context, args).mxMain(context, args);
		} finally {
			System.setOut(stdout);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	private String report() throws IOException {
		return Files.readString(new File(report).toPath());
	}

	private String database() throws IOException {
		return Files.readString(dbFile.toPath());
	}

	private boolean exists(String id) throws IOException {
		// The trailing tab keeps an id from matching a longer id that starts with it.
		return database().contains("physicalid=" + id + "\t");
	}

	private boolean reserved(String id) throws IOException {
		String text = database();
		int at = text.indexOf("physicalid=" + id + "\t");
		// Only that record's own line is searched. The id must exist: indexOf returns -1 otherwise
		// and substring throws.
		return text.substring(at, text.indexOf('\n', at)).contains("reserved=TRUE");
	}

	/** [OK] or [KO], as the report ends the workspace. */
	private String verdict(String text, String ws) {
		// Looks for the first End line after this workspace's Start line, so a report covering
		// several workspaces gives each its own verdict.
		int end = text.indexOf("End Delete engineering workspace : ", text.indexOf("Start Delete engineering workspace : " + ws));
		// 35 is the length of "End Delete engineering workspace : ", so the next four characters
		// are [OK] or [KO].
		return text.substring(end + 35, end + 39);
	}

	@Test
	public void argumentErrorsPrintTheUsageAndDeleteNothing() throws Exception {
		workspaceA("16");
		String usage = "Usage: DeleteEngineeringWorkspaces EWSID {,EWID} -filename <OUTPUTFILE>";
		assertTrue(run("admin").contains(usage));
		assertTrue(run("admin", "-h").contains(usage));
		// xyz is rejected, which leaves no workspace id to delete.
		String out = run("admin", "xyz", "-filename", report);
		assertTrue(out.contains("ERROR : xyz is not a valid engineering workspace ID..."));
		assertTrue(out.contains("ERROR : Please specify a WSID to delete."));
		assertTrue(run("admin", A).contains("ERROR : Please specify the output file name."));
		out = run("admin", A, "-filename", report, "-chunkSize", "0");
		assertTrue(out.contains("ERROR : Chunk size can not be 0.") && out.contains(usage));
		// None of the failing argument sets changes the database or creates the report.
		assertEquals(db.toString(), database());
		assertFalse(new File(report).exists());
	}

	@Test
	public void onlyABusinessAdministratorMayRunIt() throws Exception {
		workspaceA("16");
		assertTrue(run("designer", A, "-filename", report, "-force").contains("You need to be a business Administrator to execute this command."));
		// nobody has no person record, so the person lookup fails.
		String out = run("nobody", A, "-filename", report);
		assertTrue(out.contains("ERROR : Deletion failed") && out.contains("'nobody' does not exist"));
		assertEquals(db.toString(), database());
		assertFalse(new File(report).exists());
	}

	@Test
	public void simulationReportsEverythingAndChangesNothing() throws Exception {
		workspaceA("16");
		run("admin", A, "-filename", report, "-simul");
		String text = report();
		assertTrue(text.contains("with : SIMUL mode"));
		assertTrue(text.contains("Content of the mapping table : \nstatus\tcestamp"));
		// Item 2's entry has status 1, which the report shows as EMPTY, with an empty cestamp and
		// false.
		assertTrue(text.contains("EMPTY\t\tfalse\t" + parentOf(id('A', 2))));
		assertTrue(text.contains("list of Workspace Admin Objects : \nphysicalid\tlogicalid\tmajorid\ttype\n" + A));
		assertTrue(text.contains(id('A', 9) + "\t\t\tAdmin\n"));
		assertTrue(text.contains("V_DWSVersion : 16."));
		assertTrue(text.contains("The Object in the parent workspace : " + parentOf(id('A', 2)) + " will be unlocked."));
		assertTrue(text.contains("The Instance in the parent workspace : " + parentOf(id('A', 6)) + " will be unlocked."));
		// Item 6's last mention comes after item 5's last mention.
		assertTrue(text.lastIndexOf(id('A', 5)) < text.lastIndexOf(id('A', 6)));
		assertEquals(OK, verdict(text, A));
		assertEquals(db.toString(), database());
	}

	@Test
	public void deletionRemovesTheWorkspaceKeepsConnectionsAndPortsAndUnlocksTheParent() throws Exception {
		workspaceA("16");
		run("admin", A, "-filename", report);
		String text = report();
		assertEquals(OK, verdict(text, A));
		assertTrue(text.contains("Flag the mapping table as UNDER_DELETE.\n#### Commit transaction ####"));
		assertTrue(text.contains("Unlock Objects in the parent workspace [Begin] ..."));
		assertTrue(text.contains(id('A', 3) + "\t\t\tPart\tFALSE\t\tThe corresponding entry in the mapping table does not exist. It will be deleted anyway."));
		// Items 0 to 3 are the workspace, its mapping table, the mapped object and the unmapped
		// object.
		for (int n : new int[] { 0, 1, 2, 3 })
			assertFalse("item " + n, exists(id('A', n)));
		assertTrue(exists(id('A', 4)) && exists(id('A', 5)) && exists(id('A', 9)));
		assertFalse(reserved(parentOf(id('A', 2))) || reserved(parentOf(id('A', 6))));
	}

	@Test
	public void forceDeletesAWorkspaceWithModifiedData() throws Exception {
		workspace(C, "16");
		content("bus", C, 2, "Part", false);
		// Status 3 blocks a default deletion (see
		// onlyNewModifiedAndDeletedEntriesBlockADefaultDeletion); -force deletes anyway.
		mapped("bus", C, 2, "3");
		run("admin", C, "-filename", report, "-force");
		assertEquals(OK, verdict(report(), C));
		assertFalse(exists(C) || exists(id('C', 1)) || exists(id('C', 2)));
	}

	@Test
	public void eachWorkspaceIsProcessedInTurn() throws Exception {
		workspaceA("16");
		workspace(C, "16");
		content("bus", C, 2, "Part", false);
		String out = run("admin", A, C, "-filename", report);
		String text = report();
		assertTrue(text.indexOf("workspace : " + A) < text.indexOf("workspace : " + C));
		assertEquals(OK, verdict(text, A));
		assertEquals(OK, verdict(text, C));
		assertTrue(out.contains("Start Delete engineering workspace : " + C));
		assertFalse(exists(A) || exists(C) || exists(id('C', 2)));
	}

	@Test
	public void onlyNewModifiedAndDeletedEntriesBlockADefaultDeletion() throws Exception {
		String[] statuses = { "2", "3", "4", "1", "5", "6", null, "x" };
		String[] args = new String[statuses.length + 2];
		for (int i = 0; i < statuses.length; i++) {
			// Workspace ids start with '1' to '8', one for each status.
			String ws = id((char) ('1' + i), 0);
			workspace(ws, "16");
			content("bus", ws, 2, "Part", false);
			mapped("bus", ws, 2, statuses[i]);
			args[i] = ws;
		}
		args[statuses.length] = "-filename";
		args[statuses.length + 1] = report;
		run("admin", args);
		String text = report();
		for (int i = 0; i < statuses.length; i++) {
			// Only statuses 2, 3 and 4, the first three, are expected to block the deletion.
			boolean blocked = i < 3;
			assertEquals("status " + statuses[i], blocked ? KO : OK, verdict(text, args[i]));
			// A blocked workspace keeps both itself and its item 2.
			assertEquals("status " + statuses[i], blocked, exists(args[i]) && exists(id((char) ('1' + i), 2)));
		}
		// With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
		// number of hints.
		assertEquals(3, text.split("====>Use -force option", -1).length - 1);
	}

	@Test
	public void version15TurnsUnlockingOff() throws Exception {
		workspaceA("15");
		run("admin", A, "-filename", report);
		String text = report();
		assertTrue(text.contains("V_DWSVersion : 15."));
		assertFalse(text.contains("will be unlocked") || text.contains("Unlock"));
		assertTrue(reserved(parentOf(id('A', 2))) && reserved(parentOf(id('A', 6))));
		assertFalse(exists(id('A', 2)));
	}

	@Test
	public void eachChunkIsDeletedInItsOwnCommittedTransaction() throws Exception {
		workspace(A, "16");
		for (int n = 2; n <= 6; n++)
			content("bus", A, n, "Part", false);
		// Five objects in chunks of 2 give {2,3}, {4,5} and {6}: three commits, and the last chunk
		// holds only item 6.
		run("admin", A, "-filename", report, "-chunkSize", "2");
		String text = report();
		int start = text.indexOf("Delete Workspace objects.");
		String chunks = text.substring(start, text.indexOf("Deleting objects [END].", start));
		assertEquals(3, chunks.split("#### Commit transaction ####", -1).length - 1);
		assertTrue(chunks.contains("Deleting objects :\n" + id('A', 6) + "\n#### Commit"));
		for (int n = 2; n <= 6; n++)
			assertFalse(exists(id('A', n)));
	}

	@Test
	public void mappingTableRowsFollowTheHeadersColumns() throws Exception {
		String[] columns = { "status", "cestamp", "isModifiedBySystem", "refPhysicalid", "refLogicalid", "refMajorid", "refType",
				"imagePhysicalid", "imageLogicalid", "imageMajorid", "imageType", "originated", "modified", "dwsPhysicalid",
				"dwsLogicalid", "dwsMajorid", "dwsType", "parentDwsPhysicalid", "parentDwsLogicalid", "parentDwsMajorid", "parentDwsType", "physicalid" };
		// These entry attributes fill columns 0 to 10 in order.
		String[] attributes = { "STATUS", "CESTAMP", "INDESIGN", "P_PHYSICALID", "P_LOGICALID", "P_MAJORID", "P_TYPE",
				"PHYSICALID", "LOGICALID", "MAJORID", "TYPE" };
		// These table attributes fill columns 13 to 20.
		String[] table = { "WPHYSICALID", "WLOGICALID", "WMAJORID", "WTYPE", "P_WPHYSICALID", "P_WLOGICALID", "P_WMAJORID", "P_WTYPE" };
		// The entry has no from field; originated and modified are read from the .generic fields.
		StringBuilder entry = new StringBuilder("rel\tphysicalid=physicalid\ttype=VPLMrel/WorkspaceMappingEntry\tto=" + id('A', 1)
				+ "\toriginated.generic=originated\tmodified.generic=modified");
		for (int i = 0; i < attributes.length; i++)
			entry.append("\tattribute[VPLMatt/WorkspaceMappingEntry/" + attributes[i] + "]=" + (i == 0 ? "3" : i == 2 ? "TRUE" : columns[i]));
		StringBuilder mappingTable = new StringBuilder("bus\tphysicalid=" + id('A', 1) + "\ttype=VPLMtyp/WorkspaceMappingTable\tvault=vplm");
		for (int i = 0; i < table.length; i++)
			mappingTable.append("\tattribute[VPLMatt/WorkspaceMappingTable/" + table[i] + "]=" + (i == 0 ? A : columns[13 + i]));
		rec(mappingTable.toString());
		rec(entry.toString());
		run("admin", A, "-filename", report, "-simul");
		// The expected row: status 3 is printed as MODIFIED, INDESIGN TRUE as true, and
		// dwsPhysicalid is A.
		columns[0] = "MODIFIED";
		columns[2] = "true";
		columns[13] = A;
		assertTrue(report().contains(String.join("\t", columns) + "\n"));
	}
}
