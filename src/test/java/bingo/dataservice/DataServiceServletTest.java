package bingo.dataservice;

import static org.junit.Assert.assertEquals;

import bingo.dataservice.sql.SqlCommandServlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/** Each job through the two servlets that web.xml starts. */
public class DataServiceServletTest {

	private static final DataServiceServlet servlet = new DataServiceServlet();

	@BeforeClass
	public static void start() throws Exception {
		new SqlCommandServlet().init();
		servlet.init();
	}

	/** the status and JSON answer of a command called with name, value, ... */
	private static String call(String command, String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/dataservice/" + command);
		request.setPathInfo("/" + command);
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
		assertEquals("200 [{\"ID\":1,\"PARENT_ID\":null,\"NAME\":\"Head Office\"}]", call("sqlid:dept.list", "format", "false").replaceAll("},.*]", "}]"));
		assertEquals(404, Integer.parseInt(call("sqlid:dept.none").substring(0, 3)));
		assertEquals(404, Integer.parseInt(call("sqlid: ").substring(0, 3)));
	}
}
