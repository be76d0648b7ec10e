/*
 * A neighbourhood setting defined by a similarity value, 1 by default, next to the inherited
 * radius; equality, hashing, ordering and the text form all use both values.
 */
package config;

public class FeatureType extends NeighbourhoodType {

	private double similarity=1;
	
	FeatureType(){}
	
	/**
	 * The argument order is similarity first, then radius, the reverse of the radius-then-step
	 * order used by the cross neighbourhood.
	 */
	FeatureType(double similarity, int radius) {
		super(radius);
		this.similarity=similarity;
	}

	@Override
	public boolean equals(Object obj) {
		if(getClass() ==obj.getClass()) {
			if(getRadius()== ((FeatureType)obj).getRadius() && similarity== ((FeatureType)obj).similarity)
				return true;
		}
		return false;
	}
		
	public double getSimilarity(){
		return similarity;
	}
	
	@Override
	public int hashCode() {
		// For example, radius 2 and similarity 0.5 give the key FeatureType2_0.5.
		String code=getClass().getSimpleName()+getRadius()+"_"+similarity;
		return code.hashCode();
	}
	
	@Override
	public String toString() {
		return super.toString()+" similarity:"+similarity;
	}
	
	@Override
	public int compareTo(NeighbourhoodType o) {
		int cmp= super.compareTo(o);
		if(cmp==0) {
			// The base order has already told other kinds apart, so o is of this kind here.
			if(o instanceof FeatureType)
				return new Double(similarity).compareTo(((FeatureType)o).similarity);
			else return 1;
		}
		return cmp;
	}
}
