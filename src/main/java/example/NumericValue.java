package example;

public class NumericValue extends FeatureValue{

	private static final long serialVersionUID = 1L;
	private float value;
	
	public NumericValue(float f) {
		this.value = f;
	}

	@Override
	public Float getValue() {
		return value;
	}
	
	public void setNumericValue (float num) {
		value = num;
	}

	public float getScaledValue(float min, float max) {
		// Min-max scaling: value 5 with min 0 and max 10 gives 0.5; values outside the range go
		// below 0 or above 1. A constant attribute (min equal to max) scales to 0.
		if(max==min)
			return 0;
		return (value-min)/(max-min);
	}
	
	public String toString(){
		return value+"";
	}
	
	public Object clone(){
		// Returns a separate instance, so setNumericValue on the copy leaves the original
		// unchanged.
		return new NumericValue(this.value);
	}
}
