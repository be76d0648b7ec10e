package classifier.meta;

import classifier.ConfusionMatrix;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

import data.Image;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * A simple classifier schema
 *
 */
public abstract class ClassifierSchema {
	/**
	 * An image to classify
	 */
	protected Image image;
	
	/**
	 * These defaults are always overwritten by the constructor.
	 */
	protected PCAEnum pca=PCAEnum.unsupervised;
	protected GridSearchEnum gridSearch=GridSearchEnum.None;
	
	/**
	 * An image that can be used to compute confusion matrix, and accuracies, without have certainty to fix right values
	 */
	protected Image originalImage;
	
	/**
	 * Classificazion and report result
	 */
	protected List<String> report;
	
	/**
	 * A binary classification flag
	 */
	protected boolean isLogistic=false;
	
	/**
	 * Construct a new classifier schema
	 * @param i
	 * @param pca
	 * @param gridSearch
	 * @param isLogistic
	 */
	public ClassifierSchema(Image i,PCAEnum pca,GridSearchEnum gridSearch,boolean isLogistic){
		this.image=i;
		this.pca=pca;
		this.gridSearch=gridSearch;
		// The report is cumulative across compute() calls; subclasses append their own lists to
		// it.
		this.report=new LinkedList<String>();
		this.isLogistic=isLogistic;
	}
	
	/**
	 * Computes the classification
	 * @return a classification report
	 * @throws Exception
	 */
	public abstract List<String> compute() throws Exception;
	
	/**
	 * Computes classification error on a newImage
	 * @param newImage
	 * @return classification error
	 */
	public abstract double error(Image newImage);
	
	/**
	 * Computes confusion matrix on a new Image
	 * @param newImage
	 * @return confusion matrix
	 */
	public abstract ConfusionMatrix confusionMatrix(Image newImage);
	
	/**
	 * Sets original image used to compute error and confusion matrix without have certainty to fix right values
	 * @param i
	 */
	public void setOriginalImage(Image i){
		this.originalImage=i;
	}
	
	/**
	 * Saves a Classified image on a filePath
	 * @param filePath
	 * @param originalI
	 * @throws IOException
	 */
	public abstract void saveClassifiedImage(String filePath,Image originalI) throws IOException;
}
