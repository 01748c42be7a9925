/*
 * Runs requests through DataServiceServlet with Spring's mock request and response, after
 * initialising SqlCommandServlet and this servlet once for the whole class. Each check compares
 * the status and body joined by a space. The tests share one database: the first test inserts,
 * updates and then deletes row 6, and other tests rely on that when they count five rows.
 */
package bingo.dataservice;

import static org.junit.Assert.assertEquals;

import bingo.dataservice.sql.SqlCommandServlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** Each job through the two servlets that web.xml starts. */
public class DataServiceServletTest {

	private static final String PAGE = "spring:bingo.dataservice.page.PageCommand.queryForPage";

	private static final DataServiceServlet servlet = new DataServiceServlet();

	@BeforeClass
	public static void start() throws Exception {
		new SqlCommandServlet().init();
		servlet.init();
	}

	/** the status and JSON answer of a command called with name, value, ... */
	private static String call(String command, String... params) throws Exception {
		// The mock leaves path info unset, and the servlet takes the command name from it.
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/dataservice/" + command);
		request.setPathInfo("/" + command);
		// params alternates names and values; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response.getStatus() + " " + response.getContentAsString();
	}

	@Test
	public void sqlCommandSelectsWritesAndReportsUnknownIds() throws Exception {
		assertEquals("200 {\"affectedRows\":1}", call("sqlid:dept.insert", "id", "6", "parentId", "2", "name", "Export"));
		assertEquals("200 {\"affectedRows\":1}", call("sqlid:dept.update", "id", "6", "name", "Trade"));
		assertEquals("200 {\"columnNames\":[\"ID\",\"PARENT_ID\",\"NAME\"],\"rows\":[[1,null,\"Head Office\"],[2,1,\"Sales\"],[3,1,\"Research\"],"
				+ "[4,3,\"Labs\"],[5,9,\"Branch Office\"],[6,2,\"Trade\"]]}", call("sqlid:dept.list"));
		assertEquals("200 {\"affectedRows\":1}", call("sqlid:dept.delete", "id", "6"));
		// The regex replaces everything from the first "}," to the last "]", so only the first row
		// object is compared.
		assertEquals("200 [{\"ID\":1,\"PARENT_ID\":null,\"NAME\":\"Head Office\"}]", call("sqlid:dept.list", "format", "false").replaceAll("},.*]", "}]"));
		assertEquals("404 null", call("sqlid:dept.none"));
		assertEquals("404 null", call("sqlid: "));
	}

	@Test
	public void springCommandCallsABeanMethodWithNamedParameters() throws Exception {
		// The request parameter sqlId fills the bean method's sqlId argument, and the SQL text
		// comes back as a JSON string.
		assertEquals("200 \"select count(*) from DEPT\"", call("spring:dao.getSql", "sqlId", "dept.count"));
	}

	@Test
	public void pagedQuerySortsPagesAndCounts() throws Exception {
		// Sorted by NAME descending, the five rows run Sales, Research, Labs, Head Office, Branch
		// Office. Page 2 of size 2 skips two rows, giving Labs then Head Office, while totalRows
		// counts all five.
		assertEquals("200 {\"rows\":[{\"ID\":4,\"PARENT_ID\":3,\"NAME\":\"Labs\"},{\"ID\":1,\"PARENT_ID\":null,\"NAME\":\"Head Office\"}],"
				+ "\"page\":{\"pageSize\":2,\"curPage\":2,\"orderClause\":\"NAME desc\",\"countTotal\":true,\"totalRows\":5}}",
				call(PAGE, "sqlId", "dept.list", "pagesize", "2", "curPage", "2", "sortField", "NAME", "sortType", "desc"));
	}

	@Test
	public void springAndPageErrorsAnswerWithTheirMessage() throws Exception {
		assertEquals("404 null", call("spring:"));
		assertEquals("500 \"invalid method name 'nodot',should be {classsOrBean}.{method}\"", call("spring:nodot"));
		assertEquals("500 \"class or bean name 'none' not found\"", call("spring:none.get"));
		assertEquals("500 \"public method 'none' not found in class 'bingo.dao.Dao'\"", call("spring:dao.none"));
		assertEquals("500 \"sqlId Could not be null.\"", call(PAGE));
		assertEquals("500 \"class 'java.lang.String' is not a bingo.dataservice.page.PageProvider\"", call(PAGE, "pageProvider", "class:java.lang.String"));
	}

	@Test
	public void treeNestsRowsUnderTheirParentsWithCamelCasedNames() throws Exception {
		String tree = "spring:bingo.dataservice.tree.TreeCommand.getTreeData";
		// Keys come back camel-cased, children nest under childNodes, and leaf equals the child
		// count; Branch Office stays at the top because no row has id 9.
		assertEquals("200 [{\"id\":1,\"parentId\":null,\"name\":\"Head Office\",\"leaf\":2,\"complete\":false,\"childNodes\":["
				+ "{\"id\":2,\"parentId\":1,\"name\":\"Sales\",\"leaf\":0},{\"id\":3,\"parentId\":1,\"name\":\"Research\",\"leaf\":1,\"complete\":false,"
				+ "\"childNodes\":[{\"id\":4,\"parentId\":3,\"name\":\"Labs\",\"leaf\":0}]}]},{\"id\":5,\"parentId\":9,\"name\":\"Branch Office\",\"leaf\":0}]",
				call(tree, "sqlId", "dept.tree", "async", "true"));
		assertEquals("500 \"sqlId Could not be null.\"", call(tree));
	}
}
