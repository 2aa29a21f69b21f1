/*
 * Lists the three treasure tiers that players can own, buy and open.
 */
package Mibevex.core.treasure;

public enum Treasure {
	MYTHICAL,
	ANCIENT,
	OLD;
}
