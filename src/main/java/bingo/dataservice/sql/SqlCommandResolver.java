/*
 * Turns "sqlid:{id}" names into SqlCommands and returns null for names without the prefix. It
 * looks up the SQL text for the id in the DAO bean named by the "daoBeanName" parameter,
 * defaulting to "dao". The statement kind is then picked from the text's first keyword.
 */
package bingo.dataservice.sql;

import bingo.common.core.ApplicationFactory;
import bingo.common.core.utils.StringUtils;
import bingo.dao.Dao;
import bingo.dataservice.Command;
import bingo.dataservice.CommandNotFoundException;
import bingo.dataservice.DataServiceContext;
import bingo.dataservice.core.ICommandResolver;

/**
 * 解析sql命令
 *
 */
public class SqlCommandResolver implements ICommandResolver {
	
	public static final String COMMAND_PREFIX = "sqlid:";
	
	public static final String INSERT = "INSERT";
	
	public static final String UPDATE = "UPDATE";
	
	public static final String DELETE = "DELETE";
	
	public static final String SELECT = "SELECT";

	@Override
	public Command resolve(String name,DataServiceContext context) throws CommandNotFoundException, Exception {
		if(name.startsWith(COMMAND_PREFIX)){
			String sqlId = name.substring(COMMAND_PREFIX.length());
			if(null == sqlId || "".equals(sqlId = sqlId.trim())){
				throw new CommandNotFoundException();
			}
			String daoBeanName = context.getParameter("daoBeanName");
			if(StringUtils.isEmpty(daoBeanName)) {
				daoBeanName = "dao";
			}
			Dao dao = (Dao) ApplicationFactory.getBeanForName(Dao.class, daoBeanName);
			String sqlString = dao.getSql(sqlId);
			// Missing or blank SQL text means the id is unknown, so CommandNotFoundException is
			// thrown.
			if(null == sqlString || "".equals(sqlString = sqlString.trim())){
				throw new CommandNotFoundException();
			}
			
			String method = null;
			// Upper-casing makes the keyword check case-insensitive, so "select * from t" maps to
			// SELECT. Text that starts any other way, such as with a WITH clause or a comment, is
			// rejected.
			sqlString = sqlString.toUpperCase();
			if(sqlString.startsWith(INSERT)){
				method = INSERT;
			}else if(sqlString.startsWith(UPDATE)){
				method = UPDATE;
			}else if(sqlString.startsWith(DELETE)){
				method = DELETE;
			}else if(sqlString.startsWith(SELECT)){
				method = SELECT;
			}else{
				throw new CommandNotFoundException();
			}
			
			return new SqlCommand(method,sqlId);
		}
		return null;
	}
}
