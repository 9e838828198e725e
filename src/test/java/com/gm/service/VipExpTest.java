/*
 * Checks the VipExp action, which adds vipExp to player 1001's RMB and jifen to its charge points.
 * The helper returns the answer followed by both values, which start at 1000 and 100 in the
 * default world.
 */
package com.gm.service;

import static org.junit.Assert.assertEquals;

import com.mieshi.engineserver.World;
import com.mieshi.engineserver.sprite.Player;
import com.mieshi.engineserver.sprite.PlayerManager;

import org.junit.Test;

public class VipExpTest extends ServletTestSupport {

	/** the answer, then player 1001's RMB and charge points after it */
	private static String vipExp(String vipExp, String jifen) throws Exception {
		String r = answer("action", "VipExp", "playerID", "1001", "vipExp", vipExp, "jifen", jifen, "gmUserName", "GM01", "reason", "x");
		Player p = PlayerManager.getInstance().getPlayer(1001);
		return r + " " + p.getRMB() + " " + p.getChargePoints();
	}

	@Test
	public void addsRmbAndChargePoints() throws Exception {
		assertEquals("{\"result\":\"success\"} 1200 130", vipExp("200", "30"));
		// The action also queues one gateway message with action type 2.
		assertEquals(2, World.get().gatewayMessages.get(0).action.actionType);
	}

	@Test
	public void addsNothingThatIsNotAboveZero() throws Exception {
		// Zero and negative amounts change neither value, yet the call still answers success.
		assertEquals("{\"result\":\"success\"} 1000 100", vipExp("0", "-5"));
	}

	@Test
	public void unreadableChargePointsAddNoRmb() throws Exception {
		// An unreadable jifen fails the whole call, so the valid vipExp of 200 is not added
		// either.
		assertEquals("{\"result\":\"fail\"} 1000 100", vipExp("200", "x"));
	}
}
