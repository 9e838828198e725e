package com.mieshi.engineserver.menu;

/**
 * Stand-in for the game server's option that closes its window.
 */
public class Option_Cancel extends Option {
}
