/* Stand-in for the outside name translator of rendered keys. */
package org.lightframework.mvc.render;

public interface INameTranslator {

	String translate(String name, Object value);
}
