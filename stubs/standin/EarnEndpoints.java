// Stand-in for the app's backend: earnings: team tree, bonuses, rewards, offers, invite and earn.
package standin;

final class EarnEndpoints {
    private EarnEndpoints() {
    }

    static void register(Backend b) {
    }
}
