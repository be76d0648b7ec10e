package example;

import data.Index;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;

/**
 * Image object holding position, class labels, descriptor and relational values, and morphology
 * flags per neighbourhood type.
 */
public class Example implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private Index index;// row, column, position

	private ClassValue eClass;// effective class
	private ClassValue pClass;// Predicted Class

	/*
	 * Descriptor of the object. This informs the value of each descriptor
	 * feature
	 */
	private List<NumericValue> descriptorValues; // descriptor of the object

	/**
	 * Relational Values of the object: This is, the values of the derived features
	 * regarding neighbour objects.
	 */

	private List<FeatureValue> relationalValues;// relational values of the object

	private HashMap<NeighborhoodTypeI, Neighborhood> neighborhood;

	
	/**
	 * Records, per neighbourhood type and class label, whether the example would
	 * predict that class (true under that class label) when it is used as the
	 * central example of its dilated neighbourhood.
	 */
	private HashMap<NeighborhoodTypeI, HashMap<ClassValue, BooleanValue>> dilatedValues;

	/**
	 * Records, per neighbourhood type and class label, whether it is possible to
	 * predict that class (true under that class label) for this object from the
	 * examples of its eroded neighbourhood.
	 */
	private HashMap<NeighborhoodTypeI, HashMap<ClassValue, BooleanValue>> erosedValues;

	/**
	 * Null until addSpectralThreshold is called; getSpectralThreshold unboxes it.
	 */
	private Double spectralThreshold = null;

	/**
	 * Constructor. Object creation.
	 */
	public Example(short row, short col, List<NumericValue> v, ClassValue c) {
		this.index = new Index(row, col);
		// This constructor copies the descriptor list; the other constructor keeps the list it is
		// given.
		this.descriptorValues = new LinkedList<NumericValue>(v);
		this.eClass = new ClassValue(c.getValue());
		// The predicted class starts unknown, with a null value.
		this.pClass = new ClassValue();
		this.relationalValues = new LinkedList<FeatureValue>();
		this.neighborhood = new HashMap<NeighborhoodTypeI, Neighborhood>();

		this.dilatedValues = new HashMap<NeighborhoodTypeI, HashMap<ClassValue, BooleanValue>>();
		this.erosedValues = new HashMap<NeighborhoodTypeI, HashMap<ClassValue, BooleanValue>>();
	}

	public Example(Index index, HashMap<NeighborhoodTypeI, Neighborhood> neighborhood, List<NumericValue> v,
			ClassValue c) {
		this.index = index;
		// Stores the caller's list and neighbourhood map without copying; clone relies on this so
		// both share them.
		this.descriptorValues = v;
		this.eClass = new ClassValue(c.getValue());
		this.pClass = new ClassValue();
		this.relationalValues = new LinkedList<FeatureValue>();
		this.neighborhood = neighborhood;
		this.dilatedValues = new HashMap<NeighborhoodTypeI, HashMap<ClassValue, BooleanValue>>();
		this.erosedValues = new HashMap<NeighborhoodTypeI, HashMap<ClassValue, BooleanValue>>();
	}

	public void addDilatedValues(NeighborhoodTypeI n, ClassValue c, BooleanValue b) {
		if (!this.dilatedValues.containsKey(n)) {
			this.dilatedValues.put(n, new HashMap<ClassValue, BooleanValue>());
		}
		this.dilatedValues.get(n).put(c, b);
	}

	public void addErosedValues(NeighborhoodTypeI n, ClassValue c, BooleanValue b) {
		if (!this.erosedValues.containsKey(n)) {
			this.erosedValues.put(n, new HashMap<ClassValue, BooleanValue>());
		}
		this.erosedValues.get(n).put(c, b);
	}

	public void addNeighborhood(NeighborhoodTypeI nType, Neighborhood n) {
		this.neighborhood.put(nType, n);
	}

	@Override
	public boolean equals(Object o) {

		// Equality uses only row and column; casting a non-Example throws. hashCode is not
		// overridden, so hash collections may treat equal examples as distinct.
		Example ex = (Example) o;
		if ((this.getColumn() == ex.getColumn()) && (this.getRow() == ex.getRow())) {
			return true;
		} else {
			return false;
		}
	}

	public Index getIndex() {
		return index;
	}

	/**
	 * getColumn(). Column value (coordinate) of the object in the image.
	 *
	 * @return short.
	 */
	public short getColumn() {
		return (short) index.getColumn();
	}

	public BooleanValue getDilatedValues(NeighborhoodTypeI n, ClassValue c) {
		// Throws NullPointerException if no entry was recorded for this neighbourhood type.
		return this.dilatedValues.get(n).get(c);
	}

	/**
	 * getEffectiveClass(). effective class.
	 *
	 * @return ClassValue that represents the effective class of the object.
	 */
	public ClassValue getEffectiveClass() {
		return eClass;
	}

	public BooleanValue getErosedValues(NeighborhoodTypeI n, ClassValue c) {
		// Throws NullPointerException if no entry was recorded for this neighbourhood type.
		return this.erosedValues.get(n).get(c);
	}

	public Neighborhood getNeighborhood(NeighborhoodTypeI n) {
		// Returns the stored neighbourhood itself, so callers that change it change this example's
		// neighbourhood.
		return this.neighborhood.get(n);
	}

	/**
	 * getPredictedClass(). predicted class.
	 *
	 * @return ClassValue that represents the predicted class of the object.
	 */
	public ClassValue getPredictedClass() {
		return pClass;
	} // getPredictedClass

	/**
	 * getRelationalValues(). relational values.
	 *
	 * @return the list of relational values of the object
	 */
	public List<FeatureValue> getRelationalValues() {
		return relationalValues;
	} // getRelationalValues

	/**
	 * getRow(). Row value (coordinate) of the object in the image.
	 *
	 * @return short.
	 */
	public short getRow() {
		return (short) index.getRow();
	}

	public List<NumericValue> getValues() {
		return descriptorValues;
	}

	/**
	 * setEffectiveClass(String nameEC). set effective class.
	 *
	 * @return void
	 */
	public void setEffectiveClass(String nameEC) {
		this.eClass = new ClassValue(nameEC);
	}

	/**
	 * setPredictedClass(String namePC). set predicted class.
	 *
	 * @return void
	 */
	public void setPredictedClass(String namePC) {
		this.pClass = new ClassValue(namePC);
	}

	/**
	 * setRelationalValues(List dv). setRelationalValues.
	 *
	 * @return void
	 */
	public void setRelationalValues(List<FeatureValue> dv) {
		relationalValues = dv;
	} // setRelationalValues

	/*
	 * Returns the effective class when it is known, otherwise the predicted
	 * class.
	 */
	public ClassValue getCurrentClass() {

		// An effective class with a null value means unlabelled, so the predicted class is used.
		if (this.eClass.getValue() != null) {
			return getEffectiveClass();
		} else {
			return getPredictedClass();
		}
	}

	@Override
	public Object clone() {
		// Index, neighbourhood map and descriptor list are shared with the clone; class labels,
		// relational values and flags are copied.
		Example e = new Example(getIndex(), this.neighborhood, this.descriptorValues,
				(ClassValue) this.eClass.clone());
		e.spectralThreshold = this.spectralThreshold;
		if (this.pClass != null) {
			e.pClass = (ClassValue) this.pClass.clone();
		} else {
			e.pClass = null;
		}
		LinkedList<FeatureValue> rv = new LinkedList<FeatureValue>();
		for (int ii = 0; ii < this.relationalValues.size(); ii++) {
			rv.add((FeatureValue) this.relationalValues.get(ii).clone());
		}
		e.relationalValues = rv;
		for (NeighborhoodTypeI n : this.erosedValues.keySet()) {
			e.erosedValues.put(n, new HashMap<ClassValue, BooleanValue>());
			for (ClassValue cl : this.erosedValues.get(n).keySet()) {
				e.erosedValues.get(n).put(cl, (BooleanValue) this.erosedValues.get(n).get(cl).clone());
			}
		}
		for (NeighborhoodTypeI n : this.dilatedValues.keySet()) {
			e.dilatedValues.put(n, new HashMap<ClassValue, BooleanValue>());
			for (ClassValue cl : this.dilatedValues.get(n).keySet()) {
				e.dilatedValues.get(n).put(cl, (BooleanValue) this.dilatedValues.get(n).get(cl).clone());
			}
		}
		return e;
	}

	public void addSpectralThreshold(double value) {
		this.spectralThreshold = value;
	}

	public double getSpectralThreshold() {
		// Throws NullPointerException if no threshold was set.
		return this.spectralThreshold;
	}

	public String toString() {
		// Coordinates print one-based, so index (0, 0) shows as 1, 1.
		String s = "[" + (getRow() + 1) + ", " + (getColumn() + 1) + ", ";
		for (int i = 0; i < descriptorValues.size(); i++) {
			s = s + this.descriptorValues.get(i).toString() + ", ";
		}
		s = s + getCurrentClass().toString();
		if (!this.getRelationalValues().isEmpty()) {
			for (int i = 0; i < this.getRelationalValues().size(); i++) {
				s = s + ", " + this.getRelationalValues().get(i).toString();
			}
		}
		s = s + "]\n";
		return s;
	}

}
