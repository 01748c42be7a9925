/*
 * Holds static, ordered registries of resolvers and executors. execute asks each resolver in turn
 * and hands a resolved command to each executor that supports it. It stops at the first executor
 * that reports the command handled, and otherwise throws CommandNotFoundException.
 */
package bingo.dataservice;

import bingo.dataservice.core.ICommandExecutor;
import bingo.dataservice.core.ICommandResolver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 命令解析器、执行器的注册表
 */
public class PluginManager {

	private static final List<ICommandResolver> resolvers = new CopyOnWriteArrayList<ICommandResolver>();

	private static final List<ICommandExecutor> executors = new CopyOnWriteArrayList<ICommandExecutor>();

	public static void register(ICommandResolver resolver) {
		resolvers.add(resolver);
	}

	public static void register(ICommandExecutor executor) {
		executors.add(executor);
	}

	/** 解析并执行命令, 返回值放在 context 中 */
	public static void execute(String name, DataServiceContext context) throws Exception {
		for (ICommandResolver resolver : resolvers) {
			Command command = resolver.resolve(name, context);
			if (null != command) {
				for (ICommandExecutor executor : executors) {
					// An executor returning false lets later executors, then later resolvers, try
					// the same name.
					if (executor.isSupport(command) && executor.execute(command, context)) {
						return;
					}
				}
			}
		}
		throw new CommandNotFoundException();
	}
}
