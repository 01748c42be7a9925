/*
 * Maps names such as "spring:{bean}.{method}" to SpringCommands and returns null for names without
 * that prefix.
 */
package bingo.dataservice.spring;

import bingo.dataservice.Command;
import bingo.dataservice.CommandNotFoundException;
import bingo.dataservice.DataServiceContext;
import bingo.dataservice.core.ICommandResolver;

/**
 * 解析 Spring 方法命令.  例如 spring:com.example.DemoService.getUser
 */
public class SpringCommandResolver implements ICommandResolver {
	
	public static final String COMMAND_PREFIX = "spring:";
	
	@Override
	public Command resolve(String name, DataServiceContext context) throws CommandNotFoundException, Exception {
		
		if(name.startsWith(COMMAND_PREFIX)){
			String springBM = name.substring(COMMAND_PREFIX.length());
			// The text after the prefix is trimmed, and a blank remainder throws
			// CommandNotFoundException. A bean or method that cannot be found throws
			// DataServiceException from the SpringCommand constructor.
			if(null == springBM || "".equals(springBM = springBM.trim())){
				throw new CommandNotFoundException();
			}
			return new SpringCommand(springBM);
		}
		
		return null;
	}

}
