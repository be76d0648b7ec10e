/*
 * Holds one class string per slot in a fixed-size array; isNull checks only slot 0, and toString
 * joins the slots with commas and needs at least one slot.
 */
package classifier.meta;

/**
 * An array indicating for each class Value, the consensus class
 *
 */
class ConsensusClassArray{
	private String[] classes;
	
	ConsensusClassArray(int size){
		classes = new String[size];		
	}
	
	void set(int index, String c){
		classes[index]=c;
	}
	
	public String get(int index){
		return classes[index];
	}
	
	boolean isNull(){
		if(classes[0]==null) return true;
		else return false;
	}
	
	public String toString(){
		String report="";
		for(int i=0;i<classes.length-1;i++)
			report=report+classes[i]+",";
		report=report+classes[classes.length-1];
		return report;
	}
}
