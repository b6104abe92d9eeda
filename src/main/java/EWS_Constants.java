/**
 * Gathers the string keys and numeric codes the program shares: plain id selectables, type and
 * attribute names built by prefixing a base name, select expressions that wrap those names in
 * "attribute[...]" or "to.attribute[...]", and integer status codes. Each group is assembled by
 * concatenation from the group above it. For example, _WPHYSICALID becomes
 * "VPLMatt/WorkspaceMappingTable/WPHYSICALID", and MX_WORKSPACE_MAPPING_SELECTABLE_WPHYSICALID
 * becomes "attribute[VPLMatt/WorkspaceMappingTable/WPHYSICALID]". Every String here is a
 * compile-time constant, so other classes inline the value, and a change needs those classes
 * recompiled too.
 */
public class EWS_Constants {


	/**
	 * Plain select keys. OutPutFileWriter uses them both to read values and as header column
	 * names, and adds "to." for the far end of a relationship, so renaming one changes both the
	 * lookup and the report header.
	 */
	public static final String MX_PID_SELECTABLE					= "physicalid";
	public static final String MX_LID_SELECTABLE					= "logicalid";
	public static final String MX_MID_SELECTABLE					= "majorid";


	/**
	 * Base name from which the table type and every W* and P_W* attribute name below are built;
	 * changing it renames all of them at once.
	 */
	public static final String _WorkspaceMappingTableTypeForChooser = "WorkspaceMappingTable"; 

	/**
	 *  Mapping table object Attributes
	 */

	public static final String _WorkspaceMappingTableType           = "VPLMtyp/"+ _WorkspaceMappingTableTypeForChooser;
	/**
	 * Attribute names follow "VPLMatt/" + owner name + "/" + attribute, e.g.
	 * "VPLMatt/WorkspaceMappingTable/WTYPE".
	 */
	public static final String _WPHYSICALID            	            = "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/WPHYSICALID";
	public static final String _WLOGICALID            	            = "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/WLOGICALID";
	public static final String _WMAJORID            	            = "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/WMAJORID";
	public static final String _WTYPE                               = "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/WTYPE";

	/**
	 * The same four attributes with "P_" before the attribute part, e.g.
	 * "VPLMatt/WorkspaceMappingTable/P_WMAJORID".
	 */
	public static final String _P_WPHYSICALID            	        = "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/P_WPHYSICALID";
	public static final String _P_WLOGICALID						= "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/P_WLOGICALID";
	public static final String _P_WMAJORID            	            = "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/P_WMAJORID";
	public static final String _P_WTYPE                             = "VPLMatt/" + _WorkspaceMappingTableTypeForChooser+ "/P_WTYPE";

	/**
	 * Entry attributes spell the owner "WorkspaceMappingEntry" literally rather than through a
	 * constant, so it has to be kept in step by hand with the name in _MappingTableEntryType.
	 */
	public static final String _PHYSICALID                          = "VPLMatt/" + "WorkspaceMappingEntry" + "/PHYSICALID";
	public static final String _LOGICALID                           = "VPLMatt/" + "WorkspaceMappingEntry" + "/LOGICALID";
	public static final String _MAJORID                             = "VPLMatt/" + "WorkspaceMappingEntry" + "/MAJORID";
	public static final String _TYPE                                = "VPLMatt/" + "WorkspaceMappingEntry" + "/TYPE";

	public static final String _P_PHYSICALID                        = "VPLMatt/" + "WorkspaceMappingEntry" + "/P_PHYSICALID";
	public static final String _P_LOGICALID                         = "VPLMatt/" + "WorkspaceMappingEntry" + "/P_LOGICALID";
	public static final String _P_MAJORID                           = "VPLMatt/" + "WorkspaceMappingEntry" + "/P_MAJORID";
	public static final String _P_TYPE                              = "VPLMatt/" + "WorkspaceMappingEntry" + "/P_TYPE";

	public static final String _CESTAMP                             = "VPLMatt/" + "WorkspaceMappingEntry" + "/CESTAMP";
	public static final String _STATUS                              = "VPLMatt/" + "WorkspaceMappingEntry" + "/STATUS";
	public static final String _INDESIGN                            = "VPLMatt/" + "WorkspaceMappingEntry" + "/INDESIGN";

	/**
	 * The relationship type name uses the "VPLMrel/" prefix, whereas the table type uses
	 * "VPLMtyp/" and attributes use "VPLMatt/".
	 */
	public static final String _MappingTableEntryType               = "VPLMrel/" + "WorkspaceMappingEntry";

	/**
	 * Codes run from 1 to 6, with -1 for unknown and no code 0. WSMappingTableEntry keeps its
	 * status as a String, so comparing with these needs a conversion on one side.
	 */
	public static final int _STATUS_UNKNOWN_ = -1;
	public static final int _STATUS_EMPTY_	 = 1;
	public static final int _STATUS_NEW_ 	 = 2;
	public static final int _STATUS_MODIFIED_ = 3;
	public static final int _STATUS_DELETED_ = 4;
	public static final int _STATUS_EVENT_   = 5;
	public static final int _STATUS_ZOMBIE_  = 6;


	/**
	 * Wrapping an attribute name in "attribute[" and "]" reads it from the selected object itself.
	 */
	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_WPHYSICALID = "attribute[" + _WPHYSICALID + "]";
	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_WLOGICALID = "attribute[" + _WLOGICALID + "]";
	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_WMAJORID = "attribute[" + _WMAJORID + "]";
	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_WTYPE = "attribute[" + _WTYPE + "]";

	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_P_WPHYSICALID = "attribute[" + _P_WPHYSICALID + "]";
	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_P_WLOGICALID = "attribute[" +  _P_WLOGICALID + "]";
	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_P_WMAJORID = "attribute[" +  _P_WMAJORID + "]";
	public static final String MX_WORKSPACE_MAPPING_SELECTABLE_P_WTYPE = "attribute[" +  _P_WTYPE + "]";

	/**
	 * The "to." prefix reads the same attribute from the object at the to-end of a selected
	 * relationship rather than from the relationship.
	 */
	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_WPHYSICALID = "to.attribute[" + _WPHYSICALID + "]";
	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_WLOGICALID = "to.attribute[" + _WLOGICALID + "]";
	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_WMAJORID = "to.attribute[" + _WMAJORID + "]";
	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_WTYPE = "to.attribute[" + _WTYPE + "]";

	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_P_WPHYSICALID = "to.attribute[" + _P_WPHYSICALID + "]";
	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_P_WLOGICALID = "to.attribute[" +  _P_WLOGICALID + "]";
	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_P_WMAJORID = "to.attribute[" +  _P_WMAJORID + "]";
	public static final String MX_TO_WORKSPACE_MAPPING_SELECTABLE_P_WTYPE = "to.attribute[" +  _P_WTYPE + "]";


	/**
	 * Selectables for the entry attributes, built the same way from the "WorkspaceMappingEntry"
	 * names above.
	 */
	public static final String MX_MAPPING_ENTRY_SELECTABLE_PHYSICALID = "attribute[" + _PHYSICALID + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_LOGICALID = "attribute[" +  _LOGICALID + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_MAJORID = "attribute[" +  _MAJORID + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_TYPE = "attribute[" +  _TYPE + "]";

	public static final String MX_MAPPING_ENTRY_SELECTABLE_P_PHYSICALID = "attribute[" + _P_PHYSICALID + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_P_LOGICALID = "attribute[" +  _P_LOGICALID + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_P_MAJORID = "attribute[" +  _P_MAJORID + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_P_TYPE = "attribute[" +  _P_TYPE + "]";

	public static final String MX_MAPPING_ENTRY_SELECTABLE_CESTAMP = "attribute[" + _CESTAMP + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_STATUS = "attribute[" +  _STATUS + "]";
	public static final String MX_MAPPING_ENTRY_SELECTABLE_INDESIGN = "attribute[" +  _INDESIGN + "]";

	/**
	 * Two attribute names for the workspace id, one under PLMEntity and one under PLMInstance; the
	 * next lines wrap each in "attribute[...]" for selection.
	 */
	public static final String _WORKSPACE_ID_PLMENTITY_ = "PLMEntity.workspaceid";
	public static final String _WORKSPACE_ID_PLMINSTANCE_ = "PLMInstance.workspaceid";

	public static final String _WORKSPACE_ID_ATTR_PLMENTITY_ = "attribute[" + _WORKSPACE_ID_PLMENTITY_ + "]";
	public static final String _WORKSPACE_ID_ATTR_PLMINSTANCE_ = "attribute[" + _WORKSPACE_ID_PLMINSTANCE_ + "]";

}
