/*
 * Runs a paged query either through a pluggable provider or through a DAO. If the params carry
 * "pageProvider", that provider is resolved and handed the whole params map. A "class:" value
 * names a class to instantiate, and any other value is treated as a bean name. Otherwise a Page is
 * built from the size, the current page and the sort. The DAO named by "daoBeanName" then runs the
 * main SQL id and the count SQL id against it.
 */
package bingo.dataservice.page;

import bingo.common.core.ApplicationFactory;
import bingo.common.core.utils.StringUtils;
import bingo.dao.Dao;
import bingo.dao.IDao;
import bingo.dao.Page;
import bingo.dao.PageList;

import java.util.Map;

public class PageCommand{
	/**
	 * 查询分页数据
	 * @param sqlId 主 sqlId
	 * @param sqlIdForCount 查询数量 sqlId
	 * @param autoWrapSql 是否自动包装分页sql
	 * @param pagesize 页大小
	 * @param curPage 当前页
	 * @param sortField 排序字段
	 * @param sortType 排序类型
	 * @param params 参数
	 * @return
	 * @throws Exception
	 */
	public static PageList<Map> queryForPage(String sqlId, String sqlIdForCount, String autoWrapSql, int pagesize, int curPage, String sortField, String sortType, Map<String, Object> params) throws Exception {		
		// params must not be null. When a provider is present, the sqlId, paging and sort
		// arguments are not used at all.
		String pageProvider = (String) params.get("pageProvider");
		if(StringUtils.isNotEmpty(pageProvider)){
			PageProvider provider =resolveProvider(pageProvider);
			return provider.query(params);
		}else{
			if(StringUtils.isEmpty(sqlId)){
				throw new Exception("sqlId Could not be null.");
			}
			Page pager = new Page(pagesize, curPage,getOrderClause(sortField,sortType), true);
			IDao dao = Dao.get((String) params.get("daoBeanName"));
			return dao.pageQueryForList(Map.class, sqlId, sqlIdForCount, pager, params, isAutoWrapSql(autoWrapSql));
		}
	}

	/**
	 * Returns null whenever sortType is empty, even if a sortField is given; for example "name"
	 * and "desc" give "name desc".
	 */
	private static String getOrderClause(String sortField, String sortType) {
		if(StringUtils.isEmpty(sortType)){
			return null;
		}
		return sortField + " " + sortType;

	}

	/**
	 * An empty value means true. Any other value goes through Boolean.valueOf, so only "true" in
	 * any letter case gives true; "yes" gives false.
	 */
	private static boolean isAutoWrapSql(String autoWrapSql) {
		if (StringUtils.isEmpty(autoWrapSql)) {
			return true;
		} else {
			return Boolean.valueOf(autoWrapSql);
		}
	}

	@SuppressWarnings("unchecked")
	private static PageProvider resolveProvider(String pageProvider) throws Exception {
		if (pageProvider.startsWith("class:")) {
			String className = pageProvider.replace("class:", "");
			// The class is loaded without being initialised, and its type is checked before
			// newInstance, which needs an accessible no-argument constructor.
			Class<?> providerClass = Class.forName(className, false, PageCommand.class.getClassLoader());
			if (!PageProvider.class.isAssignableFrom(providerClass)) {
				throw new Exception("class '" + className + "' is not a " + PageProvider.class.getName());
			}
			return (PageProvider) providerClass.newInstance();
		}else{
			return (PageProvider) ApplicationFactory.getBeanForName(PageProvider.class, pageProvider);
		}
	}
	
}
