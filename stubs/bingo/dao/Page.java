/* Stand-in for the outside page: its size, number, order and the total found. */
package bingo.dao;

public class Page {

	private final int pageSize;

	private final int curPage;

	private final String orderClause;

	private final boolean countTotal;

	private long totalRows;

	public Page(int pageSize, int curPage, String orderClause, boolean countTotal) {
		this.pageSize = pageSize;
		this.curPage = curPage;
		this.orderClause = orderClause;
		this.countTotal = countTotal;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getCurPage() {
		return curPage;
	}

	public String getOrderClause() {
		return orderClause;
	}

	public boolean isCountTotal() {
		return countTotal;
	}

	public long getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(long totalRows) {
		this.totalRows = totalRows;
	}
}
