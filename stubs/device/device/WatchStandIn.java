// Stand-in for the Upmood BLE watch: plays it on Robolectric's Bluetooth shadows and answers the app's watch commands.
package device;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

/**
 * The watch: service fff0, the app writes 16-byte frames to fff6, the watch notifies on fff7. It
 * keeps what the app writes (clock 01, profile 03, emotion 06, stress 07, lovers trigger 0c, heart
 * rate 0d, notification 4d) and answers the commands that ask something: 19 02 01 sensor on (19 01, or
 * 19 00 on low battery; 19 02 02 switches it off), 13 battery (13 level), 41 settings (41 rc-id tag-no colour brightness
 * off-time), 51 99 steps (one 27-byte record for today), 51 clears the steps, 53 today's night (records
 * of at most 24 five-minute slots). 04 asks the watch's settings (04 distance time wrist-sense ...
 * language@12 vibration@13); a 03 frame sets them (8x codes taken as x).
 */
public class WatchStandIn extends BlePeripheral {

    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");

    public int battery = 87;
    public boolean lowBattery;
    public boolean sensorOn;
    public int steps;
    public int calories;
    /** Minutes slept last night, answered to 53. */
    public int sleepMinutes = 420;
    public int[] settings = {1, 2, 3, 2, 30};
    public int emotion;
    public int avatar;
    public int stressLevel;
    public int heartRate;
    public int loverTriggers;
    public byte[] clock;
    public byte[] profile;
    public byte[] lastNotification;
    /** Distance unit at 1, 12/24 h at 2, wrist sense at 3, language at 12, vibration at 13. */
    public byte[] watchSettings = {0x04, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0};

    public WatchStandIn(String name, String address) {
        super(name, address, SERVICE, WRITE, NOTIFY);
    }

    /** The wearer presses the lovers button: the watch reports 0c 05 02. */
    public void pressLoversButton() {
        send(new byte[]{0x0c, 0x05, 0x02});
    }

    /**
     * Heartbeat intervals in 4 ms ticks (200 is 800 ms), as 16-packets of up to nine intervals:
     * {@code [16, count, high, low, ...]}.
     */
    public void beat(int... ticks) {
        for (int start = 0; start < ticks.length; start += 9) {
            int count = Math.min(9, ticks.length - start);
            byte[] packet = new byte[2 + 2 * count];
            packet[0] = 0x16;
            packet[1] = (byte) count;
            for (int i = 0; i < count; i++) {
                packet[2 + 2 * i] = (byte) (ticks[start + i] >> 8);
                packet[3 + 2 * i] = (byte) ticks[start + i];
            }
            send(packet);
        }
    }

    @Override
    protected void handle(byte[] c) {
        switch (c[0] & 0xff) {
            case 0x01:
                clock = Arrays.copyOfRange(c, 1, 7);
                break;
            case 0x03:
                profile = c;
                for (int i : new int[]{1, 2, 3, 12, 13}) {
                    watchSettings[i] = (byte) (c[i] & 0x7f);
                }
                break;
            case 0x04:
                send(watchSettings.clone());
                break;
            case 0x06:
                emotion = c[1];
                avatar = c[2];
                break;
            case 0x07:
                stressLevel = c[1];
                break;
            case 0x0c:
                loverTriggers++;
                break;
            case 0x0d:
                heartRate = c[2] & 0xff;
                break;
            case 0x13:
                send(new byte[]{0x13, (byte) battery});
                break;
            case 0x16:
                sensorOn = false;
                break;
            case 0x19:
                if (c[2] == 1) {
                    sensorOn = !lowBattery;
                    send(new byte[]{0x19, (byte) (lowBattery ? 0 : 1)});
                } else {
                    sensorOn = false;
                }
                break;
            case 0x41:
                send(new byte[]{0x41, (byte) settings[0], (byte) settings[1], (byte) settings[2],
                        (byte) settings[3], (byte) settings[4]});
                break;
            case 0x4d:
                lastNotification = c;
                break;
            case 0x51:
                if ((c[1] & 0xff) == 0x99) {
                    send(stepsRecord());
                } else {
                    steps = 0;
                    calories = 0;
                }
                break;
            case 0x53:
                send(night());
                break;
            default:
                break;
        }
    }

    /**
     * Today's night: the last {@link #sleepMinutes} up to now (from midnight at the earliest) in
     * five-minute slots, as consecutive 34-byte records of at most 24 slots each, the last one
     * partial: date as BCD at 3..5, the time the record ends as BCD at 6..8, its slot count at 9 and
     * at 10.. the movement of each slot, the latest first.
     */
    private byte[] night() {
        Calendar now = Calendar.getInstance();
        int end = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 5;
        int asleep = end - sleepMinutes / 5;
        int start = Math.max(0, asleep);
        int records = Math.max(1, (end - start + 23) / 24);
        byte[] night = new byte[34 * records];
        for (int r = 0; r < records; r++) {
            int count = Math.min(24, end - start - 24 * r);
            int to = start + 24 * r + count;
            byte[] record = {0x53, 0, 0, bcd(now.get(Calendar.YEAR) % 100), bcd(now.get(Calendar.MONTH) + 1),
                    bcd(now.get(Calendar.DAY_OF_MONTH)), bcd(to * 5 / 60), bcd(to * 5 % 60), 0, (byte) count};
            System.arraycopy(record, 0, night, 34 * r, record.length);
            for (int i = 0; i < count; i++) {
                night[34 * r + 10 + i] = (byte) movement(to - 1 - i - asleep);
            }
        }
        return night;
    }

    /**
     * Movement in the given five minutes since falling asleep, as the app reads it: up to 10 deep,
     * to 40 light, to 100 REM, more awake. Each 90-minute cycle starts deep, turns light, then REM,
     * and ends with five minutes awake; the deep part shortens cycle by cycle.
     */
    private static int movement(int slot) {
        int step = slot % 18;
        if (slot == 0 || step == 17) {
            return 120;
        }
        if (step < Math.max(1, 6 - slot / 18)) {
            return 5;
        }
        return step < 12 ? 25 : 60;
    }

    /** Today's record: date as BCD at 2..4, steps at 5/6, calories (x100) at 17/18. */
    private byte[] stepsRecord() {
        Calendar now = Calendar.getInstance();
        byte[] r = new byte[27];
        r[0] = 0x51;
        r[2] = bcd(now.get(Calendar.YEAR) % 100);
        r[3] = bcd(now.get(Calendar.MONTH) + 1);
        r[4] = bcd(now.get(Calendar.DAY_OF_MONTH));
        r[5] = (byte) steps;
        r[6] = (byte) (steps >> 8);
        r[17] = (byte) calories;
        r[18] = (byte) (calories >> 8);
        return r;
    }

    private static byte bcd(int value) {
        return (byte) ((value / 10) * 16 + value % 10);
    }
}
