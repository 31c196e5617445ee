/*
 * Frames a JSON message with a type and a PIN for the stream between peers. Subclasses set type
 * and the JSON text and call setNip, and write sends the frame. readFrom fills an instance after a
 * reader has consumed the type byte and chosen the subclass.
 */
package app.proxy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message between the proxy peers. On the wire it is the type byte, the sender's PIN, then the
 * length and UTF-8 bytes of the JSON text.
 */
public abstract class ProxyMessage {
    /** 1 request, 2 result, 3 broadcast. */
    protected int type;
    protected JSONObject json = new JSONObject();
    protected String text = "{}";
    /** This device's PIN. */
    private int nip;
    /** The PIN that came with the message; the same as nip for a message made here. */
    private int receivedNip;

    protected void resetJson() {
        json = new JSONObject();
        text = "{}";
    }

    /**
     * setNip must come before readFrom, because it also overwrites receivedNip.
     */
    protected void setNip(int nip) {
        this.nip = nip;
        this.receivedNip = nip;
    }

    /**
     * True when the PIN that came with the message is this device's PIN.
     */
    public boolean hasValidPin() {
        return receivedNip == nip;
    }

    public void write(DataOutputStream out) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // DataOutputStream writes ints big-endian, so "{}" with any PIN is 1 + 4 + 4 + 2 = 11
        // bytes.
        out.writeByte(type);
        out.writeInt(nip);
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    /**
     * Reads the body that follows the type byte.
     */
    public void readFrom(DataInputStream in) throws IOException {
        // Kept apart from nip so hasValidPin can compare the sender's PIN with this device's.
        receivedNip = in.readInt();
        int length = in.readInt();
        // 16 MB is far beyond any message; a larger length means the stream is out of step.
        if (length < 0 || length > 16 * 1024 * 1024) {
            throw new ProtocolException(MessageFormatter.format("Bad message length: ", length));
        }
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        text = new String(bytes, StandardCharsets.UTF_8);
        try {
            // A length of 0 gives empty text, which fails to parse and is reported as
            // ProtocolException.
            json = new JSONObject(text);
        } catch (JSONException e) {
            throw new ProtocolException("Malformed message: " + e.getMessage());
        }
    }
}
