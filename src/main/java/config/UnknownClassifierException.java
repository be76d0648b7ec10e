/*
 * Package-private checked exception without state, visible only inside the config package.
 */
package config;

class UnknownClassifierException extends Exception{}
