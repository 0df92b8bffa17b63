// Part of the backend stand-in (see BackendServer): a refused request, answered as
// {"code":1,"msg":"<message>","data":null}.
package stubs.backend;

final class Refusal extends RuntimeException {

    private static final long serialVersionUID = 1L;

    Refusal(String message) {
        super(message);
    }
}
