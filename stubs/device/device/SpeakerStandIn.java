// Stand-in for the Bluetooth light speaker: plays it on Robolectric's Bluetooth shadows and answers SpeakerService's light commands.
package device;

import java.util.UUID;

/**
 * The speaker: service ffe0, frames {@code [opcode, length, payload..., checksum]} written to
 * ffe1, answers notified on ffe2. 01 sets the colour, 02 the brightness, 06 the mode, each
 * answered with 05 01 00; 03 asks the mode and 04 the brightness, answered with 03|04 01 value.
 * A frame with a wrong checksum is ignored.
 */
public class SpeakerStandIn extends BlePeripheral {

    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    public int red;
    public int green;
    public int blue;
    /** 1 off, 2 medium, 3 max. */
    public int brightness = 3;
    /** 1 normal, 2 breathing, 3 music. */
    public int mode = 1;

    public SpeakerStandIn(String name, String address) {
        super(name, address, SERVICE, WRITE, NOTIFY);
    }

    @Override
    protected void handle(byte[] c) {
        int sum = 0;
        for (int i = 0; i < c.length - 1; i++) {
            sum += c[i] & 0xff;
        }
        if (c.length < 3 || (byte) sum != c[c.length - 1] || (c[1] & 0xff) != c.length - 3) {
            return;
        }
        switch (c[0]) {
            case 0x01:
                red = c[2] & 0xff;
                green = c[3] & 0xff;
                blue = c[4] & 0xff;
                answer(0x05, 0);
                break;
            case 0x02:
                brightness = c[2];
                answer(0x05, 0);
                break;
            case 0x06:
                mode = c[2];
                answer(0x05, 0);
                break;
            case 0x03:
                answer(0x03, mode);
                break;
            case 0x04:
                answer(0x04, brightness);
                break;
            default:
                break;
        }
    }

    private void answer(int opcode, int value) {
        send(new byte[]{(byte) opcode, 1, (byte) value, (byte) (opcode + 1 + value)});
    }
}
