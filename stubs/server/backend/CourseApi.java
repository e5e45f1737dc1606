// Part of the backend replacement (see BackendServer): the endpoints of one area of the app.
package backend;

class CourseApi {

    static void register(BackendServer server) {
    }
}
