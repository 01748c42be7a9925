/*
 * Invokes the method held by a SpringCommand. The Binder fills the arguments from the context's
 * parameters through the nested BindingContext. Static methods are called with no target, and
 * others are called on the object the command resolved. The result becomes the context's return
 * value.
 */
package bingo.dataservice.spring;

import bingo.dataservice.Command;
import bingo.dataservice.DataServiceContext;
import bingo.dataservice.core.ICommandExecutor;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import org.lightframework.mvc.binding.Binder;
import org.lightframework.mvc.binding.IBindingContext;
import org.lightframework.mvc.convert.IConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 执行 Spring 方法命令
 */
public class SpringCommandExecutor implements ICommandExecutor {
	
	private static final Logger log = LoggerFactory.getLogger(SpringCommandExecutor.class);

	@Override
	public boolean execute(Command command, DataServiceContext context) throws Exception {
	
		// The cast relies on isSupport having matched. A command made with the no-argument
		// constructor carries a null method.
		SpringCommand spring = (SpringCommand)command;
		Method method = spring.getMethod();
		BindingContext bindingContext = new BindingContext(context);
		Object[] args = Binder.binding(method, bindingContext);
		
		Object value = null ;
		
		//case static
		if(Modifier.isStatic(method.getModifiers())){
			if(log.isTraceEnabled()){
				log.trace("[executor:java] -> invoke static method '{}'",method.getName());
			}
			value = method.invoke(null, args);
		}
		//case non-static 
		else{
			if(log.isTraceEnabled()){
				log.trace("[executor:java] -> invoke non-static method '{}'",method.getName());
			}
			value = method.invoke(spring.getObject(),args);
		}
		
		//set returnValue
		context.setReturnValue(value);
		
		// Always reports the command as handled; exceptions from binding or invoke propagate to
		// the caller.
		return true;
	}
	
	/**
	 * Adapts DataServiceContext to the binder's IBindingContext, exposing the context's
	 * parameters; getConverters returns null.
	 */
	protected static final class BindingContext implements IBindingContext{

		private final DataServiceContext context;
		
		private BindingContext(DataServiceContext context){
			this.context = context;
		}
		
		@Override
		public List<IConverter> getConverters() {
			return null;
		}

		@Override
		public Object getParameter(String name) {
			return context.getParameters().get(name);
		}

		@Override
		public Map<String, Object> getParameters() {
			// not copy
			return context.getParameters().map();
		}
		
	}
	

	@Override
	public boolean isSupport(Command command) {
		return command instanceof SpringCommand;
	}

}
