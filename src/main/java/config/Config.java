/*
 * Parses a text configuration file into one ClassifierType and a set of NeighbourhoodType entries,
 * which the class exposes by getter and by iteration. After a title line, the file holds items.
 * Each item is a header such as classifiertype=ensemble or neighbourhoodtype=cross, followed by
 * key=value lines up to a line containing @. Every line is lowercased and stripped of spaces
 * before it is split on '='. The constructor loops over readItem, which dispatches each header to
 * readClassifierType or readNeighbourhoodType. Unknown items are skipped up to the next @, and
 * construction fails if no classifier or no neighbourhood was read.
 */
package config;

import classifier.meta.ConsensusEnum;
import classifier.meta.CotrainingEnum;
import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class Config implements Iterable<NeighbourhoodType>{
    /**
     * When the file holds several classifiertype items, the last one read replaces the earlier
     * ones. This field is non-null once the constructor returns.
     */
    private ClassifierType classifierType;
    /**
     * Sorted set of the neighbourhoods read; entries that the set orders as equal are kept once.
     */
    private Set<NeighbourhoodType> neighbourhoodSet;

    //--------Read classifierType
    private ClassifierType readClassifierType(BufferedReader br, String type) throws IOException, UnknownClassifierException{
        // Defaults apply when a block omits a key: unsupervised PCA, no grid search, 100
        // iterations, threshold 1.0, majority vote and N of 5.
        PCAEnum pca = PCAEnum.unsupervised;
        GridSearchEnum gridSearch = GridSearchEnum.None;
        ClassifierType result = null;
        String[] parts;
        String line = "";

        // Extended classifier
        int maxIterations = 100;
        float majorityThreshold = 1.0f;
        ConsensusEnum consensus = ConsensusEnum.MajorityVote;
        int N = 5;
        // Each cotraining case assigns this before use; the other cases never read it.
        CotrainingEnum typeCotraining;

        switch (type) {
            case "cotrainingextd":
                typeCotraining = CotrainingEnum.Extended;
                // Reading starts on the line after the header. The loop stops at the first line
                // containing @ and consumes it, so the next readItem call begins after it.
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    // Splitting 'threshold=0.8' gives ['threshold', '0.8']. A line without '='
                    // yields one element: the default case only prints it, but a known key then
                    // throws ArrayIndexOutOfBoundsException on parts[1].
                    parts = line.split("=");
                    switch (parts[0]) {
                        // new Integer and new Float throw NumberFormatException on non-numeric
                        // text, and nothing here or in the constructor catches it.
                        case "iterations": maxIterations = new Integer(parts[1]); break;
                        case "threshold": majorityThreshold = new Float(parts[1]); break;
                        case "consensus":
                            // An unrecognised consensus value keeps the previous setting, unlike
                            // pca and gridsearch, which fall back to none.
                            if (parts[1].equals("majority")) consensus = ConsensusEnum.MajorityVote;
                            else if (parts[1].equals("soft")) consensus = ConsensusEnum.SoftConfidence;
                            break;
                        case "pca":
                            // Any value other than the two names selects no PCA.
                            if (parts[1].equals("unsupervised")) pca = PCAEnum.unsupervised;
                            else if (parts[1].equals("supervised")) pca = PCAEnum.supervised;
                            else pca = PCAEnum.none;
                            break;
                        case "gridsearch":
                            // Values are compared after lowercasing, so 'GammaC' in the file
                            // becomes 'gammac' and selects GammaC.
                            if (parts[1].equals("gamma")) gridSearch = GridSearchEnum.Gamma;
                            else if (parts[1].equals("gammac")) gridSearch = GridSearchEnum.GammaC;
                            else gridSearch = GridSearchEnum.None;
                            break;
                        case "type":
                            if (parts[1].equals("extended")) typeCotraining = CotrainingEnum.Extended;
                            break;
                        // Kept apart from gridsearch because the key must equal the whole text
                        // before '='.
                        case "gridsearchn": N = new Integer(parts[1]); break;
                        default: System.out.println("skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                // CotrainingType takes grid search before PCA, the reverse of RelationalType and
                // DescriptorType.
                result = new CotrainingType(gridSearch, pca, maxIterations, majorityThreshold, consensus, typeCotraining, N);
                break;
            case "cotrainingstd":
                // Same keys as the extended block; a type=extended line here still turns the
                // result into extended cotraining.
                typeCotraining = CotrainingEnum.Standard;
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    parts = line.split("=");
                    switch (parts[0]) {
                        case "iterations": maxIterations = new Integer(parts[1]); break;
                        case "threshold": majorityThreshold = new Float(parts[1]); break;
                        case "consensus":
                            if (parts[1].equals("majority")) consensus = ConsensusEnum.MajorityVote;
                            else if (parts[1].equals("soft")) consensus = ConsensusEnum.SoftConfidence; break;
                        case "pca":
                            if (parts[1].equals("unsupervised")) pca = PCAEnum.unsupervised;
                            else if (parts[1].equals("supervised")) pca = PCAEnum.supervised;
                            else pca = PCAEnum.none;
                            break;
                        case "gridsearch":
                            if (parts[1].equals("gamma")) gridSearch = GridSearchEnum.Gamma;
                            else if (parts[1].equals("gammac")) gridSearch = GridSearchEnum.GammaC;
                            else gridSearch = GridSearchEnum.None;
                            break;
                        case "type":
                            if (parts[1].equals("extended")) typeCotraining = CotrainingEnum.Extended;
                            break;
                        case "gridsearchn": N = new Integer(parts[1]); break;
                        default: System.out.println("skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                result = new CotrainingType(gridSearch, pca, maxIterations, majorityThreshold, consensus, typeCotraining, N);
                break;
            // The ensemble block reads the same keys except type.
            case "ensemble":
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    parts = line.split("=");
                    switch (parts[0]) {
                        case "iterations": maxIterations = new Integer(parts[1]); break;
                        case "threshold": majorityThreshold = new Float(parts[1]); break;
                        case "consensus":
                            if (parts[1].equals("majority")) consensus = ConsensusEnum.MajorityVote;
                            else if (parts[1].equals("soft")) consensus = ConsensusEnum.SoftConfidence; break;
                        case "pca":
                            if (parts[1].equals("unsupervised")) pca = PCAEnum.unsupervised;
                            else if (parts[1].equals("supervised")) pca = PCAEnum.supervised;
                            else pca = PCAEnum.none;
                            break;
                        case "gridsearch":
                            if (parts[1].equals("gamma")) gridSearch = GridSearchEnum.Gamma;
                            else if (parts[1].equals("gammac")) gridSearch = GridSearchEnum.GammaC;
                            else gridSearch = GridSearchEnum.None;
                            break;
                        case "gridsearchn": N = new Integer(parts[1]); break;
                        default: System.out.println("skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                result = new EnsembleType(gridSearch, pca, maxIterations, majorityThreshold, consensus, N);
                break;
            // Relational and descriptor blocks read only pca and gridsearch; any other key, such
            // as iterations, is printed and ignored.
            case "relational":
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    parts = line.split("=");
                    switch (parts[0]) {
                        case "pca":
                            if (parts[1].equals("unsupervised")) pca = PCAEnum.unsupervised;
                            else if (parts[1].equals("supervised")) pca = PCAEnum.supervised;
                            else pca = PCAEnum.none;
                            break;
                        case "gridsearch":
                            if (parts[1].equals("gamma")) gridSearch = GridSearchEnum.Gamma;
                            else if (parts[1].equals("gammac")) gridSearch = GridSearchEnum.GammaC;
                            else gridSearch = GridSearchEnum.None;
                            break;
                        default: System.out.println("skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                result = new RelationalType(pca, gridSearch);
                break;
            case "descriptor":
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    parts = line.split("=");
                    switch (parts[0]) {
                        case "pca":
                            if (parts[1].equals("unsupervised")) pca = PCAEnum.unsupervised;
                            else if (parts[1].equals("supervised")) pca = PCAEnum.supervised;
                            else pca = PCAEnum.none;
                            break;
                        case "gridsearch":
                            if (parts[1].equals("gamma")) gridSearch = GridSearchEnum.Gamma;
                            else if (parts[1].equals("gammac")) gridSearch = GridSearchEnum.GammaC;
                            else gridSearch = GridSearchEnum.None;
                            break;
                        default: System.out.println("skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                result = new DescriptorType(pca, gridSearch);
                break;
            // Thrown before any block line is read, so the constructor's skip loop consumes the
            // block.
            default: throw new UnknownClassifierException();
        }
        return result;
    }

    //--------Read neigbourhoodType
    private NeighbourhoodType readNeighbourhoodType(BufferedReader br, String type) throws IOException, UnknownNeighbourhoodException {
        NeighbourhoodType neighbourhood = null;
        // Radius defaults to 1 for every neighbourhood kind.
        int radius = 1;
        String[] parts;
        String line = "";


        switch (type) {
            case "cross":
                // The cross step defaults to 1 when the block omits it.
                int step = 1;
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    parts = line.split("=");
                    switch (parts[0]) {
                        case "radius": radius = new Integer(parts[1]); break;
                        case "step": step = new Integer(parts[1]); break;
                        default: System.out.println("Skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                neighbourhood = new CrossType(radius, step);
                break;
            case "square":
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    parts = line.split("=");
                    switch (parts[0]) {
                        case "radius": radius = new Integer(parts[1]); break;
                        default: System.out.println("Skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                neighbourhood = new SquareType(radius);
                break;
            case "feature":
                // Homogeneity defaults to 1.0 when the block omits it.
                float homogeneity = 1.0f;
                line = br.readLine().toLowerCase().replace(" ", "");
                while (!line.contains("@")) {
                    parts = line.split("=");
                    switch (parts[0]) {
                        case "radius": radius = new Integer(parts[1]); break;
                        case "homogeneity": homogeneity = new Float(parts[1]); break;
                        default: System.out.println("Skip " + line);
                    }
                    line = br.readLine().toLowerCase().replace(" ", "");
                }
                neighbourhood = new FeatureType(homogeneity, radius);
                break;
            // Thrown before the block is read. readItem catches it, so the next readItem takes the
            // block's first key=value line as an unknown item, and the constructor skips through
            // the @.
            default: throw new UnknownNeighbourhoodException();
        }
        return neighbourhood;
    }

    private void readItem(BufferedReader br) throws IOException, UnknownItemException, UnknownClassifierException, NoItemException {
        String line = br.readLine();
        // A null line means no further item; the constructor treats this as the normal end of the
        // file.
        if (line == null) throw new NoItemException();
        line = line.toLowerCase().replace(" ", "");
        String[] parts = line.split("=");
        // parts[1] holds the kind name; a header without '=' throws ArrayIndexOutOfBoundsException
        // when it is read.
        if (parts[0].equals("classifiertype")) {
            classifierType = readClassifierType(br, parts[1]);
        } else if (parts[0].equals("neighbourhoodtype")){
            try {
                // A neighbourhood of unknown kind is reported and not added, and parsing goes on.
                neighbourhoodSet.add(readNeighbourhoodType(br, parts[1]));
            } catch (UnknownNeighbourhoodException e) {
                System.out.println(e.toString());
            }
        } else {
            // A blank line between items also lands here. The skip that follows then consumes
            // lines through the next @, including any item header among them.
            throw new UnknownItemException();
        }
    }

    public Config(String file) throws IOException, NoClassifierException, NoNeighbourhoodException {

        // Filled by readItem while the file is read; must be non-empty for construction to
        // succeed.
        neighbourhoodSet = new TreeSet<>();
        BufferedReader br = new BufferedReader(new FileReader(file));
        // This first line, the file's title, is read and discarded; the loop ends at the end of
        // the file, or when a skip reaches it.
        String line = br.readLine();
        while (line != null) {
            try {
                readItem(br);
            } catch (NoItemException e) {
                // The end of the file leaves the loop, so the checks below and the close run.
                break;
            }catch (UnknownClassifierException | UnknownItemException e) {
                // Worked case: for the lines 'classifiertype=foo', 'pca=none' and '@end', readItem
                // throws on foo after reading the header. The skip then reads 'pca=none', stops on
                // '@end', and the next readItem starts after it.
                System.out.println("Skip unknown item");
                line = br.readLine();
                while (line != null && !line.contains("@")) {
                    line = br.readLine();
                }
            }
        }
        br.close();
        // Checks run only after the whole file is read, so items may appear in any order. The
        // classifier is checked first, so a file lacking both reports NoClassifierException.
        if (classifierType == null) {
            throw new NoClassifierException();
        }
        if (neighbourhoodSet.size() == 0) {
            throw new NoNeighbourhoodException();
        }
    }

    public ClassifierType getClassifierType() {
        return classifierType;
    }

    /**
     * Yields neighbourhoods in the set's sorted order, which need not be file order.
     */
    @Override
    public Iterator<NeighbourhoodType> iterator() {
        return neighbourhoodSet.iterator();
    }

    /**
     * classifierType is non-null once the constructor has returned, so this and getGridSearch
     * delegate without a null check.
     */
    public PCAEnum getPCA() {
        return getClassifierType().getPca();
    }

    public GridSearchEnum getGridSearch() {
        return getClassifierType().getGridSearch();
    }


}
