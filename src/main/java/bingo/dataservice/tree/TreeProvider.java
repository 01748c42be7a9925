/*
 * Pluggable source of tree rows, chosen through the treeProvider param.
 */
package bingo.dataservice.tree;

import java.util.List;
import java.util.Map;

public interface TreeProvider {
	public List<Map> load(Map<String,Object> params);
}
