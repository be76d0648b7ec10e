/*
 * Holds the settings every configured classifier kind shares: PCA mode, grid-search mode and N. N
 * stays 5 when the two-argument constructor is used. The constructors are package-private, so
 * subclasses live in config. Only the PCA mode has a setter, and toString reports just the class
 * name and PCA mode.
 */
package config;

import classifier.single.GridSearchEnum;
import classifier.single.PCAEnum;

public abstract class ClassifierType {
    protected PCAEnum pca = PCAEnum.unsupervised;
    protected GridSearchEnum gridSearch = GridSearchEnum.None;
    protected int N = 5;

    ClassifierType(PCAEnum pca, GridSearchEnum gridSearch) {
        this.pca = pca;
        this.gridSearch = gridSearch;
    }

    ClassifierType(PCAEnum pca, GridSearchEnum gridSearch, int N) {
        this.pca = pca;
        this.gridSearch = gridSearch;
        this.N = N;
    }

    public PCAEnum getPca() {
        return pca;
    }

    public GridSearchEnum getGridSearch() {
        return gridSearch;
    }

    public void setPca(PCAEnum pca) {
        this.pca = pca;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " pca:" + pca;
    }

    public int getN() {
        return N;
    }

}
