/*
 * Sends a GM mail with no attachments and no money to up to ten accounts. mailAddress is a
 * comma-separated list of user names; each name is resolved to its players and the first player's
 * id is collected. Mail goes out only when every name resolved, and the JSON reply reports success
 * or fail.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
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

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * @Description: 发送邮件
 */

public class SendMail implements GMService {

	private Log log = GMServlet.log;

	@Override
	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String mailAddress = request.getParameter("mailAddress");
		String mailTitle = request.getParameter("mailTitle");
		String mailContent = request.getParameter("mailContent");
		Map<String, String> map = new HashMap<String, String>();
		try {
			// Decoding only non-blank values avoids passing a missing parameter to URLDecoder,
			// leaving the check below to reject it.
			if (StringUtils.isNotBlank(mailContent)) {
				mailContent = URLDecoder.decode(mailContent, "utf-8");
			}
			if (StringUtils.isNotBlank(mailTitle)) {
				mailTitle = URLDecoder.decode(mailTitle, "utf-8");
			}
			log.info("发送邮件接收到参数,mailAddress:" + mailAddress + ", mailTitle:" + mailTitle
					+ ",mailContent:" + mailContent);
			MailManager mm = MailManager.getInstance();
			PlayerManager pm = PlayerManager.getInstance();
			if (StringUtils.isNotBlank(mailAddress)
					&& StringUtils.isNotBlank(mailTitle)
					&& StringUtils.isNotBlank(mailContent)) {
				String[] names = mailAddress.split(",");
				Player[] ps = null;
				boolean issend = true;
				List<Long> pid = new ArrayList<Long>();
				// More than ten names, e.g. eleven, are rejected outright and nothing is sent.
				if (names != null && names.length <= 10) {
					for (String name : names) {
						try {
							ps = pm.getPlayerByUser(name);
							// Only the first player of an account receives the mail, and an
							// account with no players blocks the whole send.
							if (ps.length > 0) {
								pid.add(ps[0].getId());
							} else {
								issend = false;
							}
						} catch (Exception e) {
							// A lookup that throws is logged and that name is skipped without
							// blocking the others.
							log.error("", e);
						}
					}
					// Sending waits until all names are checked, so "a,b" with b unknown sends
					// nothing to a either.
					if (issend) {
						if (pid.size() > 0) {
							for (Long id : pid) {
								mm.sendMail(id, new ArticleEntity[0], mailTitle,
										mailContent, 0l, 0l, 0l, "GM后台发送");
							}
						}
					}
					map.put("result", issend ? "success" : "fail");
				} else {
					issend = false;
					map.put("result", "fail");
				}
			} else {
				map.put("result", "fail");
			}
		} catch (Exception e) {
			log.error("", e);
			map.put("result", "fail");
		}
		return JSONObject.fromObject(map).toString();
	}

}
