/*
 * Package-private checked exception with an empty body, so it relies entirely on Exception.
 */
package config;

class UnknownNeighbourhoodException extends Exception {}
