/*
 * Helpers for a readable duration string and for entity distance, horizontal direction and
 * knockback-style velocity.
 */
package Mibevex.core.util;

import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

public class FormatNumber {

	/**
	 * Picks the unit by thresholds and rounds to trim decimals: for example, 90000 ms with trim 1
	 * is 90000 / 60000 = 1.5, which gives "1.5 Minutes". Negative input is clamped to "0.0
	 * Seconds", and only exactly 1.0 drops the plural s.
	 */
	public static String MakeStr(long millis, int trim) {
		millis = Math.max(0, millis);
		double num;
		String unit;
		if (millis < 60000) {
			num = millis / 1000d;
			unit = "Second";
		} else if (millis < 3600000) {
			num = millis / 60000d;
			unit = "Minute";
		} else if (millis < 86400000) {
			num = millis / 3600000d;
			unit = "Hour";
		} else {
			num = millis / 86400000d;
			unit = "Day";
		}
		double scale = Math.pow(10, trim);
		num = Math.round(num * scale) / scale;
		return num + " " + unit + (num == 1 ? "" : "s");
	}

	public static double offset(Entity a, Entity b) {
		return a.getLocation().toVector().subtract(b.getLocation().toVector()).length();
	}

	public static Vector getTrajectory2d(Entity from, Entity to) {
		return to.getLocation().toVector().subtract(from.getLocation().toVector()).setY(0).normalize();
	}

	public static void velocity(Entity ent, Vector vec, double strength, boolean ySet, double yBase, double yAdd, double yMax, boolean groundBoost) {
		// Two entities on the same spot give no direction (NaN)
		if (Double.isNaN(vec.getX())) return;
		// With ySet, yBase replaces the y before normalizing, so it shapes the launch angle; yAdd
		// and the yMax cap apply after scaling by strength.
		if (ySet) {
			vec.setY(yBase);
		}
		vec.normalize().multiply(strength);
		vec.setY(Math.min(vec.getY() + yAdd, yMax));
		if (groundBoost && ent.isOnGround()) {
			vec.setY(vec.getY() + 0.2);
		}
		ent.setFallDistance(0);
		ent.setVelocity(vec);
	}
}
