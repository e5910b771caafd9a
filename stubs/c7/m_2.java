package c7;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.UnknownFieldException;

/**
 * Bridge for kotlinx.serialization's UnknownFieldException under its shrunk name; the real class
 * is final, so this one carries its message.
 */
public final class m_2 extends SerializationException {
    public m_2(int index) {
        super(new UnknownFieldException(index).getMessage());
    }
}
