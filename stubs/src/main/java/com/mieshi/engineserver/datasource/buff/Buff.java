package com.mieshi.engineserver.datasource.buff;

/**
 * Stand-in for the game server's buff on a player, as the world file gives it (times in ms since 1970).
 */
public class Buff {

	String templateName;
	BuffTemplate template;
	String iconId;
	BuffCauser causer;
	int level;
	long startTime;
	long invalidTime;
	long heartBeatStartTime;
	String description;
	int bufferType;
	boolean syncWithClient;
	boolean advantageous;
	boolean forover;

	public String getTemplateName() {
		return templateName;
	}

	public BuffTemplate getTemplate() {
		return template;
	}

	public String getIconId() {
		return iconId;
	}

	public BuffCauser getCauser() {
		return causer;
	}

	public int getLevel() {
		return level;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getInvalidTime() {
		return invalidTime;
	}

	public long getHeartBeatStartTime() {
		return heartBeatStartTime;
	}

	public String getDescription() {
		return description;
	}

	public int getBufferType() {
		return bufferType;
	}

	public boolean isSyncWithClient() {
		return syncWithClient;
	}

	public boolean isAdvantageous() {
		return advantageous;
	}

	public boolean isForover() {
		return forover;
	}
}
