package com.mieshi.engineserver.menu;

/**
 * Stand-in for the game server's menu window shown on a client.
 */
public class MenuWindow {

	public final long id;
	public final int lastingTime;
	public String title;
	public String descriptionInUUB;
	public int width;
	public int height;
	Option[] options = new Option[0];

	public MenuWindow(long id, int lastingTime) {
		this.id = id;
		this.lastingTime = lastingTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescriptionInUUB(String descriptionInUUB) {
		this.descriptionInUUB = descriptionInUUB;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public Option[] getOptions() {
		return options;
	}

	public void setOptions(Option[] options) {
		this.options = options;
	}
}
