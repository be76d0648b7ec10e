/*
 * Holds the grid positions of an example's neighbors as a set of Index objects, which the
 * neighborhood types fill through add and the operations walk by iteration.
 */
package neighborhood;

import data.Index;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class Neighborhood implements Iterable<Index>, java.io.Serializable {

	private static final long serialVersionUID = 1L;
	protected Set<Index> n= new  HashSet<Index>();
	
	public Neighborhood () {	
	}

	/**
	 * Returns the live set, so changes made through it alter this neighborhood.
	 */
	public Set<Index> getNeighborhood() {
		return this.n;
	}

	public void setNeighborhood(Set<Index> set) {
		this.n = set;
	}
	
	public void add(Index i) {
		this.n.add(i);
	}
	
	public Iterator<Index> iterator() {
		return this.n.iterator();
	}
	
	public Object clone() {
		Neighborhood n = new Neighborhood();
		for (Index i:this.n  )
			n.add(i);
		
		return n;
		}
	
	public short size() {
		return (short)this.n.size();
	}
	
	public String toString() {
		
		String s = "";
		for(Index i: this.n) 
			s= s+i.toString();
		
		return s;
	}
}
