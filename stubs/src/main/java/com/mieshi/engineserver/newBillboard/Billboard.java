package com.mieshi.engineserver.newBillboard;

/**
 * Stand-in for the game server's billboard (排行榜), under a menu and a sub-menu.
 */
public class Billboard {

	String menu;
	String sub;
	String[] titles;
	BillboardDate[] dates = new BillboardDate[0];

	public String[] getTitles() {
		return titles;
	}

	public BillboardDate[] getDates() {
		return dates;
	}
}
