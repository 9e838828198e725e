package com.mieshi.engineserver.dajing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's gold-farming studio: its groups of accounts.
 */
public class DajingStudio {

	public List<DajingGroup> groupList = new ArrayList<DajingGroup>();
}
