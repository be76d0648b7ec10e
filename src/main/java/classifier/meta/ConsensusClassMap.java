/*
 * A grid of per-cell ConsensusClassArray objects, addressed by an Index's row and column. Each
 * cell starts null and must be given its array through allocate before set or get reach it.
 */
package classifier.meta;

import data.Index;

/**
 * Map which associates for each point in a grid the consensus class
 *
 */
public class ConsensusClassMap {
	private ConsensusClassArray[][] map;
	private int row;
	private int column;
	
	public ConsensusClassMap(int row, int column){
		map = new ConsensusClassArray[row][column];
		this.row=row; this.column=column;
	}
	
	void allocate(Index index, int size){
		map[index.getRow()][index.getColumn()]=new ConsensusClassArray(size);
	}
	
	void set(Index index, short classProfile, String c){
		map[index.getRow()][index.getColumn()].set(classProfile, c);
	}
	
	public String get(Index index, short classProfile){
		return map[index.getRow()][index.getColumn()].get(classProfile);
	}
	
	public String toString(){
		String report="";
		for(int i=0;i<row;i++){
			for(int j=0;j<column;j++){
				// Every cell is dereferenced here, so every cell must be allocated first; cells
				// whose slot 0 is unset are skipped.
				if(!map[i][j].isNull())
				report=report+"["+i+","+j+"]"+map[i][j];
			}
		}
		return report;
	}
}
