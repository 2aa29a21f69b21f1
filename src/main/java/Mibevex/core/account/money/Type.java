/*
 * Names the three currencies that giveMoney can credit, each with its own player-data key.
 */
package Mibevex.core.account.money;

public enum Type {

	SHARD, GEM, CROWN

}
