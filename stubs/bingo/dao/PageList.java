/* Stand-in for the outside page list: the rows of a page and the page with its total. */
package bingo.dao;

import java.util.List;

public class PageList<T> {

	private final List<T> rows;

	private final Page page;

	public PageList(List<T> rows, Page page) {
		this.rows = rows;
		this.page = page;
	}

	public List<T> getRows() {
		return rows;
	}

	public Page getPage() {
		return page;
	}
}
