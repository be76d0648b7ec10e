/*
 * Builds a grid of pixel examples from a text file, where each pixel has numeric descriptor values
 * and a class label, and derives per-pixel relational features from neighboring pixels. The
 * expected sequence is: load the file, call initNeighborhood, then initRelationalSchema, then
 * initRelationalValues, and afterwards updateRelationalValues when values may have changed. The
 * sampling methods split the labelled pixels into training and testing sets. They return the
 * testing pixel indices, store them in files, and later reload them to produce a clone whose
 * testing pixels have their class cleared.
 */
package data;

import example.Example;
import example.FeatureValue;
import example.NumericValue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import neighborhood.Neighborhood;
import neighborhood.NeighborhoodTypeI;

import operations.Close;
import operations.Dilation;
import operations.Erosion;
import operations.Frequency;
import operations.Open;

public class Image implements Cloneable, Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Indexed as [row][column]. A cell stays null when the file lists no pixel at that position,
	 * and existExample treats such a cell as absent.
	 */
	private Example[][] data;
	/**
	 * Holds one attribute per descriptor column, with the minimum and maximum of that column taken
	 * over every loaded pixel.
	 */
	private List<DescriptorAttribute> descriptorSchema;
	/**
	 * Built by initRelationalSchema. Each attribute's index equals its position in this list,
	 * which updateRelationalValues relies on.
	 */
	private List<RelationalAttribute> relationalSchema;
	private ClassAttribute classAttr;	
	
	
	public Image(){
		
	}
	
	public Image(File f) throws IOException{		
		loadFile(f);				
	}
		
	public ClassAttribute getClassAttribute(){
		return classAttr;		
	}
	
	public List<DescriptorAttribute> getDescriptorSchema(){
		return descriptorSchema;		
	}
	
	public List<RelationalAttribute> getRelationalSchema(){
		return relationalSchema;		
	}
	
	
	private void loadFile(File f) throws IOException{					
		
		BufferedReader br = new BufferedReader(new FileReader(f));		
		String line=null;			
		StringTokenizer st=null;
		short r = 0;
		short c = 0;
		int numberRows= 0 ;
		int numberColumns=0;
		
		//read rows and columns
		line = br.readLine();
		line = line.replace("Rows:", "");
		// The header must be "Rows:" followed directly by the number, because the leftover text is
		// parsed without trimming, so a space such as "Rows: 5" throws NumberFormatException.
		numberRows = new Integer(line);
		line = br.readLine();
		line = line.replace("Columns:", "");
		numberColumns = new Integer(line);
		
		//create matrix
		data = new Example[numberRows][numberColumns];
		
		//read first line
		line = br.readLine();
		
		// count how many descriptors there are, and create one DescriptorAttribute for each of them
		st = new StringTokenizer(line, ",");		
		int k=0;		
		descriptorSchema = new LinkedList<DescriptorAttribute>();
		classAttr = new ClassAttribute("ClassAttribute", 0);
		example.ClassValue cl=null;
		List<NumericValue> lv = new LinkedList<NumericValue>();
		Example e = null;
		st = new StringTokenizer(line, ",");
		// Each data line holds the row, the column, the descriptor values and the class, so the
		// descriptor count is the token count minus 3. For example, "3,5,0.2,0.7,water" gives two
		// descriptors.
		for (int i=0; i<st.countTokens()-3; i++)			
			descriptorSchema.add(new DescriptorAttribute("a"+i, i, new NumericValue(Float.MAX_VALUE), new NumericValue(Float.NEGATIVE_INFINITY)));
		
		while (line!=null)
		{		
			st = new StringTokenizer(line, ",");
			//reset values
			cl = null;
			lv = new LinkedList<NumericValue>();
			k=0;
			String token = st.nextToken();
			
			// The loop consumes tokens in order. The first token is the row, the second is the
			// column, and each later token is a descriptor value. The loop stops when the current
			// token is the last one on the line, leaving it in token as the class label.
			while (true){
				if (k==0){
					r = (short)(Short.parseShort(token)-1);//in uscita gli indici partono da 1
					k+=1;
	
				}
				else if (k==1){
					c = (short)(Short.parseShort(token)-1);
					k+=1;
				}
				else{
					if (!st.hasMoreTokens()) break;
					NumericValue v = new NumericValue(Float.parseFloat(token));
					lv.add(v);
					// Min starts at Float.MAX_VALUE and max at negative infinity, so the first
					// value replaces both. A line with more values than the first data line throws
					// IndexOutOfBoundsException.
					if (v.getValue()<descriptorSchema.get(k-2).getMin().getValue())
						descriptorSchema.get(k-2).setMin(v);
					if (v.getValue()>descriptorSchema.get(k-2).getMax().getValue())
						descriptorSchema.get(k-2).setMax(v);
					k+=1;
				}
				token = st.nextToken();
			}
			cl = new example.ClassValue(token);
			classAttr.add(cl);
			e = new Example(r,c,lv,cl);
			// Tracing "3,5,0.2,0.7,water": the pixel is stored at [2][4] with values 0.2 and 0.7
			// and class water.
			setExample(r,c, e);
			line = br.readLine();
		} 			
		br.close();		

	}	
	
	public void setSpectralMap(File f) throws IOException{
		BufferedReader br = new BufferedReader(new FileReader(f));		
		String line = br.readLine();
		int row=0;
		while (line!=null){
			// Line n of the map is pixel row n, and each comma-separated value is the threshold
			// for that column. Values for positions without an example are skipped.
			String[] split = line.split(",");
			for (int column=0;column<split.length; column++){
				if (existExample(row,column)){
					getExample(row, column).addSpectralThreshold(new Double(split[column]));
				}
			}
			line = br.readLine();
			row++;
		}
		
		System.out.println("Updated " + row + " of " + getNumberOfRows() + " pixels");
		br.close();
		
		
	}
	
	public void initRelationalSchema(List<String> attributeTypes, List<NeighborhoodTypeI> neighborhoodTypes ){
		int i=0;		
		relationalSchema = new LinkedList<RelationalAttribute>();
		
		// Creates one attribute per type, neighborhood and class, with indices assigned in that
		// nesting order. For example, 2 types, 1 neighborhood and 3 classes give indices 0 to 5.
		// With no classes nothing is created, and an unknown type name is not detected.
		for (String c: attributeTypes){
			for (NeighborhoodTypeI n:neighborhoodTypes)
				for (example.ClassValue cv: classAttr){ //relazionali rispetto alle classi
					if (c.equals("Frequency"))
						relationalSchema.add(new FrequencyAttribute(c+n+"Class"+cv, i, new Frequency(), n, cv));
					else if (c.equals("Dilation"))
						relationalSchema.add(new MorphologicalAttribute(c+n+"Class"+cv, i, new Dilation(), n, cv));
					else if (c.equals("Erosion"))
						relationalSchema.add(new MorphologicalAttribute(c+n+"Class"+cv, i, new Erosion(), n, cv));
					else if (c.equals("Open"))
						relationalSchema.add(new MorphologicalAttribute(c+n+"Class"+cv, i, new Open(), n, cv));
					else if (c.equals("Close"))
						relationalSchema.add(new MorphologicalAttribute(c+n+"Class"+cv, i, new Close(), n, cv));
					else
						throw new RuntimeException("Unesisting attributeType");
					i++;
					}		
		}
		
	}
	
	public void initNeighborhood(List<NeighborhoodTypeI> list){
		for (int ii=0; ii<getNumberOfRows(); ii++)
			for (int jj=0; jj<getNumberOfColumns(); jj++)
				if (existExample(ii,jj))
					for (NeighborhoodTypeI n:list){
						// Each result is also cached on the example by ComputeNeighborhood.
						ComputeNeighborhood(getExample(ii,jj),n);
				}		
	}
	
	public void initRelationalValues(){
		// Attributes form the outer loop, so each example receives its values in schema order. The
		// value at position k therefore belongs to the attribute with index k. A second call
		// appends a duplicate set of values.
		for (RelationalAttribute ra: relationalSchema)
			for (int ii=0; ii<getNumberOfRows(); ii++)
				for (int jj=0; jj<getNumberOfColumns(); jj++)
					if (existExample(ii,jj))
						getExample(ii,jj).getRelationalValues().add(ComputeRelationalValue(getExample(ii,jj), ra));
	}
	
	
	public void updateRelationalValues(){
		for (RelationalAttribute ra: relationalSchema)
			for (int ii=0; ii<getNumberOfRows(); ii++)
				for (int jj=0; jj<getNumberOfColumns(); jj++)
					if (existExample(ii,jj)){
						FeatureValue o = ComputeRelationalValue(getExample(ii,jj), ra);
						// Recomputes every value and replaces a stored one only when the values
						// differ by equals. The list must already be filled by
						// initRelationalValues.
						if(!((FeatureValue) getExample(ii,jj).getRelationalValues().get(ra.getIndex())).getValue().equals(o.getValue()))
							getExample(ii,jj).getRelationalValues().set(ra.getIndex(), o);
					}
	}
	
	
	
	
	/* 
	 * Return an image with tested examples
	 * that is, the class value is null
	 * */
	private Image sample(List<Index> list){
		// Works on a clone, so this image's examples keep their classes.
		Image im = (Image)this.clone();
		for (Index index: list){ //list contains all the examples to test
			try{
				im.getExample(index.getRow(), index.getColumn()).setEffectiveClass(null);
			} catch(NullPointerException e){
				System.out.println(index);
				throw e;
			}
		}
		return im;
	}
	
/*
 * For each class some pixels are selected randomly for training, but at least 1.
 * A map Class-Integer stores the number of remaining pixels for each class.
 * The indices of the pixels that are not selected are returned as the testing set.
 * */
	
	private List<Index> sample(double p) throws CloneNotSupportedException, SampleException{
		// p must lie strictly between 0 and 1.
		if (p<=0 || p>=1) throw new SampleException("Percentuale di campionamento non valida");
		
		List<Index> list = new LinkedList<Index>();
		
		Map<example.ClassValue,Random> map = new HashMap<example.ClassValue,Random>(); //random for each class member
		Map<example.ClassValue,Integer> mapPixelPerClassToSample = new HashMap<example.ClassValue,Integer>();
		Map<example.ClassValue,Integer> mapPixelPerClassToExplore = new HashMap<example.ClassValue,Integer>();
		int corr=0;
		for(example.ClassValue cl: classAttr){
			// Adding a counter to the time gives each class a different seed.
			map.put(cl, new Random(System.currentTimeMillis()+corr));
			corr++;
		}
		
		
		//il numero di pixel da scegliere per ogni classe 
		//è la percentuale di pixel di ogni classe  rispetto ai pixel dell'immagine (di quella classe)
		for(example.ClassValue cl: getClassAttribute())
			mapPixelPerClassToExplore.put(cl, 0);
		int countUnexistingPixels=0;
		for(int ii=0; ii<getNumberOfRows(); ii++)
			for(int jj=0; jj<getNumberOfColumns(); jj++)
				if(existExample(ii, jj)){
					// Each pixel's class must be a key from the class attribute. Otherwise the
					// lookup returns null and unboxing it fails.
					mapPixelPerClassToExplore.put(getExample(ii, jj).getEffectiveClass(), 
						mapPixelPerClassToExplore.get(getExample(ii, jj).getEffectiveClass())+1);
				}else countUnexistingPixels++;

		
		int count=0;
		for(int v : mapPixelPerClassToExplore.values())
			count+=v;
		System.out.println("Valued pixels:"+count+" Unexisting pixels:"+countUnexistingPixels);
		for(example.ClassValue cl: mapPixelPerClassToExplore.keySet()){
			float v=(float)mapPixelPerClassToExplore.get(cl) / (float)count;
			System.out.println("Classe "+cl+" occurrences: "+mapPixelPerClassToExplore.get(cl)+" percentage:"+v);
		}
		
		//initialize the map for storing the number of pixels to select for each class
		//A random choice is performed for each pixel (but 1)

		for(example.ClassValue cl: getClassAttribute()){
			// The per-class quota is floor(p × count), raised to at least 1. For example, with p =
			// 0.3, 7 pixels give 2 and 2 pixels give 1.
			int sampleSize = (int)(p * (int)mapPixelPerClassToExplore.get(cl));
			if(sampleSize==0) sampleSize=1;
			mapPixelPerClassToSample.put(cl, sampleSize);
		}

		//il numero di pixel da scegliere per ogni immagine 
		//è la percentuale di pixel di ogni pixel  rispetto ai pixel dell'immagine (di quella classe)
		
		for(short ii=0; ii<getNumberOfRows(); ii++){
			for(short jj=0; jj<getNumberOfColumns(); jj++){
				if (existExample(ii,jj)){
					// A new ClassValue is used as the map key, so the lookups depend on ClassValue
					// being equal by value.
					example.ClassValue cl = new example.ClassValue(getExample(ii, jj).getEffectiveClass().getValue());
					// When the remaining quota equals the remaining pixels, neither counter
					// changes. Every later pixel of that class therefore lands here too and is
					// kept for training. Trace with 5 pixels and quota 2: test, train (quota 1),
					// test, test, then 1 equals 1 so the last pixel trains.
					if (Objects.equals(mapPixelPerClassToSample.get(cl), mapPixelPerClassToExplore.get(cl))){
						//bisogna inserirlo necessariamente
						//inserisci
					} else{
						// While quota remains, a draw below p keeps the pixel for training.
						// Otherwise the pixel's index joins the returned testing list.
						if (mapPixelPerClassToSample.get(cl)!=0){
							if (map.get(cl).nextDouble()<p){
								//test training
								//decrementa
								mapPixelPerClassToSample.put(cl, mapPixelPerClassToSample.get(cl)-1);
							}else
								//inserisci
								list.add(new Index(ii, jj));
						} else{
							//inserisci
							list.add(new Index(ii, jj));
						}
						 //nella classe ci sono ancora tot pixel
						mapPixelPerClassToExplore.put(cl, mapPixelPerClassToExplore.get(cl)-1);
					}
				}
			}
		}

		return list;
	}

	public void reportImage(String filePath) throws CloneNotSupportedException, SampleException, IOException{
				
		//il numero di pixel da scegliere per ogni classe 
		//è la percentuale di pixel di ogni classe  rispetto ai pixel dell'immagine (di quella classe)
		Map<example.ClassValue,Integer> mapPixelPerClassToExplore = new HashMap<example.ClassValue,Integer>();
		for(example.ClassValue cl: getClassAttribute())
			mapPixelPerClassToExplore.put(cl, 0);
		int countUnexistingPixels=0;
		for(int ii=0; ii<getNumberOfRows(); ii++)
			for(int jj=0; jj<getNumberOfColumns(); jj++)
				if(existExample(ii, jj)){
					mapPixelPerClassToExplore.put(getExample(ii, jj).getEffectiveClass(), 
						mapPixelPerClassToExplore.get(getExample(ii, jj).getEffectiveClass())+1);
				}else countUnexistingPixels++;
		
		
		
		int count=0;
		for(int v : mapPixelPerClassToExplore.values())
			count+=v;
		System.out.println("Valued pixels:"+count+" Unexisting pixels:"+countUnexistingPixels);
		for(example.ClassValue cl: mapPixelPerClassToExplore.keySet()){
			// The percentage is count / total × 100. Replacing "." with "," gives decimal commas,
			// and also rewrites any dot in the class name.
			String s = "Classe "+cl+";"+mapPixelPerClassToExplore.get(cl)+";"+((float)mapPixelPerClassToExplore.get(cl) / (float)count*100);
			System.out.println(s.replace(".", ","));
		}
	}	
	
	public void sample(double p, String filePath) throws CloneNotSupportedException, SampleException, IOException{
		List<Index> testing = sample(p);
		// The file stores the testing indices, not the training ones.
		save(filePath, testing);
	}
	
	public Image sample(String filePath) throws ClassNotFoundException, IOException{
		List<Index> list = read(filePath);		
		// Returns a copy in which every stored index has its class cleared.
		return sample(list);
	}
	
	@Override
	/*
	 * Does not copy Descriptor and Relational Attribute
	 * */
	public Object clone(){
		Image im = new Image();
		// Examples are cloned one by one, while the schemas and the class attribute are shared
		// with the original.
		im.data = new Example[getNumberOfRows()][getNumberOfColumns()];
		im.classAttr = classAttr;
		im.descriptorSchema = descriptorSchema;
		im.relationalSchema = relationalSchema;
		for (int ii=0; ii<getNumberOfRows(); ii++)
			for (int jj=0; jj<getNumberOfColumns(); jj++)
				if (existExample(ii,jj))
					im.data[ii][jj] = (Example) getExample(ii,jj).clone();
		return im;				
	}		
		 
	public Example getExample(int r, int c){
		return data[r][c];
	}
	
	private void setExample(int r, int c, Example e){
		data[r][c] = e;
	}
	
	public boolean existExample(int r, int c){
		// Out-of-range coordinates give false here, whereas getExample throws for them.
		if (r<0 || r>=getNumberOfRows()) return false;
		if (c<0 || c>=getNumberOfColumns()) return false;
		if (getExample(r,c) != null)
			return true;
		else return false;		 
	}
	
	public int getNumberOfRows(){
		return data.length;
	}
	
	public int getNumberOfColumns(){
		// With zero rows this throws ArrayIndexOutOfBoundsException.
		return data[0].length;
	}
	
	public Neighborhood ComputeNeighborhood(Example e, NeighborhoodTypeI n){
		Neighborhood neighborhood = n.compute(e, this);	
		// The neighborhood is stored on the example under its type as well as returned.
		e.addNeighborhood(n, neighborhood);
		return neighborhood;
	}
	
	public FeatureValue ComputeRelationalValue(Example e, RelationalAttribute ra){
		return (FeatureValue) ra.compute(e, this);
	}

	
	public String toString(){
		String s = new String();
		int i=0, j=0;
		for (i=0; i<getNumberOfRows(); i++)
			for (j=0; j<getNumberOfColumns(); j++)
				if (existExample(i,j))
					s+=getExample(i,j).toString();
		return s;
	}
	
	private void save(String s, List<Index> list) throws IOException{
		FileOutputStream outFile = new FileOutputStream(s);
		  ObjectOutputStream outStream = new ObjectOutputStream(outFile);
		  // Writes the list twice: as a serialized object at s, and as "(row, column)" lines in s
		  // followed by "Txt.sample".
		  outStream.writeObject(list);
		  outStream.close(); outFile.close();
		  
		  
		 BufferedWriter fw = new BufferedWriter(new FileWriter(s+"Txt.sample"));
		 for (Index i: list)
			 fw.write(i.toString()+"\n");
		 fw.close();
		 
	}
	
	List<Index> read(String s) throws IOException, ClassNotFoundException{
		// The stream is closed before the fallback runs, also when the file is in the text format.
		try(FileInputStream inFile = new FileInputStream(s)){
		    ObjectInputStream inStream = new ObjectInputStream(inFile);
		    // Any class other than LinkedList or Index is rejected. That throws, so the text
		    // reader below takes over.
		    inStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
		    		LinkedList.class.getName() + ";" + Index.class.getName() + ";!*"));
		    List<Index> list = (List<Index>)inStream.readObject();
		    inStream.close(); inFile.close();
		  return list;	
		} catch (Exception e){
			// fall back to the text format "(row, column)"
			List<Index> list = new LinkedList<Index>();
			BufferedReader reader = new BufferedReader(new FileReader(new File(s)));
			String line=reader.readLine();
			while(line!=null){
				line=line.replace("(","");
				line=line.replace(")","");
				line=line.replace(" ","");
				String[] split=line.split(",");
				// Coordinates are read as already zero-based, matching what save writes. A value
				// outside the short range throws NumberFormatException.
				list.add(new Index(new Short(split[0]), new Short(split[1])));
				line=reader.readLine();
			}
			reader.close();
			return list;
		}
	}
	
	public String getFilename(File f){
		String path = f.getAbsolutePath();
		// Keeps the last path component up to its first dot, so "/a/scene.v2.txt" gives "scene".
		String[] filepath = path.split(Pattern.quote(File.separator));
		String filename = filepath[filepath.length-1];
		String[] names = filename.split("\\.");
		return names[0];
	}
	
	public void writeReport(List<String> list, File file) throws IOException{
	    // Writes each string on its own line and overwrites any existing file.
	    BufferedWriter fw = new BufferedWriter(new FileWriter(file));
	    for (String s: list){
	    	fw.write(s);
	    	fw.newLine();
	    }
	    fw.close();
	}	
	
}
