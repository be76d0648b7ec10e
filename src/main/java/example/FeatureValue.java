/*
 * Adds Serializable to Value for the feature values held by an example.
 */
package example;

import java.io.Serializable;

public abstract class FeatureValue extends Value implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract Object getValue();
	
}
