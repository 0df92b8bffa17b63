// Stand-in for DSBridge (not served): how a native method registered for JavaScript answers.
package wendu.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);
}
