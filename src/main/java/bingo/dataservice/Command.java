package bingo.dataservice;

/**
 * 已解析的命令，由 ICommandExecutor 执行
 */
public abstract class Command {
}
