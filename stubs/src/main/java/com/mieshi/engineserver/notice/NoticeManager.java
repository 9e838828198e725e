package com.mieshi.engineserver.notice;

import com.mieshi.engineserver.World;
import com.xuanzhi.tools.simplejpa.SimpleEntityManager;
import com.xuanzhi.tools.simplejpa.SimpleEntityManagerFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's notice manager: keeps the notices created in the world.
 */
public class NoticeManager {

	public static Log logger = LogFactory.getLog(NoticeManager.class);

	public static SimpleEntityManager<Notice> em = SimpleEntityManagerFactory.getSimpleEntityManager(Notice.class);

	/** effect state of a notice in force */
	public static int 开始 = 1;

	private static NoticeManager self = new NoticeManager();

	public static NoticeManager getInstance() {
		return self;
	}

	public void createNotice(Notice n) {
		World.get().notices.add(n);
	}
}
