/*
 * Builds trees in place; each child list keeps the rows' list order.
 */
package bingo.dataservice.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TreeUtils {

	/**
	 * 把每行放到 idKey 等于其 parentIdKey 的行的 childsKey 列表中, list 只留下父节点不在其中的行
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void tree(List<Map> list, String idKey, String parentIdKey, String childsKey) {
		Map<Object, Map> nodes = new HashMap<Object, Map>();
		for (Map node : list) {
			// With duplicate ids, the last row is the one that children attach to.
			nodes.put(node.get(idKey), node);
		}
		for (Iterator<Map> iterator = list.iterator(); iterator.hasNext();) {
			Map node = iterator.next();
			Map parent = nodes.get(node.get(parentIdKey));
			// A row naming itself as parent, or one whose parent id matches no row, stays at the
			// top.
			if (null != parent && parent != node) {
				((List) parent.computeIfAbsent(childsKey, key -> new ArrayList())).add(node);
				iterator.remove();
			}
		}
	}
}
