/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. A list of strings.
 */
package matrix.util;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {

	public StringList() {
		super();
	}

	public StringList(int initialCapacity) {
		super(initialCapacity);
	}
}
