// Stand-in for the app's backend: the shop: products, item details, cart packages, orders, exchanges and bills.
package standin;

final class ShopEndpoints {
    private ShopEndpoints() {
    }

    static void register(Backend b) {
    }
}
