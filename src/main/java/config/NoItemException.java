/*
 * Package-private checked exception with no state, so only config code can use it.
 */
package config;

class NoItemException extends Exception {

}
