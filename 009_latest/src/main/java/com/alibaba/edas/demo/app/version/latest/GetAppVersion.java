/*
 * Answers each HTTP GET with the fixed text 2.0.0.New on one line, whatever the request holds.
 */
package com.alibaba.edas.demo.app.version.latest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GetAppVersion extends HttpServlet {

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        resp.getWriter().println("2.0.0.New");
        // Flushing sends the buffered line to the client before doGet returns.
        resp.getWriter().flush();
    }

}
