// Stand-in for emoji2's MetadataListReader: the bytes of the 'Emji' entry of an OpenType font's 'meta' table.
package work;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataReader {
    private static final int META_TAG = 0x6D657461;
    private static final int EMJI_TAG = 0x456D6A69;

    /**
     * This stub returns the raw entry bytes, whereas emoji2's reader parses them into a
     * MetadataList.
     */
    public static byte[] read(ByteBuffer font) throws IOException {
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        int tableCount = buffer.getShort(4) & 0xFFFF;
        for (int table = 0; table < tableCount; table++) {
            int record = 12 + 16 * table;
            if (buffer.getInt(record) != META_TAG) {
                continue;
            }
            int meta = buffer.getInt(record + 8);
            int mapCount = buffer.getInt(meta + 12);
            for (int index = 0; index < mapCount; index++) {
                int map = meta + 16 + 12 * index;
                if (buffer.getInt(map) == EMJI_TAG) {
                    byte[] data = new byte[buffer.getInt(map + 8)];
                    buffer.position(meta + buffer.getInt(map + 4));
                    buffer.get(data);
                    return data;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
