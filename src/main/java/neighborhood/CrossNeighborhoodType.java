/*
 * Builds a cross-shaped neighborhood for an example: the full square window of the given radius
 * plus four straight arms that reach step more cells up, down, left and right of it. Cells outside
 * the image are skipped and the example itself is never added. Equality and hash both rest on
 * radius and step.
 */
package neighborhood;

import data.Image;
import data.Index;

import example.Example;

public class CrossNeighborhoodType implements NeighborhoodTypeI,java.io.Serializable {

	private static final long serialVersionUID = 1L;
	private int step;
	private int radius;
	
	public CrossNeighborhoodType(int s, int r) {
		this.step =s;
		this.radius =r;
	}
	
	public Neighborhood compute(Example e, Image image) {
		
		Index index;
		
		SquareNeighborhoodType sqn = new SquareNeighborhoodType(this.radius);
		Neighborhood n = sqn.compute(e, image);
		
		// Upper arm: with row 5, radius 1 and step 2 this visits rows 2 to 4, where row 4 lies on
		// the square's edge and was already added by the square pass.
		for (int i=e.getRow()-this.radius-this.step;i<=e.getRow()-this.radius;i++) {
			if (image.existExample(i, e.getColumn())) {
			 if (!image.getExample(i, e.getColumn()).equals(e))	{
				 index =image.getExample(i, e.getColumn()).getIndex();
				 n.add(index);

			 }
			}
		}
		
		for (int i=e.getRow()+this.radius;i<=e.getRow()+this.radius+this.step;i++) {
			if (image.existExample(i, e.getColumn())) {
				if (!image.getExample(i, e.getColumn()).equals(e)){
					index =image.getExample(i, e.getColumn()).getIndex();
					n.add(index);
				}
			}
		}
		
		for (int j=e.getColumn()-this.radius-this.step;j<=e.getColumn()-this.radius;j++) {
			if (image.existExample(e.getRow(), j)) {
				if (!image.getExample(e.getRow(), j).equals(e)) {
					index =image.getExample(e.getRow(), j).getIndex();
					n.add(index);
				}
			}
		}
		
		for (int j=e.getColumn()+this.radius;j<=e.getColumn()+this.radius+this.step;j++) {
			if (image.existExample(e.getRow(), j)) {
				if (!image.getExample(e.getRow(), j).equals(e)) {	
					index =image.getExample(e.getRow(), j).getIndex();
					n.add(index);
				}
			}
		}

		return n;
	}
	
	  public String getName(){
		  return this.toString();
	  }
	  
	  @Override
	  public int getRadius() {
			return this.radius;	
	};
	  
	public String toString() {
		// The name encodes radius and step, so hashCode agrees with equals.
		return (this.getClass().getSimpleName()+"R"+this.radius+"S"+this.step);
	}
	  
	public boolean equals(Object o) {
		if (o instanceof CrossNeighborhoodType) {
			CrossNeighborhoodType oN = (CrossNeighborhoodType)o;
			if (this.radius == oN.radius && this.step == oN.step)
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
