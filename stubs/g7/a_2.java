package g7;

import kotlin.Unit;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/**
 * Bridge for the app's kotlinx.serialization Json instance under its shrunk name: d is the
 * instance (unknown keys ignored), b decodes a string and c encodes a value.
 */
public final class a_2 {
    public static final a_2 d = new a_2(JsonKt.Json(Json.Default, builder -> {
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    }));

    public final Json json;

    private a_2(Json json) {
        this.json = json;
    }

    public <T> T b(DeserializationStrategy<T> deserializer, String string) {
        return json.decodeFromString(deserializer, string);
    }

    public <T> String c(SerializationStrategy<T> serializer, T value) {
        return json.encodeToString(serializer, value);
    }
}
