/*
 * Runs a co-training loop over several attribute views of one image, where each view's classifier
 * gains training pixels labelled by the consensus of the other views, but only when a spatial
 * filter over the pixel's neighbourhood is strong enough. A per-pixel, per-view class map is
 * shared across views. Each pass writes each view's own predictions into the map, overwrites them
 * with leave-one-out consensus labels, and then filters and moves candidates. Moves into the
 * descriptor classifier also rewrite the image labels, so the relational features are recomputed
 * on the next pass. The loop ends with consensus classification of the whole image.
 */
package classifier.meta;

import classifier.ConfusionMatrix;
import classifier.NullImageException;
import classifier.meta.Filter.FilterI;
import classifier.meta.Filter.SpatialMarginMediumFilter;
import classifier.single.Classifier;
import classifier.single.Couple;
import classifier.single.ExtendedClassifier;
import classifier.single.GridSearchEnum;
import classifier.single.ModifiebleExtendedClassifier;
import classifier.single.PCAEnum;

import data.Attribute;
import data.Image;
import data.Index;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import neighborhood.NeighborhoodTypeI;

public class ExtendedCotraining extends Cotraining {
	
	/**
	 * One slot per attribute set for each existing pixel; the spatial filter reads it to score
	 * neighbourhood agreement with a consensus label.
	 */
	private ConsensusClassMap coTrainingClassMap;
	/**
	 * Neighbourhood shape passed to getNeighborhood when the filter gathers a pixel's neighbours.
	 */
	private NeighborhoodTypeI filterNeighbourhood=null;
	/**
	 * When true, a candidate is moved only if the consensus label differs from the view's own
	 * prediction.
	 */
	private boolean dcc;
	
	public ExtendedCotraining(Image i,List<Set<Attribute>> listAttr,double threshold,int max_iteration, PCAEnum pca, GridSearchEnum gridSearch,ConsensusEnum consensus,int descriptorClassifierPosition,int N, boolean isLogistic, NeighborhoodTypeI defaultNeigh, boolean dcc) throws Exception {
		super(i,listAttr,threshold,max_iteration,pca,gridSearch,consensus,descriptorClassifierPosition,N,isLogistic);
		filterNeighbourhood=defaultNeigh;
		this.dcc=dcc;
		coTrainingClassMap=new ConsensusClassMap(i.getNumberOfRows(),i.getNumberOfColumns());
		for(short ii=0;ii<image.getNumberOfRows();ii++)
			for(short jj=0;jj<image.getNumberOfColumns();jj++){
				if(image.existExample(ii, jj)){
					// Labelled pixels get their known class in every view slot, so the filter sees
					// them as fixed neighbours from the first pass.
					coTrainingClassMap.allocate(image.getExample(ii, jj).getIndex(), listAttr.size());
					if(image.getExample(ii,jj).getEffectiveClass().getValue()!=null){
						for(short classProfile=0;classProfile<listAttr.size();classProfile++){
							coTrainingClassMap.set(image.getExample(ii, jj).getIndex(), classProfile,image.getExample(ii,jj).getEffectiveClass().getValue());
						}
					}

				}

			}
	}

	@Override
	public List<String> compute() throws Exception {
System.out.println("Computing cotraining (by recomputing relational features) with max iterations="+max_iteration+" with threshold:"+threshold+" gridSearch:"+gridSearch+" for "+N+" iterations");

		double e;
		LinkedList<String> report =new LinkedList<String>();
		try{
			// NullImageException means no reference image is set, so the baseline error and matrix
			// are left out of the report.
			e=error(originalImage);
			System.out.println("Descriptor classifier error: "+e);
			report.add("Descriptor classifier error: "+e);
			ConfusionMatrix confusionMatrix = confusionMatrix(originalImage);
			report.add("Confusion matrix\n"+confusionMatrix);
			System.out.println("Confusion matrix\n"+confusionMatrix);
		}
		catch(NullImageException ex){

		}

		long inizio,fine;

		boolean spostamento=true;						//tiene traccia se c'è stato spostamento di esempi
		List<Integer> contaSpostamenti=new ArrayList<Integer>();	//tiene traccia del numero di spostamenti di ogni classificatore
		List<Integer> contaSpostamentiConClasseCorretta=new ArrayList<Integer>();	//tiene traccia del numero di spostamenti con classe corretta di ogni classificatore
		for(int kk=0;kk<listAttr.size();kk++){
			contaSpostamenti.add(0);	//inizializza le variabili
			contaSpostamentiConClasseCorretta.add(0);	//inizializza le variabili
		}
		int iter=0;					//tiene traccia del numero di iterazioni


		classifiers=new ArrayList<Classifier>();

		int numberOfModifiedImageClasses=0;					//tiene traccia del numero di esempi spostati nell'immagine
		int numberOfModifiedCorrectImageClasses=0;					//tiene traccia del numero di esempi spostati nell'immagine con classe corretta

		float thresholdFilter=0;
		FilterI mediumFilter=new SpatialMarginMediumFilter ();

		do{

			inizio = System.currentTimeMillis();

			/*
			 * calcola o aggiorna i valori relazionali dell'immagine
			 */
			if(iter==0 || ( iter >= 1  && (!((ExtendedClassifier)classifiers.get(descriptorClassifierPosition)).isStopped()) &&  numberOfModifiedImageClasses >0))
				if(iter==0){
					image.initRelationalValues();
				}
				else{						image.updateRelationalValues();
				}

				if(iter==0)
					for(int kk=0;kk<listAttr.size();kk++){
						// Only the descriptor view uses the caller's PCA setting; every other view
						// is built with unsupervised PCA.
						if(kk==descriptorClassifierPosition){
							classifiers.add(new ModifiebleExtendedClassifier(image,listAttr.get(kk),pca,gridSearch));
						}else{
							classifiers.add(new ModifiebleExtendedClassifier(image,listAttr.get(kk),PCAEnum.unsupervised,gridSearch));						
						}
					}
				else{
					for(int kk=0;kk<listAttr.size();kk++){
						ModifiebleExtendedClassifier c=(ModifiebleExtendedClassifier)classifiers.get(kk);
						c.modify(image, listAttr.get(kk));
					}
				}

				// From iteration N onward, grid search is turned off for every view, so later
				// retraining reuses fixed parameters.
				if(iter>=N){
					for(int kk=0;kk<listAttr.size();kk++)
						classifiers.get(kk).setGridSearch(GridSearchEnum.None);
				}
				System.out.println("Iteration "+iter);
				report.add("Iteration "+iter);
				classify();


				// Each view's own prediction for its unmoved test pixels is stored under its own
				// slot before any consensus is computed.
				for(short cProfileIndex=0;cProfileIndex<classifiers.size();cProfileIndex++){
					ModifiebleExtendedClassifier mC=(ModifiebleExtendedClassifier)classifiers.get(cProfileIndex);
					Set<Couple> testIndexes= mC.getUnmovedTestingInstances();
					for(Couple couple:testIndexes){
						String val=mC.getTesting().instance(couple.getI()).toString(mC.getTesting().numAttributes()-1);
						coTrainingClassMap.set(couple.getIndex(),cProfileIndex, val);		
					}
				}

				// Class values and priors are taken once, from the descriptor classifier on the
				// first pass.
				if(iter==0){
					//memorizzo i valori delle classi poichè servono per il consensus 
					this.classValues=classifiers.get(descriptorClassifierPosition).classValues();
					/*
					 * memorizzo le probabilità a priori di ogni classe
					 */
					this.aprioriConfidenceY=classifiers.get(descriptorClassifierPosition).aprioriProbabilityClasses();
				}


				spostamento =false;

				try{
					consensusConfusionMatrix();
				}
				catch(NullImageException ex){

				}

				int j=-1;
				numberOfModifiedImageClasses=0;
				numberOfModifiedCorrectImageClasses=0;
			
				// For view i, the consensus is built from all other views, which gives a
				// leave-one-out vote.
				for(short i=0;i<classifiers.size();i++){
					contaSpostamenti.set(i, 0);
					contaSpostamentiConClasseCorretta.set(i, 0);
					Classifier c=classifiers.get(i);
					List<Classifier> ensambleClassifiers = new ArrayList<>();
					for(Classifier d:classifiers){
						if(c!=d)
							ensambleClassifiers.add(d);
					}
					ConsensusFunction cf=null;
					if(consensusType==ConsensusEnum.MajorityVote)cf=new MajorityConsensus(ensambleClassifiers);
					else if(consensusType==ConsensusEnum.SoftConfidence){
						// Soft consensus takes its class list and priors from the view at index 0,
						// not from the descriptor position.
						List<String> classValues=classifiers.get(0).classValues();
						List<Double> aprioriConfidenceY=classifiers.get(0).aprioriProbabilityClasses();
						cf =new SoftConsensus(ensambleClassifiers,aprioriConfidenceY,classValues);
					}
					

					
					Set<Couple> selectedTesting=new HashSet<Couple>();
					
					Set<Couple> testingCandidates=((ModifiebleExtendedClassifier)c).getUnmovedTestingInstances();

					//popolo la cotrainingClassMap
					for(Couple indexCouple:testingCandidates){
						Index index=indexCouple.getIndex();
						int jTesting=indexCouple.getI();

						ConsensusClass cClass=computeConsensusClass(jTesting, cf);
						coTrainingClassMap.set(index, i,cClass.getClassValue());
					}

					double max=0;
					double min=10;
					double maxF=0;
					double minF=10;
					
					for(Couple indexCouple:testingCandidates){
						Index index=indexCouple.getIndex();
						int jTesting=indexCouple.getI();

						ConsensusClass cClass=computeConsensusClass(jTesting, cf);
					
						// Filter threshold comes from the pixel's spectral threshold; for example,
						// 0.15 gives 0.85 here.
						thresholdFilter=1-(float)image.getExample(indexCouple.getIndex().getRow(),indexCouple.getIndex().getColumn()).getSpectralThreshold();
						
						float currentDispersion=mediumFilter.filter(coTrainingClassMap,i,cClass,image.getExample(indexCouple.getIndex().getRow(),indexCouple.getIndex().getColumn()).getNeighborhood(filterNeighbourhood));
						
						if(currentDispersion>max)
							max=currentDispersion;
						if(currentDispersion<min)
							min=currentDispersion;

						if(thresholdFilter>maxF)
							maxF=thresholdFilter;
						if(thresholdFilter<minF)
							minF=thresholdFilter;
						
						// The raw value is mapped to a step cutoff: 0.85 is at least 0.8, so the
						// cutoff becomes 0.4. Values below 0.7 get 0.2.
						if(thresholdFilter>=0.9)
							thresholdFilter=0.5f;
						else if(thresholdFilter>=0.8)
								thresholdFilter=0.4f;
							else if(thresholdFilter>=0.7)
									thresholdFilter=0.3f;
								else
									thresholdFilter=0.2f;
						
						
						String classifierPredictedClass=c.getTesting().instance(jTesting).toString(c.getTesting().numAttributes()-1); //la classe predetta dal classificatore che sto guardando
						/*
						 * controlli
						 */
						if( classifierPredictedClass.equals("0") ||cClass.getClassValue().equals("0"))
							throw new RuntimeException("Class Zero in trainignset");

						// A candidate qualifies when the filtered neighbourhood score reaches the
						// step cutoff, for example 0.45 against 0.4.
						boolean samplingCondition =	currentDispersion >=thresholdFilter;
						if(dcc)
								samplingCondition= samplingCondition && 
										(( !classifierPredictedClass.equals(cClass.getClassValue())));
						
						if(samplingCondition){
							((ModifiebleExtendedClassifier)c).addIndexToTrainingSet(index,cClass.getClassValue());
							selectedTesting.add(indexCouple);

							// The counts of correct moves are diagnostics against the reference image;
							// they are skipped when no reference image is set.
							if(this.originalImage!=null && this.originalImage.getExample(index.getRow(),index.getColumn()).getEffectiveClass().getValue().equals(cClass.getClassValue())){
								contaSpostamentiConClasseCorretta.set(i, contaSpostamentiConClasseCorretta.get(i)+1);
							}
							contaSpostamenti.set(i, contaSpostamenti.get(i)+1);
							spostamento =true;

							// Moves into the descriptor view also become image labels, and the
							// predicted class is cleared. A pixel counts as modified only if the
							// new label differs from its previous prediction.
							if(i==descriptorClassifierPosition){
								if(!image.getExample(index.getRow(), index.getColumn()).getPredictedClass().getValue().equals(cClass.getClassValue())){
									numberOfModifiedImageClasses++;
									if(this.originalImage!=null && this.originalImage.getExample(index.getRow(),index.getColumn()).getEffectiveClass().getValue().equals(cClass.getClassValue()))
										numberOfModifiedCorrectImageClasses++;
								}
								image.getExample(index.getRow(), index.getColumn()).setEffectiveClass(cClass.getClassValue());
								image.getExample(index.getRow(), index.getColumn()).setPredictedClass(null);
							}
							
						}
					}
			
					// The score and threshold ranges are printed only for inspection; they do not
					// affect selection.
					System.out.println(""+minF+"-"+maxF+"\n"+min+"-"+max);
					System.out.println("");
					
					
					// Moved pixels are dropped from the unmoved set after the scan, so they are
					// not candidates in later passes.
					for(Couple indexCouple:selectedTesting){
						((ExtendedClassifier)c).removeTestingUnmovedInstance(indexCouple);
					}

				}
				System.out.println("Numero di pixels truly modified in the image:"+numberOfModifiedImageClasses);
				fine = System.currentTimeMillis();
				System.out.println("Computation time: "+(fine-inizio)+" msecs");
				report.add("Computation time: "+(fine-inizio)+" msecs");
				
				String spostamenti="Moved examples";
				for(int s:contaSpostamenti)
					spostamenti=spostamenti+";"+s+"\n";
				report.add(spostamenti);
				System.out.println(spostamenti);
				iter++;

			}while(spostamento && iter<max_iteration && contaSpostamenti.get(descriptorClassifierPosition)>=10);


		//inizio e fine ogni cosa calcollata a tempo
		inizio = System.currentTimeMillis();

		consensusClassify();


		fine = System.currentTimeMillis();
		System.out.println("Computation time: "+(fine-inizio)+" msecs");
		report.add("Computation time: "+(fine-inizio)+" msecs");
		report.add("Total number of iterations: "+iter);
		ConfusionMatrix confusionMatrix;
		try{
			e=error(originalImage);
			confusionMatrix = confusionMatrix(originalImage);
		}
		catch(NullImageException ex){

		}

		System.out.println("Spectro-spatial classifier final labeling ...");
		report.add("Spectro-spatial classifier final labeling ...");

		// Final labels come from consensus majority classification, and the error and matrix below
		// are measured on these labels.
		consensusMajorityClassify();

		try{
			e=error(originalImage);
			System.out.println("Classification error: "+e);
			report.add("Classification error: "+e);
			confusionMatrix = confusionMatrix(originalImage);
			report.add("Confusion matrix\n"+confusionMatrix);
			System.out.println("Confusion matrix\n"+confusionMatrix);
		}
		catch(NullImageException ex){

		}
		
		
		return report;
	}
	
}
