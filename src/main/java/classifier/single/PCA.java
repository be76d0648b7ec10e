/*
 * Common type for PCA steps that transform a Weka instance set.
 */
package classifier.single;

import weka.core.Instances;

abstract public class PCA {
	abstract Instances compute(Instances training) throws Exception;
}
