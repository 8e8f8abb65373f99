// Stand-in for WindMill's bid price from a custom network adapter (the SDK is not served).
package com.windmill.sdk.models;

public class BidPrice {
    private final String price;

    public BidPrice(String price) { this.price = price; }

    public String getPrice() { return price; }
}
