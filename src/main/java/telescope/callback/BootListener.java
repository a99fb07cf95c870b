/*
 * Single callback that receives a string metrics map when boot finishes.
 */
package telescope.callback;

import java.util.HashMap;

public interface BootListener {

    void OnAccurateBootFinished(HashMap<String, String> metrics);
}
