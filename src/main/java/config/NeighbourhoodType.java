package config;

/**
 * Base neighbourhood, ordered by radius first; the radius defaults to 1.
 */
public abstract class NeighbourhoodType implements Comparable<NeighbourhoodType>{
	private int radius=1;
	
	NeighbourhoodType(){}
	
	NeighbourhoodType(int radius){
		this.radius=radius;
	}
	
	@Override
	public boolean equals(Object obj) {
		// Only the same concrete class can be equal, so a SquareType and a CrossType with the same
		// radius differ.
		if(getClass() ==obj.getClass()) {
			if(radius== ((NeighbourhoodType)obj).radius)
			return true;
		}
		return false;
	}
	
	public int getRadius() {
		return radius;
	}
	
	@Override
	public int hashCode() {
		// Including the class name keeps the hash consistent with the class check in equals.
		String code=getClass().getSimpleName()+radius;
		return code.hashCode();
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName()+" radius:"+radius;
	}
	@Override
	public int compareTo(NeighbourhoodType o) {
		// On a radius tie the kinds are ordered by class name, descending, so a square comes
		// before a cross or a feature neighbourhood and a tie here means the same kind.
		int cmp=new Integer(radius).compareTo(o.radius);
		if(cmp==0)
			cmp=o.getClass().getSimpleName().compareTo(getClass().getSimpleName());
		return cmp;
	}


}
