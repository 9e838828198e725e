package com.mieshi.engineserver.newBillboard;

/**
 * Stand-in for the game server's row of a billboard (排行榜).
 */
public class BillboardDate {

	String dateId;
	String[] dateValues;

	public String getDateId() {
		return dateId;
	}

	public String[] getDateValues() {
		return dateValues;
	}
}
