package com.mieshi.engineserver.zongzu.data;

/**
 * Stand-in for the game server's sect (宗派), a union of families.
 */
public class ZongPai {

	long id;
	String zpname;

	public long getId() {
		return id;
	}

	public String getZpname() {
		return zpname;
	}
}
