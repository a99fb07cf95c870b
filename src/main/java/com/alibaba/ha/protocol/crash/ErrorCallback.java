/*
 * Hook that receives an ErrorInfo and returns a string map for it.
 */
package com.alibaba.ha.protocol.crash;

import java.util.Map;

public interface ErrorCallback {

     public Map<String, String> onError(ErrorInfo info);

}
