/*
 * Unchecked and message-only; the servlet answers it with 500 and that message.
 */
package bingo.dataservice;

public class DataServiceException extends RuntimeException {

	public DataServiceException(String message) {
		super(message);
	}
}
