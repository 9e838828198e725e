/*
 * Answers a GM query for one character's profile as a JSON string. execute looks the player up by
 * account name and URL-decoded character name, then fills one result map with a player section,
 * two equipment maps (the current one and the soul's), and lists for the common, pet, fangbao and
 * cangku knapsacks. getShituRelation and getFriends turn the player's relation record into text
 * lines joined by HTML line breaks, and both use getCareerName for the career label. Every section
 * is a plain map or list of maps, so JSONObject.fromObject can serialize the whole result in one
 * call. sendActionLogToGateway separately packages a GM action record from the session operator
 * and a player, sends it to the gateway and logs it.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.chat.ChatMessageService;
import com.mieshi.engineserver.core.Game;
import com.mieshi.engineserver.country.manager.CountryManager;
import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.entity.EquipmentEntity;
import com.mieshi.engineserver.datasource.article.data.entity.PetPropsEntity;
import com.mieshi.engineserver.datasource.article.data.equipments.EquipmentColumn;
import com.mieshi.engineserver.datasource.article.data.props.Cell;
import com.mieshi.engineserver.datasource.article.data.props.Knapsack;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.datasource.article.manager.ArticleManager;
import com.mieshi.engineserver.gateway.MieshiGatewayClientService;
import com.mieshi.engineserver.homestead.cave.Cave;
import com.mieshi.engineserver.homestead.faery.service.FaeryManager;
import com.mieshi.engineserver.masterAndPrentice.MasterPrentice;
import com.mieshi.engineserver.message.GM_ACTION_REQ;
import com.mieshi.engineserver.message.GameMessageFactory;
import com.mieshi.engineserver.playerTitles.PlayerTitle;
import com.mieshi.engineserver.society.Relation;
import com.mieshi.engineserver.society.SocialManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.mieshi.engineserver.sprite.PlayerSimpleInfo;
import com.mieshi.engineserver.sprite.PlayerSimpleInfoManager;
import com.mieshi.engineserver.sprite.Soul;
import com.mieshi.engineserver.sprite.horse.Horse;
import com.mieshi.engineserver.sprite.horse.HorseManager;
import com.mieshi.engineserver.sprite.pet.Pet;
import com.mieshi.engineserver.sprite.pet.PetManager;
import com.xuanzhi.boss.game.GameConstants;
import com.xuanzhi.gamegateway.gmaction.GmAction;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class RoleInfo implements GMService {
	
	/**
	 * Shares GMServlet's logger, so this service's lines appear in the same log as the servlet's.
	 */
	private Log log = GMServlet.log;

	@SuppressWarnings("unchecked")
	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		// Top-level JSON object. Sections are added one by one, so if a later step throws, the
		// catch block still returns the sections already added.
		Map<String, Object> result = new HashMap<String, Object>();
		try {
			System.out.println("RoleInfo 接收到请求" + RoleInfo.class);
			String userName = request.getParameter("userName");
			// The character name arrives URL-encoded and is decoded as UTF-8 before the lookup, so
			// non-ASCII names match.
			String playerName = URLDecoder.decode(request.getParameter("playerName"), "utf-8");
			Player p = null;
			log.info("获取角色信息,userName:" + userName + ",playerName:" + playerName);
			System.out.println("RoleInfo 获取角色信息:userName="+userName);
			System.out.println("RoleInfo 获取角色信息:playerName="+playerName);
			// The lookup needs both names. A blank userName skips it, leaves p null, and takes the
			// early return below.
			if (StringUtils.isNotBlank(userName)) {
				p = PlayerManager.getInstance().getPlayer(playerName, userName);
			}
			// When no player is found, the result map is still empty, so the reply is the empty
			// JSON object "{}".
			if (p == null) {
				log.info("获取角色信息失败");
				System.out.println("RoleInfo 获取角色信息失败");
				return JSONObject.fromObject(result).toString();
			}

			Map<String, Object> player = new HashMap<String, Object>();
			player.put("id", p.getId());
			// Online state comes from PlayerManager by id rather than from the Player object
			// itself.
			player.put("isOnline", PlayerManager.getInstance().isOnline(p.getId()));
			player.put("name", p.getName());
			player.put("username", p.getUsername());
			player.put("vipLevel", p.getVipLevel());
			player.put("career", getCareerName(p.getCareer()));
			player.put("country", CountryManager.得到国家名(p.getCountry()));

			// The cave key is added only when FaeryManager returns a cave, so clients must allow
			// it to be absent.
			Cave cave = FaeryManager.getInstance().getCave(p);
			if (cave != null) {
				player.put("cave", cave.getFaery().getName());
			}
			player.put("lastGame", p.getLastGame());
			player.put("spouse", p.getSpouse());
			player.put("sex", p.getSex());
			player.put("isPlayerBaned", ChatMessageService.getInstance().isPlayerBaned(p.getId()));
			player.put("level", p.getLevel());
			player.put("zongPaiName", p.getZongPaiName());
			player.put("jiazuName", p.getJiazuName());
			player.put("silver", p.getSilver());
			player.put("bindSilver", p.getBindSilver());
			// Joins the title names with commas and puts no comma after the last one. For example,
			// titles A and B give "A,B", and a null title list gives "".
			String ptName = "";
			if (p.getPlayerTitles() != null) {
				List<PlayerTitle> playerTitles = p.getPlayerTitles();
				for (Iterator<PlayerTitle> it = playerTitles.iterator(); it.hasNext();) {
					PlayerTitle pt = it.next();
					ptName += pt.getTitleName();
					if (it.hasNext()) {
						ptName += ",";
					}
				}
			}
			player.put("title", ptName);
			// Both relation fields are HTML-line-break text built by the helper methods below, not
			// nested JSON.
			player.put("shituRelation", getShituRelation(p));
			player.put("friends", getFriends(p));

			result.put("player", player);

			// These two maps receive identical keys, one per slot: equipment_dangqian from the
			// player's own column and equipment_yuanshen from the soul's column.
			Map<String, Object> equipment_dangqian = new HashMap<String, Object>();
			Map<String, Object> equipment_yuanshen = new HashMap<String, Object>();
			EquipmentColumn currentEC = p.getEquipmentColumns();
			// Comes from the Soul of type SOUL_TYPE_SOUL. The same soul is reused later for the
			// soul's horse.
			EquipmentColumn soulEC = null;
			Soul soul = p.getSoul(Soul.SOUL_TYPE_SOUL);
			if (soul != null) {
				soulEC = soul.getEc();
			}
			// With no soul or no soul column, an empty EquipmentColumn is used so that every
			// soulEC.get call below runs without a null check.
			if (soulEC == null) {
				soulEC = new EquipmentColumn();
			}

			// Per-slot working values. "空" is the name shown when a slot holds no equipment
			// entity, and id stays "" in that case.
			String name = "空";
			String color = "";
			String id = "";
			ArticleEntity ae = null;
			EquipmentEntity ee = null;

			// Slot 0 of the current column. A null or non-equipment entry fails instanceof, so ee
			// stays null and the placeholder is kept. For an equipment entity whose article is
			// found, name becomes article name plus "(colour)"; if the article is not found, it is
			// the bare name. id is the entity id as a string.
			ae = currentEC.get(0);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			// Runs in every case. When nothing was found, color is "", so the placeholder is
			// unchanged.
			name += color;
			equipment_dangqian.put("wuqi_name", name);
			equipment_dangqian.put("wuqi_id", id);

			// All four values must be reset before each slot. ee is assigned only under
			// instanceof, so without this reset a non-equipment slot would report the previous
			// slot's item.
			name = "空";
			color = "";
			id = "";
			ee = null;
			// Same slot index in the soul column, stored under the same key in equipment_yuanshen.
			ae = soulEC.get(0);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("wuqi_name", name);
			equipment_yuanshen.put("wuqi_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			// Slots 1 through 6 follow the same pattern, each current/soul pair writing its own
			// key pair.
			ae = currentEC.get(1);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("toukui_name", name);
			equipment_dangqian.put("toukui_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(1);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("toukui_name", name);
			equipment_yuanshen.put("toukui_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = currentEC.get(2);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("hujian_name", name);
			equipment_dangqian.put("hujian_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(2);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("hujian_name", name);
			equipment_yuanshen.put("hujian_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = currentEC.get(3);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("xiong_name", name);
			equipment_dangqian.put("xiong_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(3);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("xiong_name", name);
			equipment_yuanshen.put("xiong_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = currentEC.get(4);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("huwan_name", name);
			equipment_dangqian.put("huwan_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(4);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("huwan_name", name);
			equipment_yuanshen.put("huwan_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = currentEC.get(5);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("yaodai_name", name);
			equipment_dangqian.put("yaodai_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(5);

			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("yaodai_name", name);
			equipment_yuanshen.put("yaodai_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = currentEC.get(6);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("xuezi_name", name);
			equipment_dangqian.put("xuezi_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(6);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("xuezi_name", name);
			equipment_yuanshen.put("xuezi_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			// From here the slot order is not ascending: slot 9 maps to shoushi, 8 to xianglian
			// and 7 to jiezhi. Keep each index paired with its key when editing.
			ae = currentEC.get(9);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("shoushi_name", name);
			equipment_dangqian.put("shoushi_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(9);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("shoushi_name", name);
			equipment_yuanshen.put("shoushi_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = currentEC.get(8);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("xianglian_name", name);
			equipment_dangqian.put("xianglian_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(8);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("xianglian_name", name);
			equipment_yuanshen.put("xianglian_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = currentEC.get(7);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_dangqian.put("jiezhi_name", name);
			equipment_dangqian.put("jiezhi_id", id);

			name = "空";
			color = "";
			id = "";
			ee = null;
			ae = soulEC.get(7);
			if (ae instanceof EquipmentEntity) {
				ee = (EquipmentEntity) ae;
			}
			if (ee != null) {
				id = String.valueOf(ee.getId());
				name = ee.getArticleName();
				Article a = ArticleManager.getInstance().getArticle(name);
				if (a != null) {
					color = "(" + ArticleManager.getColorString(a, ee.getColorType()) + ")";
				}
			}
			name += color;
			equipment_yuanshen.put("jiezhi_name", name);
			equipment_yuanshen.put("jiezhi_id", id);

			// 坐骑
			long horseId = p.getRidingHorseId();
			// Holds the current horse first and is reused for the soul's horse below.
			Horse rideHorse = null;
			// horseName is written only when a riding horse id is positive. With no horse the key
			// is absent. With an id whose horse cannot be found, the key holds "无".
			if (horseId > 0) {
				rideHorse = HorseManager.getInstance().getHorseById(horseId, p);
				if (rideHorse != null) {
					equipment_dangqian.put("horseName", rideHorse.getHorseName());
				} else {// 处理坐骑被删除的情况。
					equipment_dangqian.put("horseName", "无");
				}
			}

			// 获取元神坐骑名称
			if (soul != null) {
				// The soul has its own riding horse id, but the lookup still passes the player p
				// as owner.
				horseId = soul.getRidingHorseId();
				if (horseId > 0) {
					rideHorse = HorseManager.getInstance().getHorseById(horseId, p);
					if (rideHorse != null) {
						equipment_yuanshen.put("horseName", rideHorse.getHorseName());
					} else {// 处理坐骑被删除的情况。
						equipment_yuanshen.put("horseName", "无");
					}
				}
			}

			result.put("equipment_yuanshen", equipment_yuanshen);
			result.put("equipment_dangqian", equipment_dangqian);

			// Each cell becomes one map with eId, name and count, including empty cells, so the
			// list length equals the knapsack's cell count.
			Knapsack knap = p.getKnapsack_common();
			Cell[] cells = knap.getCells();
			List<Map<String, Object>> knapsack = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < cells.length; i++) {
				name = "空";
				color = "";
				id = "";
				long eId = cells[i].getEntityId();
				int eNum = cells[i].getCount();
				ArticleEntity e = null;
				// The entity is resolved only when both the id and the count are positive. A cell
				// with an id but count 0 keeps the placeholder name while still reporting its eId.
				if (eId > 0 && eNum > 0) {
					e = ArticleEntityManager.getInstance().getEntity(eId);
					if (e != null) {
						id = String.valueOf(e.getId());
						name = e.getArticleName();
						Article a = ArticleManager.getInstance().getArticle(name);
						if (a != null) {
							color = "(" + ArticleManager.getColorString(a, e.getColorType()) + ")";
							// The colour suffix is appended only when the article definition is
							// found. Otherwise the plain entity name is shown.
							name += color;
						}
					}
				}
				Map<String, Object> temp = new HashMap<String, Object>();
				temp.put("eId", eId);
				temp.put("name", name);
				temp.put("count", eNum);
				knapsack.add(temp);
			}
			result.put("knapsack", knapsack);

			// Pet cells hold pet-prop entities. Each cell yields one map with the entity id and a
			// display name.
			List<Map<String, Object>> pets = new ArrayList<Map<String, Object>>();
			knap = p.getPetKnapsack();
			cells = knap.getCells();
			id = "";
			for (int i = 0; i < cells.length; i++) {
				id = "";
				long pEggId = cells[i].getEntityId();
				Pet pet = null;
				// Unlike the item lists, only the entity id is checked here; the cell count is
				// not.
				if (pEggId > 0) {
					// The entity is cast to PetPropsEntity, whose pet id then leads to the Pet
					// through PetManager.
					PetPropsEntity ppe = (PetPropsEntity) ArticleEntityManager.getInstance().getEntity(pEggId);
					if (ppe != null) {
						id = String.valueOf(ppe.getId());
						pet = PetManager.getInstance().getPet(ppe.getPetId());
					}
				}
				// If the prop entity exists but its pet does not, id is filled while the name
				// stays "空".
				name = "空";
				if (pet != null) {
					// Display name is the pet name followed by its rarity name in parentheses.
					name = pet.getName() + "(" + PetManager.得到宠物稀有度名(pet.getRarity()) + ")";
				}
				Map<String, Object> temp = new HashMap<String, Object>();
				temp.put("id", id);
				temp.put("name", name);
				pets.add(temp);
			}
			result.put("pets", pets);

			List<Map<String, Object>> fangbao = new ArrayList<Map<String, Object>>();
			knap = p.getKnapsack_fangbao();
			// A missing fangbao knapsack is treated as zero cells, so the fangbao list is empty
			// instead of absent.
			if (knap != null) {
				cells = knap.getCells();
			} else {
				cells = new Cell[0];
			}
			// Same cell-to-map conversion as the common knapsack. Only the key insertion order
			// differs, which has no effect on the map's content.
			for (int i = 0; i < cells.length; i++) {
				name = "空";
				color = "";
				id = "";
				long eId = cells[i].getEntityId();
				int eNum = cells[i].getCount();
				ArticleEntity e = null;
				if (eId > 0 && eNum > 0) {
					e = ArticleEntityManager.getInstance().getEntity(eId);
					if (e != null) {
						id = String.valueOf(e.getId());
						name = e.getArticleName();
						Article a = ArticleManager.getInstance().getArticle(name);
						if (a != null) {
							color = "(" + ArticleManager.getColorString(a, e.getColorType()) + ")";
							name += color;
						}
					}
				}
				Map<String, Object> temp = new HashMap<String, Object>();
				temp.put("name", name);
				temp.put("eId", eId);
				temp.put("count", eNum);
				fangbao.add(temp);
			}
			result.put("fangbao", fangbao);

			// Warehouse cells use the same conversion.
			List<Map<String, Object>> cangku = new ArrayList<Map<String, Object>>();
			knap = p.getKnapsacks_cangku();
			cells = knap.getCells();
			for (int i = 0; i < cells.length; i++) {
				name = "空";
				color = "";
				id = "";
				long eId = cells[i].getEntityId();
				int eNum = cells[i].getCount();
				ArticleEntity e = null;
				if (eId > 0 && eNum > 0) {
					e = ArticleEntityManager.getInstance().getEntity(eId);
					if (e != null) {
						id = String.valueOf(e.getId());
						name = e.getArticleName();
						Article a = ArticleManager.getInstance().getArticle(name);
						if (a != null) {
							color = "(" + ArticleManager.getColorString(a, e.getColorType()) + ")";
							name += color;
						}
					}
				}
				Map<String, Object> temp = new HashMap<String, Object>();
				temp.put("eId", eId);
				temp.put("name", name);
				temp.put("count", eNum);
				cangku.add(temp);
			}
			result.put("cangku", cangku);
		} catch (Exception e) {
			// Any exception during assembly is logged, and execution falls through to return the
			// partially filled result.
			log.error("", e);
			e.printStackTrace();
		}
		// The whole assembled map is logged at info level on every request, including the failure
		// path.
		log.info("result:" + result);
		return JSONObject.fromObject(result).toString();
	}

	/**
	 * Career labels indexed by the career number. For example, career 0 gives the first entry,
	 * "通用".
	 */
	String[] careerNames = { "通用", "斗罗", "鬼煞", "灵尊", "巫皇" };

	/**
	 * Plain array lookup. Every call site in this class passes a career value read from a Player
	 * or a PlayerSimpleInfo.
	 */
	public String getCareerName(int career) {
		return careerNames[career];
	}

	/**
	 * Builds an HTML fragment with one "<br>"-terminated line per related player. It returns ""
	 * when the player has no relation record or no master/prentice data.
	 */
	public String getShituRelation(Player p) {
		// The relation record is fetched by the player's id. A missing record or missing
		// master/prentice data leads to the final "".
		Relation relation = SocialManager.getInstance().getRelationById(p.getId());
		MasterPrentice mp = relation != null ? relation.getMasterPrentice() : null;
		PlayerSimpleInfo info = null;
		if (mp != null) {
			long masterId = mp.getMasterId();
			if (masterId == -1) { // 如果是-1，则此角色是师傅
				List<Long> prenticeIds = mp.getPrentices();
				StringBuffer sb = new StringBuffer();
				// One line per prentice, in the form "徒弟 - id - name - career - level" followed by
				// an HTML line break. Each lookup has its own try, so a failing id only drops its
				// own line.
				for (long id : prenticeIds) {
					try {
						info = PlayerSimpleInfoManager.getInstance().getInfoById(id);
						sb.append("徒弟 - " + id + " - " + info.getName() + " - " + getCareerName(info.getCareer()) + " - " + info.getLevel() + "<br>");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// A master with no prentices returns "".
				return sb.toString();
			} else if (masterId != -1) {
				// Returns a single master line, for example "师傅 - 42 - name - career - level" plus
				// a line break. If the lookup throws, control reaches the final return "".
				try {
					info = PlayerSimpleInfoManager.getInstance().getInfoById(masterId);
					return "师傅 - " + masterId + " - " + info.getName() + " - " + getCareerName(info.getCareer()) + " - " + info.getLevel() + "<br>";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	public String getFriends(Player p) {
		// Same record source as getShituRelation. Without a relation record, the result is "".
		Relation relation = SocialManager.getInstance().getRelationById(p.getId());
		if (relation != null) {
			List<Long> flist = relation.getFriendlist();
			StringBuffer sb = new StringBuffer();
			// One "好友 - id - name - career - level" line per friend id, in list order. A lookup
			// that throws skips only that friend.
			for (long id : flist) {
				try {
					PlayerSimpleInfo info = PlayerSimpleInfoManager.getInstance().getInfoById(id);
					sb.append("好友 - " + id + " - " + info.getName() + " - " + getCareerName(info.getCareer()) + " - " + info.getLevel() + "<br>");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// An empty friend list yields "".
			return sb.toString();
		} else {
			return "";
		}
	}

	/**
	 * Fills a GmAction with the current time, the action data and the player identity, wraps it in
	 * a GM_ACTION_REQ and sends it through the gateway client.
	 */
	public void sendActionLogToGateway(HttpSession session, Player p, int actionType, long amount, String articleInfo, String petInfo, String[] otherInfo, String reason) {
		GmAction ga = new GmAction();
		ga.setActionTime(System.currentTimeMillis());
		ga.setActionType(actionType);
		ga.setAmount(amount);
		ga.setArticleInfo(articleInfo);
		// The operator name is read from the "authorize.username" session attribute and becomes ""
		// when absent, so setOperator never receives null.
		String sessionUser = (String) session.getAttribute("authorize.username");
		if (sessionUser == null) {
			sessionUser = "";
		}

		ga.setOperator(sessionUser);
		ga.setOtherInfos(otherInfo);
		ga.setPetInfo(petInfo);
		ga.setPlayerId(p.getId());
		ga.setPlayerName(p.getName());

		ga.setReason(reason);
		ga.setServerName(GameConstants.getInstance().getServerName());
		ga.setUserName(p.getUsername());

		// Each request takes the next sequence number from GameMessageFactory.
		GM_ACTION_REQ req = new GM_ACTION_REQ(GameMessageFactory.nextSequnceNum(), ga);
		MieshiGatewayClientService.getInstance().sendMessageToGateway(req);
		// The record is written to Game.logger at error level with the operator, the player's log
		// string and every action field.
		Game.logger.error("[进行GM操作] [] [" + sessionUser + "] [" + p.getLogString() + "] [action:" + actionType + "] [amount:" + amount + "] [article:" + articleInfo + "] [pet:" + petInfo + "] [reason:"
				+ reason + "]");
	}

}
