package com.mieshi.engineserver.chat;

/**
 * Stand-in for the game server's article attached to a chat line.
 */
public class ChatMessageItem {
}
