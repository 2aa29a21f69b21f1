/*
 * Six time-unit constants: FIT, then days down to milliseconds.
 */
package Mibevex.core.util;

public enum TimeUnit {

	FIT, DAYS, HOURS, MINUTES, SECONDS, MILLISECONDS;
}
