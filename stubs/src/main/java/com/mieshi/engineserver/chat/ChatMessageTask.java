package com.mieshi.engineserver.chat;

/**
 * Stand-in for the game server's task attached to a chat line.
 */
public class ChatMessageTask {
}
