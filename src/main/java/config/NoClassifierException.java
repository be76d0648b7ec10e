/*
 * Checked exception carrying no state beyond what Exception itself provides.
 */
package config;

public class NoClassifierException extends Exception{

}
