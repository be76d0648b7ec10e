/*
 * Package-private checked exception adding nothing to Exception; callers must catch or declare it.
 */
package config;

class UnknownItemException extends Exception {}
