/*
 * Turns the reply of an app-update check into a call on an UpdateObserver. The observer parses the
 * response into a CheckResult, and the result's status chooses between prompting, showing that the
 * app is current, or error handling. Observer and context are held weakly, and if either has been
 * collected, the reply is dropped without any callback.
 */
package com.torridex.ddop_seller.http.listener;

import android.content.Context;

import com.torridex.ddop_seller.http.HttpListener;
import com.torridex.ddop_seller.upgrade.CheckResult;
import com.torridex.ddop_seller.upgrade.UpdateObserver;

import java.lang.ref.WeakReference;

public class UpdateAppHttpListener implements HttpListener {

    WeakReference<UpdateObserver> observerRef;
    WeakReference<Context> contextRef;

    public UpdateAppHttpListener(UpdateObserver observer, Context context) {
        observerRef = new WeakReference<>(observer);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onSuccess(String method, String response, int status) {
        UpdateObserver observer = observerRef.get();
        if (observer == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        try {
            CheckResult result = observer.parseResponse(response);

            // Status 0 or 1 prompts the user with the result and 3 reports the latest version. Any
            // other status, for example 2, is passed to handleError unchanged.
            switch (result.getStatus()) {
                case 0:
                case 1:
                    observer.prompt(context, result);
                    break;

                case 3:
                    observer.showLatest(context);
                    break;

                default:
                    observer.handleError(context, result.getStatus());
            }
        } catch (Exception e) {
            // -1 marks a reply that could not be parsed or handled, which keeps it apart from the
            // -2 that onFailure uses for a failed request.
            observer.handleError(context, -1);
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String method, String response, int status) {
        UpdateObserver observer = observerRef.get();
        if (observer == null) {
            return;
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        observer.handleError(context, -2);
    }
}
