/*
 * Turns a query into an HSQL paging query by wrapping it in an outer select that ends with limit
 * and offset placeholders.
 */
package bingo.dataservice.page;

import bingo.common.core.utils.StringUtils;
import bingo.dao.sql.dialect.BaseDialect;

public class HsqlDialect extends BaseDialect {
	
	 private static final String dialectName = "HSQL Database Engine";
	 
	 public HsqlDialect() {
	       setName(dialectName);
	 }
	 
	@Override
	public String wrapPageSql(String sql, String order) {
        // When an order is given, the query's own ORDER BY is stripped first, so only the given
        // order is left inside the wrapped query.
        if (StringUtils.isNotEmpty(order)) {
            sql = removeOrderByClause(sql);
        }
        StringBuilder pagingSelect = new StringBuilder(sql.length() + 100);
        pagingSelect.append("select  * from (");
        pagingSelect.append(sql);
        if (StringUtils.isNotEmpty(order)) {
            pagingSelect.append(" Order By ").append(order);
        }
        // #end# and #start# stay as literal text in the returned string.
        pagingSelect.append(") t limit #end# OFFSET #start#");
        return pagingSelect.toString();
	}

}
