/*
 * Command-line entry point that picks a task from the number of arguments: sampling an image,
 * classifying it, classifying it with cotraining, or drawing a dispersion map. Both classification
 * paths load a Config from args[3] and an Image from args[1]. They register one frequency and four
 * morphological relational attribute types and build neighbourhood types from the config entries.
 * The relational schema and neighbourhoods are set up on the image before the pixels named by
 * args[5] are sampled, and the multiview branch reads that schema back from the sample. A
 * classifier is trained on the sample, checked against the full image, and its report lines are
 * written to args[7].
 */
import classifier.ConfusionMatrix;
import classifier.meta.Cotraining;
import classifier.meta.DescriptorClassifier;
import classifier.meta.Ensemble;
import classifier.meta.ExtendedCotraining;
import classifier.meta.RelationalClassifier;

import config.Config;
import config.CotrainingType;
import config.CrossType;
import config.DescriptorType;
import config.EnsembleType;
import config.FeatureType;
import config.MultiviewClassifierType;
import config.NeighbourhoodType;
import config.RelationalType;
import config.SquareType;

import data.Attribute;
import data.DescriptorAttribute;
import data.FrequencyAttribute;
import data.Image;
import data.MorphologicalAttribute;
import data.RelationalAttribute;
import data.SampleException;

import dispersion.DispersionMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import measures.EuclideanDistance;

import neighborhood.CrossNeighborhoodType;
import neighborhood.NeighborhoodTypeI;
import neighborhood.SpaceCharacteristicNeighborhoodType;
import neighborhood.SquareNeighborhoodType;

import operations.Close;
import operations.Dilation;
import operations.Erosion;
import operations.Open;

public class MainClass {

	/**
	 * introducing some parameters read from args
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String args[]) throws Exception {

		//all params for sampleing
		if (args.length == 5) {
			// Five arguments select sampling, eight classification, twelve cotraining
			// classification, two go to the dispersion map.
			new MainClass().sample(args);
		}
		//image configuration to classify
		else if (args.length == 8) {
			// Eight arguments: args[1] is the image, args[3] the configuration, args[5] the pixel
			// list and args[7] the report path; the even positions are never read.
			new MainClass().classify(args);
		}
		//image configuration to classify with cotraining
		else if (args.length == 12) {
			// Twelve arguments use the same positions as eight, plus args[9] for the spectral map
			// file and args[11] for a boolean flag given to the cotraining classifier.
			new MainClass().classifyCotraining(args);
		}

		//dispersion map
		else if (args.length == 2) {
			DispersionMap.main(args);
		}
		//parameters not found
		else {
			// Any other count, such as zero or three, only prints this message and returns
			// normally without an exception.
			System.out.println("The number of parameters is wrong");
		}
	}

	/**
	 * samples the image
	 * 
	 * @param args
	 * @throws SampleException
	 * @throws IOException
	 * @throws NumberFormatException
	 * @throws CloneNotSupportedException
	 */
	private void sample(String[] args) throws SampleException, IOException, NumberFormatException, CloneNotSupportedException {

		System.out.println("Loading image ..."); //$NON-NLS-1$
		File f = new File(args[1]);
		Image image = new Image(f); //introduice the image 
		// Only args[1], args[3] and args[4] are read; args[3] is parsed as a double, so "0.3"
		// works while a non-numeric value throws NumberFormatException.
		image.sample(new Double(args[3]).doubleValue(), args[4]); //sample with the introduced params 
		// Printed only after image.sample has returned, so it reports finished work.
		System.out.println("Sampling the image"); //$NON-NLS-1$

	}
	
	/**
	 * init all the params and read the images and consctruct de relational
	 * schema
	 * 
	 * @param args -image path image configuration, result file, etc
	 * @throws Exception
	 */
	private void classify(String [] args) throws Exception
	{
		System.out.println("Loading configuration set-up from " + args[3]); //Loading configuration
	
		// The Config is iterated for NeighbourhoodType entries below and also supplies the
		// classifier type and the PCA and grid-search settings.
		Config config = new Config(args[3]);								//Load configuration
		
		System.out.println("Loading image  from " + args[1]); //Loading image format and image paths
		File f = new File(args[1]);				//take the image from introduced path
		Image image = new Image(f);					//introduce the image 
			
		image.reportImage(args[1]);
		Image trainingImage = null;
		List<String> relationalAttributesTypes = new LinkedList<String>();
		// These names are handed to initRelationalSchema with the neighbourhoods, one frequency
		// type and four morphological operations.
		relationalAttributesTypes.add("Frequency");
				// Static flags, so materialization stays switched on for Dilation and Erosion for
				// the rest of the process; they are set before the schema is built.
				Dilation.setMaterializationFlag(true);
				Erosion.setMaterializationFlag(true);
				relationalAttributesTypes.add("Dilation");
				relationalAttributesTypes.add("Erosion");
				relationalAttributesTypes.add("Open");
				relationalAttributesTypes.add("Close");
		System.out.println("Computing neighbourhoods");
		LinkedList<NeighborhoodTypeI> neighborhoodTypes = new LinkedList<NeighborhoodTypeI> ();
		//initialize the nighbourhoods
		NeighborhoodTypeI n_i;
		NeighborhoodTypeI defaultNeighbourhood = null;
		// Each config entry yields at most one neighbourhood type: square takes a radius, cross a
		// step and radius, feature a similarity with Euclidean distance; an entry of any other
		// type leaves n_i null and adds nothing.
		for (NeighbourhoodType n : config) {
			n_i = null;
			if (n instanceof SquareType) {
					n_i = new SquareNeighborhoodType(n.getRadius());
			} else if (n instanceof CrossType) {
				n_i = new CrossNeighborhoodType(((CrossType) n).getStep(), n
						.getRadius());
			} else if (n instanceof FeatureType) {
				// The distance is built on the image's descriptor schema, so the image must
				// already be loaded here.
				n_i = new SpaceCharacteristicNeighborhoodType(
						((FeatureType) n).getSimilarity(),
						new EuclideanDistance(image.getDescriptorSchema()), n.getRadius());
			}
			
			if (n_i != null) {
				neighborhoodTypes.add( n_i);
			}
			// A null n_i leaves this unset for the next entry to fill, so it ends as the first
			// neighbourhood actually built, or null if none was.
			if (defaultNeighbourhood == null) {
				defaultNeighbourhood = n_i;
			}
		}

		image.initRelationalSchema(relationalAttributesTypes, neighborhoodTypes);
		// The schema and neighbourhoods are initialized on the full image before sampling, so the
		// sampled copy is taken from an image that already has them.
		image.initNeighborhood(neighborhoodTypes);	
		System.out.println("Loading training pixels from " + args[5]); 
		// args[5] names the testing pixels; the returned copy has their class cleared, while
		// image keeps every class for error and output.
		trainingImage = image.sample(args[5]);
		// The report is written to this path and the classified image to the same path with
		// ".image" appended.
		String reportFilePath = args[7];
		// Starts empty; if the classifier type matches no branch below, an empty list is written
		// to the report file.
		List<String> report = new LinkedList<String>();
		File file = new File(reportFilePath);
		//depending on the classification type
		//construct descriptor classifier
		if(config.getClassifierType() instanceof DescriptorType)
		{	
			// Trained on the sampled copy, while setOriginalImage and the error and
			// confusion-matrix calls use the full image that keeps every class; compute returns
			// the list that replaces the empty report.
			DescriptorClassifier dc = new DescriptorClassifier(trainingImage, config.getPCA(), config.getGridSearch(),true);
			dc.setOriginalImage(image);
			
			report = dc.compute();
			double error = dc.error(image);
			report.add("Classification error\n" + String.valueOf(error));
			System.out.println("Calssification error\n" + error);
			ConfusionMatrix confusionMatrix = dc.confusionMatrix(image);
			report.add("Confusion matrix\n" + confusionMatrix);
			System.out.println("Confusion matrix\n" + confusionMatrix);	
			System.out.println("Saving classifide image in " + reportFilePath);
			dc.saveClassifiedImage(reportFilePath, image);
			
		}
		else if(config.getClassifierType() instanceof RelationalType)//relational classification
		{
			// The same steps as the descriptor branch: compute, error, confusion matrix, then
			// saving the classified image.
			RelationalClassifier rc = new RelationalClassifier(trainingImage, config.getPCA(), config.getGridSearch(),true);
			rc.setOriginalImage(image);
			report = rc.compute();
			double error = rc.error(image);
			report.add("Classification error\n" + String.valueOf(error));
			System.out.println("Classification error\n" + error);
			
			ConfusionMatrix confusionMatrix = rc.confusionMatrix(image);
			report.add("Confusion matrix\n" + confusionMatrix);
			System.out.println("Confusion matrix\n" + confusionMatrix);
			System.out.println("Saving classifide image in " + reportFilePath);
			rc.saveClassifiedImage(reportFilePath, image);
		}
		else if (config.getClassifierType() instanceof MultiviewClassifierType) //multiview classification
		{
			// Three views are built: frequency attributes, all morphological attributes in one
			// set, and descriptor attributes; TreeSet without a comparator needs Attribute to be
			// Comparable.
			ArrayList<Set<Attribute>> viewSets = new ArrayList<Set<Attribute>>();
			Set<Attribute> frequencyAttributes = new TreeSet<Attribute>();
			Set<Attribute> morphologicalAttributes = new TreeSet<Attribute>();
			Set<Attribute> descriptorAttributes = new TreeSet<Attribute>();
			for (RelationalAttribute ra : trainingImage.getRelationalSchema())
			{
				
				if (ra instanceof FrequencyAttribute) {
					frequencyAttributes.add(ra);
				}
				else if (ra instanceof MorphologicalAttribute) {
					// Both branches fill the same set, and a morphological attribute with any
					// other operation joins no view.
					if((ra.getOp() instanceof Dilation) || (ra.getOp() instanceof Erosion) )
					{
						morphologicalAttributes.add(ra);
					}
					else if ((ra.getOp() instanceof Open) || (ra.getOp() instanceof Close)) 
					{
						morphologicalAttributes.add(ra);
					}
				}
			}
			for(DescriptorAttribute da : trainingImage.getDescriptorSchema())
			{
				descriptorAttributes.add(da);
			}
			viewSets.add(frequencyAttributes);
			viewSets.add(morphologicalAttributes);
			viewSets.add(descriptorAttributes);
			// Must match the order of the viewSets adds above, where the descriptor set is added
			// third, at index 2.
			int descriptorClassifierPosition = 2; //index of the descriptor view in viewSets
			double threshold = ((MultiviewClassifierType) config.getClassifierType()).getMajorityThreshold();
			int maxIt = ((MultiviewClassifierType) config.getClassifierType()).getMaxIterations();
			boolean isLogistic = true;
			// Only the ensemble subtype runs; any other multiview type builds the views and leaves
			// the report empty.
			if(config.getClassifierType() instanceof EnsembleType) //ensemnle classifier
			{
				Ensemble ensemble = new Ensemble(trainingImage, viewSets, threshold, maxIt, config.getPCA(), config.getGridSearch(), ((EnsembleType) config.getClassifierType()).getConsensus(),descriptorClassifierPosition, config.getClassifierType().getN(),isLogistic);
				ensemble.setOriginalImage(image);
				report = ensemble.compute();
				double error = ensemble.error(image);
				report.add("Classification error\n" + String.valueOf(error));
				System.out.println("Classification error\n" + error);
				ConfusionMatrix confusionMatrix = ensemble.confusionMatrix(image);
				report.add("Confusion matrix\n" + confusionMatrix);
				System.out.println("Confusion matrix\n" + confusionMatrix);
				System.out.println("Saving classifide image in " + reportFilePath);
				ensemble.saveClassifiedImage(reportFilePath, image);
			}
		}
		// Written in every branch, including when no classifier ran.
		image.writeReport(report, file);
	}
	
	/**
	 * init all the params and read the images and consctruct de relational
	 * schema
	 * 
	 * @param args -image path image configuration, result file, etc
	 * @throws Exception
	 */
	private void classifyCotraining(String [] args) throws Exception
	{
		System.out.println("Loading configuration set-up from " + args[3]); //Loading configuration
	
		Config config = new Config(args[3]);								//Load configuration
		
		System.out.println("Loading image  from " + args[1]); //Loading image format and image paths
		File f = new File(args[1]);				//take the image from introduced path
		Image image = new Image(f);					//introduce the image 
		// The spectral map from args[9] is attached before the image is reported and its schema is
		// built.
		image.setSpectralMap(new File(args[9]));
		image.reportImage(args[1]);
		Image trainingImage = null;
		List<String> relationalAttributesTypes = new LinkedList<String>();
		relationalAttributesTypes.add("Frequency");
				Dilation.setMaterializationFlag(true);
				Erosion.setMaterializationFlag(true);
				relationalAttributesTypes.add("Dilation");
				relationalAttributesTypes.add("Erosion");
				relationalAttributesTypes.add("Open");
				relationalAttributesTypes.add("Close");
		System.out.println("Computing neighbourhoods");
		LinkedList<NeighborhoodTypeI> neighborhoodTypes = new LinkedList<NeighborhoodTypeI> ();
		//initialize the nighbourhoods
		NeighborhoodTypeI n_i;
		NeighborhoodTypeI defaultNeighbourhood = null;
		for (NeighbourhoodType n : config) {
			n_i = null;
			if (n instanceof SquareType) {
					n_i = new SquareNeighborhoodType(n.getRadius());
			} else if (n instanceof CrossType) {
				n_i = new CrossNeighborhoodType(((CrossType) n).getStep(), n
						.getRadius());
			} else if (n instanceof FeatureType) {
				n_i = new SpaceCharacteristicNeighborhoodType(
						((FeatureType) n).getSimilarity(),
						new EuclideanDistance(image.getDescriptorSchema()), n.getRadius());
			}
			
			if (n_i != null) {
				neighborhoodTypes.add( n_i);
			}
			if (defaultNeighbourhood == null) {
				defaultNeighbourhood = n_i;
			}
		}

		image.initRelationalSchema(relationalAttributesTypes, neighborhoodTypes);
		image.initNeighborhood(neighborhoodTypes);	
		System.out.println("Loading training pixels from " + args[5]); 
		// As in classify, the image keeps the true classes and the sampled copy is what training
		// sees.
		trainingImage = image.sample(args[5]);
		String reportFilePath = args[7];
		List<String> report = new LinkedList<String>();
		File file = new File(reportFilePath);
		
		//multiview classification
		 if (config.getClassifierType() instanceof MultiviewClassifierType) 
		{
			ArrayList<Set<Attribute>> viewSets = new ArrayList<Set<Attribute>>();
			Set<Attribute> frequencyAttributes = new TreeSet<Attribute>();
			Set<Attribute> morphologicalAttributes = new TreeSet<Attribute>();
			Set<Attribute> descriptorAttributes = new TreeSet<Attribute>();
			for (RelationalAttribute ra : trainingImage.getRelationalSchema())
			{
				
				if (ra instanceof FrequencyAttribute) {
					frequencyAttributes.add(ra);
				}
				else if (ra instanceof MorphologicalAttribute) {
					if((ra.getOp() instanceof Dilation) || (ra.getOp() instanceof Erosion) )
					{
						morphologicalAttributes.add(ra);
					}
					else if ((ra.getOp() instanceof Open) || (ra.getOp() instanceof Close)) 
					{
						morphologicalAttributes.add(ra);
					}
				}
			}
			for(DescriptorAttribute da : trainingImage.getDescriptorSchema())
			{
				descriptorAttributes.add(da);
			}
			viewSets.add(frequencyAttributes);
			viewSets.add(morphologicalAttributes);
			viewSets.add(descriptorAttributes);
			// Tied to the order of the viewSets adds above; reordering them means changing this
			// index too.
			int descriptorClassifierPosition = 2; //index of the descriptor view in viewSets
			double threshold = ((MultiviewClassifierType) config.getClassifierType()).getMajorityThreshold();
			int maxIt = ((MultiviewClassifierType) config.getClassifierType()).getMaxIterations();
			boolean isLogistic = true;
			// Only the cotraining subtype runs; any other multiview type leaves the report empty.
			if(config.getClassifierType() instanceof CotrainingType) //cotraining classifier
			{
				// new Boolean(String) is true only for "true" in any case; any other text, e.g.
				// "yes", gives false without an exception.
				boolean dcc = new Boolean(args[11]);
				// defaultNeighbourhood is passed here and is null when the configuration held no
				// recognized neighbourhood type.
				Cotraining cotraining = new ExtendedCotraining(trainingImage,
						viewSets, threshold, maxIt, config.getPCA(), 
						config.getGridSearch(),((CotrainingType) config.getClassifierType()).getConsensus(), descriptorClassifierPosition, config.getClassifierType().getN(), isLogistic,defaultNeighbourhood,dcc);
				cotraining.setOriginalImage(image);
				// Unlike classify, no error or confusion matrix is added, so the report holds only
				// what compute returns.
				report = cotraining.compute();
				System.out.println("Saving classifide image in " + reportFilePath);
				cotraining.saveClassifiedImage(reportFilePath, image);
			}
		}
		// The report goes to args[7], the same path given to saveClassifiedImage.
		image.writeReport(report, file);
	}	
}
