/*
 * Sends each GM HTTP request to a GMService chosen by the action parameter. The class
 * com.gm.service.<action> is loaded and checked to implement GMService, then a new instance is
 * built through its no-argument constructor for every request. The string that execute returns is
 * written back as UTF-8 plain text. If loading fails or the class is not a GMService, the servlet
 * answers 404. POST is handled exactly like GET.
 */
package com.gm.servlet;

import com.gm.service.GMService;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * GM请求入口：参数action为com.gm.service中的类名，调用其execute并以UTF-8写回结果
 */
public class GMServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	public static Log log = LogFactory.getLog(GMServlet.class);

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// This must run before the first getParameter call, because parameters are decoded only
		// once; setting the encoding afterwards does not change them.
		request.setCharacterEncoding("UTF-8");
		String action = request.getParameter("action");
		GMService service = null;
		try {
			Class<?> c = Class.forName("com.gm.service." + action);
			// A class that loads but does not implement the interface leaves service null, so it
			// ends in the same 404 as a missing class.
			if (GMService.class.isAssignableFrom(c)) {
				service = (GMService) c.getDeclaredConstructor().newInstance();
			}
		} catch (Exception e) {
			log.info("没有这个GM操作:" + action);
		}
		if (service == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// The service may use the response itself, but the content type is set only after it
		// returns, just before its text is written.
		String result = service.execute(request, response);
		response.setContentType("text/plain;charset=UTF-8");
		response.getWriter().write(result);
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		doGet(request, response);
	}
}
