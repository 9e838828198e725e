package com.mieshi.engineserver.newBillboard;

import com.mieshi.engineserver.World;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's billboard manager: the billboards of the world file.
 */
public class BillboardsManager {

	private static BillboardsManager self = new BillboardsManager();

	public static BillboardsManager getInstance() {
		return self;
	}

	/** the menus of the billboards in the order they come, each with its sub-menus */
	public List<BillboardMenu> getMenuList() {
		List<BillboardMenu> list = new ArrayList<BillboardMenu>();
		for (Billboard b : World.get().billboards) {
			BillboardMenu menu = null;
			for (BillboardMenu m : list) {
				if (m.menuName.equals(b.menu)) menu = m;
			}
			if (menu == null) {
				menu = new BillboardMenu();
				menu.menuName = b.menu;
				list.add(menu);
			}
			menu.subMenus.add(b.sub);
		}
		return list;
	}

	/** the billboard under that menu and sub-menu, or null */
	public Billboard getBillboard(String menu, String sub) {
		for (Billboard b : World.get().billboards) {
			if (b.menu.equals(menu) && b.sub.equals(sub)) return b;
		}
		return null;
	}
}
