/*
 * Handles GM mail operations for one player and answers with a JSON "result" message. The player
 * comes from the request (by name for stype sub1, by ID for sub2) or else from the HTTP session.
 * The player is then written back to the session, so later requests without stype act on the same
 * player. A mailId request only checks that the mail exists and belongs to that player. A
 * deleteMailId request either force-deletes by ID behind a fixed password or deletes through the
 * mail subsystem after an ownership check.
 */
package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.core.MailSubSystem;
import com.mieshi.engineserver.mail.Mail;
import com.mieshi.engineserver.mail.service.MailManager;
import com.mieshi.engineserver.message.GameMessageFactory;
import com.mieshi.engineserver.message.MAIL_DELETE_REQ;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.xuanzhi.tools.text.ParamUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;

public class ManagePlayerMail implements GMService {

	private static Log log = GMServlet.log;

	public ManagePlayerMail() {

	}

	public String execute(HttpServletRequest request, HttpServletResponse response) {
		String stype = request.getParameter("stype");// 子功能No.
		log.info("传入stype为：" + stype);
		List<Mail> mails = null;
		Player p = null;
		Map<String, String> result = new HashMap<String, String>();
		HttpSession session = request.getSession();
		PlayerManager pmanager = PlayerManager.getInstance();
		MailManager mmanager = MailManager.getInstance();
		// 取得当前玩家
		try {
			if (stype != null && stype.equals("sub1")) {
				// Names arrive URL-encoded as UTF-8; a missing playerName makes decode throw,
				// which the catch below handles.
				String name = URLDecoder.decode(request.getParameter("playerName"), "utf-8");
				log.info("传入playerName为：" + name);
				p = pmanager.getPlayer(name);
			} else if (stype != null && stype.equals("sub2")) {
				String id = request.getParameter("playerId");
				log.info("传入playerId为：" + id);
				p = pmanager.getPlayer(Long.parseLong(id));
			}
		} catch (Exception e) {
			log.error("没有这个角色", e);
			// This message stays in the result even if the session fallback later finds a player,
			// unless a later branch overwrites it.
			result.put("result", "没有该角色");
		}
		if (p == null) {// 从session中取回玩家
			long playerId = -1;
			String playerName = null;
			Object obj = session.getAttribute("playerid");
			try {
				if (obj != null) {// session中found角色ID
					// In the session fallback the stored ID is tried first, and the stored name is
					// tried only when no ID is stored.
					playerId = Long.parseLong(obj.toString());
					p = pmanager.getPlayer(playerId);
				} else {// session中没找到角色ID，找角色NAME
					Object obj2 = session.getAttribute("playerName");
					if (obj2 != null) {
						playerName = obj2.toString();
						p = pmanager.getPlayer(playerName);
					}
				}
			} catch (Exception e) {
				log.error(e);
			}
		}
		if (p != null) {
			session.setAttribute("playerid", p.getId());
			session.setAttribute("playerName", p.getName());
			mails = mmanager.getAllMails(p);
			// 提取邮件
			String mailId = request.getParameter("mailId");
			log.info("传入邮件mailId为：" + mailId);
			if (mailId != null && !mailId.trim().equals("")) {
				Mail mail = mmanager.getMail(Long.parseLong(mailId));
				if (mail != null && mail.getReceiver() == p.getId()) {
					log.info("提取邮件.....");
					result.put("result", "提取成功!");
				} else {
					result.put("result", "邮件不存在!");
				}
				// Returns at once, so a request carrying both mailId and deleteMailId never
				// deletes anything.
				return JSONObject.fromObject(result).toString();
			}
			// 删除邮件
			String deleteMailId = request.getParameter("deleteMailId");
			log.info("传入deleteMailId为：" + deleteMailId);
			boolean isforce = ParamUtils.getBooleanParameter(request, "isforce");
			String forcepasswd = ParamUtils.getParameter(request, "forcepasswd", "");
			log.info("传入isforce为：" + isforce);
			if (deleteMailId != null && !deleteMailId.trim().equals("")) {
				if (isforce) {
					// A force delete skips the ownership check, and the password comparison
					// ignores case and surrounding spaces.
					if ("FORCE_DELETE_PASSWORD_PLACEHOLDER".equalsIgnoreCase(forcepasswd.trim())) {
						mmanager.deleteMail(Long.parseLong(deleteMailId));
						result.put("result", "强制删除成功!");
					} else {
						result.put("result", "密码不正确");
					}
					return JSONObject.fromObject(result).toString();
				}
				Mail mail = mmanager.getMail(Long.parseLong(deleteMailId));
				log.info("要删除的邮件=" + mail);
				if (mail != null) {
					log.info("mail.getReceiver()=" + mail.getReceiver() + "  ,p.getId=" + p.getId());
				}
				if (mail != null && mail.getReceiver() == p.getId()) {
					MailSubSystem mss = MailSubSystem.getInstance();
					MAIL_DELETE_REQ req = new MAIL_DELETE_REQ(GameMessageFactory.nextSequnceNum(), Long.parseLong(deleteMailId));
					// Deletes through the subsystem's delete-request handler, using a fresh
					// sequence number and a null connection argument.
					mss.handle_MAIL_DELETE_REQ(null, req, p);
					result.put("result", "删除成功!");
				} else {
					result.put("result", "邮件附件不存在!");
				}
			}

		}

		// With no player found, or with neither mailId nor deleteMailId, this can be an empty JSON
		// object.
		return JSONObject.fromObject(result).toString();
	}

}
