/* Stand-in for the outside dao: SQL texts by id with #name# parameters, run by Spring's NamedParameterJdbcTemplate. */
package bingo.dao;

import bingo.common.core.ApplicationFactory;
import bingo.common.core.utils.StringUtils;
import bingo.dao.sql.dialect.BaseDialect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class Dao implements IDao {

	private NamedParameterJdbcTemplate jdbc;

	private Map<String, String> sqls;

	private List<BaseDialect> dialects;

	public void setDataSource(DataSource dataSource) {
		jdbc = new NamedParameterJdbcTemplate(dataSource);
	}

	public void setSqls(Map<String, String> sqls) {
		this.sqls = sqls;
	}

	public void setDialects(List<BaseDialect> dialects) {
		this.dialects = dialects;
	}

	/** the dao bean of that name, "dao" when empty */
	public static IDao get(String name) {
		return ApplicationFactory.getBeanForName(Dao.class, StringUtils.isEmpty(name) ? "dao" : name);
	}

	public String getSql(String sqlId) {
		return sqls.get(sqlId);
	}

	private String sql(String text) {
		return text.replaceAll("#(\\w+)#", ":$1");
	}

	public int insert(String sqlId, Map<String, Object> params) {
		return update(sqlId, params);
	}

	public int update(String sqlId, Map<String, Object> params) {
		return jdbc.update(sql(getSql(sqlId)), params);
	}

	public int delete(String sqlId, Map<String, Object> params) {
		return update(sqlId, params);
	}

	public List<Map<String, Object>> queryForListMap(String sqlId, Map<String, Object> params) {
		return jdbc.queryForList(sql(getSql(sqlId)), params);
	}

	/** rows as maps: the only type that the project asks for */
	@SuppressWarnings("unchecked")
	public <T> List<T> queryForList(Class<T> type, String sqlId, Map<String, Object> params) {
		return (List<T>) queryForListMap(sqlId, params);
	}

	/** #start# is the offset of the page's first row, #end# the most rows it holds */
	@SuppressWarnings("unchecked")
	public <T> PageList<T> pageQueryForList(Class<T> type, String sqlId, String sqlIdForCount, Page page, Map<String, Object> params, boolean autoWrapSql) {
		Map<String, Object> args = new HashMap<String, Object>(params);
		args.put("start", (page.getCurPage() - 1) * page.getPageSize());
		args.put("end", page.getPageSize());
		String text = getSql(sqlId);
		String productName = jdbc.getJdbcTemplate().execute((ConnectionCallback<String>) c -> c.getMetaData().getDatabaseProductName());
		BaseDialect dialect = dialects.stream().filter(d -> d.getName().equals(productName)).findFirst().get();
		List<T> rows = (List<T>) jdbc.queryForList(sql(autoWrapSql ? dialect.wrapPageSql(text, page.getOrderClause()) : text), args);
		if (page.isCountTotal()) {
			String count = StringUtils.isEmpty(sqlIdForCount) ? "select count(*) from (" + dialect.removeOrderByClause(text) + ") t" : getSql(sqlIdForCount);
			page.setTotalRows(jdbc.queryForObject(sql(count), args, Long.class));
		}
		return new PageList<T>(rows, page);
	}
}
