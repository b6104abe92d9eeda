/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. The rows of a
 * business object selection.
 */
package matrix.db;

import java.util.ArrayList;

public class BusinessObjectWithSelectList extends ArrayList<BusinessObjectWithSelect> {
}
