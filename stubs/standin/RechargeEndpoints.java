// Stand-in for the app's backend: recharges, and the outside rechapi/ and kwikapi/ services.
package standin;

final class RechargeEndpoints {
    private RechargeEndpoints() {
    }

    static void register(Backend b) {
    }
}
