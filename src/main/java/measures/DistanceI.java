package measures;

import example.Example;

/**
 * Measures dissimilarity between two examples; implementations return a float.
 */
public interface DistanceI {

	//Computes the distance between 2 examples
	public float compute(Example e1, Example e2);
}
