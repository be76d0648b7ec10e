/*
 * Trains one classifier on every descriptor attribute of the image and uses it to classify the
 * image. compute must run first, because it creates the classifier that error, confusionMatrix and
 * saveClassifiedImage delegate to.
 */
package classifier.meta;

import classifier.ConfusionMatrix;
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

/**
 * A classifier based on descriptors
 *
 */
public class DescriptorClassifier extends ClassifierSchema {
	private Classifier c;
	
	public DescriptorClassifier(Image i, PCAEnum pca, GridSearchEnum gridSearch,boolean isLogistic) {
		super(i, pca, gridSearch, isLogistic);
	}

	@Override
	public List<String> compute() throws Exception {
		LinkedList<String> report=new LinkedList<String>();
		
		long time=0;
		long fine=0;
		long inizio=System.currentTimeMillis();
		
		// A TreeSet keeps the attributes in natural order and drops duplicates.
		Set<Attribute> listDescriptorAttributes=new TreeSet<Attribute>();
		for(int ii=0;ii<image.getDescriptorSchema().size();ii++)
			listDescriptorAttributes.add(image.getDescriptorSchema().get(ii));
		
		c=new Classifier(image,listDescriptorAttributes,pca,gridSearch);
		c.learn(isLogistic);
		
		fine=System.currentTimeMillis();
		time=fine-inizio;
		System.out.println("DescriptorClassifier Computation Time: "+time +" msecs");
		
		report.add("DescriptorClassifier Computation Time: "+time +" msecs");
		
		// Classification runs after the timer stops, so the reported time covers only attribute
		// collection and learning.
		c.classifyImage();
		
		// The lines also go into the inherited report, which grows with each call.
		this.report.addAll(report);
		
		return report;
	}

	@Override
	public void saveClassifiedImage(String filePath,Image originalI) throws IOException {
		c.saveClassifiedImage(filePath, originalI);		
	}

	@Override
	public double error(Image i) {
		return c.missClassifying(i);
	}
	
	Classifier getClassifier(){
		return c;
	}

	@Override
	public ConfusionMatrix confusionMatrix(Image i) {
		return c.confusionMatrix(i);
	}

}
