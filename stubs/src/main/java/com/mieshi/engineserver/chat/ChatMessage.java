package com.mieshi.engineserver.chat;

import com.mieshi.engineserver.message.ResponseMessage;

/**
 * Stand-in for the game server's chat line.
 */
public class ChatMessage implements ResponseMessage {

	long senderId;
	String senderName;
	long receiverId;
	String receiverName;
	long chatTime;
	String messageText;
	int chatType;
	int sort;
	ChatMessageItem accessoryItem;
	ChatMessageTask accessoryTask;

	public long getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public long getChatTime() {
		return chatTime;
	}

	public void setChatTime(long chatTime) {
		this.chatTime = chatTime;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public void setChatType(int chatType) {
		this.chatType = chatType;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setAccessoryItem(ChatMessageItem accessoryItem) {
		this.accessoryItem = accessoryItem;
	}

	public void setAccessoryTask(ChatMessageTask accessoryTask) {
		this.accessoryTask = accessoryTask;
	}
}
