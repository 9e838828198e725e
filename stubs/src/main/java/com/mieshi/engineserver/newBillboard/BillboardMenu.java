package com.mieshi.engineserver.newBillboard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's menu of billboards: its name and its sub-menus.
 */
public class BillboardMenu {

	String menuName;
	List<String> subMenus = new ArrayList<String>();

	public String getMenuName() {
		return menuName;
	}

	public List<String> getSubMenus() {
		return subMenus;
	}
}
