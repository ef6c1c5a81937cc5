package app.activity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class ApiExceptionFactory {
   public ApiExceptionFactory() {
   }

   public static ApiException fromStatus(Status status) {
      // The subtype depends on status.hasResolution(); callers tell the two apart with instanceof.
      return status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
   }
}
