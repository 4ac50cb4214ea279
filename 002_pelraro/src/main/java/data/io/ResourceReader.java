package data.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads one of the game's resource files from the jar, from the start to the end. */
public class ResourceReader {
    DataInputStream in;

    public ResourceReader(String name) throws IOException {
        InputStream stream = this.getClass().getResourceAsStream("/" + name);
        if (stream == null) {
            throw new IOException("no resource " + name);
        }
        this.in = new DataInputStream(stream);
    }

    public int readInt() throws IOException {
        return this.in.readInt();
    }

    public byte[] readBytes(int length) throws IOException {
        byte[] data = new byte[length];
        this.in.readFully(data);
        return data;
    }

    /** The next entry of the stream; the name only labels it. */
    public byte[] readEntry(String name, int length) throws IOException {
        return this.readBytes(length);
    }

    public void close() throws IOException {
        this.in.close();
    }
}
