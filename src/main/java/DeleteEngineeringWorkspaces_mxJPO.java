import com.dassault_systemes.vplmsecurity.PLMSecurityManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectWithSelect;
import matrix.db.BusinessObjectWithSelectList;
import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.db.Query;
import matrix.db.QueryIterator;
import matrix.db.Relationship;
import matrix.db.RelationshipWithSelect;
import matrix.db.RelationshipWithSelectList;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Deletes engineering workspaces, their admin objects, their content and their mapping table.
 * Modes : DEFAULT, SIMUL, FORCE.
 */
public class DeleteEngineeringWorkspaces_mxJPO {
	//the current version
	private static final int versionTAG = 4 ;
	
	// default date format
	private static final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

	//Workspace ID pattern
	private static Pattern UUID_PATTERN = Pattern.compile("[A-Fa-f0-9]{32}");

	//parameters of the program
	private static String outputFileParam = "-filename";
	private static String simulParam = "-simul";
	private static String forceParam = "-force";
	private static String chunkSizeParam = "-chunkSize";

	//type of the mx object
	private static String MX_TYPE_SELECTABLE = "type";
	
	//description set on the mapping table before its deletion
	private String underDeleteFlag = "UNDER_DELETE";
	
	//variables 
	protected Map<String, String> _wsObj_to_refObj = null;
	protected Set<String> _wsObj_In_MappingTable = null;
	
	//Output variables
	private String outputFile;
	private int chunkSize = 500;
    private StringList wsIDS =null;
    private boolean isSimulMode;

    //private variables
	private static OutPutFileWriter writer = null;
    private Mode mode ;
    
    //execution modes
	 private enum Mode {
		 DEFAULT, FORCE, SIMUL
	 }
	
	
	
	/**
	 * Constructor
	 * @param context
	 * @param args
	 * @throws Exception
	 */
	public DeleteEngineeringWorkspaces_mxJPO(Context context, String[] args) throws Exception {
		
	}


	/**
	 * Arguments are echoed first so the log shows the raw input even when parsing rejects it.
	 */
	public void mxMain(Context context, String[] args) throws IOException, MatrixException, Exception {
		for (int i = 0; i < args.length; i++) {
			System.out.println(args[i]);
		}
		System.out.println("\nExecuting "+"DeleteEngineeringWorkspaces" + " for 22x - FUN111913 - program Version "+versionTAG +".\n");
		PLMSecurityManager sm = null;
		try {
			 // Start the Context, Always true
				context.start(true);
				// The user agent context is pushed only after the business admin check and
				// parameter parsing have both passed, so the check runs with the caller's own
				// rights.
				context.setApplication("VPLM"); 
				 // Checking the user privilege
				if(isUserBusinessAdmin(context)){
					//process the input parameters
					if(parseInputParams(args)){
					  	sm = new PLMSecurityManager(context);
					  	sm.pushUserAgentContext();
						System.out.println(dateFormat.format(new Date())+ " Deleting engineering workspaces START ...\n");
						//Execution mode is check.
					    isSimulMode = (mode == Mode.SIMUL )?true:false;
					    processWSListDeletion(context, wsIDS, isSimulMode , chunkSize);
						System.out.println(dateFormat.format(new Date())+ " Deleting engineering workspaces END\n");
					}
				}else{
					//the user is not a business admin
					System.out.println("You need to be a business Administrator to execute this command.\n");
				}
		} catch (Exception ex) {
			// Abort the active transaction
			System.out.println("ERROR : Deletion failed "  + "\n"
					+ ex.getMessage());
			// The outer transaction is aborted only if it is still active; the deletion steps run
			// in their own frame contexts, so chunks already committed there stay committed.
			ex.printStackTrace();
			if(context.isTransactionActive())
				context.abort();
		} finally {
			//commit the Transaction
			if (sm != null)
			sm.popUserAgentContext();
			// The user agent context is popped before the final commit, whether or not an
			// exception occurred; the commit runs only if the transaction was not aborted.
			if(context.isTransactionActive())
				context.commit();
		}
	}
	
	/**
	 * extract the input parameters
	 * @param args
	 * @return
	 */
	private boolean parseInputParams(String[] args){
		System.out.println("\n"+dateFormat.format(new Date())+ " Checking input parameters START ...\n");
		boolean result = false;
		if(args.length > 0 && !isHelpRequested(args)){
			
			wsIDS = getWSIDs(args);
			//the mandatory parameter 1 is set
			if(wsIDS != null && wsIDS.size() > 0){
				
				outputFile = getOutputFile(args);
				if(null != outputFile){
					mode =getMode(args);
					
					//get the chunkSize
					chunkSize = getChunkSize(args);
					
					// A chunk size of 0 is rejected because the chunked loops step by chunkSize
					// and would never advance.
					if(chunkSize == 0)
						System.out.println("ERROR : Chunk size can not be 0.\n");
					else
						result=true;
			    }else{
					System.out.println("ERROR : Please specify the output file name.\n");
				}
			}else{
				System.out.println("ERROR : Please specify a WSID to delete.\n");	
			}
		}
		// The usage line is printed whenever the parameters are not accepted, including when help
		// is requested or no arguments are given.
		if(!result)
			System.out.println(
					"Usage: " +
					"DeleteEngineeringWorkspaces" +
					" EWSID {,EWID} -filename <OUTPUTFILE> [-force|-simul] [-chunkSize <CHUNKSIZE>];\n");
		System.out.println(dateFormat.format(new Date())+ " Checking input parameters END.\n");
		return result;
	}
	
	
	/**
	 * Checks if the user of the context is a business administrator.
	 * Throws an exception if the check command fails.
	 * 
	 * @param context
	 * @return
	 * @throws Exception
	 */
	private boolean isUserBusinessAdmin(Context context) throws IOException, MatrixException{
		
		System.out.println(dateFormat.format(new Date()) + " Checking Business role rights START ...");
		boolean isAdmin = false;
		String userName = context.getUser();
		// Query the business admin flag of the person
        MQLCommand mql = new MQLCommand();
        // The person's business flag is printed as text; any failure of the command aborts the run
        // with the MQL error.
        if (!mql.executeCommand(context, "print person $1 select business dump", new String[] { userName }))
        throw new MatrixException("Checking if user is a Business Admin failed: " + mql.getError());

        String result = mql.getResult().trim();
        //the current person is a business admin
        isAdmin =  Boolean.valueOf(result);
        if(isAdmin)
        	System.out.println(dateFormat.format(new Date()) + " Checking Business role rights END.");
		return isAdmin;
	}
	
	//++++++++++++++++++++++++ Business ++++++++++++++++++++++++++++++++//
	/**
	 * It processes the deletion of a list of WorkSpaces.
	 * @param context
	 * @param wsIDs
	 * @param chunkSize 
	 * @param simulMode 
	 * @throws IOException 
	 */
	 private void processWSListDeletion(Context context, StringList wsIDs, boolean simulMode, int chunkSize) throws IOException,MatrixException{
		// open the output file for loggin
		writer = new OutPutFileWriter(outputFile);
		
		try{
			//Start the execution
			writer.writeStartProgramMarker(mode.toString(), versionTAG);
			// Workspaces are processed one after another. An exception inside one workspace is
			// caught in processWSDeletion, so the next one is still processed.
			for(int i = 0 ; i < wsIDs.size() ; i++ ){
				//process a WS deletion
				processWSDeletion(context, wsIDs.get(i) , simulMode , chunkSize);
			}
		}
		finally{
			// The writer is closed even if a workspace throws past processWSDeletion, so whatever
			// was logged is flushed.
			if(null != writer)
				writer.close();
		}
	  }
	 
	 
	 /**
	  * Process the deletion of a Workspace ID :
	  * - Delete the workspace admin objects
	  * - Delete all the data of this workspace
	  * - Delete the mapping Table.
	  * 
	  * @param context
	  * @param simulMode 
	  * @param chunkSize 
	  * @param wsID
	  * @throws IOException 
	  * @throws Exception
	  */
	 private void processWSDeletion(Context context, String wsID, boolean simulMode , int chunkSize) throws IOException, MatrixException{
		 
		 boolean wsDeletionSucceed = true;
		 boolean adminObjectsDeletionSucceed = true;
		 
		 try{
			 writeStartDeleteWS(wsID);
			 
			 //clear the variables
			 _wsObj_to_refObj = null;
			 _wsObj_In_MappingTable = null;
			 
			 //load the list of the elements in the mapping table
			 List<WSMappingTableEntry> wsMappignTableEntries = new ArrayList<WSMappingTableEntry>();
			 //load the mapping table and its entries.
			 BusinessObject boMappingTable = loadMappingTable(context, wsID, wsMappignTableEntries);
			 //readItems
			 if(isWSModified(wsMappignTableEntries) && mode == Mode.DEFAULT){
				 writer.write("This workspace "+ wsID +" can not be deleted. It contains non delivered data. They are listed in the above mapping table.\n" +
						 "====>Use -force option if you want to delete it anyway.\n");
				 wsDeletionSucceed = false ;
			 }
			 else{
				
				 //check the V_DWSVersion before the workspace object is deleted
				 String dwsVersion = getDWSVersion(context, wsID);
				 //reservations are used unless the V_DWSVersion is missing or '15'
				 boolean useReservations = (null != dwsVersion && !dwsVersion.equals("15"))?true:false;
				 
				 //delete the objects describing the workspace_id (workspace admin Objects) in chunks of 10
				 adminObjectsDeletionSucceed = loadAndDeleteWSDataModelObjects(context, wsID, simulMode, 10);
				 
				 //In simulation mode, the mapping table will be still alive.
				 if(!simulMode){
					//Set the Flag UNDER_DELETE to the mapping table.
					 flagTheMappingTableUnderDelete(context, boMappingTable);
				 }
				 //Query the elements of the workspace and the elements to unreserve in the parent workspace.
				 StringList boList = new StringList();
				 StringList rlList = new StringList();
				 StringList referenceRlList = new StringList();
				 
				 // This call runs in simulation mode too, so the log always lists what would be
				 // unlocked and deleted.
				 queryElementsInDWS(context, wsID,useReservations, boList, rlList , referenceRlList);
				 
				 //If the script is running on simulation mode, nothing will be removed from the database
				 if(!simulMode){
					 //Unreserve them if reservations are used
					 if(useReservations){
						 // Parent workspace elements are unlocked before the workspace elements
						 // that reserved them are deleted.
						 unreserveElements(context, rlList , referenceRlList, chunkSize);
					 }
					 //Delete the objects in the elementst list
					 wsDeletionSucceed = deleteWSElements(context, boList, chunkSize);
					 //delete the workspace mapping table and its entries
					 deleteMappingTable(context, boMappingTable);
				 }
			 }
		 }
		 catch(Exception ex){
			 writer.write("Exception : " + ex.getMessage() +"\n");
			 ex.printStackTrace();
			 wsDeletionSucceed = false;
		 }finally{
			 // The workspace is reported [OK] only if both the admin object and the content
			 // deletions succeeded.
			 writeEndDeleteWS(wsDeletionSucceed && adminObjectsDeletionSucceed );
		 }
	 }

	 

	 /**
	  * Returns the V_DWSVersion of the workspace, or null if the workspace was not found.
	  * @param context
	  * @param wsID
	  * @return
	  * @throws IOException
	  * @throws MatrixException
	  */
	private String getDWSVersion(Context context, String wsID) throws IOException, MatrixException {
		
		//log the action
		writer.write("check of Workspace version : \n");
		
		//Execution modes : CHeck the workspace
    	String[] strArrayDWSID = new String[]{wsID};
    	
    	//the list of the represented selectable data by this command
		StringList sList = new StringList(1);
		sList.add("physicalid");
		sList.add("majorid");
		sList.add("logicalid");
		sList.add(MX_TYPE_SELECTABLE);
		sList.add("attribute[ENOWSP_WorkspaceRef.V_DWSVersion]");

		String v_dws_version = null ;
		BusinessObjectWithSelectList busObjWSList = BusinessObject.getSelectBusinessObjectData(context, strArrayDWSID, sList);
		// readItems
		//
		BusinessObjectWithSelect obj = null;
		// The version is read only when exactly one non-null object comes back for the ID.
		// Otherwise null is returned, which also turns reservations off.
		if (busObjWSList == null || 
				busObjWSList.size() != 1 ||
				(obj = busObjWSList.get(0)) == null) {
			writer.write("The workspace :"+ wsID + "  was not found in this database.\n");
		}
		else{
			v_dws_version = obj.getSelectData("attribute[ENOWSP_WorkspaceRef.V_DWSVersion]");
			writer.write("V_DWSVersion : " +v_dws_version+".\n");	
	    }
		return v_dws_version;
	}

	
	/**
	 * Load and delete the workspace admin objects.
	 * 
	 * @param context
	 * @param wsId
	 * @param simulMode
	 * @param chunkSize 
	 * @return 
	 * @throws Exception
	 */
	private boolean loadAndDeleteWSDataModelObjects(Context context, String wsId, boolean simulMode, int chunkSize) throws MatrixException, IOException {
		//writte a separtor 
		writer.writeStepSeperator();
		writer.write("Delete Workspace Admin objects.\n");
		
		boolean deletionSucceed = true;
		//start time
		long chrono_dataModelObject_starts = System.currentTimeMillis();
		StringList wsDataModel = loadWSDataModelObjects(context, wsId);
		
		// Delete the objects unless in simulation mode
		if(!simulMode){
			// A null or empty list means nothing was found to delete. That is logged but does not
			// count as a failure.
			if (wsDataModel != null && wsDataModel.size() > 0) {
				deletionSucceed= deleteObjects(context, wsDataModel , chunkSize);
			}
			else{
				writer.write("Workspace Admin objects were not found.\n");
			}
		}
		//end time
		long chrono_dataModelObject_ends = System.currentTimeMillis();
		//log the duration
		writer.write("Operation duration : " + (chrono_dataModelObject_ends - chrono_dataModelObject_starts) + " ms.\n");
		writer.writeStepSeperator();
		
		return deletionSucceed;
	}
	
	/**
	 * Returns the non-empty elements of the input list, or null if there are none.
	 * @param arr
	 * @return
	 */
	private StringList checkIfEmpty(StringList arr){
		StringList result = null;
		int nbElm = (null != arr?arr.size():0);
		for(int i = 0 ; i< nbElm ; i++){
			String elm = arr.get(i);
			if(null != elm 
					&&
			  !elm.isEmpty()){
				  if(null == result){
					  result = new StringList();
				  }
				  result.add(elm);
			}
		}
		return result;
	}

	/**
	 * returns the list of the workspace Admin objects and logs the objects connected to the workspace.
	 * 
	 * @param context
	 * @param wsid
	 * @return
	 * @throws IOException 
	 * @throws MatrixException 
	 */
	private StringList loadWSDataModelObjects(Context context, String wsid) throws IOException, MatrixException{
		//log the action
		writer.write("list of Workspace Admin Objects : \n");
		
		String []wsIds = new String[]{wsid};
		StringList selectBusStmts = new StringList(1);
		selectBusStmts.add("physicalid");
		selectBusStmts.add("majorid");
		selectBusStmts.add("logicalid");
		selectBusStmts.add(MX_TYPE_SELECTABLE);
		//add one selector to get all the connected objects
		selectBusStmts.add("from[VPLMrel/PLMConnection/V_Owner].id");
		
		StringList wsDataModelToList  = null;
		
		//Get the workspace busines object informations
		BusinessObjectWithSelectList busObjWSList = BusinessObject.getSelectBusinessObjectData(context, wsIds, selectBusStmts);
		//Log the datamodel objects find for the ws in the procces
		if(busObjWSList  == null || busObjWSList .size() != 1){
		    writer.write("The workspace :"+ wsid + "  was not found in this database.\n");
		}else{
			wsDataModelToList = new StringList();
			BusinessObjectWithSelect busObjWS = busObjWSList.get(0);
		    if(busObjWS  == null){
		    	writer.write("The workspace :"+ wsid + "  was not found in this database.\n");
			}
		    else{
		    	String wsPhyId = busObjWS.getSelectData("physicalid");
				if(null == wsPhyId || wsPhyId.isEmpty()){
					writer.write("The workspace :"+ wsid + "  was not found in this database.\n");
				}
				else{
					// The "B" prefix marks the ID as a business object ID for
					// BusinessObject.remove. Only the workspace object itself is queued here.
					wsDataModelToList.add("B"+wsPhyId);
					
					//log the workspace admin BO
		    		writer.writeWSDataModelObjHeader("\t","\n");
		    		writer.writeWSDataModelObj(busObjWS , "\t","\n");
		    		//Workspace has other elements
		    		// log the connected objects that exist
		    		StringList connectedObjectIds = checkIfEmpty(busObjWS.getSelectDataList("from[VPLMrel/PLMConnection/V_Owner].id"));
		    		if(null != connectedObjectIds && connectedObjectIds.size() > 0){
		    			String[] peArray = connectedObjectIds.toArray(new String[connectedObjectIds.size()]);
		    			
		    			StringList selectRelStmts = new StringList(1);
		    			selectRelStmts.add("to."+"physicalid");
		    			selectRelStmts.add("to."+"majorid");
		    			selectRelStmts.add("to."+"logicalid");
		    			selectRelStmts.add("to."+MX_TYPE_SELECTABLE);
		    			RelationshipWithSelectList relList = Relationship.getSelectRelationshipData(context, peArray, selectRelStmts);
		    			if(null != relList && relList.size() > 0){
		    				for(Iterator relIt = relList.iterator() ; relIt.hasNext() ;){
		    					RelationshipWithSelect relObj = (RelationshipWithSelect)relIt.next();
		    					if(null != relObj){
		    						String connectedObject = relObj.getSelectData("to."+"physicalid");
		    						if(null != connectedObject && !connectedObject.isEmpty()){
		    							writer.writeWSDataModelAggObj(relObj, "\t","\n");
		    						}
		    					}
		    				}
		    			}
		    		}
		    	}
		    }
		}
		return wsDataModelToList;
	}

	/**
	 * Delete the mapping table BO in its own transaction.
	 * @param context
	 * @param boMappingTable 
	 * @throws MatrixException 
	 * @throws IOException 
	 */
	private void deleteMappingTable(Context context, BusinessObject boMappingTable) throws MatrixException, IOException {
		if(null != boMappingTable){
			Context deleteMappinTableContext = null;
			try{
				writer.writeStepSeperator();
				long chrono_deleteMappingTable_starts = System.currentTimeMillis();
				// The mapping table is removed in its own frame transaction, so its deletion
				// commits independently of the content chunks.
				deleteMappinTableContext = getFrameContext(context, "deleteMappingTable");
				writer.write("Delete the mapping table.\n");
				boMappingTable.remove(deleteMappinTableContext);
				//commit the transaction
				commitTransaction(deleteMappinTableContext);
				long chrono_deleteMappingTable_ends = System.currentTimeMillis();
				writer.write("Operation duration : " + (chrono_deleteMappingTable_ends - chrono_deleteMappingTable_starts) + " ms.\n");
				writer.writeStepSeperator();
			}finally{
				//close the context
				shutFrameContext(deleteMappinTableContext);
			}
		}
	}


	/**
	 * This function loads the mapping table of a workspaace.
	 * @param context
	 * @param wsID
	 * @param mappignTableEntries
	 * @return
	 * @throws MatrixException 
	 * @throws IOException 
	 */
	 
	private BusinessObject loadMappingTable(Context context, String wsID, List<WSMappingTableEntry> mappignTableEntries )  throws MatrixException, IOException{
		BusinessObject mappingObject = null;
		//write a separator
		writer.writeStepSeperator();
		writer.write("Load the mapping table\n");
		long chrono_loadMappingTable_starts = System.currentTimeMillis();
		mappingObject = loadMappingTableObject(context, wsID);
		if(null != mappingObject){
			//extract the elements
			getMappingTableEntries(context, mappingObject , mappignTableEntries);
			// log the mappingTable
			if(null != mappignTableEntries && mappignTableEntries.size()> 0){
				writer.writeDWSMappingTable(mappignTableEntries, "\t", "\n");
			}
		}
		long chrono_loadMappingTable_ends = System.currentTimeMillis();
		writer.write("Operation duration : " + (chrono_loadMappingTable_ends - chrono_loadMappingTable_starts) + " ms.\n");
		writer.writeStepSeperator();
		
		return mappingObject;
	}
	 
	 
	 /**
	  * Load the mapping table object of the workspace.  
	  * @param context
	  * @param wsID
	  * @return
	  * @throws IOException 
	  * @throws MatrixException 
	  */
	 private BusinessObject loadMappingTableObject(Context context, String wsID) throws IOException, MatrixException {
		BusinessObjectWithSelect mappingTableObj = null;
		StringList selectables = new StringList(1);
		selectables.add("physicalid");
				
		StringBuffer wherePredicate = new StringBuffer("attribute[");
		wherePredicate.append("VPLMatt/WorkspaceMappingTable/WPHYSICALID");
		wherePredicate.append("] == '");
		wherePredicate.append(wsID);
		wherePredicate.append("'");
		
		Query query = new Query();
		query.setBusinessObjectType("VPLMtyp/WorkspaceMappingTable");
		query.setBusinessObjectRevision("");
		
		query.setVaultPattern("vplm");
		query.setWhereExpression(wherePredicate.toString());
		query.setExpandType(false);
		try{
			BusinessObjectWithSelectList busObjWSList = query.selectTmp(context , selectables);
			// Exactly one mapping table must match the workspace physical ID. Zero or several
			// matches return null, and the rest of the run then treats every element as having no
			// mapping entry.
			if(null != busObjWSList && busObjWSList.size() == 1){
				BusinessObjectWithSelect obj = busObjWSList.get(0);
				if(null != obj){
					writer.write("Mapping Table of workspace was found : "+obj.getSelectData("physicalid")+"\n");
					mappingTableObj = obj;
				}else{
					writer.write("Unable to load Workspace Mapping Table.\n");
				}
			}else{
				writer.write("Unable to load Workspace Mapping Table.\n");
			}
		}finally{
			query.close(context);
		}
		return mappingTableObj;
	}
	 
	 
	 /**
	  * Take a list of workspace mapping table entries and get if the workspace contains 
	  * elements with the status NEW, MODIFIED or DELETED.   
	  * @param wsMappignTables
	  * @return
	  */
	 private boolean isWSModified(List<WSMappingTableEntry> wsMappignTables){
		 boolean isModified = false;
		 if(null != wsMappignTables && wsMappignTables.size() > 0){
			 for(WSMappingTableEntry wsMappingEntry : wsMappignTables){
				 String status = wsMappingEntry.get_status();
				 // Only NEW, MODIFIED and DELETED block deletion. EMPTY, EVENT, ZOMBIE and UNKNOWN
				 // do not.
				 if(status.equals("NEW") ||
					status.equals("MODIFIED") || 
					status.equals("DELETED")){
					 isModified = true;
					 break;
				 }
			 }
		 }
		return isModified;
	 }

	 
	 
	 /**
	  * Set the Flag UNDER_DELETE to the mapping table.
	  * @param context
	  * @param boMappingTable
	  * @throws IOException 
	  * @throws MatrixException 
	  * @throws Exception 
	  */
	 private void flagTheMappingTableUnderDelete(Context context, BusinessObject boMappingTable ) throws MatrixException, IOException, Exception{
		if(null != boMappingTable){
			Context flagMappingTable_UNDER_DELETEContext = null;
			try{
				flagMappingTable_UNDER_DELETEContext = getFrameContext(context, "FlagMappinTable_UNDER_DELETE");
				writer.write("Flag the mapping table as UNDER_DELETE.\n");
				//Set the description of the BO to UNDER_DELETE
				boMappingTable.setDescription(flagMappingTable_UNDER_DELETEContext , underDeleteFlag);
				boMappingTable.update(flagMappingTable_UNDER_DELETEContext);
				
				//commit the transaction
				commitTransaction(flagMappingTable_UNDER_DELETEContext);
			}finally{
				shutFrameContext(flagMappingTable_UNDER_DELETEContext);
			}
		}
	 }
	 
	 /**
	  * Fills the list with the mapping table entries and builds the mapping between the elements
	  * of the workspace and the corresponding ones in the parent workspace.
	  * @param context
	  * @param mappingTableObj
	  * @param mappignTableEntries 
	  * @throws MatrixException
	  * @throws IOException
	  */
	 private void getMappingTableEntries(Context context, BusinessObject mappingTableObj , List<WSMappingTableEntry> mappignTableEntries) throws MatrixException, IOException {
		// Both maps are created here even when the table has no entries, so afterwards they are
		// empty rather than null.
		_wsObj_to_refObj = new HashMap<String, String>();
		_wsObj_In_MappingTable = new HashSet<String>();

		if(null != mappingTableObj && null != mappignTableEntries){
			//from- Relationship to the entry node.
			StringList selectRelStmts = new StringList() ;
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/PHYSICALID]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/LOGICALID]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/MAJORID]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/TYPE]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/P_PHYSICALID]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/P_LOGICALID]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/P_MAJORID]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/P_TYPE]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/CESTAMP]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/STATUS]");
			selectRelStmts.add("attribute[VPLMatt/WorkspaceMappingEntry/INDESIGN]");
			//***
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/WPHYSICALID]");
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/WLOGICALID]");
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/WMAJORID]");
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/WTYPE]");
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WPHYSICALID]");
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WLOGICALID]");
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WMAJORID]");
			selectRelStmts.add("to.attribute[VPLMatt/WorkspaceMappingTable/P_WTYPE]");
			//***
			selectRelStmts.add("physicalid");
			selectRelStmts.add("originated.generic");
			selectRelStmts.add("modified.generic");
			
			StringList relToIds = new StringList();
			//get all the relationship from of this node
			for(Iterator relIt = mappingTableObj.getToRelationship(context).iterator() ; relIt.hasNext() ; ){
				Relationship rel = (Relationship) relIt.next();
				if("VPLMrel/WorkspaceMappingEntry".equals(rel.getTypeName())){
					relToIds.add(rel.getName());
				}
			}
			
			String[] relTOIdsArray = relToIds.toArray(new String[relToIds.size()]);

			//get the property of the mapping table
			RelationshipWithSelectList relToData = 
				Relationship.getSelectRelationshipData(	context,
														relTOIdsArray,
														selectRelStmts);
			//readItems
			int nbItems = relToData.size();
			for(int i = 0 ; i < nbItems ; i++){
				RelationshipWithSelect relSelWS = relToData.get(i);
				WSMappingTableEntry wsMapEntry = new WSMappingTableEntry();

				wsMapEntry.set_imagePhysicalid(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/PHYSICALID]"));
				wsMapEntry.set_imageLogicalid(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/LOGICALID]"));
				wsMapEntry.set_imageMajorid(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/MAJORID]"));
				wsMapEntry.set_imageType(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/TYPE]"));
				wsMapEntry.set_refPhysicalid(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_PHYSICALID]"));
				wsMapEntry.set_refLogicalid(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_LOGICALID]"));
				wsMapEntry.set_refMajorid(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_MAJORID]"));
				wsMapEntry.set_refType(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_TYPE]"));
				wsMapEntry.set_cestamp(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/CESTAMP]"));
				String status = relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/STATUS]");
				// A STATUS that is missing or not numeric keeps _STATUS_UNKNOWN_, which convertStatus maps to
				// UNKNOWN.
				int nStatus = EWS_Constants._STATUS_UNKNOWN_;
				try{
					nStatus = Integer.parseInt(status);
				}catch(NumberFormatException exception){
					  // keep the unknown status
				}
				wsMapEntry.set_status(convertStatus(nStatus));
				wsMapEntry.set_isModifiedBySystem((Boolean.parseBoolean(relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/INDESIGN]"))));
				//****************
				wsMapEntry.set_dwsPhysicalid(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WPHYSICALID]"));
				wsMapEntry.set_dwsLogicalid(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WLOGICALID]"));
				wsMapEntry.set_dwsMajorid(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WMAJORID]"));
				wsMapEntry.set_dwsType(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/WTYPE]"));
				wsMapEntry.set_parentDwsPhysicalid(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WPHYSICALID]"));
				wsMapEntry.set_parentDwsLogicalid(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WLOGICALID]"));
				wsMapEntry.set_parentDwsMajorid(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WMAJORID]"));
				wsMapEntry.set_parentDwsType(relSelWS.getSelectData("to.attribute[VPLMatt/WorkspaceMappingTable/P_WTYPE]"));
				//****************************
				wsMapEntry.set_physicalid(relSelWS.getSelectData("physicalid"));
				wsMapEntry.set_originated(relSelWS.getSelectData("originated.generic"));
				wsMapEntry.set_modified(relSelWS.getSelectData("modified.generic"));
											
				//add the new mapping entry the list
				mappignTableEntries.add(wsMapEntry);
				//
				//<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
				// putting the corresponding id in ws and parrent WS
				//>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
				// Do the mapping between the item in this workspace and the 
				// corresponding one in the parent workspace.
				// These data will be used on the unlock of the objects in the parent workspace
				_wsObj_to_refObj.put( relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/PHYSICALID]"),
									  relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/P_PHYSICALID]"));
				_wsObj_In_MappingTable.add( relSelWS.getSelectData("attribute[VPLMatt/WorkspaceMappingEntry/PHYSICALID]"));
			}
			if(null == mappignTableEntries || mappignTableEntries.size() == 0)
				writer.write("Mapping Table is Empty.\n");
		}
	}

	/**
	 * Delete the elements in the workspace
	 * @param context
	 * @param elementsList 
	 * @param chunkSize 
	 * @return 
	 * @throws MatrixException
	 * @throws IOException 
	 */
	private boolean deleteWSElements(Context context, StringList elementsList, int chunkSize) throws MatrixException, IOException {
		boolean deletionSucceed = true;
		
		if(null != elementsList && elementsList.size() > 0){
			//write a separator
			writer.writeStepSeperator();
			writer.write("Delete Workspace objects.\n");
			long chrono_deleteWSObjects_starts = System.currentTimeMillis();
			deletionSucceed = deleteObjects(context , elementsList, chunkSize);
			//End time
			long chrono_deleteWSObjects_ends = System.currentTimeMillis();
			writer.write("Operation duration : " + (chrono_deleteWSObjects_ends - chrono_deleteWSObjects_starts) + " ms.\n");
			writer.writeStepSeperator();
		}
		return deletionSucceed;
	}
	
	private boolean checkBOExsitance (Context context, String bo_id ) throws IOException, MatrixException{
		boolean result = false;
		//is the id not null?
		if(null != bo_id && !bo_id.isEmpty()){
			StringList sList = new StringList(1);
			sList.add("physicalid");
			String[] strArrayBOID = new String[]{bo_id};
			BusinessObjectWithSelectList busObjWSList = BusinessObject.getSelectBusinessObjectData(context, strArrayBOID, sList);
			BusinessObjectWithSelect obj = null;
			
			if (!(busObjWSList == null || 
				 busObjWSList.size() != 1 ||
				 (obj = busObjWSList.get(0)) == null)) {
				String id = obj.getSelectData("physicalid");
				result = (null !=id && !id.isEmpty());
			}
		}
		return result;
	}
	private boolean checkRelExsitance (Context context, String rel_id ) throws IOException, MatrixException{
		boolean result = false;
		//is the id not null?
		if(null != rel_id && !rel_id.isEmpty()){
			StringList sList = new StringList(1);
			sList.add("physicalid");
			String[] strArrayRLID = new String[]{rel_id};
			RelationshipWithSelectList relObjWSList = Relationship.getSelectRelationshipData(context, strArrayRLID , sList);
			RelationshipWithSelect obj = null;

			if (!(relObjWSList == null || 
					relObjWSList.size() != 1 ||
					(obj = relObjWSList.get(0)) == null)) {
					String id = obj.getSelectData("physicalid");
					result = (null !=id && !id.isEmpty());
			}
		}
		return result;
	}
	private void startTransaction(Context context, boolean transactionState) throws IOException, MatrixException{
		writer.writeStartTransactionMarker();
		context.start(transactionState);
	}
	private void commitTransaction(Context context) throws IOException, MatrixException{
		context.commit();
		writer.writeCommitTransactionMarker();
		writer.flush();
	}
	private Context getFrameContext(Context context, String framePrefix) throws MatrixException, IOException{
		Context newFrameContext = context.getFrameContext(framePrefix);
		startTransaction(newFrameContext , true);
		return newFrameContext ;
	}
	private void shutFrameContext(Context context) throws MatrixException, IOException{
		if(null != context)
			context.shutdown();
		writer.flush();
	}
	
	/**
	 * 
	 * @param wsId
	 * @throws IOException 
	 */
	public void writeStartDeleteWS(String wsId) throws IOException{
		Date date = new Date();
		writer.writeDeleteWSProsessSeperator();
		String msg = "["+ dateFormat.format(date) +"] Start Delete engineering workspace : " + wsId + "\n";
		System.out.println(msg);
		writer.write(msg);
		writer.flush();
	}
	public void writeEndDeleteWS(boolean succeeded) throws IOException{
		Date date = new Date();
		String msg = "["+ dateFormat.format(date) +"] End Delete engineering workspace : "+((succeeded )?"[OK]\n":"[KO]\n");
		System.out.println(msg);
		
		writer.write(msg);
		writer.writeDeleteWSProsessSeperator();
		writer.flush();
	}
	
	
	/**
	 * Delete the list of the objects in the list.  
	 * @param context 
	 * @param chunkSize 
	 * @param boList
	 * @return 
	 * @throws IOException 
	 * @throws MatrixException 
	 */
	private boolean deleteObjects(Context context, StringList boList, int chunkSize) throws IOException, MatrixException{
		boolean deletionSucceed = true;
		if(null != boList && boList.size() > 0){
			writer.write("Deleting objects [Begin] ...\n");
			int nbItems = boList.size();
			// Each chunk covers [i, min(i+chunkSize, n)). For example, 1203 IDs with chunk 500
			// give [0,500], [500,1000] and [1000,1203].
			for(int i = 0 ; i < nbItems ; i+=chunkSize){
				Context contextToDelete = null;
				
				try{
					int endIndex = Math.min(i+chunkSize, nbItems);
					List<String> chunkList = boList.subList(i, endIndex);
					// Each chunk commits in its own frame transaction. A failed chunk is logged
					// and skipped, and the following chunks are still attempted.
					contextToDelete = getFrameContext(context, "deleteObjects["+i+","+endIndex+"]");
					
					writer.write("Deleting objects :\n");
					
					writer.writeDeletedObjects(chunkList);
					String []chunckIds = chunkList.toArray(new String[chunkList.size()]);
					BusinessObject.remove(contextToDelete, chunckIds);
					commitTransaction(contextToDelete);
				}catch(Exception  exception){
					writer.write("ERROR : " + exception.getMessage() +"\n");
					writer.write("Chunk deletion failed [KO]\n" );
					writer.writeAbortTransactionMarker();
					deletionSucceed = false;
					
				}finally{
					shutFrameContext(contextToDelete);
				}
			}
			
	        writer.write("Deleting objects [END].\n");
		}
		return deletionSucceed;
	}
	
	/**
	 * Unreserve Business Objects id for the parent workspace
	 * @param context
	 * @param boIds
	 * @param chunkSize
	 * @throws IOException 
	 * @throws MatrixException 
	 */
	private void unreserveBos(Context context, StringList boIds, int chunkSize) throws MatrixException, IOException{
		
		if(null != boIds && boIds.size() > 0){
			writer.write("Unlock objects (BusinessObject) :\n");
			int nbItems = boIds.size();
			for(int i = 0 ; i < nbItems ; i+=chunkSize){
				Context contextToUnreserve = null;
				
				try{
					// Chunks are split the same way as in deleteObjects, one committed frame
					// transaction per chunk.
					int endIndex = Math.min(i+chunkSize, nbItems);
					List<String> chunkList = boIds.subList(i, endIndex);
					contextToUnreserve = getFrameContext(context, "unreserveBos["+i+","+endIndex+"]");
					writer.writeUnlockedObjects(chunkList);

					for(int j = 0 ; j < chunkList.size() ; j++){
						String id = chunkList.get(j); 
						// Each ID is checked in the chunk's own context, so IDs that no longer
						// exist are skipped instead of failing unreserve.
						if(checkBOExsitance(contextToUnreserve, id)){
							BusinessObject bo = new BusinessObject(id);
							bo.unreserve(contextToUnreserve);
						}
					}
					// Nothing is caught here, so an exception stops all remaining chunks and
					// propagates to processWSDeletion.
					commitTransaction(contextToUnreserve);
				}finally{
					shutFrameContext(contextToUnreserve);
				}
			}	        
		}
	}
	
	/**
	 * Unreserve Relationships id for the parent workspace
	 * @param context
	 * @param relIds
	 * @param chunkSize
	 * @throws IOException 
	 * @throws MatrixException 
	 */
	private void unreserveRels(Context context, StringList relIds, int chunkSize) throws MatrixException, IOException{
		
		if(null != relIds && relIds.size() > 0){
			writer.write("Unlock elements (Relationships) :\n");
			int nbItems = relIds.size();
			for(int i = 0 ; i < nbItems ; i+=chunkSize){
				Context contextToUnreserve = null;
				
				try{
					int endIndex = Math.min(i+chunkSize, nbItems);
					List<String> chunkList = relIds.subList(i, endIndex);
					contextToUnreserve = getFrameContext(context, "unreserveRels["+i+","+endIndex+"]");
					writer.writeUnlockedObjects(chunkList);

					for(int j = 0 ; j < chunkList.size() ; j++){
						String id = chunkList.get(j);
						// Same rule as for business objects: relationships that no longer exist
						// are skipped.
						if(checkRelExsitance(contextToUnreserve,  id)){
							Relationship rel = new Relationship(id);
							rel.unreserve(contextToUnreserve);
						}
					}
					commitTransaction(contextToUnreserve);
				}finally{
					shutFrameContext(contextToUnreserve);
				}
			}	        
		}
	}
	
	
	/**
	 * Unreserve the elements of the parent workspace that correspond
	 * to reserved elements of the workspace.
	 * 
	 * @param context
	 * @param boIds
	 * @param rlIds
	 * @param chunkSize 
	 * @throws IOException 
	 * @throws MatrixException 
	 */
	private void unreserveElements(Context context, StringList boIds, StringList rlIds, int chunkSize) throws MatrixException, IOException{
		// The lists must not be null here; queryElementsInDWS always fills the caller's lists.
		if(boIds.size() > 0 ||
		   rlIds.size() > 0){
			writer.write("Unlock Objects in the parent workspace [Begin] ...\n");
			
			//handle the BusinessObject case
			unreserveBos(context, boIds, chunkSize);

			//handle the relationship case
			unreserveRels(context, rlIds, chunkSize);
	        
			writer.write("Unlock Operation [END].\n");
		}
	}
	

	/**
	 * query the elements within the Wrokspae.<br>
	 * - All the Business Objects and the relationships having the workspace id as "workspaceid".<br>
	 * - If reservations are used, the reserved elements found in the mapping table have their
	 * corresponding element in the parent workspace listed to be unreserved.
	 * @param context
	 * @param wsID
	 * @param useReservations 
	 * @param boDataToDelete
	 * @param boDataToUnreserve
	 * @param rlDataToUnreserve
	 * @throws MatrixException
	 * @throws IOException
	 */
	private void queryElementsInDWS ( Context context, 
									  String wsID,
									  boolean useReservations,
									  StringList boDataToDelete, 
									  StringList boDataToUnreserve,
									  StringList rlDataToUnreserve) throws IOException, MatrixException{
		
		writer.writeStepSeperator();
		writer.write("List of objects found in WS :\n");
		writer.writeWSContentHeader("\t","\n");
		long chrono_queryDWS_starts = System.currentTimeMillis();
		// Business objects are queried before relationships, so the log lists objects first and
		// instances after.
		queryBosInDWS(context, wsID, useReservations, boDataToDelete, boDataToUnreserve);
		queryRelInDWS(context, wsID, useReservations, rlDataToUnreserve);
		long chrono_queryDWS_ends = System.currentTimeMillis();
		writer.write("Operation duration : " + (chrono_queryDWS_ends - chrono_queryDWS_starts) + " ms.\n");
		writer.writeStepSeperator();
	}
	

	/**
	 * Query for the business objects having the same workspace id
	 * @param context
	 * @param wsID
	 * @param useReservations
	 * @param boDataToDelete
	 * @param boDataToUnreserve
	 * @throws IOException
	 * @throws MatrixException
	 */
	private void queryBosInDWS ( Context context, 
								   String wsID,
								   boolean useReservations,
								   StringList boDataToDelete, 
								   StringList boDataToUnreserve) throws IOException, MatrixException{
		//list of the properties of the PLMEntity
		StringList selectables = new StringList() ;
		selectables.add("id");
		selectables.add("physicalid");
		selectables.add("logicalid");
		selectables.add("majorid");
		selectables.add("type");
		selectables.add("reserved");
		selectables.add("reservedby");
		selectables.add("type.kindof[PLMConnection]");
		selectables.add("type.kindof[PLMPort]");
		
		//Business object first
		String EQ_OP = " == ";
		StringBuffer bosWhereClause = new StringBuffer("attribute[PLMEntity.workspaceid]");
		bosWhereClause.append(EQ_OP);
		
		bosWhereClause.append("'");
		bosWhereClause.append(wsID);
		bosWhereClause.append("'");
		
		BusinessObjectWithSelect busObjWSData;
		
		String strBOId;
		boolean isInterface;
		
		Query boQuery= new Query();
		boQuery.setBusinessObjectType("PLMEntity");
		// All vaults are searched, unlike the mapping table query, which is limited to "vplm".
		boQuery.setVaultPattern("*");
		boQuery.setWhereExpression(bosWhereClause.toString());
		
		QueryIterator busObjectItr = boQuery.getIterator(context , selectables , (short) 0);
		try{
			while (busObjectItr.hasNext()) {
				busObjWSData = busObjectItr.next();
				
				if(busObjWSData != null){
					strBOId = busObjWSData.getSelectData("physicalid");
					
					if(null != strBOId && !strBOId.isEmpty()){
						// Objects whose type is a kind of PLMConnection or PLMPort are listed in
						// the log but not queued for deletion.
						isInterface = "TRUE".equals(busObjWSData.getSelectData("type.kindof[PLMConnection]"));
						isInterface |= "TRUE".equals(busObjWSData.getSelectData("type.kindof[PLMPort]"));
						boolean isReserved = Boolean.valueOf(busObjWSData.getSelectData("reserved")).booleanValue();
						
						//connections and ports are not added to the deletion list
						if(!isInterface ){
							boDataToDelete.add("B" + strBOId);
						}
						writer.write(strBOId+"\t");
						writer.write(busObjWSData.getSelectData("logicalid")+"\t");
						writer.write(busObjWSData.getSelectData("majorid")+"\t");
						writer.write(busObjWSData.getSelectData("type")+"\t");
						writer.write(busObjWSData.getSelectData("reserved")+"\t");
						writer.write(busObjWSData.getSelectData("reservedby")+"\t");
						//isReserved could be true or false     
						if(useReservations			 && 
						   isReserved            &&
						   null != _wsObj_In_MappingTable && _wsObj_In_MappingTable.contains(strBOId)){
							if(null != _wsObj_to_refObj ){
								String refID = _wsObj_to_refObj.get(strBOId);
								if(null != refID && !refID.isEmpty()){
									boDataToUnreserve.add(refID);
									writer.write("The Object in the parent workspace : " + refID +" will be unlocked.");
								}
							}
						}
						else if(_wsObj_In_MappingTable == null || !_wsObj_In_MappingTable.contains(strBOId)){
							writer.write("The corresponding entry in the mapping table does not exist. It will be deleted anyway.");
						}
						writer.write("\n");
					}
				}
			}
		}finally{
			busObjectItr.close();			
			boQuery.close(context);
		}
	}
	/**
	 * Query for the relationships having the same workspace id as the input value.
	 * 
	 * @param context
	 * @param wsID
	 * @param useReservations 
	 * @param rlDataToUnreserve
	 * @throws IOException 
	 * @throws MatrixException
	 */
	private void queryRelInDWS ( Context context, 
								  String wsID,
								  boolean useReservations,
								  StringList rlDataToUnreserve ) throws IOException, MatrixException{

			StringList selectables = new StringList() ;

			StringBuffer rlWhereClause = new StringBuffer("attribute[");
			selectables.add("physicalid");
			selectables.add("logicalid" );
			selectables.add("majorid" );
			selectables.add("type");
			selectables.add("reserved");
			selectables.add("reservedby");
			
		
			rlWhereClause.append("PLMInstance.workspaceid");
			rlWhereClause.append("]");
			rlWhereClause.append(" == ");
			rlWhereClause.append("'");
			rlWhereClause.append(wsID);
			rlWhereClause.append("'");

			// Relationships matched here are only used for unlocking; they are never added to the
			// deletion list.
			RelationshipWithSelectList rltnWSList = 
					Relationship.query(	context,
										"PLMInstance",
										"*", 
										rlWhereClause.toString(), 
										(short) 0, selectables, 
										new StringList());
		if(null != rltnWSList ){
			for(Iterator rltnIterator = rltnWSList.iterator() ; rltnIterator.hasNext();){
				RelationshipWithSelect rltnWSData = (RelationshipWithSelect) rltnIterator.next();
				
	    				String strRLId = rltnWSData.getSelectData("physicalid");

						writer.write(strRLId +"\t");
						writer.write(rltnWSData.getSelectData("logicalid" )+"\t");
						writer.write(rltnWSData.getSelectData("majorid")+"\t");
						writer.write(rltnWSData.getSelectData("type")+"\t");
						writer.write(rltnWSData.getSelectData("reserved")+"\t");
						writer.write(rltnWSData.getSelectData("reservedby")+"\t");
						
					    boolean isReserved = Boolean.valueOf(rltnWSData.getSelectData("reserved")).booleanValue(); 
					    
					    // Same unlock rule as for business objects, keyed by the relationship's
					    // physical ID.
					    if(useReservations			&&
					   	   isReserved           &&
					   	   null != _wsObj_In_MappingTable && _wsObj_In_MappingTable.contains(strRLId)){
							if(null != _wsObj_to_refObj){
								String refID = _wsObj_to_refObj.get(strRLId);
								if(null != refID && !refID.isEmpty()){
									rlDataToUnreserve.add(refID);
									writer.write("The Instance in the parent workspace : " + refID +" will be unlocked.");
								}
							}
						}else if(_wsObj_In_MappingTable == null || !_wsObj_In_MappingTable.contains(strRLId)){
							writer.write("The corresponding entry in the mapping table does not exist. it will be deleted anyway.");
						}
						writer.write("\n");
				}
			}
	}
	
	
	//++++++++++++++++++++++++ Business ++++++++++++++++++++++++++++++++//

	
	
	//++++++++++++++++++++++++ Utility ++++++++++++++++++++++++++++++++//
	private StringList getWSIDs(String[] args) {
		StringList wsIDs = null;
		// Workspace IDs are the leading arguments, up to the first -filename, -simul or -force.
		// Each one must be exactly 32 hex characters; any other value is reported and skipped.
		for (int i = 0; i < args.length
		  && !(outputFileParam.equalsIgnoreCase(args[i]) || simulParam.equalsIgnoreCase(args[i])|| forceParam.equalsIgnoreCase(args[i])); i++) {
			if(!UUID_PATTERN.matcher(args[i]).matches())
				System.out.println("ERROR : " +  args[i] + " is not a valid engineering workspace ID...");
			else{
				if (wsIDs == null) {
					wsIDs = new StringList();
				}
				wsIDs.add(args[i]);
			}
		}
		return wsIDs;
    }

	private Mode getMode(String[] args) {
		// -simul is checked first, so it wins when both -simul and -force are given.
		for (int i = 0; i < args.length; i++)
			if (simulParam.equalsIgnoreCase(args[i]))
				return Mode.SIMUL;
		for (int i = 0; i < args.length; i++)
			if (forceParam.equalsIgnoreCase(args[i]))
				return Mode.FORCE;
		return Mode.DEFAULT;
	}
	
	private boolean isHelpRequested(String[] args) {
		boolean requested = false;
		for (int i = 0; i < args.length; i++)
			if ("-help".equalsIgnoreCase(args[i]) || "-h".equalsIgnoreCase(args[i]) || "-?".equalsIgnoreCase(args[i])) {
				requested = true;
				break;
			}
		return requested;
	}
	
	private String getOutputFile(String[] args) {
		String outputFileName = null;
		for (int i = 0; i < args.length; i++)
			if (outputFileParam.equalsIgnoreCase(args[i])) {
				// The file name is the argument right after -filename.
				outputFileName = args[(i + 1)];
				break;
			}

		return outputFileName;
	}

	private int getChunkSize(String[] args) {
		// The default is 500 when -chunkSize is absent, matching the field's initial value.
		int chunk=500;
		for (int i = 0; i < args.length; i++)
			if (chunkSizeParam.equalsIgnoreCase(args[i])) {
				chunk = Integer.parseInt(args[i+1]);
				break;
			}
		return chunk;
	}
	
	private static String convertStatus(int value){
		String result = "UNKNOWN";
		// Stored status codes 1 to 6 map to names; any other value, including _STATUS_UNKNOWN_, stays UNKNOWN.
		switch (value) {
			case EWS_Constants._STATUS_EMPTY_: result = "EMPTY";
				 break;
			
			case EWS_Constants._STATUS_NEW_: result = "NEW";
					 break;
			case EWS_Constants._STATUS_MODIFIED_: result = "MODIFIED";
					 break;
			case EWS_Constants._STATUS_DELETED_: result = "DELETED";
					 break;
			case EWS_Constants._STATUS_EVENT_: result = "EVENT";
					 break;
			case EWS_Constants._STATUS_ZOMBIE_: result = "ZOMBIE";
					 break;
	    }
		return result;
	}
}
