// Part of the backend replacement (see BackendServer): the endpoints of one area of the app.
package backend;

class CustomerApi {

    static void register(BackendServer server) {
    }
}
