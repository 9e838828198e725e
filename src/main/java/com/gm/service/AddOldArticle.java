/*
 * Re-sends an existing article entity, found by its id, to a player by mail, logs the grant to the
 * gateway, and returns a JSON object with a single "result" key. No new entity is created; the
 * stored entity itself is attached with the requested count. Parse errors, a missing parameter or
 * a null player are caught, logged and reported as "fail".
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.datasource.article.manager.ArticleManager;
import com.mieshi.engineserver.mail.service.MailManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

public class AddOldArticle implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String playerId = request.getParameter("playerId");
		String numStr = request.getParameter("num");
		String entityIdStr = request.getParameter("entityId");
		Map<String, String> map = new HashMap<String, String>();
		try {
			// URLDecoder.decode throws on a null parameter, so all four text fields are required.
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
			// An unknown entity id gives the not-found message instead of "fail".
			if (entity == null) {
				map.put("result", "无此老物品");
			} else {
				Article a = ArticleManager.getInstance().getArticle(entity.getArticleName());
				// A count above 1 is accepted only for a stackable article; a num of 1, 0 or a
				// negative value passes this check for any article.
				if (num > 1 && !a.isOverlap()) {
					map.put("result", "您发的老物品不是可堆叠的，数量不能大于1");
				} else {
					// The entity and its count travel as one-element parallel arrays; the three
					// zero longs are the slots AddSilver fills with a silver amount.
					MailManager.getInstance().sendMail(p.getId(),
							new ArticleEntity[] { entity }, new int[] { num },
							title, content, 0l, 0l, 0l, "GM工具补发");
					// The gateway detail is "entityId/articleName/bound:<yes or no>", taken from
					// the entity's own bound flag.
					GMActionCommon.sendActionLogToGateway(gmUserName, p, 3,
							num, entity.getId()+"/" + entity.getArticleName() +"/绑定:"+(entity.isBinded()?"是":"否"),
							"", new String[] {}, reason);
					map.put("result", "success");
				}
			}
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}

}
