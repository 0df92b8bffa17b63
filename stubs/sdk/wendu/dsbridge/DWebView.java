// Stand-in for DSBridge (not served): a WebView that keeps the objects whose methods pages may
// call, by namespace. On the JVM no page runs JavaScript, so calling a page's handler reaches no
// page and reports nothing back.
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers object's methods for pages under namespace (null: the default namespace ""). */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    /** Would call the page's JavaScript handler; no page runs JavaScript here, so no value comes back. */
    public <T> void callHandler(String method, OnReturnValue<T> handler) {
    }
}
