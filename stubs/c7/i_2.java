package c7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Bridge for kotlinx.serialization's @Serializable marker under its shrunk name. */
@Retention(RetentionPolicy.CLASS)
public @interface i_2 {
}
