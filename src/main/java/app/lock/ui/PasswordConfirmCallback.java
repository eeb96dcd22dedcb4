/*
 * Declares the two outcomes, success or failure, that the lock pads report.
 */
package app.lock.ui;

public interface PasswordConfirmCallback {

	public enum Result {
		SUCCESS,
		FAILED;
		
		private Result() {
		}
	}
}
