package com.mieshi.engineserver.vip.vipinfo;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.sprite.Player;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the game server's gatherer of VIP order figures: logs them and keeps them in
 * World.orderInfos.
 */
public class Record4OrderManager {

	private static Log log = LogFactory.getLog(Record4OrderManager.class);

	public void gatherInfo4Order(Player p) {
		long[] info = { p.getId(), p.getVipLevel(), p.getRMB(), p.getChargePoints() };
		log.info("[VIP order info] [player:" + info[0] + "] [vip:" + info[1] + "] [rmb:" + info[2] + "] [chargePoints:" + info[3] + "]");
		World.get().orderInfos.add(info);
	}
}
