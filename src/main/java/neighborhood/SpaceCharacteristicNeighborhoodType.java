/*
 * Selects neighbors that are both near in the grid and alike in their values: each example in the
 * square window of the given radius is kept when one minus its distance to the center reaches the
 * similarity threshold. Equality and hash depend on radius, threshold and the distance class name.
 */
package neighborhood;

import data.Image;
import data.Index;

import example.Example;

import measures.DistanceI;

public class SpaceCharacteristicNeighborhoodType implements NeighborhoodTypeI,java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private double similarity;
	private DistanceI distance;
	private int radius;
	
	public SpaceCharacteristicNeighborhoodType(double s, DistanceI d, int r) {
		this.similarity = s;
		this.distance = d;
		this.radius = r;
	}
	
	public Neighborhood compute(Example e, Image image) {

		Neighborhood n = new Neighborhood();
		
		for (int i = e.getRow()-this.radius;i<=e.getRow()+this.radius;i++)	
				
			for (int j = e.getColumn()-this.radius;j<=e.getColumn()+this.radius;j++)
			if (image.existExample(i,j)) {
				// With similarity 0.8 a cell is kept only when its distance is at most 0.2; the
				// center is excluded before any distance is computed.
				if ((!image.getExample(i, j).equals(e))&&((1-this.distance.compute(e, image.getExample(i, j))) >= this.similarity)) {
					Index index = image.getExample(i, j).getIndex();
					n.add(index);
				}			
				
				
			}
				
		return n;
	}
	
	  public String getName(){
		  return this.toString();
	  }
	  
	public int getRadius() {
		return this.radius;	
	};
	  
	public String toString() {
		return (this.getClass().getSimpleName()+"R"+this.radius+"S"+this.similarity+"D"+this.distance.getClass().getSimpleName());
	}
	  
	public boolean equals(Object o) {
		if (o instanceof SpaceCharacteristicNeighborhoodType) {
			SpaceCharacteristicNeighborhoodType oN = (SpaceCharacteristicNeighborhoodType)o;
			// Distances are matched by simple class name only, so two instances of one distance
			// class count as equal.
			if ((this.radius == oN.radius)&&(this.similarity == oN.similarity)&&(this.distance.getClass().getSimpleName().equals(oN.distance.getClass().getSimpleName())))
				return true;
			else 
				return false;
		}
		else
			return false;
	}
	
	public int hashCode() {
		return this.toString().hashCode();
	}
}
