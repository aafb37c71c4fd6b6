/* Stand-in for the Xiaomi game-center SDK's purchase request. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int count;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getCount() {
        return count;
    }
}
