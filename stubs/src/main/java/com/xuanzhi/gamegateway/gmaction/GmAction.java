package com.xuanzhi.gamegateway.gmaction;

/**
 * Stand-in for the maker's library: a GM action as the gateway records it.
 */
public class GmAction {

	public long actionTime;
	public int actionType;
	public long amount;
	public String articleInfo;
	public String operator;
	public String[] otherInfos;
	public String petInfo;
	public long playerId;
	public String playerName;
	public String reason;
	public String serverName;
	public String userName;

	public void setActionTime(long actionTime) {
		this.actionTime = actionTime;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public void setAmount(long amount) {
		this.amount = amount;
	}

	public void setArticleInfo(String articleInfo) {
		this.articleInfo = articleInfo;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public void setOtherInfos(String[] otherInfos) {
		this.otherInfos = otherInfos;
	}

	public void setPetInfo(String petInfo) {
		this.petInfo = petInfo;
	}

	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
