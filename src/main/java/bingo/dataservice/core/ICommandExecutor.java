/*
 * Runs the commands it supports; returning false makes PluginManager try the next executor.
 */
package bingo.dataservice.core;

import bingo.dataservice.Command;
import bingo.dataservice.DataServiceContext;

public interface ICommandExecutor {
	boolean execute(Command command, DataServiceContext context) throws Exception;

	boolean isSupport(Command command);
}
