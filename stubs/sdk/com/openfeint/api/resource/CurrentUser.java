/* Stand-in for OpenFeint's signed-in player. */
package com.openfeint.api.resource;

public class CurrentUser extends User {
	private final String id;

	public CurrentUser(String id) {
		this.id = id;
	}

	public String userID() {
		return id;
	}
}
