/*
 * Reduces attributes through Weka's attribute-selection filter, scoring with principal components
 * covering 99% of variance. The Ranker threshold of minus Double.MAX_VALUE means no component is
 * cut by score. The constructor fixes the input format from the given set, and compute filters a
 * set and makes its last attribute the class.
 */
package classifier.single;

import weka.attributeSelection.PrincipalComponents;
import weka.attributeSelection.Ranker;
import weka.core.Instances;
import weka.filters.supervised.attribute.AttributeSelection;

public class SupervisedPCA extends PCA {
	private AttributeSelection pca;

	SupervisedPCA(Instances training) throws Exception {
		pca = new AttributeSelection();

		PrincipalComponents eval = new PrincipalComponents();
		eval.setOptions(new String[]{"-R", "0.99"});
		
		Ranker search = new Ranker();
		search.setOptions(new String[]{"-T", "-"+Double.MAX_VALUE});

		pca.setSearch(search);
		pca.setEvaluator(eval);
		pca.setInputFormat(training);
	}

	@Override
	Instances compute(Instances set) throws Exception {
		Instances outputSet = AttributeSelection.useFilter(set, pca);
		outputSet.setClassIndex(outputSet.numAttributes() - 1);
		return outputSet;
	}
}
