/*
 * Runs a SqlCommand against a DAO bean named by the "daoBeanName" parameter, defaulting to "dao",
 * and passes the context's parameter map as the SQL parameters. Insert, update and delete return a
 * ResultSet holding the affected row count. A select returns the raw list of row maps when
 * "format" is "false". Otherwise it returns a ResultSet of column names and value arrays.
 */
package bingo.dataservice.sql;

import bingo.common.core.ApplicationFactory;
import bingo.common.core.utils.StringUtils;
import bingo.dao.Dao;
import bingo.dao.IDao;
import bingo.dataservice.Command;
import bingo.dataservice.DataServiceContext;
import bingo.dataservice.core.ICommandExecutor;
import bingo.dataservice.data.ResultSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 执行 Kiss方式的sql命令
 *
 */
public class SqlCommandExecutor implements ICommandExecutor{

	@Override
	public boolean execute(Command command, DataServiceContext context) throws Exception {
		Map<String, Object> params = context.getParameters().map();
		String daoBeanName = (String) params.get("daoBeanName");
		IDao dao = null;
		if(StringUtils.isEmpty(daoBeanName)) {
			daoBeanName = "dao";
		}
		dao = (IDao) ApplicationFactory.getBeanForName(Dao.class, daoBeanName);
		
		ResultSet resultSet = new ResultSet();
		SqlCommand kissCommand = (SqlCommand)command;
		String sqlId = kissCommand.getSqlId();
		
		if(SqlCommandResolver.INSERT.equals(kissCommand.getMethod())){
			int affectedRows = dao.insert(sqlId, params);
			resultSet.setAffectedRows(affectedRows);
			context.setReturnValue(resultSet);
		}else if(SqlCommandResolver.UPDATE.equals(kissCommand.getMethod())){
			int affectedRows = dao.update(sqlId, params);
			resultSet.setAffectedRows(affectedRows);
			context.setReturnValue(resultSet);
		}else if(SqlCommandResolver.DELETE.equals(kissCommand.getMethod())){
			int affectedRows = dao.delete(sqlId, params);
			resultSet.setAffectedRows(affectedRows);
			context.setReturnValue(resultSet);
		}else if(SqlCommandResolver.SELECT.equals(kissCommand.getMethod())){
			List<Map<String,Object>> list = dao.queryForListMap(sqlId, params);
			// format is compared after toString and trim, so " false " also yields the raw list. A
			// missing or any other value gives the tabular form.
			if(null != params.get("format") && "false".equals(params.get("format").toString().trim())){
				context.setReturnValue(list);
			}else{
				//rows
				List<Object[]> rows = new ArrayList<Object[]>();
				// Each row's values are taken in its map's key iteration order. Positions line up
				// with columnNames, which come from the first row, only when every map iterates
				// its keys in that same order.
				for(Map<String,Object> map:list){
					List<Object> objectList = new ArrayList<Object>();
					for(Iterator<String> iterator=map.keySet().iterator();iterator.hasNext();){
						String key = iterator.next();
						Object object = map.get(key);
						objectList.add(object);
					}
					rows.add(objectList.toArray());
				}
				//columnNames
				List<String> columnNames = new ArrayList<String>();
				// With no rows, both rows and columnNames stay empty lists.
				if(null != list && list.size() > 0) {
					for (Iterator<String> iterator = list.get(0).keySet().iterator(); iterator.hasNext();) {
						String key = iterator.next();
						columnNames.add(key);
					}
				}
				resultSet.setRows(rows);
				resultSet.setColumnNames(columnNames);
				context.setReturnValue(resultSet);
			}
		}
		// If the method matches none of the four kinds, no return value is set, yet true is still
		// returned.
		return true;
	}

	@Override
	public boolean isSupport(Command command) {
		return command instanceof SqlCommand;
	}
}
