// Stand-in for the app's HTTP API server: the calls of one area (see Areas).
package apiserver;

final class FriendsApi {

    private FriendsApi() {
    }

    static void register(ApiServer server) {
    }
}
