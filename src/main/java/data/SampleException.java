/*
 * A checked exception used when a sampling percentage falls outside the open interval from 0 to 1.
 */
package data;

public class SampleException extends Exception{
	
	private static final long serialVersionUID = 1L;

	public SampleException(){		
	}
	
	SampleException(String msg){
		super(msg);
	}

}
