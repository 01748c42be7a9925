/*
 * Holds either an update's affectedRows or a query's columnNames and rows. NON_NULL leaves unset
 * fields out of the JSON, so an update answers {"affectedRows":1} alone.
 */
package bingo.dataservice.data;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * sql命令的结果: 查询的列名与行, 或更新的行数
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ResultSet {

	private Integer affectedRows;

	private List<String> columnNames;

	/**
	 * Each array is one row's values in columnNames order.
	 */
	private List<Object[]> rows;

	public Integer getAffectedRows() {
		return affectedRows;
	}

	public void setAffectedRows(Integer affectedRows) {
		this.affectedRows = affectedRows;
	}

	public List<String> getColumnNames() {
		return columnNames;
	}

	public void setColumnNames(List<String> columnNames) {
		this.columnNames = columnNames;
	}

	public List<Object[]> getRows() {
		return rows;
	}

	public void setRows(List<Object[]> rows) {
		this.rows = rows;
	}
}
