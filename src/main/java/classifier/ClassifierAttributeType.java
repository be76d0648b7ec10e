package classifier;

/**
 * An enumeration for attributes: if an attribute is a descriptor or a relational one
 *
 */
public enum ClassifierAttributeType {
	
	/**
	 * Descriptor attributes are attribute which value is fixed and given in input
	 */
	Descriptor,
	
	/**
	 * Relational attributes are attribute which value depends on relations with neighboorhood
	 */
	Relational};
