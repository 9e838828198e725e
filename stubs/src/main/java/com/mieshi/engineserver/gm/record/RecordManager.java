package com.mieshi.engineserver.gm.record;

import com.mieshi.engineserver.World;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's archive of chat records, kept by type in World.records.
 */
public class RecordManager {

	private static RecordManager self = new RecordManager();

	public static RecordManager getInstance() {
		return self;
	}

	public void saveRecord(List<RecordMessage> records, String type) {
		List<RecordMessage> kept = World.get().records.get(type);
		if (kept == null) {
			kept = new ArrayList<RecordMessage>();
			World.get().records.put(type, kept);
		}
		kept.addAll(records);
	}
}
