/*
 * Registers the SQL command resolver and executor with PluginManager when the container
 * initialises this servlet. It overrides no request handlers.
 */
package bingo.dataservice.sql;

import bingo.dataservice.PluginManager;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 注册 sql命令解析器、执行器
 *
 */
public class SqlCommandServlet extends HttpServlet {
	
	private static final Logger log = LoggerFactory.getLogger(SqlCommandServlet.class);
    @Override
    public void init() throws ServletException {
    	log.debug("SqlCommandServlet init...");
        PluginManager.register(new SqlCommandResolver());
        PluginManager.register(new SqlCommandExecutor());
    }
}
