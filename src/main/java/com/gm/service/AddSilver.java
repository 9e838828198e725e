/*
 * Sends silver to a player as a mail with no attachments, records the grant at the gateway, and
 * returns a JSON "result" of "success" or, after any exception, "fail".
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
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

public class AddSilver implements GMService {

	private Log log = GMServlet.log;
	
	@Override
	public String execute(HttpServletRequest request,
			HttpServletResponse response) {
		String playerId = request.getParameter("playerId");
		String amountStr = request.getParameter("amount");
		Map<String, String> map = new HashMap<String, String>();
		try {
			String gmUserName = URLDecoder.decode(
					request.getParameter("gmUserName"), "utf-8");
			String reason = URLDecoder
					.decode(request.getParameter("reason"), "utf-8");
			String title = URLDecoder
					.decode(request.getParameter("title"), "utf-8");
			String content = URLDecoder.decode(request.getParameter("content"),
					"utf-8");
			log.info("派发银两参数,playerId:" + playerId + ",amountStr:" + amountStr
					+ " reason:" + reason + ",title:" + title
					+ ",content:" + content);
			long id = Long.valueOf(playerId);
			Player p = PlayerManager.getInstance().getPlayer(id);
			// Long.parseLong accepts any signed value, so a zero or negative amount passes
			// straight to the mail.
			long amount = Long.parseLong(amountStr);
			// Empty entity and count arrays mean no attachments, and the amount goes in the first
			// long slot, which the article services leave at 0.
			MailManager.getInstance().sendMail(p.getId(),
					new ArticleEntity[] {}, new int[] {}, title, content, amount, 0L, 0L, "GM工具补发");
			// The amount fills the numeric count argument, and the detail string is left empty.
			GMActionCommon.sendActionLogToGateway(gmUserName, p, 2, amount, "", "", new String[]{}, reason);
			map.put("result", "success");
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}

}
