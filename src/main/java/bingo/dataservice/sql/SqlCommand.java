/*
 * Holds a SQL statement id and its kind, which the resolver sets to one of SqlCommandResolver's
 * INSERT, UPDATE, DELETE or SELECT.
 */
package bingo.dataservice.sql;

import bingo.dataservice.Command;

/**
 * 系统内部使用的Command
 */
public class SqlCommand extends Command {
	
	private String method;
	
	private String sqlId;
	
	public SqlCommand(String method,String sqlId){
		this.method = method;
		this.sqlId  = sqlId;
	}
	
	public SqlCommand(){}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getSqlId() {
		return sqlId;
	}

	public void setSqlId(String sqlId) {
		this.sqlId = sqlId;
	}
	
}
