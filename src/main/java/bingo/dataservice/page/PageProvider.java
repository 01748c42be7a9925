/*
 * Contract for custom paging: given the request parameters, it returns one page of rows as maps.
 */
package bingo.dataservice.page;

import bingo.dao.PageList;

import java.util.Map;

public interface PageProvider {
	PageList<Map> query(Map<String,Object> params);

}
