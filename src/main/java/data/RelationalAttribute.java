/*
 * Base type for features computed for one pixel from an operation, a neighborhood type and a
 * target class. Subclasses supply compute, and equality goes by name only.
 */
package data;

import example.Example;

import java.io.Serializable;

import neighborhood.NeighborhoodTypeI;

import operations.OperationI;

public abstract class RelationalAttribute extends Attribute implements Serializable {

	private static final long serialVersionUID = 1L;
	protected OperationI op;
	protected NeighborhoodTypeI n;
	protected example.ClassValue c;
	
	public RelationalAttribute(String name, int index, OperationI operation, NeighborhoodTypeI n, example.ClassValue c) {
		super(name, index);
		op = operation;
		this.n=n;
		this.c=c;
	}
	
	public abstract Object compute(Example e, Image i);
	
	/**
	 * Names are built from the type, the neighborhood and the class, so two attributes for the
	 * same combination compare equal.
	 */
	public boolean equals(Object o){
		RelationalAttribute ra = (RelationalAttribute) o;
		return getName().equals(ra.getName());
	}
	
	public String toString(){
		return getName();
	}
	
	public OperationI getOp(){
		return op;
	}

}
