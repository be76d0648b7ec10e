/*
 * Collects each existing example in the square window of side 2r+1 centred on an example, leaving
 * the example itself out; with radius 1 that gives up to eight neighbors, fewer at the image
 * border.
 */
package neighborhood;

import data.Image;
import data.Index;

import example.Example;

public class SquareNeighborhoodType implements NeighborhoodTypeI,java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int radius;
	
	public SquareNeighborhoodType(int r) {
		this.radius = r;
	}
	
	public Neighborhood compute(Example e, Image image) {
		
		Neighborhood n = new Neighborhood();
		
		for (int i = e.getRow()-this.radius;i<=e.getRow()+this.radius;i++)	
			
			for (int j = e.getColumn()-this.radius;j<=e.getColumn()+this.radius;j++)
				
			if (image.existExample(i,j)) {
				// Compared with equals, so any example equal to the center is left out as well.
				if (!image.getExample(i, j).equals(e)) {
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
		// The name holds only the radius, matching what equals compares.
		return (this.getClass().getSimpleName()+"R"+this.radius);
	}
	
	public boolean equals(Object o) {
		if (o instanceof SquareNeighborhoodType) {
			SquareNeighborhoodType oN = (SquareNeighborhoodType)o;
			if (this.radius == oN.radius)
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
