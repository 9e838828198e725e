/*
 * Re-sends an existing article entity to a player as AddOldArticle does. On success it also
 * returns a "data" map with the article's name, color type, bind text and level, and adds level,
 * star, endowment tier and inlaid gem names when the article is equipment. The success JSON and
 * the failure JSON are both URL-encoded as UTF-8 before they are returned, so callers must
 * URL-decode the response before parsing it.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.concrete.ReadEquipmentExcelManager;
import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.articles.InlayArticle;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.entity.EquipmentEntity;
import com.mieshi.engineserver.datasource.article.data.equipments.Equipment;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.datasource.article.manager.ArticleManager;
import com.mieshi.engineserver.mail.service.MailManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

/**
 * 给指定玩家用指定物品ID补发物品的接口
 * 在原AddOldArticle基础上加上了更多物品字段信息
 */
public class AddOldArticle_new implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String playerId = request.getParameter("playerId");
		String numStr = request.getParameter("num");
		String entityIdStr = request.getParameter("entityId");
		// Values are Object so the nested "data" map can sit beside the string result.
		Map<String, Object> map = new HashMap<String, Object>();
		String json = "";
		try {
			String gmUserName = URLDecoder.decode(
					request.getParameter("gmUserName"), "utf-8");
			String reason = URLDecoder
					.decode(request.getParameter("reason"), "utf-8");
			String title = URLDecoder
					.decode(request.getParameter("title"), "utf-8");
			String content = URLDecoder.decode(request.getParameter("content"),
					"utf-8");
			log.info("补发旧物品参数,playerId:" + playerId + ",num:" + numStr
					+ ",entityId:" + entityIdStr
					+ ", reason:" + reason
					+ ",title:" + title + ",content:" + content);
			long id = Long.valueOf(playerId);
			Player p = PlayerManager.getInstance().getPlayer(id);
			long entityId = Long.parseLong(entityIdStr);
			int num = Integer.valueOf(numStr);
			ArticleEntity entity = ArticleEntityManager.getInstance().getEntity(
					entityId);
			if (entity == null) {
				map.put("result", "无此老物品");
			} else {
				Article a = ArticleManager.getInstance().getArticle(entity.getArticleName());
				// Same stacking rule as AddOldArticle: num above 1 only for a stackable article.
				if (num > 1 && !a.isOverlap()) {
					map.put("result", "您发的老物品不是可堆叠的，数量不能大于1");
				} else {
					MailManager.getInstance().sendMail(p.getId(),
							new ArticleEntity[] { entity }, new int[] { num },
							title, content, 0l, 0l, 0l, "GM工具补发");
					GMActionCommon.sendActionLogToGateway(gmUserName, p, 3,
							num, entity.getId()+"/" + entity.getArticleName() +"/绑定:"+(entity.isBinded()?"是":"否"),
							"", new String[] {}, reason);
					Map<String, String> data = new HashMap<String, String>();
					data.put("name", a.getName());
					// Color, bind and level come from the Article template, not the entity; bind
					// shows "no" for bind style 0 and "yes" for any other value.
					data.put("colorType", Integer.valueOf(a.getColorType()).toString());
					data.put("bind", a.getBindStyle() == 0?"否":"是");
					data.put("level", Integer.valueOf(a.getArticleLevel()).toString());
					if(a instanceof Equipment){
						// The cast assumes an entity of an Equipment article is an
						// EquipmentEntity; otherwise a ClassCastException ends in the "fail"
						// reply.
						EquipmentEntity eq = (EquipmentEntity) entity;
						ArticleManager am = ArticleManager.getInstance();
						long[] inlayArticleIds = eq.getInlayArticleIds();
						int endowments = eq.getEndowments();
						String endowmentName = "";
						// Endowment values 0 through 5 map directly to fixed tier names.
						if(endowments == 0){
							endowmentName = "未鉴定";
						}else if(endowments == 1){
							endowmentName = "普通";
						}else if(endowments == 2){
							endowmentName = "一般";
						}else if(endowments == 3){
							endowmentName = "优秀";
						}else if(endowments == 4){
							endowmentName = "卓越";
						}else if(endowments == 5){
							endowmentName = "完美";
						}else{
							// 高阶资质按新资质值表查找对应档位
							for(int kk = 0; kk < ReadEquipmentExcelManager.endowmentsNewValues_int.length; kk++){
								int value = ReadEquipmentExcelManager.endowmentsNewValues_int[kk];
								// Above 5, the value is offset by 1000 and compared with each
								// table entry; for endowments 1003, the first entry of at least 3
								// picks the tier. Only indexes 1 to 4 carry a name, so a match at
								// index 0 or no match keeps the empty string.
								if(value >= endowments - 1000){
									if(kk == 1)
										endowmentName = "传奇";
									else if(kk == 2)
										endowmentName = "传说";
									else if(kk == 3)
										endowmentName = "神话";
									else if(kk == 4)
										endowmentName = "永恒";
									// Stopping here keeps the first matching index, not the
									// highest.
									break;
								}
							}
						}
						data.put("equipmentLevel", Integer.valueOf(eq.getLevel()).toString());
						data.put("star", Integer.valueOf(eq.getStar()).toString());
						data.put("endowmentName", endowmentName);
						// The "inlays" key is added only when at least one gem is inlaid; each
						// name is followed by ";", as in "A;B;".
						if(inlayArticleIds.length > 0){
							String inlays = "";
							for(int i=0;i<inlayArticleIds.length;i++){
								// Each inlay id is resolved to an entity and then to its article;
								// a null entity or a non-InlayArticle throws and turns the reply
								// into "fail".
								InlayArticle inlayArt = (InlayArticle) am.getArticle(ArticleEntityManager.getInstance().getEntity(inlayArticleIds[i]).getArticleName());
								inlays += inlayArt.getName() + ";";
							}
							data.put("inlays", inlays);
						}
					}
					map.put("result", "success");
					map.put("data", data);
				}
			}
			// The JSON text is URL-encoded, so the caller receives percent-encoded UTF-8 rather
			// than raw JSON.
			json = URLEncoder.encode(JSONObject.fromObject(map).toString(), "UTF-8");
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
			// The failure reply is encoded the same way, so both outcomes decode alike.
			json = URLEncoder.encode(JSONObject.fromObject(map).toString(), StandardCharsets.UTF_8);
		}
		return json;
	}

}
