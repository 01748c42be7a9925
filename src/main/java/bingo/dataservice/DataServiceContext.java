/*
 * Carries one request's parameters, the command's return value, a lower-case-keys flag and a
 * render context. The constructor binds the object to the current thread, so command code can
 * reach it through current() instead of taking it as an argument. The servlet builds it and reads
 * the return value and the flag back after the command runs.
 */
package bingo.dataservice;

import java.util.Map;

import org.lightframework.mvc.render.RenderContext;

/**
 * 一次请求的参数与返回值, 当前线程可由 current() 取得
 */
public class DataServiceContext {

	private static final ThreadLocal<DataServiceContext> current = new ThreadLocal<DataServiceContext>();

	private final Parameters parameters;

	private final RenderContext renderContext = new RenderContext();

	private Object returnValue;

	private boolean renderLowerCaseName;

	public DataServiceContext(Map<String, Object> parameters) {
		this.parameters = new Parameters(parameters);
		// A later context built on this thread replaces this one for current().
		current.set(this);
	}

	public static DataServiceContext current() {
		return current.get();
	}

	public Parameters getParameters() {
		return parameters;
	}

	public String getParameter(String name) {
		Object value = parameters.get(name);
		// Non-string values come back through toString; an absent name gives null.
		return null == value ? null : value.toString();
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(Object returnValue) {
		this.returnValue = returnValue;
	}

	public boolean isRenderLowerCaseName() {
		return renderLowerCaseName;
	}

	public void setRenderLowerCaseName(boolean renderLowerCaseName) {
		this.renderLowerCaseName = renderLowerCaseName;
	}

	public RenderContext getRenderContext() {
		return renderContext;
	}

	public static class Parameters {

		private final Map<String, Object> map;

		private Parameters(Map<String, Object> map) {
			this.map = map;
		}

		public Object get(String name) {
			return map.get(name);
		}

		public Map<String, Object> map() {
			return map;
		}
	}
}
