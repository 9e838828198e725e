package com.gm.service;

import com.gm.servlet.GMServlet;
import com.mieshi.engineserver.World;

import java.net.URLEncoder;

import org.junit.Before;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * Calls GMServlet as the container does, each test on a fresh default world.
 */
public abstract class ServletTestSupport {

	@Before
	public void freshWorld() {
		World.reload();
	}

	/** GET /gm with the parameters, given as name, value, name, value… as the container decoded them */
	public static MockHttpServletResponse call(MockHttpServletRequest request, String... params) throws Exception {
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		new GMServlet().service(request, response);
		return response;
	}

	/** the body of the answer to GET /gm with the parameters */
	public static String answer(String... params) throws Exception {
		return call(new MockHttpServletRequest("GET", "/gm"), params).getContentAsString();
	}

	/** a text parameter as the container hands it on: still URL-encoded once */
	public static String enc(String text) throws Exception {
		return URLEncoder.encode(text, "utf-8");
	}
}
