package com.mieshi.engineserver.sprite;

import com.mieshi.engineserver.core.Game;
import com.mieshi.engineserver.datasource.article.data.equipments.EquipmentColumn;
import com.mieshi.engineserver.datasource.article.data.props.Knapsack;
import com.mieshi.engineserver.datasource.buff.Buff;
import com.mieshi.engineserver.message.ResponseMessage;
import com.mieshi.engineserver.newtask.TaskEntity;
import com.mieshi.engineserver.playerTitles.PlayerTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's player: its fields come from the world file.
 */
public class Player {

	long id;
	String name;
	String username;
	int vipLevel;
	boolean online;
	int level;
	int career;
	int country;
	byte sex;
	String lastGame;
	String spouse;
	String zongPaiName;
	String jiazuName;
	long silver;
	long bindSilver;
	long rmb;
	long chargePoints;
	String cangkuPassword;
	long exp;
	int hp, mp, totalHpB, totalHpC, totalMpB;
	long totalOfflineTime, exchangeableOfflineTime;
	String gangName, gangTitle;
	boolean hold, stun, immunity, poison, weak, invulnerable, fighting;
	Buff[] activeBuffs;
	Game currentGame;
	List<PlayerTitle> playerTitles;
	EquipmentColumn equipmentColumns = new EquipmentColumn();
	List<Soul> souls = new ArrayList<Soul>();
	long ridingHorseId;
	Knapsack knapsack_common = new Knapsack();
	Knapsack knapsack_fangbao;
	Knapsack knapsacks_cangku = new Knapsack();
	Knapsack petKnapsack = new Knapsack();
	List<Long> nextCanAcceptTasks = new ArrayList<Long>();
	List<TaskEntity> taskEntities = new ArrayList<TaskEntity>();

	/** the messages waiting to go to the player's client, oldest first */
	public transient List<ResponseMessage> messages = new ArrayList<ResponseMessage>();
	/** the fields changed and not yet saved */
	public transient List<String> dirtyFields = new ArrayList<String>();

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUsername() {
		return username;
	}

	public String getLogString() {
		return "[" + id + "] [" + name + "] [" + username + "]";
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public boolean isOnline() {
		return online;
	}

	public void addMessageToRightBag(ResponseMessage message) {
		messages.add(message);
	}

	public void playerLevelUpByClick() {
		level++;
	}

	public long getSilver() {
		return silver;
	}

	public void setSilver(long silver) {
		this.silver = silver;
	}

	public long getBindSilver() {
		return bindSilver;
	}

	public String getCangkuPassword() {
		return cangkuPassword;
	}

	public void setCangkuPassword(String cangkuPassword) {
		this.cangkuPassword = cangkuPassword;
	}

	public long getRMB() {
		return rmb;
	}

	public void setRMB(long rmb) {
		this.rmb = rmb;
	}

	public long getChargePoints() {
		return chargePoints;
	}

	public void setChargePoints(long chargePoints) {
		this.chargePoints = chargePoints;
	}

	public long getExp() {
		return exp;
	}

	public void setExp(long exp) {
		this.exp = exp;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getMp() {
		return mp;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	public int getTotalHpB() {
		return totalHpB;
	}

	public void setTotalHpB(int totalHpB) {
		this.totalHpB = totalHpB;
	}

	public int getTotalHpC() {
		return totalHpC;
	}

	public void setTotalHpC(int totalHpC) {
		this.totalHpC = totalHpC;
	}

	public int getTotalMpB() {
		return totalMpB;
	}

	public void setTotalMpB(int totalMpB) {
		this.totalMpB = totalMpB;
	}

	public long getTotalOfflineTime() {
		return totalOfflineTime;
	}

	public void setTotalOfflineTime(long totalOfflineTime) {
		this.totalOfflineTime = totalOfflineTime;
	}

	public long getExchangeableOfflineTime() {
		return exchangeableOfflineTime;
	}

	public void setExchangeableOfflineTime(long exchangeableOfflineTime) {
		this.exchangeableOfflineTime = exchangeableOfflineTime;
	}

	public String getGangName() {
		return gangName;
	}

	public void setGangName(String gangName) {
		this.gangName = gangName;
	}

	public String getGangTitle() {
		return gangTitle;
	}

	public void setGangTitle(String gangTitle) {
		this.gangTitle = gangTitle;
	}

	public Knapsack getKnapsack_common() {
		return knapsack_common;
	}

	public Knapsack getKnapsack_fangbao() {
		return knapsack_fangbao;
	}

	public Knapsack getKnapsacks_cangku() {
		return knapsacks_cangku;
	}

	public Knapsack getPetKnapsack() {
		return petKnapsack;
	}

	public List<Long> getNextCanAcceptTasks() {
		return nextCanAcceptTasks;
	}

	public TaskEntity getTaskEntity(long taskId) {
		for (TaskEntity te : taskEntities) {
			if (te.taskId == taskId) return te;
		}
		return null;
	}

	public void setDirty(boolean dirty, String field) {
		if (dirty && !dirtyFields.contains(field)) dirtyFields.add(field);
		if (!dirty) dirtyFields.remove(field);
	}

	public boolean isHold() {
		return hold;
	}

	public boolean isStun() {
		return stun;
	}

	public boolean isImmunity() {
		return immunity;
	}

	public boolean isPoison() {
		return poison;
	}

	public boolean isWeak() {
		return weak;
	}

	public boolean isInvulnerable() {
		return invulnerable;
	}

	public boolean isFighting() {
		return fighting;
	}

	public Buff[] getActiveBuffs() {
		return activeBuffs;
	}

	public Game getCurrentGame() {
		return currentGame;
	}

	public int getCareer() {
		return career;
	}

	public int getCountry() {
		return country;
	}

	public String getLastGame() {
		return lastGame;
	}

	public String getSpouse() {
		return spouse;
	}

	public byte getSex() {
		return sex;
	}

	public int getLevel() {
		return level;
	}

	public String getZongPaiName() {
		return zongPaiName;
	}

	public String getJiazuName() {
		return jiazuName;
	}

	public List<PlayerTitle> getPlayerTitles() {
		return playerTitles;
	}

	public EquipmentColumn getEquipmentColumns() {
		return equipmentColumns;
	}

	public Soul getSoul(int type) {
		for (Soul s : souls) {
			if (s.type == type) return s;
		}
		return null;
	}

	public long getRidingHorseId() {
		return ridingHorseId;
	}
}
