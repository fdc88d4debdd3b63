/*
 * Pairs a device name with its address in bleName and bleAddress; the fields are public and also
 * have getters and setters. The constructor takes the name first, then the address.
 */
package com.td.upmood.data.model;

public class RegisteredDevice {
    public String bleAddress, bleName;

    public RegisteredDevice(String bleName, String bleAddress) {
        this.bleName = bleName;
        this.bleAddress = bleAddress;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }
}
