// Stand-in for the Wizzo SDK's entry point (net.mbc.wizzosdk.Brabevel): keeps the campaign, reports nothing.
package net.mbc.wizzosdk;

public class Brabevel {
    private static Brabevel instance;
    private String campaign;

    public static synchronized Brabevel getInstance() {
        if (instance == null) {
            instance = new Brabevel();
        }
        return instance;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }
}
