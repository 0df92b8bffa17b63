// Stand-in for the older classroom SDK's Tools (com.edusdk, not served): the same network check
// as the newer SDK's Tools.
package com.edusdk.tools;

public class Tools extends com.eduhdsdk.tools.Tools {
}
