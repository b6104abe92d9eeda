/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. Runs a context
 * as the user "User Agent" and gives it its own user back.
 */
package com.dassault_systemes.vplmsecurity;

import matrix.db.Context;

public class PLMSecurityManager {

	private final Context context;
	private String pushedUser;

	public PLMSecurityManager(Context context) {
		this.context = context;
	}

	public void pushUserAgentContext() {
		pushedUser = context.getUser();
		context.setUser("User Agent");
	}

	public void popUserAgentContext() {
		if (pushedUser != null) {
			context.setUser(pushedUser);
			pushedUser = null;
		}
	}
}
