/*
 * Stores a zero-based (row, column) pixel position that is used as the unit of the sampling lists.
 * Equality, hashing and ordering all use both coordinates, and the order is row-major.
 */
package data;

import java.io.Serializable;

public class Index implements Serializable, Comparable<Index> {

	private static final long serialVersionUID = 1L;
	private short row=0;
	private short column=0;
	
	public Index(short r, short c){
		row = r;
		column = c;
	}
	
	public int getRow(){
		return row;
	}
	
	public int getColumn(){
		return column;
	}
	
	public String toString(){
		return "("+getRow()+", "+getColumn()+")";
	}
		
	public boolean equals(Object o){
		Index oIndex = (Index) o;
		if (row==oIndex.row && column==oIndex.column)
			return true;
		else return false;
	}
	
	public int hashCode(){
		// Equal indices produce the same "row column" string, so their hash codes match as equals
		// requires.
		return new String(row+" "+column).hashCode();
	}

	@Override
	public int compareTo(Index o) {
		// Row-major order: the row decides first and the column breaks ties, so (1, 9) sorts
		// before (2, 0).
		if (row<o.row)return -1;
		if (row>o.row)return 1;
		if (column<o.column)return -1;
		if (column==o.column)return 0;
		return 1;
	}
	
}
