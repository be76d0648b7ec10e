/*
 * Chooses what learn tunes by grid search: gamma and C, gamma alone, or neither.
 */
package classifier.single;

public enum GridSearchEnum {
	GammaC, Gamma, None
}
