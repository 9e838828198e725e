package com.mieshi.engineserver.dajing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's group of a gold-farming studio: the account names in it.
 */
public class DajingGroup {

	public List<String> usernameList = new ArrayList<String>();
}
