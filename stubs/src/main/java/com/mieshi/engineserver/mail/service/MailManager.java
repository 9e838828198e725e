package com.mieshi.engineserver.mail.service;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.datasource.article.data.entity.ArticleEntity;
import com.mieshi.engineserver.datasource.article.data.props.Cell;
import com.mieshi.engineserver.mail.Mail;
import com.mieshi.engineserver.sprite.Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's mail manager: the mails of the world, kept in memory.
 */
public class MailManager {

	private static Log log = LogFactory.getLog(MailManager.class);

	private static MailManager self = new MailManager();

	public static MailManager getInstance() {
		return self;
	}

	/** Sends a system mail carrying the entities, each in a cell with its count, and the coins. */
	public synchronized void sendMail(long receiver, ArticleEntity[] entities, int[] counts, String title, String content, long coins, long price, long rmb, String reason) {
		List<Mail> mails = World.get().mails;
		long id = 1;
		for (Mail m : mails) {
			id = Math.max(id, m.getId() + 1);
		}
		Cell[] cells = new Cell[entities.length];
		for (int i = 0; i < entities.length; i++) {
			cells[i] = new Cell(entities[i].getId(), counts[i]);
		}
		mails.add(new Mail(id, 0, receiver, title, content, coins, price, cells));
		log.info("[send mail] [" + id + "] [receiver:" + receiver + "] [title:" + title + "] [coins:" + coins + "] [reason:" + reason + "]");
	}

	/** Sends a system mail carrying one of each entity. */
	public void sendMail(long receiver, ArticleEntity[] entities, String title, String content, long coins, long price, long rmb, String reason) {
		int[] counts = new int[entities.length];
		Arrays.fill(counts, 1);
		sendMail(receiver, entities, counts, title, content, coins, price, rmb, reason);
	}

	public List<Mail> getAllMails(Player p) {
		List<Mail> list = new ArrayList<Mail>();
		for (Mail m : World.get().mails) {
			if (m.getReceiver() == p.getId()) list.add(m);
		}
		return list;
	}

	/** the mail of that id, or null */
	public Mail getMail(long id) {
		for (Mail m : World.get().mails) {
			if (m.getId() == id) return m;
		}
		return null;
	}

	public void deleteMail(long id) {
		World.get().mails.remove(getMail(id));
	}
}
