package app.activity;

import android.os.Bundle;

import connection.ConnectionOutcome;

public final class ResolveCallback extends BaseResolveCallback {
   final ApiClient client;

   public ResolveCallback(ApiClient client, int statusCode, Bundle resolution) {
      super(client, statusCode, null);
      this.client = client;
   }

   @Override
   protected final void handleFailure(ConnectionOutcome result) {
      // When fallback is enabled and available, the failure is not reported; fallback runs
      // instead. Otherwise progress callbacks get the result before onConnectionFailed.
      if (this.client.isFallbackEnabled() && ApiClient.hasFallback(this.client)) {
         ApiClient.startFallback(this.client, 16);
      } else {
         this.client.progressCallbacks.reportResult(result);
         this.client.onConnectionFailed(result);
      }

   }

   @Override
   protected final boolean handleSuccess() {
      this.client.progressCallbacks.reportResult(ConnectionOutcome.SUCCESS);
      return true;
   }
}
