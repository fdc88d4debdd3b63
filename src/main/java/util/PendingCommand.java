package util;

/**
 * A watch settings command that waits for the watch's current settings (its "41" reply) before
 * it is sent. A type 0 command changes the brightness and off time and takes the tag id, number
 * and colour from the reply; a type 1 command changes the tag colour and takes the brightness and
 * off time from the reply. Either way the whole record goes back to the watch.
 * <p>
 * The frame has the layout of the reply: byte 0 is 0x41, bytes 1 to 5 hold rc id, tag number,
 * colour, brightness and off time, and byte 15 is the low 8 bits of the sum of bytes 0 to 6.
 */
public class PendingCommand {

    private final int type;
    private int rcId;
    private int tagNo;
    private int color;
    private int brightness;
    private int offTime;

    public PendingCommand(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setRcId(int rcId) {
        this.rcId = rcId;
    }

    public void setTagNo(int tagNo) {
        this.tagNo = tagNo;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setOffTime(int offTime) {
        this.offTime = offTime;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[16];
        bytes[0] = (byte) 0x41;
        bytes[1] = (byte) rcId;
        bytes[2] = (byte) tagNo;
        bytes[3] = (byte) color;
        bytes[4] = (byte) brightness;
        bytes[5] = (byte) offTime;
        bytes[15] = (byte) ((bytes[0] + bytes[1] + bytes[2] + bytes[3] + bytes[4] + bytes[5] + bytes[6]) & 0xff);
        return bytes;
    }
}
