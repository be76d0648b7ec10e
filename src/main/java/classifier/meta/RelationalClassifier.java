/*
 * Gives a baseline by running the descriptor classifier and reporting its error. Then trains a
 * single classifier only on the image's relational attributes and uses it to label the image.
 * Error, confusion matrix and saving all delegate to that classifier, so compute must run before
 * any of them.
 */
package classifier.meta;

import classifier.ConfusionMatrix;
import classifier.NullImageException;
import classifier.single.Classifier;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

import data.Attribute;
import data.Image;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RelationalClassifier extends ClassifierSchema {

	private Classifier c;
	
	public RelationalClassifier(Image i,PCAEnum pca, GridSearchEnum gridSearch, boolean isLogistic){
		super(i,pca,gridSearch,isLogistic);
	}

	@Override
	public List<String> compute() throws Exception {
		// A local list gathers this method's lines, which are appended after the descriptor
		// classifier's report at the end.
		LinkedList<String> report =new LinkedList<String>();
		DescriptorClassifier dc=new DescriptorClassifier(image, pca, gridSearch, isLogistic);
		this.report.addAll(dc.compute());
		
		// Without a reference image, NullImageException skips the error lines.
		try{
			double e=dc.error(originalImage);
			System.out.println("Classification error: "+e);
			report.add("Classification error: "+e);
			ConfusionMatrix confusionMatrix = dc.confusionMatrix(originalImage);
			report.add("Confusion matrix\n"+confusionMatrix);
			System.out.println("Confusion matrix\n"+confusionMatrix);
		}
		catch(NullImageException ex){

		}

		long inizio = System.currentTimeMillis();
		
		// The set holds every attribute of the relational schema.
		Set<Attribute> listRelationalAttributes = new TreeSet<Attribute>();
		for(int ii=0;ii< image.getRelationalSchema().size();ii++)
			listRelationalAttributes.add(image.getRelationalSchema().get(ii));
	
		// Relational values must be filled in before the classifier is built on those attributes.
		image.initRelationalValues();
		// The field is overwritten, so this schema always uses unsupervised PCA from here on.
		pca=PCAEnum.unsupervised;
		c= new Classifier(image,listRelationalAttributes,pca,gridSearch);
		c.learn(isLogistic);
		
		// Timing covers value initialisation, construction and learning, but not classifyImage.
		long fine = System.currentTimeMillis();		

		c.classifyImage();

		long time=(fine-inizio);
		System.out.println("RelationalClassifier Computation time: "+time+" msecs");
		report.add("RelationalClassifier Computation time: "+time+" msecs");
		
		try{
			double error=error(originalImage);
			System.out.println("Classification error: "+error);
			report.add("Classification error: "+error);
			ConfusionMatrix confusionMatrix = confusionMatrix(originalImage);
			report.add("Confusion matrix\n"+confusionMatrix);
			System.out.println("Confusion matrix\n"+confusionMatrix);
		}
		catch(NullImageException ex){

		}
		
		this.report.addAll(report);
		return this.report;
	}

	@Override
	public void saveClassifiedImage(String filePath, Image originalI)throws IOException {
		c.saveClassifiedImage(filePath, originalI);

	}

	/**
	 * Reads the classifier set in compute, so it needs compute to have run first.
	 */
	@Override
	public double error(Image i) {
		return c.missClassifying(i);
	}

	@Override
	public ConfusionMatrix confusionMatrix(Image i) {
		return c.confusionMatrix(i);
	}

}
