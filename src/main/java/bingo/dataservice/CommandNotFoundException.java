/*
 * Thrown when no resolver and executor handle a command; the servlet answers 404.
 */
package bingo.dataservice;

public class CommandNotFoundException extends Exception {
}
