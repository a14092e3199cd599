/*
 * Answers each HTTP GET with one line naming the server-side address and port that received the
 * request.
 */
package com.alibaba.edas.demo.app.version.latest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetServerIp extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        resp.getWriter().println(req.getLocalAddr() + ":" + req.getLocalPort());
        resp.getWriter().flush();
    }

}
