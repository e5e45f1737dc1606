// Part of the backend replacement (see BackendServer): the endpoints of one area of the app.
package backend;

class ClassApi {

    static void register(BackendServer server) {
    }
}
