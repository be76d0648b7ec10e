package classifier.meta;

import classifier.ConfusionMatrix;
import classifier.NullImageException;
import classifier.single.Classifier;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

import data.Attribute;
import data.Image;
import data.Index;

import example.ClassValue;
import example.Example;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Classe che definisce lo schema generale di un multiview classifier. 
 * In un Multiview classifier viene sempre calcolato un classificatore che ha l'insieme di descrittori.
 */
abstract class MultiViewClassifierSchema extends ClassifierSchema{
	/**
	 * Shared state for multi-view schemes; the descriptor classifier is always computed in the
	 * constructor.
	 */
	protected ArrayList<Classifier> classifiers;
	protected int max_iteration;
	protected double threshold;
	protected List<Set<Attribute>> listAttr;	//lista degli insiemi di attributi, uno per classificatore
	protected ConsensusEnum consensusType = ConsensusEnum.MajorityVote;
	protected List<Index> testingList;
	protected int descriptorClassifierPosition=0;				//indica la posizione del descrittor classifier
	protected int N=5;											//indica il numero di iterazioni nel quale effetuo grid search
	protected DescriptorClassifier dc=null;
	
	MultiViewClassifierSchema(Image i,List<Set<Attribute>> listAttr,double threshold,int max_iteration, PCAEnum pca, GridSearchEnum gridSearch,ConsensusEnum consensus,int descriptorClassifierPosition,int N, boolean isLogistic) throws Exception{
		super(i,pca,gridSearch,isLogistic);
		this.max_iteration=max_iteration;
		this.threshold=threshold;
		/*
		 * tutti gli attributi
		 */
		this.listAttr=listAttr;
		consensusType=consensus;
		this.descriptorClassifierPosition=descriptorClassifierPosition;
		this.N=N;
		// The descriptor classifier runs here, before subclasses finish construction, and its
		// report lines are added first.
		dc=new DescriptorClassifier(image, this.pca, gridSearch, isLogistic);
		report.addAll(dc.compute());
		testingList=new LinkedList<Index>();
		// Testing positions are the existing examples that have no effective class at construction
		// time; error and confusion matrix are measured only on these, even if co-training later
		// assigns them labels.
		for(int ii=0;ii<image.getNumberOfRows();ii++)
			for(int jj=0; jj<image.getNumberOfColumns();jj++){
				/*
				 * se la classe preasegnata dd image è null allora è presente
				 * nel testing set del primo classificatore (dei descrittori)
				 */
				if(i.existExample(ii, jj) && image.getExample(ii, jj).getEffectiveClass().getValue()==null)
					testingList.add(image.getExample(ii, jj).getIndex());

			}
	}
	
	public int getMax_iteration(){
		return max_iteration;
	}
	
	public double getThreshold() {
		return threshold;
	}	
	
	/**
	 * Questa funzione ritorna la miglior classe predetta 
	 * presa dal consentimento di più classificatori. In base al tipo di
	 * consentimento da attuare ho due varianti.
	 * @param j indice dell'istanza di testing
	 * @param f funzione di consenso da applicare
	 * @return la classe scelta dal consenso
	 */
	protected ConsensusClass computeConsensusClass(int j,ConsensusFunction f){
		return f.get(j);
	}
	
	
	@Override
	public abstract List<String> compute() throws Exception;
	
	@Override
	public void saveClassifiedImage(String filePath,Image originalI) throws IOException{
		BufferedWriter fw = new BufferedWriter( new FileWriter(filePath+".image"));	

		fw.write("X, Y, Real class, Predicted class\n");
		
		for(int i=0;i<image.getNumberOfRows();i++)
		for(int j=0;j<image.getNumberOfColumns();j++){
			if(image.existExample(i, j)){
				Example e=image.getExample(i, j);
				ClassValue predictedClass=e.getCurrentClass();
				ClassValue realClass=originalI.getExample(i, j).getEffectiveClass();
				fw.write(i+","+j+","+realClass.getValue()+","+predictedClass.getValue()+"\n");
			}
		}				
		fw.close();
	}
	
	
	@Override
	public double error(Image i) throws NullImageException{
		double error=0;
		if(i!=null){
			for(Index index:testingList){
				int ii=index.getRow();
				int jj=index.getColumn();
				if(!(image.getExample(ii, jj).getCurrentClass().equals(i.getExample(ii, jj).getEffectiveClass())))
							error++;
			}
		}
		else
			throw new NullImageException();
		
		// An empty testing list gives 0/0, which is NaN for a double.
		return error/testingList.size();
	
	}

	@Override
	public ConfusionMatrix confusionMatrix(Image i) throws NullImageException{
		if(i==null)
			throw new NullImageException();

		// Rows are the real class and columns the predicted class, indexed in the iteration order
		// of the image's class attribute.
		int[][] mat=new int[i.getClassAttribute().size()][i.getClassAttribute().size()];	//crea la melemoria per la matrice
		for(int ii=0;ii<i.getClassAttribute().size();ii++){
			for(int jj=0;jj<i.getClassAttribute().size();jj++)
				mat[ii][jj]=0;
		}
		
		Map<ClassValue,Integer> schema=new HashMap<ClassValue,Integer>();
		int indexMat=0;
		for(ClassValue c:i.getClassAttribute())
			schema.put(c, indexMat++);
		
		for(Index index:testingList){
			int ii=index.getRow();
			int jj=index.getColumn();
			ClassValue predicted=image.getExample(ii, jj).getCurrentClass();
			ClassValue real=i.getExample(ii, jj).getEffectiveClass();
			// A class value not present in the class attribute has no index and fails on unboxing.
			mat[schema.get(real)][schema.get(predicted)]++;
		}
		
		return new ConfusionMatrix(mat,i.getClassAttribute().getValueSet());

	}
	
	DescriptorClassifier getDescriptorClassifier(){
		return dc;
	}
	
    @Override
    public String toString(){
    	// classifiers is set only by compute, so this must not be called before compute.
    	String s="";
		for(Classifier c:classifiers)
			s+=c.toString()+"\n\n";
    	return s;
    }	
}
