// Stand-in for the KaiQiGu account SDK (sign-in and payment services, not rebuilt): a signed-in account.
package com.kqg.main.model;

public class User {

	private final String uid;
	private final String username;
	private final String session_id;

	public User(String uid, String username, String session_id) {
		this.uid = uid;
		this.username = username;
		this.session_id = session_id;
	}

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getSession_id() {
		return session_id;
	}
}
