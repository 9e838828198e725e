package com.mieshi.engineserver.jiazu;

import com.mieshi.engineserver.datasource.article.data.props.Cell;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game server's family (家族), read from the world file.
 */
public class Jiazu {

	long jiazuID;
	String name;
	int country;
	int level;
	long jiazuMaster;
	long jiazuMoney;
	long constructionConsume;
	long prosperity;
	long createTime;
	long zongPaiId;
	long baseID;
	long lastCallbossTime;
	long singleMemberSalaryMax;
	String jiazuPassword;
	long salaryLeft;
	List<JiazuMember> members = new ArrayList<JiazuMember>();
	ArrayList<Cell> wareHouse = new ArrayList<Cell>();

	public long getJiazuID() {
		return jiazuID;
	}

	public String getName() {
		return name;
	}

	public int getCountry() {
		return country;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getJiazuMaster() {
		return jiazuMaster;
	}

	public long getJiazuMoney() {
		return jiazuMoney;
	}

	public long getConstructionConsume() {
		return constructionConsume;
	}

	public int getMemberNum() {
		return members.size();
	}

	/** a family takes five more members a level */
	public int maxMember() {
		return 10 + level * 5;
	}

	public long getProsperity() {
		return prosperity;
	}

	public long getCreateTime() {
		return createTime;
	}

	public long getZongPaiId() {
		return zongPaiId;
	}

	public long getBaseID() {
		return baseID;
	}

	public long getLastCallbossTime() {
		return lastCallbossTime;
	}

	public long getSingleMemberSalaryMax() {
		return singleMemberSalaryMax;
	}

	public String getJiazuPassword() {
		return jiazuPassword;
	}

	public long getSalaryLeft() {
		return salaryLeft;
	}

	public List<JiazuMember> getMembers() {
		return members;
	}

	/** the members who are players of the game, with their name, level, sex and online state */
	public ArrayList<JiazuMember4Client> getMember4Clients() {
		ArrayList<JiazuMember4Client> list = new ArrayList<JiazuMember4Client>();
		for (JiazuMember m : members) {
			Player p = PlayerManager.getInstance().getPlayer(m.playerID);
			if (p != null) {
				JiazuMember4Client c = new JiazuMember4Client();
				c.playerId = p.getId();
				c.playerName = p.getName();
				c.playerLevel = p.getLevel();
				c.sex = p.getSex();
				c.onLine = p.isOnline();
				list.add(c);
			}
		}
		return list;
	}

	static String[] titleNames = { "族长", "副族长", "执法长老", "战斗长老", "研发长老", "精英", "族员" };

	public String getTitleName(JiazuTitle title) {
		return titleNames[title.ordinal()];
	}

	/** the salary of a member: its title's share of the most a member may get, 族长 all of it */
	public long getSinglePlayerSalary(long playerId) {
		for (JiazuMember m : members) {
			if (m.playerID == playerId) {
				return singleMemberSalaryMax * (titleNames.length - m.title.ordinal()) / titleNames.length;
			}
		}
		return 0;
	}

	public ArrayList<Cell> getWareHouse() {
		return wareHouse;
	}
}
