package classifier.meta;

import classifier.single.Classifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Majority vote over the predicted class strings of the given classifiers.
 */
public class MajorityConsensus extends ConsensusFunction {
	
	public MajorityConsensus(List<Classifier> classifiers) {
		super(classifiers);
	}

	@Override
	ConsensusClass get(int index){
		// A single classifier falls back to the base behaviour.
		if(classifiers.size()==1)
			return super.get(index);
		Map<String,WekaElement> mapClasses=new HashMap<String,WekaElement>();
	
		/*
		 * scorro tutti i classificatori, ottengo la classe predetta e
		 * la memorizzo e aggiorno la sua frequenza
		 */
		for(Classifier c:classifiers){
			String val=c.getTesting().instance(index).toString(c.getTesting().numAttributes()-1);
			double wekaVal=c.getTesting().instance(index).classValue();			

			if(mapClasses.containsKey(val))
				mapClasses.get(val).frequency++;
			else
				mapClasses.put(val,new WekaElement(wekaVal,1));
		}
		String classe=null;
	
		WekaElement max=new WekaElement(0,-1);
		// Between classes with the same count above 1, HashMap iteration order decides which is
		// kept.
		for(String c:mapClasses.keySet()){
			WekaElement m=mapClasses.get(c);
			if(m.frequency>max.frequency){
				classe=c;
				max=m;
			}
		}
		/*
		 * se la frequenza massima è uno allora abbiamo un pareggio quindi
		 * determiniamo quale classificatore ha effettuato la classificazione
		 * con confidenza maggiore.
		 * Altrimenti prendiamo la classe più frequente
		 */
		if(max.frequency==1){
			double maxConfidence=-1;
			double maxWekaClass=-1;
			String val="";

			for(Classifier c:classifiers){
				double[] conf=c.getConfidence(index);
				double wekaVal=c.getTesting().instance(index).classValue();			
				double confidence=conf[(int)wekaVal];

				if(confidence>maxConfidence){
					maxConfidence=confidence;
					maxWekaClass=wekaVal;
					val=c.getTesting().instance(index).toString(c.getTesting().numAttributes()-1);
				}
			}
			
			return new ConsensusClass(val,maxWekaClass,max.frequency);

		}
		return new ConsensusClass(classe,max.wekaClass,max.frequency);
	}	
}
