package com.mieshi.engineserver.chat;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's chat service: the world chat, the lines sent to GMs, silences
 * and chat bans, and the system channels.
 */
public class ChatMessageService {

	private static ChatMessageService self = new ChatMessageService();

	public static ChatMessageService getInstance() {
		return self;
	}

	/** the players' world chat lines not yet fetched */
	public List<ChatMessage> getWorldMessageList() {
		return World.get().worldChat;
	}

	/** the lines players sent to that GM */
	public List<ChatMessage> getGmMessages(String gmName) {
		List<ChatMessage> list = World.get().gmMessages.get(gmName);
		return list != null ? list : new ArrayList<ChatMessage>();
	}

	public void clearGmMessages(String gmName) {
		World.get().gmMessages.remove(gmName);
	}

	/** The GM's private line goes to the player's client. */
	public void sendGmMessage(String gmName, long playerId, String message) {
		Player p = PlayerManager.getInstance().getPlayer(playerId);
		ChatMessage cm = new ChatMessage();
		cm.senderName = gmName;
		cm.receiverId = playerId;
		cm.receiverName = p.getName();
		cm.chatTime = System.currentTimeMillis();
		cm.messageText = message;
		p.addMessageToRightBag(cm);
	}

	/** Silences the player's chat for some hours at a level. */
	public void silencePlayer(long playerId, int hour, String reason, int level) {
		World.get().silences.put(playerId, new Object[] { level, reason, System.currentTimeMillis() + hour * 3600000L });
	}

	public void unSilencePlayer(long playerId) {
		World.get().silences.remove(playerId);
	}

	/** the level of the player's silence while it lasts, else 0 */
	public int isSilence(long playerId) {
		Object[] s = World.get().silences.get(playerId);
		return s != null && (Long) s[2] > System.currentTimeMillis() ? (Integer) s[0] : 0;
	}

	/** Bans the player's chat for some minutes. */
	public void banPlayer(long playerId, int minutes) {
		World.get().bans.put(playerId, System.currentTimeMillis() + minutes * 60000L);
	}

	public boolean isPlayerBaned(long playerId) {
		Long end = World.get().bans.get(playerId);
		return end != null && end > System.currentTimeMillis();
	}

	/** 世界频道: the GM's line, kept apart from the players' world chat */
	public void sendMessageToWorld(ChatMessage msg) {
		send("world", msg);
	}

	/** 聊天窗口系统频道 */
	public void sendMessageToSystem(ChatMessage msg) {
		send("system", msg);
	}

	/** 屏幕上方提示 */
	public void sendHintMessageToSystem(ChatMessage msg) {
		send("hint", msg);
	}

	/** 跑马灯 */
	public void sendRoolMessageToSystem(ChatMessage msg) {
		send("rool", msg);
	}

	/** 屏幕红色提示 */
	public void sendColorMessageToWorld(ChatMessage msg) {
		send("color", msg);
	}

	/** 走马灯: the text goes to the whole server */
	public void sendMessageToServer(String text) {
		send("server", text);
	}

	private void send(String channel, Object msg) {
		List<Object> lines = World.get().channels.get(channel);
		if (lines == null) {
			lines = new ArrayList<Object>();
			World.get().channels.put(channel, lines);
		}
		lines.add(msg);
	}
}
