/* Stand-in for the outside binder: one argument per parameter, by its name, converted by Spring. */
package org.lightframework.mvc.binding;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Map;

import org.springframework.core.convert.support.DefaultConversionService;

public class Binder {

	public static Object[] binding(Method method, IBindingContext context) {
		Parameter[] parameters = method.getParameters();
		Object[] args = new Object[parameters.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> type = parameters[i].getType();
			Object value = Map.class.isAssignableFrom(type) ? context.getParameters() : context.getParameter(parameters[i].getName());
			args[i] = null == value && type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0) : DefaultConversionService.getSharedInstance().convert(value, type);
		}
		return args;
	}
}
