/*
 * Wraps Weka's unsupervised PrincipalComponents filter with centred data and full variance
 * covered; the option string repeats those settings. The input format comes from the constructor's
 * set, and compute filters a set and makes its last attribute the class.
 */
package classifier.single;

import weka.core.Instances;
import weka.filters.Filter;
import weka.filters.unsupervised.attribute.PrincipalComponents;

public class UnsupervisedPCA extends PCA {
	private PrincipalComponents pca;

	public UnsupervisedPCA(Instances set) throws Exception {
		pca = new PrincipalComponents();
		pca.setCenterData(true);
		pca.setVarianceCovered(1.0);
		pca.setInputFormat(set);
		pca.setOptions("-R 1 -A 5 -M -1 -C".split(" "));
	}

	@Override
	Instances compute(Instances set) throws Exception {
		// set pca filter
		Instances outputSet = Filter.useFilter(set, pca);
		outputSet.setClassIndex(outputSet.numAttributes() - 1);
		return outputSet;
	}
}
