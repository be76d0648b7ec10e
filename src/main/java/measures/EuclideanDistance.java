/*
 * Measures how far apart two examples are: each numeric value is scaled with its attribute's min
 * and max, and the root of the mean squared difference is returned.
 */
package measures;

import data.DescriptorAttribute;

import example.Example;
import example.NumericValue;

import java.util.List;

public class EuclideanDistance implements DistanceI, java.io.Serializable  {

	private static final long serialVersionUID = 1L;
	private List<DescriptorAttribute> descriptorSchema;
	
	public EuclideanDistance(List<DescriptorAttribute> ds) {
		this.descriptorSchema = ds;
	}
	
	public float compute(Example e1,Example e2) {
		float dist = 0;
		
		List<NumericValue> l1 = e1.getValues();
		List<NumericValue> l2 = e2.getValues();
			
		for (int i=0;i< l1.size();i++) {
			
			// Value i of both examples is scaled with attribute i of the schema, so e2 needs at
			// least as many values as e1.
			dist = (float) (dist + Math.pow((l1.get(i).getScaledValue(descriptorSchema.get(i).getMin().getValue(),descriptorSchema.get(i).getMax().getValue())-l2.get(i).getScaledValue(descriptorSchema.get(i).getMin().getValue(),descriptorSchema.get(i).getMax().getValue())),2));
		}
		// With no values this is 0/0, which gives NaN.
		return (float) Math.sqrt(dist / l1.size());	
	}
}
