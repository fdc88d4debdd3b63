// Stand-in for the app's HTTP API server: the list of its areas, each registering its calls.
package apiserver;

final class Areas {

    private Areas() {
    }

    static void register(ApiServer server) {
        AccountApi.register(server);
        RecordsApi.register(server);
        FriendsApi.register(server);
        GroupsApi.register(server);
        StickersApi.register(server);
        SessionsApi.register(server);
    }
}
