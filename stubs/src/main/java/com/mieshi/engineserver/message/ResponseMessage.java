package com.mieshi.engineserver.message;

/**
 * Stand-in for the game server's message to a client, as queued on a player.
 */
public interface ResponseMessage {
}
