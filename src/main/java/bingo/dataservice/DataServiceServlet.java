/*
 * Copies each request's parameters into a new DataServiceContext, lets PluginManager run the
 * command named by the path, and writes the context's return value as JSON. init adds the Spring
 * resolver and executor to the static PluginManager registry. Errors are answered as their
 * message, with 404 for an unknown command and 500 otherwise.
 */
package bingo.dataservice;

import bingo.dataservice.spring.SpringCommandExecutor;
import bingo.dataservice.spring.SpringCommandResolver;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.lightframework.mvc.render.INameTranslator;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * 数据服务入口: /dataservice/{command}?参数, 以 JSON 返回命令的返回值
 */
public class DataServiceServlet extends HttpServlet {

	private final ObjectMapper mapper = new ObjectMapper();

	@Override
	public void init() {
		PluginManager.register(new SpringCommandResolver());
		PluginManager.register(new SpringCommandExecutor());
	}

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the first value of a repeated parameter is kept: ?a=1&a=2 gives a=1.
		request.getParameterMap().forEach((name, values) -> params.put(name, values[0]));
		DataServiceContext context = new DataServiceContext(params);
		response.setContentType("application/json;charset=UTF-8");
		Object value;
		try {
			// Path info /sqlid:dept.list gives the command name sqlid:dept.list.
			PluginManager.execute(request.getPathInfo().substring(1), context);
			value = context.getReturnValue();
			if (context.isRenderLowerCaseName()) {
				value = render(mapper.valueToTree(value), context.getRenderContext().getNameTranslator());
			}
		} catch (Exception e) {
			// Unwrapping InvocationTargetException means a CommandNotFoundException thrown through
			// reflection still gives 404, and the answer carries the command's own message.
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			response.setStatus(cause instanceof CommandNotFoundException ? 404 : 500);
			value = cause.getMessage();
		}
		mapper.writeValue(response.getWriter(), value);
	}

	/** 键名转为小写, 再经 translator 转换 */
	private JsonNode render(JsonNode node, INameTranslator translator) {
		// Recursive, so keys in nested objects and arrays are rewritten too; scalars come back
		// unchanged.
		if (node.isArray()) {
			ArrayNode array = mapper.createArrayNode();
			node.forEach(item -> array.add(render(item, translator)));
			return array;
		}
		if (!node.isObject()) {
			return node;
		}
		ObjectNode object = mapper.createObjectNode();
		node.fields().forEachRemaining(field -> {
			String name = field.getKey().toLowerCase();
			// The translator gets the lower-cased name and the child value; without a translator,
			// PARENT_ID becomes parent_id. Keys that differ only in case collapse into one, and
			// the later one wins.
			object.set(null == translator ? name : translator.translate(name, field.getValue()), render(field.getValue(), translator));
		});
		return object;
	}
}
