/* Stand-in for the outside binding context: the members that the project calls. */
package org.lightframework.mvc.binding;

import java.util.List;
import java.util.Map;

import org.lightframework.mvc.convert.IConverter;

public interface IBindingContext {

	List<IConverter> getConverters();

	Object getParameter(String name);

	Map<String, Object> getParameters();
}
