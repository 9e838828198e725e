/*
 * Returns a JSON array describing every mail of one player for the GM tool. The player is found by
 * playerId when given, otherwise by the URL-decoded playerName. Each mail becomes a map with
 * sender name, title, content, coins, price, formatted send time, status, status description and
 * an attachment summary. Any exception outside the per-sender lookup ends the loop and returns the
 * mails collected so far, or an empty array.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.articles.Article;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.props.Cell;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.datasource.article.manager.ArticleManager;
import com.mieshi.engineserver.mail.Mail;
import com.mieshi.engineserver.mail.service.MailManager;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * @Description: 查询邮件列表
 */

public class SearchMails implements GMService {

	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		List<Mail> mails = null;
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			PlayerManager pmanager = PlayerManager.getInstance();
			MailManager mmanager = MailManager.getInstance();
			String playerName = request.getParameter("playerName");
			if (StringUtils.isNotBlank(playerName)) {
				playerName = URLDecoder.decode(playerName, "utf-8");
			}
			String playerId = request.getParameter("playerId");
			log.info("邮件查询，playerName:" + playerName + ",playerId:" + playerId);
			Player p = null;
			// playerId wins when both parameters are present.
			if (StringUtils.isNotBlank(playerId)) {
				p = pmanager.getPlayer(Long.valueOf(playerId));
			} else {
				p = pmanager.getPlayer(playerName);
			}
			if (p != null) {
				mails = mmanager.getAllMails(p);
			}
			if(mails != null && mails.size() > 0) {
				ArticleEntityManager aemanager = ArticleEntityManager.getInstance();
				ArticleManager amanager = ArticleManager.getInstance();
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				for (Mail mail : mails) {
					Map<String, Object> map = new HashMap<String, Object>();
					long senderId = mail.getPoster();
					String sender = "系统";
					// A poster id of 0 or less is shown as the system sender. A lookup that
					// throws, e.g. for a player that no longer exists, shows as unknown instead of
					// failing the whole list.
					if (senderId > 0) {
						try {
							sender = pmanager.getPlayer(senderId).getName();
						} catch (Exception e) {
							e.printStackTrace();
							sender = "未知(角色不存在)";
						}
					}
					
					map.put("sender", sender);
					map.put("title", mail.getTitle());
					map.put("id", mail.getId());
					map.put("content", mail.getContent());
					map.put("coins", mail.getCoins());
					map.put("price", mail.getPrice());
					map.put("sendTime", format.format(mail.getCreateDate()));
					map.put("status", mail.getStatus());
					Cell[] cells = mail.getCells();
					// The status value is used directly as an array index, so it must lie within
					// the bounds of STATUS_DESP.
					map.put("status_desp", Mail.STATUS_DESP[mail.getStatus()]);
					
					StringBuilder fujian = new StringBuilder();
					for(Cell cell : cells) {
						long aid = cell.getEntityId();
						// Empty cells have entity id 0 or less and are skipped. Each filled cell
						// adds "name(count)<br>"; e.g. a cell holding 5 of an article named X adds
						// "X(5)<br>".
						if(aid > 0) {
							int count = cell.getCount();
							ArticleEntity ae = aemanager.getEntity(aid);
							Article a = amanager.getArticle(ae.getArticleName());
							fujian.append(a.getName() + "(" + count + ")<br>");
						}
					}
					map.put("fujian", fujian.toString());
					list.add(map);
				}
			} 
		} catch (Exception e) {
			log.error("", e);
		}
		return JSONArray.fromObject(list).toString();
	}
	
}
