// Stand-in for the app's backend: bus tickets, and the outside bus/ service.
package standin;

final class BusEndpoints {
    private BusEndpoints() {
    }

    static void register(Backend b) {
    }
}
