/* Stand-in for the outside render context: the name translator of the answer's keys. */
package org.lightframework.mvc.render;

public class RenderContext {

	private INameTranslator nameTranslator;

	public INameTranslator getNameTranslator() {
		return nameTranslator;
	}

	public void setNameTranslator(INameTranslator nameTranslator) {
		this.nameTranslator = nameTranslator;
	}
}
