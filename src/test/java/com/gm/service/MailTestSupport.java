/*
 * Helpers for the mail job tests. mailJob adds the GM fields that each mail job needs after the
 * given parameters and passes them all to answer. The readers fetch a player's mails, the entity
 * in a mail cell, and the last GM action the gateway got.
 */
package com.gm.service;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.manager.ArticleEntityManager;
import com.mieshi.engineserver.mail.Mail;
import com.mieshi.engineserver.mail.service.MailManager;
import com.mieshi.engineserver.message.GM_ACTION_REQ;
import com.mieshi.engineserver.sprite.PlayerManager;
import com.xuanzhi.gamegateway.gmaction.GmAction;

import java.util.Arrays;
import java.util.List;

/** For the jobs that mail a player. */
public abstract class MailTestSupport extends ServletTestSupport {

	/** the answer to the job with the parameters and the GM's fields */
	static String mailJob(String... params) throws Exception {
		// Copying into an array eight entries longer leaves room for the four GM name/value pairs
		// that follow the caller's parameters.
		String[] all = Arrays.copyOf(params, params.length + 8);
		String[] gm = { "gmUserName", "GM01", "reason", enc("补偿"), "title", enc("邮件"), "content", enc("请查收") };
		System.arraycopy(gm, 0, all, params.length, 8);
		return answer(all);
	}

	static String result(String text) {
		return "{\"result\":\"" + text + "\"}";
	}

	static List<Mail> mailsOf(long playerId) {
		return MailManager.getInstance().getAllMails(PlayerManager.getInstance().getPlayer(playerId));
	}

	static ArticleEntity attached(Mail mail, int cell) {
		return ArticleEntityManager.getInstance().getEntity(mail.getCells()[cell].getEntityId());
	}

	/** the last one the gateway got */
	static GmAction lastAction() {
		List<GM_ACTION_REQ> sent = World.get().gatewayMessages;
		// This throws if the gateway got nothing, because index -1 is out of range.
		return sent.get(sent.size() - 1).action;
	}
}
