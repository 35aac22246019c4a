/*
 * IOException whose message ends with the HTTP status code, keeping an optional cause.
 */
package imagetransform;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
   public HttpException(String message, int statusCode, @Nullable Throwable cause) {
      super(message + ", status code: " + statusCode, cause);
   }
}
