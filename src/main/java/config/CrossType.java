/*
 * A cross-shaped neighbourhood setting with a step, 1 by default, next to the inherited radius;
 * equality, hashing, ordering and the text form all take the step into account.
 */
package config;

public class CrossType extends NeighbourhoodType {

	private int step=1;
	
	CrossType(){}

	CrossType(int step){
		this.step=step;
	}
	
	CrossType(int radius, int step){
		super(radius);
		this.step=step;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(getClass() ==obj.getClass()) {
			if(getRadius()== ((CrossType)obj).getRadius() && step== ((CrossType)obj).step)
			return true;
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		// For example, radius 2 and step 3 give the key CrossType2_3, which is then hashed as a
		// string.
		String code=getClass().getSimpleName()+getRadius()+"_"+step;
		return code.hashCode();
	}

	public int getStep() {
		return step;
	}
	
	@Override
	public String toString() {
		return super.toString()+" step:"+step;
	}
	
	@Override
	public int compareTo(NeighbourhoodType o) {
		int cmp= super.compareTo(o);
		if(cmp==0) {
			// The base order has already told other kinds apart, so o is of this kind here.
			if(o instanceof CrossType)
				return new Integer(step).compareTo(((CrossType)o).step);
			else return 1;
		}
		return cmp;
	}
}
