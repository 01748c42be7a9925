/* Stand-in for the outside dialect base: the dao pages with the one named as the database's product. */
package bingo.dao.sql.dialect;

public abstract class BaseDialect {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** the paged sql, reading #start# (offset of the first row) and #end# (rows per page) */
	public abstract String wrapPageSql(String sql, String order);

	/** the sql without its trailing order by */
	public String removeOrderByClause(String sql) {
		return sql.replaceFirst("(?is)\\s+order\\s+by\\s+[^)]*$", "");
	}
}
