// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import com.google.gson.JsonObject;

/** One endpoint: reads the request, works on the model, returns the whole JSON answer. */
interface Handler {
    JsonObject handle(Req req);
}
