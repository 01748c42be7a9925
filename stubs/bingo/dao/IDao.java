/* Stand-in for the outside dao interface: the members that the project calls. */
package bingo.dao;

import java.util.List;
import java.util.Map;

public interface IDao {

	String getSql(String sqlId);

	int insert(String sqlId, Map<String, Object> params);

	int update(String sqlId, Map<String, Object> params);

	int delete(String sqlId, Map<String, Object> params);

	List<Map<String, Object>> queryForListMap(String sqlId, Map<String, Object> params);

	<T> List<T> queryForList(Class<T> type, String sqlId, Map<String, Object> params);

	<T> PageList<T> pageQueryForList(Class<T> type, String sqlId, String sqlIdForCount, Page page, Map<String, Object> params, boolean autoWrapSql);
}
