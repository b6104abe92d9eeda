/*
 * Stand-in of the PLM kernel's Java API (see README): not the kernel's own class. The error the
 * kernel reports.
 */
package matrix.util;

public class MatrixException extends Exception {

	public MatrixException(String message) {
		super(message);
	}
}
