package classifier;

/**
 * An exception which occurs during computation of confusion matrix with a null image
 *
 */
public class NullImageException extends RuntimeException {
	/**
	 * This is unchecked, so callers such as Ensemble catch it to skip error reports when no
	 * reference image is set.
	 */
	private static final long serialVersionUID = 1L;
}
