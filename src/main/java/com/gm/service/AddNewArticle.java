/*
 * Mails a newly created article to a player for a GM user, reports the grant to the gateway, and
 * answers with a JSON object holding one "result" key. The request values are parsed and looked up
 * first. The article's isOverlap flag then chooses between one stacked entity and several single
 * entities, and each path has its own count cap. Any exception is logged and turns the result into
 * "fail"; this covers a missing parameter, non-numeric text, or a player lookup whose null result
 * makes p.getId() throw.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

public class AddNewArticle implements GMService {
	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		// These four values are read raw, and only the text parameters below are URL-decoded, so
		// numeric fields must arrive as plain digits.
		String playerId = request.getParameter("playerId");
		String numStr = request.getParameter("num");
		String colorStr = request.getParameter("color");
		String bindedStr = request.getParameter("binded");
		Map<String, String> map = new HashMap<String, String>();
		try {
			String articleName = URLDecoder.decode(
					request.getParameter("article"), "utf-8");
			String gmUserName = URLDecoder.decode(
					request.getParameter("gmUserName"), "utf-8");
			String reason = URLDecoder
					.decode(request.getParameter("reason"), "utf-8");
			String title = URLDecoder
					.decode(request.getParameter("title"), "utf-8");
			String content = URLDecoder.decode(request.getParameter("content"),
					"utf-8");
			log.info("补发新物品参数,playerId:" + playerId + ",num:" + numStr
					+ ",article:" + articleName + ",color：" + colorStr
					+ ",binded:" + bindedStr + ", reason:" + reason
					+ ",title:" + title + ",content:" + content);
			long id = Long.valueOf(playerId);
			Player p = PlayerManager.getInstance().getPlayer(id);
			// Integer.valueOf throws NumberFormatException on null or non-numeric text, which ends
			// in the catch block.
			int num = Integer.valueOf(numStr);
			int color = Integer.valueOf(colorStr);
			int binded = Integer.valueOf(bindedStr);
			Article a = ArticleManager.getInstance().getArticle(articleName);
			// An unknown article name gets its own message rather than "fail".
			if (a == null) {
				map.put("result", "无此物品");
			} else {
				if (a.isOverlap()) {
					// A stackable article goes out as one entity carrying the whole count, so num
					// may be at most 998; 999 or more is rejected.
					if(num < 999){
						// A color of -1 means the article's own getColorType(), and any other
						// value is used as given; binded 0 gives an unbound entity and every other
						// value a bound one.
						ArticleEntity e = ArticleEntityManager
								.getInstance().createEntity(
										a,
										binded == 0 ? false : true,
										16,
										null, (color == -1 ? a.getColorType()
												: color), num, true);
						MailManager.getInstance().sendMail(p.getId(),
								new ArticleEntity[] { e }, new int[] { num },
								title, content, 0L, 0L, 0L, "GM工具补发");
						// The gateway detail is built as "entityId/name/color:<color
						// text>bound:<yes or no>", with the color resolved the same way as for the
						// entity.
						GMActionCommon
								.sendActionLogToGateway(
										gmUserName,
										p,
										4,
										num,
										e.getId()+"/"+e.getArticleName()+"/颜色:"+ArticleManager.getColorString(a, color == -1 ? a.getColorType() : color)+"绑定:"+(e.isBinded()?"是":"否"),
										"", new String[] {}, reason);
						map.put("result", "success");
					} else{
						map.put("result", "发送新物品超过数量限制");
					}
				} else {
					// A non-stackable article needs one entity per item, so at most five are
					// allowed; for num 3 the loop builds three entities and nums becomes {1, 1,
					// 1}.
					if(num <= 5){
						List<ArticleEntity> elist = new ArrayList<ArticleEntity>();
						for (int i = 0; i < num; i++) {
							ArticleEntity e = ArticleEntityManager
									.getInstance().createEntity(
											a,
											binded == 0 ? false : true,
											16,
											null, (color == -1 ? a.getColorType()
													: color), num, true);
							elist.add(e);
						}
						// sendMail takes a count array parallel to the entity array, so each
						// single entity is paired with a count of 1.
						int[] nums = new int[num];
						for (int i = 0; i < nums.length; i++) {
							nums[i] = 1;
						}
						MailManager.getInstance().sendMail(p.getId(),
								elist.toArray(new ArticleEntity[] {}), nums,
								title, content, 0l, 0l, 0l, "GM工具补发");
						// The detail string here has no entity id, since several entities were
						// made; binding text comes from the raw binded flag.
						GMActionCommon.sendActionLogToGateway(gmUserName, p, 3, num, a.getName()+"/颜色:"+ArticleManager.getColorString(a, color == -1 ? a.getColorType() : color)+"绑定:"+(binded == 0?"否":"是"),
								"", new String[] {}, reason);
						map.put("result", "success");
					} else {
						map.put("result", "发送新物品超过数量限制");
					}
				}
			}
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}

}
