// Stand-in for DSBridge (not served): receives what a JavaScript handler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {

    void onValue(T retValue);
}
