/* Stand-in for the outside ApplicationFactory: beans of a Spring context read from applicationContext.xml. */
package bingo.common.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ApplicationFactory {

	private static final ApplicationContext context = new ClassPathXmlApplicationContext("applicationContext.xml");

	/** the bean of that name, else an instance of the class of that full name, else null */
	public static Object getBeanForName(String name) {
		if (context.containsBean(name)) {
			return context.getBean(name);
		}
		try {
			return Class.forName(name).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | LinkageError e) {
			return null;
		}
	}

	public static <T> T getBeanForName(Class<T> type, String name) {
		return context.getBean(name, type);
	}
}
