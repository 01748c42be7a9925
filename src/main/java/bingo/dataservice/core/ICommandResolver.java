/*
 * Turns a request's command name into a Command for PluginManager.
 */
package bingo.dataservice.core;

import bingo.dataservice.Command;
import bingo.dataservice.DataServiceContext;

public interface ICommandResolver {
	/** 不能解析该名称时返回 null */
	Command resolve(String name, DataServiceContext context) throws Exception;
}
