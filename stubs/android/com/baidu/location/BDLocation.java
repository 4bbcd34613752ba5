// Stand-in for Baidu location's BDLocation (library not served here): one fix with a fixed test
// address in Hangzhou, as reported by the LocationClient stand-in.
package com.baidu.location;

public class BDLocation {
    /** The full address line; read as location.address.address. */
    public static class Address {
        public final String address;

        Address(String address) { this.address = address; }
    }

    private static final String LINE = "浙江省杭州市西湖区文三路 1 号";

    BDLocation() {}

    /**
     * Every fix carries this same fixed address, unlike the real BDLocation, which reports where
     * the device actually is.
     */
    public Address getAddress() { return new Address(LINE); }
    public String getAddrStr() { return "中国" + LINE; }
    public String getCountry() { return "中国"; }
    public String getProvince() { return "浙江省"; }
    public String getCity() { return "杭州市"; }
    public String getDistrict() { return "西湖区"; }
    public String getStreet() { return "文三路"; }
    public String getAdCode() { return "330106"; }
    public String getTown() { return "西溪街道"; }
}
