// Stand-in for net.minecraft.server (1.8 R3): a chat component; the stand-in keeps its plain text.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	/** The component's text without formatting (the client shows it so). */
	String c();

	class ChatSerializer {
		/** Reads a JSON chat component; its text is the text of the parts in order (hover texts are not shown). */
		public static IChatBaseComponent a(String json) {
			StringBuilder text = new StringBuilder();
			append(text, JsonParser.parseString(json));
			return new ChatComponentText(text.toString());
		}

		private static void append(StringBuilder text, JsonElement element) {
			if (element.isJsonPrimitive()) {
				text.append(element.getAsString());
			} else if (element.isJsonArray()) {
				for (JsonElement part : (JsonArray) element) {
					append(text, part);
				}
			} else if (element.isJsonObject()) {
				JsonObject object = (JsonObject) element;
				if (object.has("text")) {
					text.append(object.get("text").getAsString());
				}
				if (object.has("extra")) {
					append(text, object.get("extra"));
				}
			}
		}
	}
}
