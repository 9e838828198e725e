/*
 * Checks GMServlet's dispatch. An action naming no service, naming GMActionCommon, or missing
 * entirely gives 404, and POST is served like GET.
 */
package com.gm.servlet;

import static org.junit.Assert.assertEquals;

import com.gm.service.ServletTestSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * This class uses ServletTestSupport's static helpers without extending it, so no world reload
 * runs before these tests.
 */
public class GMServletTest {

	@Test
	public void anActionThatNamesNoServiceIsNotFound() throws Exception {
		assertEquals(404, ServletTestSupport.call(new MockHttpServletRequest("GET", "/gm"), "action", "NoSuchAction").getStatus());
		assertEquals(404, ServletTestSupport.call(new MockHttpServletRequest("GET", "/gm"), "action", "GMActionCommon").getStatus());
		assertEquals(404, ServletTestSupport.call(new MockHttpServletRequest("GET", "/gm")).getStatus());
	}

	@Test
	public void postIsServedLikeGet() throws Exception {
		// A fail answer from KickPlayer on a non-numeric ID shows that the POST reached the
		// action.
		assertEquals("{\"result\":\"fail\"}", ServletTestSupport.call(new MockHttpServletRequest("POST", "/gm"), "action", "KickPlayer", "playerId", "x").getContentAsString());
	}
}
