/*
 * Writes a plain-text report of a workspace deletion run into one file through a single buffered
 * writer. The report holds program, step, process and transaction markers, the mapping-table
 * entries as separated rows under a header, lists of deleted and unlocked objects, and id/type
 * rows read from query results. Callers create it with a file name and then make any sequence of
 * write calls. They must call close for buffered text to reach the file; of the writers, only
 * writeDWSMappingTable flushes by itself, and flush pushes the rest out early.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import matrix.db.BusinessObjectWithSelect;
import matrix.db.RelationshipWithSelect;
import matrix.util.MatrixException;

public class OutPutFileWriter {
    
    private static final String stepSep = "*********************************************************************************************\n";
    private static final String processSep = "=============================================================================================\n";
    /**
     * Key for the fourth column; the three id keys come from EWS_Constants, and relationship rows
     * prefix all four with "to.".
     */
    private static String MX_TYPE_SELECTABLE = "type";
    
    private BufferedWriter writer = null;
    
    
    /**
     * FileWriter opens the file for overwrite, replacing any earlier content, and encodes with the
     * platform default charset.
     */
    public OutPutFileWriter(String fileName) throws IOException {
        writer = new BufferedWriter(new FileWriter(fileName));
    }
    
    /**
     * Closing flushes any buffered text first; a write after close throws IOException.
     */
    public void close() throws IOException {
        if (null != writer) {
            writer.close();
        }
    }
    
    public void writeStepSeperator() throws IOException {
        writer.write(stepSep);
    }
    
    public void writeStartTransactionMarker() throws IOException {
        writer.write("#### Start transaction ####\n");
    }
    
    public void writeCommitTransactionMarker() throws IOException {
        writer.write("#### Commit transaction ####\n");
    }
    
    public void writeAbortTransactionMarker() throws IOException {
        writer.write("#### Abort transaction ####\n");
    }
    
    public void writeMappingTableIntro() throws IOException {
        writer.write("Content of the mapping table : \n");
    }
    
    public void writeDeleteWSProsessSeperator() throws IOException {
        writer.write(processSep);
    }
    
    /**
     * Writes the intro, then a header and one row per entry, both produced by WSMappingTableEntry
     * so the columns line up, with lineEnd after every row. An empty list still yields the intro
     * and header. An IOException has its stack trace printed and is then rethrown, so the caller
     * still sees the failure.
     */
    public void writeDWSMappingTable(List<WSMappingTableEntry> entries, String separator, String lineEnd) throws IOException, MatrixException {
        try {
            writeMappingTableIntro();
            writer.write(WSMappingTableEntry.headerWithSeparator(separator));
            writer.write(lineEnd);
            for (WSMappingTableEntry entry : entries) {
                writer.write(entry.toStringWithSeparator(separator));
                writer.write(lineEnd);
            }
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * For example, mode "test" and version 3 give "Executing DeleteEngineeringWorkspaces program
     * Version 3 with : test mode".
     */
    public void writeStartProgramMarker(String mode, int version) throws IOException {
        write("Executing DeleteEngineeringWorkspaces program Version "+version+" with : "+mode+" mode\n");
    }
    
    public void write(String text) throws IOException {
        writer.write(text);
    }

    /**
     * Each element must have at least one character: "Xabc" is written as "abc", while an empty
     * string makes substring throw StringIndexOutOfBoundsException.
     */
    public void writeDeletedObjects(List<String> objects) throws IOException {
        for (int i = 0; i < objects.size(); i++) {
            // substring drops the leading marker character
            writer.write(objects.get(i).substring(1)+"\n");
        }
    }

    public void writeUnlockedObjects(List<String> objects)  throws IOException {
        for (int i = 0; i < objects.size(); i++) {
            writer.write(objects.get(i)+"\n");
        }
    }

    /**
     * Seven column names joined by separator, with lineEnd after the last name instead of a
     * trailing separator.
     */
    public void writeWSContentHeader(String separator, String lineEnd)  throws IOException {

        String header = EWS_Constants.MX_PID_SELECTABLE+separator
        + EWS_Constants.MX_LID_SELECTABLE+separator
        + EWS_Constants.MX_MID_SELECTABLE+separator
        + MX_TYPE_SELECTABLE+separator
        + "reserved"+separator
        + "reservedby"+separator
        + "comment"+lineEnd;

        writer.write(header);
        
    }
    
    public void writeWSDataModelObjHeader(String separator, String lineEnd) throws IOException {
        String header = EWS_Constants.MX_PID_SELECTABLE+separator 
                        + EWS_Constants.MX_LID_SELECTABLE+separator
                        + EWS_Constants.MX_MID_SELECTABLE+separator
                        + MX_TYPE_SELECTABLE
                        + lineEnd;
        writer.write(header);
    }
    
    /**
     * A null result writes nothing, not even lineEnd; otherwise it writes four values in the
     * column order of writeWSDataModelObjHeader.
     */
    public void writeWSDataModelObj(BusinessObjectWithSelect select, String separator, String lineEnd) throws IOException, MatrixException {
        if (select != null) {
               writer.write(select.getSelectData(EWS_Constants.MX_PID_SELECTABLE)+separator);
               writer.write(select.getSelectData(EWS_Constants.MX_LID_SELECTABLE)+separator);
               writer.write(select.getSelectData(EWS_Constants.MX_MID_SELECTABLE)+separator);
               writer.write(select.getSelectData(MX_TYPE_SELECTABLE)+lineEnd);
        }
    }

    /**
     * The same four columns as writeWSDataModelObj, but read from the object at the relationship's
     * to-end, so rows from both methods can share one header.
     */
    public void writeWSDataModelAggObj(RelationshipWithSelect select, String separator, String lineEnd) throws IOException, MatrixException {
        if (select != null) {
             writer.write(select.getSelectData("to."+EWS_Constants.MX_PID_SELECTABLE)+separator);
             writer.write(select.getSelectData("to."+EWS_Constants.MX_LID_SELECTABLE)+separator);
             writer.write(select.getSelectData("to."+EWS_Constants.MX_MID_SELECTABLE)+separator);
             writer.write(select.getSelectData("to."+MX_TYPE_SELECTABLE)+lineEnd);
        }
   }

    public void flush() throws IOException {
        writer.flush();
    }
}
