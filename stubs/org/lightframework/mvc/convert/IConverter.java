/* Stand-in for the outside converter type, only named by the project. */
package org.lightframework.mvc.convert;

public interface IConverter {
}
