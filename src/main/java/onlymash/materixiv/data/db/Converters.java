package onlymash.materixiv.data.db;

import entity.Illust;
import kotlinx.serialization.json.Json;

/** The database's type converter: an Illust is stored as JSON text. */
public final class Converters {
    public static String illustToJson(Illust illust) {
        return Json.Default.encodeToString(Illust.Companion.serializer(), illust);
    }
}
