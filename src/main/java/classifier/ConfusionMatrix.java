/*
 * Summarizes a square count matrix whose row index is the real class and column index the
 * predicted class, both in the iteration order of the schema set. The constructor caches the grand
 * total and the row and column sums, which precision, recall, average accuracy and kappa then
 * read. toString combines all of these into a tab-separated report.
 */
package classifier;

import example.ClassValue;

import java.util.Set;

/**
 * Matrix of confusion of a classifier
 *
 */
public class ConfusionMatrix {
	private int[][] mat;
	private Set<ClassValue> schema;
	private int size=0;
			
	private int[] sumRows;
	private int[] sumColumns;
	
	/**
	 * Construct a new matrix of confusion
	 * @param mat
	 * @param schema
	 */
	public ConfusionMatrix(int[][] mat, Set<ClassValue> schema){
		this.mat=mat;
		this.schema=schema;
		
		// The sums are sized by the schema, so mat must be at least schema.size() square; only
		// that block is read.
		sumRows=new int[schema.size()];
		sumColumns=new int[schema.size()];
		for(int i=0;i<schema.size();i++){
			sumColumns[i]=0;
			sumRows[i]=0;
		}
		for(int i=0;i<schema.size();i++){
			for(int j=0;j<schema.size();j++){
				size=size+mat[i][j];
				sumColumns[j]=sumColumns[j]+mat[i][j];			
				sumRows[i]=sumRows[i]+mat[i][j];
			}
		}
	}
	
	/**
	 * @return precision value
	 */
	public double[] precision(){
		// Precision of class i is the diagonal count over column i, that is, over every sample
		// predicted as i; a class never predicted gets 0.
		double[] p=new double[schema.size()];
		for(int i=0;i<p.length;i++){
			if(sumColumns[i]!=0)
				p[i]=(double)mat[i][i]/(double)sumColumns[i];
			else
				p[i]=0;
		}
		return p;
	}
	
	/**
	 * @return recall value
	 */
	public double[] recall(){
		double[] r=new double[schema.size()];
		for(int i=0;i<r.length;i++){
			// A class with no real samples has a row sum of zero; recall reports 0 for it, as
			// precision does for a class never predicted.
			if(sumRows[i]!=0)
				r[i]=(double)mat[i][i]/(double)sumRows[i];
			else
				r[i]=0;
		}
		return r;
	}
	
	/**
	 * @return overall accuracy
	 */
	public double oa(){
		// An all-zero matrix makes total 0, so the result is NaN in double arithmetic.
		double sum=0;
		for(int i=0;i<schema.size();i++)
			sum=sum+mat[i][i];
		double total=0;
		for(int i=0;i<schema.size();i++){
			for(int j=0;j<schema.size();j++)
				total=total+mat[i][j];
		}
		sum=sum/total;
		return sum;
	}
	
	/**
	 * @return average accuracy
	 */
	public double aa(){
		double sum=0;
		double[] r=recall();
		for(int i=0;i<schema.size();i++)
			sum=sum+r[i];
		
		sum=sum/(double)schema.size();
		return sum;
	}
	
	/**
	 * @return kappa value
	 */
	public double k(){
		double kappa=0;
		
		double sumIJ=0;
		double sumII=0;
		double sumRC=0;
		for(int i=0;i<schema.size();i++){
			for(int j=0;j<schema.size();j++)
				sumIJ=sumIJ+mat[i][j];
		}
		
		for(int i=0;i<schema.size();i++)
			sumII=sumII+mat[i][i];
		
		for(int i=0;i<schema.size();i++)
			sumRC=sumRC+sumRows[i]*sumColumns[i];
		
		// Kappa is (N*diag - sum of row*column products)/(N^2 - that sum); for [[3,1],[0,4]], N=8,
		// diag=7, products 4*3+4*5=32, giving (56-32)/(64-32)=0.75.
		kappa=sumIJ*sumII-sumRC;
		kappa=kappa/(Math.pow(sumIJ,2)-sumRC);
		return kappa;
	}
	
	@Override
	public String toString(){
		String report=" \t";
		for(ClassValue c:schema)
			report=report+c+"\t";
		report=report+"\n";
		int row=0;
		
		double[] p=precision();
		double[] r=recall();
		for(ClassValue c:schema){
			report=report+c+"\t";
			for(int column=0;column<schema.size();column++)
				report=report+mat[row][column]+"\t";
			
			report=report+"(size:"+sumRows[row]+"\t accuracy/prec-recall:;"+p[row]+";"+r[row]+")";
			report=report+"\n";
			row++;
		}
		report=report+"acuracy:";
		report=report+"overall accuracy:"+oa()+"\n";
		report=report+"average accuracy:"+aa()+"\n";
		report=report+"kappa:"+k()+"\n";
		return report;
	}
	
	

}
