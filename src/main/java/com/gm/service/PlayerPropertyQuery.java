/*
 * Serves an admin request that looks up one game player by numeric ID or by URL-encoded name and
 * lists that player's editable properties as JSON. It finds the properties by reflection over
 * Player: it keeps each public no-argument getter whose return type is a primitive, String or an
 * array, and only when a public setter takes that same type. Each property becomes one row with
 * its key, a Chinese description from a local table, a type label and, when a player was found,
 * its current value. The response always holds the full property list, even when no player
 * matched; only the summary map is left empty then.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.google.gson.Gson;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class PlayerPropertyQuery implements GMService {

	/**
	 * Shares the servlet's logger, so this service's messages go to the same log as the GM
	 * servlet.
	 */
	private static Log log = GMServlet.log;

	public PlayerPropertyQuery() {
	}

	/**
	 * Returns a JSON object with two entries: "subMap" holds the found player's ID, name and
	 * current game name, and "subList" holds one row map per reflected property.
	 */
	@Override
	public String execute(HttpServletRequest req, HttpServletResponse resp) {

		log.info("in " + PlayerPropertyQuery.class);

		Gson gson = new Gson();

		PlayerManager pm = PlayerManager.getInstance();
		// Top-level response map, serialized once at the end.
		Map<String, Object> ret = new HashMap<String, Object>();
		List<Map<String, Object>> subList = new ArrayList<Map<String, Object>>();
		// -1 means no ID was given. A non-blank ID takes precedence over the name.
		long playerId = -1;
		String playerName = null;

		String playerID = req.getParameter("playerID");
		String playerNameStr = req.getParameter("playerName");

		log.info("playerID=" + playerID + ";playerName=" + playerNameStr);

		// A value that is not a whole number makes parseLong throw here, and this method does not
		// catch it because the parse sits outside the try block.
		if (StringUtils.isNotBlank(playerID))
			playerId = Long.parseLong(playerID);
		if (StringUtils.isNotBlank(playerNameStr))
			try {
				// If decoding throws, playerName stays null, so the name lookup below is skipped.
				playerName = URLDecoder.decode(playerNameStr, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		String errorInfo = null;
		Player realPlayer = null;
		try {
			// When neither parameter is usable, realPlayer stays null and no error is set; the
			// property rows are still built, each with an empty "old" value.
			if (playerId != -1) {
				realPlayer = pm.getPlayer(playerId);
				if (realPlayer == null) {
					errorInfo = "ID为"+playerId+"的玩家不存在！";
				}
			} else if (playerName != null) {
				// 根据playerName获取 Player player 不用根据game
				realPlayer = pm.getPlayer(playerName);
				if (realPlayer == null) {
					errorInfo = "ID为"+playerId+"的玩家不存在！";
				}
			}
			
			// A failed lookup is only logged; execution goes on, so the caller still gets the
			// property list with an empty subMap.
			if (errorInfo != null) {
				System.out.println(errorInfo);
				log.info(errorInfo);
			}

		} catch (Exception e) {
			log.error("获取玩家信息异常", e);
			e.printStackTrace();
		}

		// 属性名对应的中文说明
		Map<String, String> des = new HashMap<String, String>();
		// Keyed by the property name derived from each getter (prefix removed, first letter
		// lowercased); a property with no entry here gets a null "value" in its row.
		des.put("exp", "当前经验值");
		des.put("hp", "角色当前的生命值");
		des.put("mp", "角色当前的魔法值");
		des.put("totalHpB", "角色的最大生命值");
		des.put("totalHpC", "角色的最大生命值(百分比)");
		des.put("totalMpB", "角色的最大魔法值");
		des.put("totalMpC", "角色的最大魔法值(百分比)");
		des.put("hpRecoverBaseB", "hp恢复速度，每五秒恢复一次");
		des.put("mpRecoverBaseB", "mp恢复速度，每五秒恢复一次");
		des.put("hpRecoverExtend", "hp恢复速度，每半秒恢复一次");
		des.put("mpRecoverExtend", "mp恢复速度，每半秒恢复一次");
		des.put("speedC", "角色的移动速度(百分比)");
		des.put("strengthB", "力量");
		des.put("strengthC", "力量(百分比)");
		des.put("spellpowerB", "内力");
		des.put("spellpowerC", "内力(百分比)");
		des.put("dexterityB", "灵巧");
		des.put("dexterityC", "灵巧(百分比)");
		des.put("constitutionB", "体质");
		des.put("constitutionC", "体质(百分比)");
		des.put("physicalDamageUpperLimitB", "物理攻击伤害力的上限");
		des.put("physicalDamageUpperLimitC", "物理攻击伤害力的上限(百分比)");
		des.put("physicalDamageLowerLimitB", "物理攻击伤害力的下限");
		des.put("physicalDamageLowerLimitC", "物理攻击伤害力的下限(百分比)");
		des.put("defenceB", "物理防御");
		des.put("defenceC", "物理防御(百分比)");
		des.put("spellDamageUpperLimitB", "道术攻击伤害力的上限");
		des.put("spellDamageUpperLimitC", "道术攻击伤害力的上限(百分比)");
		des.put("spellDamageLowerLimitB", "道术攻击伤害力的下限");
		des.put("spellDamageLowerLimitC", "道术攻击伤害力的下限(百分比)");
		des.put("resistanceB", "道术防御");
		des.put("resistanceC", "道术防御(百分比)");
		des.put("attackRatingB", "命中");
		des.put("attackRatingC", "命中(百分比)");
		des.put("dodgeB", "回避");
		des.put("dodgeC", "回避(百分比)");
		des.put("coolDownTimePercentB", "技能冷却时间的百分比");
		des.put("setupTimePercentB", "技能僵直时间的百分比");
		des.put("criticalHitB", "会心一击");
		des.put("criticalHitC", "会心一击(百分比)");
		des.put("ironMaidenPercent", "反噬伤害的百分比，缺省为零");
		des.put("hpStealPercent", "攻击时吸取生命值的百分比，吸取的生命值加到攻击者身上");
		des.put("mpStealPercent", "攻击时吸取魔法值的百分比，吸取的魔法值加到攻击者身上");
		des.put("luckB", "幸运值");
		des.put("expPercent", "经验值获得的百分比，缺省为100");
		des.put("username", "用户名");
		des.put("world", "所在分区");
		des.put("game", "游戏");
		des.put("lastGame", "最后登陆游戏");
		des.put("hatridRate", "增加仇恨的比例1表示百分之一个点");
		des.put("lastRequestTime", "最后一次请求时间");
		des.put("name", "名字");
		des.put("state", "角色当前的状态，如站立、行走等");
		des.put("scheme", "人物avata");
		des.put("level", "等级");

		des.put("strength", "力量");
		des.put("dexterity", "灵巧");
		des.put("constitution", "体制");
		des.put("spellpower", "内力");
		des.put("career", "职业");
		des.put("nextLevelExp", "下一级别经验");

		des.put("unallocatedPropertyPoint", "未分配属性点");

		des.put("totalHP", "最大血量");
		des.put("totalMP", "最大魔法值");

		des.put("playingMode", "角色模式");

		des.put("hpRecoverBase", "hp恢复速度，每五秒恢复一次");
		des.put("mpRecoverBase", "mp恢复速度，每五秒恢复一次");

		des.put("physicalDamageUpperLimit", "物理攻击伤害力的上限");
		des.put("physicalDamageLowerLimit", "物理攻击伤害力的下限");
		des.put("spellDamageUpperLimit", "道术攻击伤害力的上限");
		des.put("spellDamageLowerLimit", "道术攻击伤害力的下限");

		des.put("weaponType", "武器类型");
		des.put("sex", "性别");
		des.put("direction", "角色面朝的方向");
		des.put("style", "动画风格，主要受到武器类型和技能的影响");
		des.put("aura", "阴影层的光环，受光环辅助技能影响，默认值-1");
		des.put("encloser", "角色周身的外罩，一种透明的光影效果");
		des.put("horse", "标记有马无马，0-无马，1-有马");

		des.put("totalHpA", "角色的最大生命值(基本)");
		des.put("totalMpA", "角色的最大魔法值(基本)");
		des.put("hpRecoverBaseA", "hp恢复速度，每五秒恢复一次(基本)");
		des.put("mpRecoverBaseA", "mp恢复速度，每五秒恢复一次(基本)");

		des.put("speed", "角色的移动速度，单位：像素/秒");
		des.put("speedA", "角色的移动速度，单位：像素/秒(基本)");
		des.put("strengthA", "力量(基本)");
		des.put("spellpowerA", "内力(基本)");
		des.put("dexterityA", "灵巧(基本)");
		des.put("constitutionA", "体质(基本)");
		des.put("physicalDamageUpperLimitA", "物理攻击伤害力的上限(基本)");
		des.put("physicalDamageLowerLimitA", "物理攻击伤害力的下限(基本)");

		des.put("defence", "物理防御(总)");
		des.put("defenceA", "物理防御(基本)");
		des.put("spellDamageUpperLimitA", "道术攻击伤害力的上限(基本)");
		des.put("spellDamageLowerLimitA", "道术攻击伤害力的下限(基本)");

		des.put("resistance", "道术防御(总)");
		des.put("resistanceA", "道术防御(基本)");
		des.put("attackRating", "命中");
		des.put("dodge", "回避");

		des.put("coolDownTimePercentA", "技能冷却时间的百分比(基本)");
		des.put("setupTimePercent", "技能僵直时间的百分比");

		des.put("criticalHit", "会心一击(总)");
		des.put("criticalHitA", "会心一击(基本)");

		des.put("setupTimePercentA", "技能僵直时间的百分比(基本)");

		des.put("luck", "幸运值(总)");
		des.put("luckA", "幸运值(基本)");
		des.put("unallocatedSkillPoint", "未分配的技能点");
		des.put("skillLevels", "玩家掌握的各种技能等级，0表示未掌握，下标表示职业中的第几个技能");
		des.put("openedAuraSkillIndex", "当前启用的光环技能索引");
		des.put("id", "用户ID");
		des.put("x", "地图横坐标");
		des.put("y", "地图纵坐标");
		des.put("viewWidth", "可视区域宽");
		des.put("viewHeight", "可视区域高");

		des.put("equipmentColumns", "玩家身上的装备栏");
		des.put("faShuHuDunDamage", "法术护盾");
		des.put("wuLiHuDunDamage", "物理护盾");
		des.put("currentSuit", "表明当前启用的是哪一套装备");
		des.put("teamMark", "标注玩家的组队状态：2队长、1队员、0未组队");
		des.put("shield", "护盾类型，-1代表没有护盾，玩家下线此变量需保存");
		des.put("attackRatingA", "命中(基本)");
		des.put("dodgeA", "回避(基本)");

		des.put("coolDownTimePercent", "技能冷却时间的百分比");
		des.put("hold", "定身");

		des.put("stun", "眩晕");
		des.put("immunity", "免疫");
		des.put("poison", "中毒");
		des.put("weak", "虚弱");
		des.put("invulnerable", "无敌");

		des.put("dirty", "数据是否有改动");
		des.put("lastUpdateTime", "上次更新时间");
		des.put("horseName", "坐骑名称");
		des.put("dailyTaskDeliverCount", "当天日常任务交付的次数");
		des.put("lastDailyTaskDeliverTime", "日常任务最后一次交付的时间");
		des.put("chatChannelStatus", "玩家身上的聊天频道状态 0关闭 1开启， 下标为频道的类别");
		des.put("propertyPointAllocatePlan", "属性点分配方案");
		des.put("mapName", "地图名");
		des.put("fighting", "战斗");
		des.put("commonAttackSpeed", "普通攻击的攻击速度（毫秒为单位）");
		des.put("commonAttackRange", "普通攻击的攻击距离（像素为单位）");
		des.put("cure", "缓疗状态");
		des.put("toughness", "韧性，克制对方暴击的能力");
		des.put("skillOneLevels", "玩家掌握的第一系技能等级，0表示未掌握，下标表示职业中的第几个技能");
		des.put("skillTwoLevels", "玩家掌握的第二系技能等级，0表示未掌握，下标表示职业中的第几个技能");
		des.put("openedAuraSkillID", "当前启用的光环技能编号");
		des.put("alive", "是否在游戏中");
		des.put("currentMapAreaName", "当前地图区域名");
		des.put("shortcut", "快捷键");
		des.put("xp", "怒气值");
		des.put("totalXp", "怒气值的满值");
		des.put("weaponDamageUpperLimit", "武器伤害力的上限");
		des.put("weaponDamageLowerLimit", "武器伤害力的下限");
		des.put("meleeAttackIntensity", "近战攻击强度(总)");
		des.put("meleeAttackIntensityA", "近战攻击强度(基本)");
		des.put("meleeAttackIntensityB", "近战攻击强度");
		des.put("meleeAttackIntensityC", "近战攻击强度(百分比)");
		des.put("spellAttackIntensity", "法术攻击强度(总)");
		des.put("spellAttackIntensityA", "法术攻击强度(基本)");
		des.put("spellAttackIntensityB", "法术攻击强度");
		des.put("spellAttackIntensityC", "法术攻击强度(百分比)");
		des.put("newlyEnterGameFlag", "标记用户是否刚刚进入地图");
		des.put("loginServerTime", "登陆服务器时间");

		des.put("politicalCamp", "阵营");

		des.put("rmbyuanbao", "角色自身的元宝，不绑定，不在不同角色间共享");
		des.put("totalRmbyuanbao", "角色的全部元宝，包括账号充值得到的元宝");

		des.put("bindyuanbao", "绑定元宝");
		des.put("money", "游戏币");
		des.put("homeMapName", "回城点所在的地图");
		des.put("homeX", "回城点横坐标");
		des.put("homeY", "回城点纵坐标");
		des.put("resurrectionMapName", "复活点所在的地图");
		des.put("resurrectionX", "复活点横坐标");
		des.put("resurrectionY", "复活点纵坐标");
		des.put("quitGameTime", "离线时间点");
		des.put("totalOfflineTime", "总离线时间");
		des.put("exchangeableOfflineTime", "可转化为经验的离线时间");

		des.put("gangName", "公会");
		des.put("gangTitle", "公会中的职位");
		
		// 反射玩家属性的修改类
		Class<Player> playerClass = Player.class;
		// getMethods returns inherited public methods too, such as getClass, which the type filter
		// below drops because its return type is neither primitive, String nor an array.
		Method[] mtd = playerClass.getMethods();
		ArrayList<Method> getterMethods = new ArrayList<Method>();
		for (int i = 0; i < mtd.length; i++) {
			// The length check excludes a bare "get"; an "is" getter needs at least two characters
			// after the prefix, so "isAl" passes but "isA" does not.
			if (mtd[i].getName().length() > 3
					&& (mtd[i].getName().startsWith("get") || mtd[i].getName()
							.startsWith("is"))
					&& (mtd[i].getModifiers() & Modifier.PUBLIC) != 0
					&& mtd[i].getParameterTypes().length == 0) {
				String setMName = mtd[i].getName();
				if (setMName.startsWith("get")) {
					// Replacing the leading "g" turns "getHp" into "setHp".
					setMName = "s" + setMName.substring(1);
				} else {
					// Swapping the "is" prefix turns "isAlive" into "setAlive".
					setMName = "set" + setMName.substring(2);
				}
				Class type = mtd[i].getReturnType();
				// Class.toString for an array type starts with "class [", for example "class [I"
				// for int[], so arrays pass; wrapper types such as Integer and collections are
				// skipped.
				if (!type.isPrimitive() && type != String.class
						&& type.toString().indexOf("class [") < 0) {
					continue;
				}
				try {
					// getMethod throws NoSuchMethodException when there is no public setter whose
					// parameter type is exactly the getter's return type; the catch below logs
					// that and drops the getter, so only read-write properties are listed.
					Method m = playerClass.getMethod(setMName, new Class[] { type });
					if (m == null) {
						continue;
					}
					getterMethods.add(mtd[i]);
				} catch (Exception e) {
					log.error(setMName + "获取Method异常");
					continue;
				}
			}
		}

		for (int i = 0; i < getterMethods.size(); i++) {
			Method m = getterMethods.get(i);
			String old = "";
			// Current values are read only for a found player; otherwise "old" stays an empty
			// string.
			if (realPlayer != null) {
				if (m.getReturnType().getName().equals("java.lang.String")) {
					try {
						// String concatenation turns a null String into the text "null" rather
						// than an empty value.
						old = m.invoke(realPlayer) + "";
					} catch (Exception e) {
						old = "出错了";
						log.error("", e);
						e
								.printStackTrace();
					}
				} else {
					try {
						// Gson renders non-String values as JSON text, for example int 5 gives
						// "5", an int[] {1, 2} gives "[1,2]" and true gives "true"; if the call
						// fails, "old" stays empty.
						old = gson.toJson(m.invoke(realPlayer)) + "";
					} catch (Exception e) {
						log.error(realPlayer.toString(),e);
						e.printStackTrace();
					}
				}
			}

			String valueType = "";
			// Class.getName reports arrays in internal form, "[I" for int[] and "[B" for byte[];
			// only these two are mapped to readable labels, so other array types keep their
			// internal name, while primitives come out as "int" or "boolean" and String as
			// "java.lang.String".
			if (m.getReturnType().getName().equals("[I")) {
				valueType = "int[]";
			} else if (m.getReturnType().getName().equals("[B")) {
				valueType = "byte[]";
			} else {
				valueType = m.getReturnType().getName();
			}

			// The key is the getter name minus its prefix with the first letter lowercased, for
			// example "getTotalHpB" gives "totalHpB" and "isAlive" gives "alive", which matches
			// the description table's keys.
			String key = "";
			if (m.getName().startsWith("is")) {
				key = m.getName().substring(2);
			} else {
				key = m.getName().substring(3);
			}
			key = Character.toLowerCase(key.charAt(0)) + key.substring(1);
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("name", key);
			// "value" carries the human-readable description, not the property's value; the
			// current value goes under "old".
			row.put("value", des.get(key));
			row.put("type", valueType);
			row.put("old", old);
			subList.add(row);
		}

		Map<String, Object> subMap = new HashMap<String, Object>();
		// subMap stays empty when no player was found, which tells the caller the lookup failed.
		if (realPlayer != null) {
			subMap.put("playerId", realPlayer.getId());
			subMap.put("playerName", realPlayer.getName());
			
			// Falls back to "-" when the player is not currently in a game.
			subMap.put("CurrentGame", realPlayer != null ? (realPlayer.getCurrentGame() != null ? realPlayer
					.getCurrentGame().gi.getName() : "-") : "");

		}
		ret.put("subMap", subMap);
		ret.put("subList", subList);

		log.info("out " + PlayerPropertyQuery.class);

		// The outer envelope is serialized with JSON-lib, while each property value was already
		// turned into a string by Gson above, so "old" always arrives as a string.
		return JSONObject.fromObject(ret).toString();
	}

}
