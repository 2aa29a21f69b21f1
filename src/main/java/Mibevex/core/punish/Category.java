/*
 * Six fixed categories that a punishment can be filed under.
 */
package Mibevex.core.punish;

public enum Category {
	ChatOffense, Exploiting, Hacking, Warning, Other,
	ReportBan;
}
