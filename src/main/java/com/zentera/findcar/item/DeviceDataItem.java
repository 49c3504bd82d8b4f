package com.zentera.findcar.item;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvotia.util.ByteUtil;
import com.zalvotia.base.BaseItem;
import com.zentera.findcar.logic.AesCipher;

/**
 * Annotated fields are persisted by ORMLite; connected, level, status, alarm, speed and altitude
 * are not.
 */
@DatabaseTable
public class DeviceDataItem extends BaseItem implements Cloneable {
    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public long time;
    @DatabaseField
    public int power;
    @DatabaseField
    public double distance;
    @DatabaseField
    public double temperature;
    @DatabaseField
    public double humidity;
    @DatabaseField
    public double pressure;
    @DatabaseField
    public String umm;
    public boolean connected;
    public int level;
    public int status = 0;

    public boolean alarm;

    public float speed;

    public double altitude;

    public DeviceDataItem() {

    }

    /**
     * Shorter than 60 bytes leaves every field at its default: zeros and null umm. rssi is used
     * only for distance.
     */
    public DeviceDataItem(int rssi, byte[] data) {
        if (data.length >= 60) {
            power = readPower(data);
            distance = calculateDistance(rssi, data);
            temperature = calculateTemperature(data);
            humidity = calculateHumidity(data);
            pressure = calculatePressure(data);
            umm = parseUmm(data);
        }
    }

    private double calculateDistance(int rssi, byte[] rawMessage) {
        if (rssi == 0) {
            return -1;
        }
        // referenceRssi is read as a signed byte. A zero referenceRssi yields an infinite scale
        // rather than an exception.
        byte referenceRssi = rawMessage[29];
        Double scale = rssi * 1.0 / referenceRssi;
        double distance;
        if (scale < 1) {
            distance = Math.pow(scale, 10);
        } else {
            distance = Math.pow(scale, 7.7095) * 0.89976 + 0.111;
        }
        // Truncates to two decimals. rssi 40 and referenceRssi 40 give scale 1, so 1.01; scale 0.5
        // gives 0.0.
        return ((int) (distance * 100)) / 100.0;
    }

    private double calculateHumidity(byte[] rawMessage) {
        // Unsigned big-endian from bytes 46-47, in hundredths, truncated to one decimal: raw 655
        // gives 6.5.
        int value = (rawMessage[46] & 0xff) << 8 | (rawMessage[47] & 0xff);
        return (int) ((double) value / 10) / 10.0;
    }

    private double calculatePressure(byte[] rawMessage) {
        // Unsigned big-endian from bytes 44-45; raw 10132 gives 1013.2.
        int value = (rawMessage[44] & 0xff) << 8 | (rawMessage[45] & 0xff);
        return value / 10.0;
    }

    private double calculateTemperature(byte[] rawMessage) {
        // 最高位为符号位
        int highByte = rawMessage[42] & 0xff;
        String highByteBits = Integer.toBinaryString(highByte);
        int value = ((rawMessage[42] & 0x7f) << 8) | (rawMessage[43] & 0xff);
        // toBinaryString has 8 digits only when bit 7 of byte 42 is set, so that bit is the sign.
        // Hundredths, truncated to one decimal: 0x80 0xFA gives -2.5 and 0x01 0x2C gives 3.0.
        if (highByteBits.length() == 8) {
            value = -value;
        }
        return (int) ((double) value / 10) / 10.0;
    }

    private int readPower(byte[] data) {
        // Signed byte, so raw values above 127 come out negative.
        return data[40];
    }

    public String toJson() {
        return new com.google.gson.Gson().toJson(this);
    }

    /**
     * Exact double equality; null always gives false.
     */
    public boolean samePressureAs(DeviceDataItem item) {
        if (item == null) {
            return false;
        }
        if (pressure == item.pressure) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Encrypts bytes 40-55 and compares the first result byte to byte 39. Any exception, including
     * data shorter than 56 bytes, gives false.
     */
    public boolean verifyChecksum(byte[] data) {
        try {
            byte[] checkedBytes = new byte[16]; // 待验证数据
            for (int i = 0; i < 16; i++) {
                checkedBytes[i] = data[40 + i];
            }
            byte[] encrypted = AesCipher.encrypt(checkedBytes);
            if (encrypted[0] != data[39]) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneItem();
    }

    public DeviceDataItem cloneItem() throws CloneNotSupportedException {
        // Shallow copy through Object.clone, which requires the Cloneable interface declared
        // above.
        return (DeviceDataItem) super.clone();
    }

    /**
     * 拆分UMM
     */
    public String parseUmm(byte[] rawMessage) {
        byte[] data = new byte[20];
        for (int i = 0; i < 16; i++) {
            data[i] = rawMessage[9 + i];
        }
        for (int i = 0; i < 2; i++) {
            data[16 + i] = rawMessage[25 + i];
        }
        for (int i = 0; i < 2; i++) {
            data[18 + i] = rawMessage[27 + i];
        }
        return ByteUtil.bytesToString(data);
    }

}
