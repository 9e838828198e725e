package com.mieshi.engineserver.menu;

/**
 * Stand-in for the game server's option (button) of a menu window.
 */
public class Option {

	String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
