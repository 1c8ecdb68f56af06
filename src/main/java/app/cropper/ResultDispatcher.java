/*
 * Gathers several unrelated callbacks in one class: an activity-result handler, a cursor function,
 * a critical section, a deferred handler, a task continuation and a success listener. Each
 * instance holds a target and a kind, and the method that fires casts target to the type it needs,
 * so the creator must pair each target with the callback that will actually be invoked.
 * onActivityResult and then choose a branch by kind. Cropper results reach CropImageActivity
 * through two package-visible reflection helpers, which the chooser callback also uses, and
 * checked exceptions leave through sneakyThrow.
 */
package app.cropper;

import app.history.DeviceProfileFragment;
import app.history.PlaceSuggestionClickListener;
import app.history.AlertSettingsFragment;
import app.history.SpeedLimitFragment;
import app.history.StringHelpers;
import app.history.ZoneAddEditFragment;
import app.model.AutocompleteAddress;
import app.model.ContactInfo;
import app.databinding.AlertSettingsBinding;
import app.databinding.DeviceSettingsBindingBase;
import app.databinding.SummaryBinding;
import app.databinding.ZoneEditorBaseBinding;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.sylerix.pocketfinder.R;

import analytics.AnalyticsProxy;
import analytics.AnalyticsReceiver;
import kotlin.collections.CollectionsKt;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;
import events.PendingEvent;
import com.google.firebase.crashlytics.internal.Logger;
import measurement.EventSink;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import persistence.EventStore;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import kotlin.text.StringsKt;
import ui.adapters.PlaceSuggestionAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Shared callback object; {@code kind} selects the behaviour for the callbacks that serve several call sites.
 */
public final class ResultDispatcher implements androidx.activity.result.ActivityResultCallback, SynchronizationGuard.CriticalSection,
        EventStore.Function, Deferred.DeferredHandler, Continuation, OnSuccessListener {
    /**
     * Selects the branch in onActivityResult and then. apply, execute, onSuccess and handle ignore it.
     */
    public final int kind;
    /**
     * Receiver of every callback, cast per method to a store, activity, fragment, proxy, latch or
     * coordinator; a target of the wrong type fails with ClassCastException at that cast.
     */
    public final Object target;

    /**
     * Nothing checks that kind matches the type of target; that pairing is up to the caller.
     */
    public ResultDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object result) {
        // Each cursor row is read as a dropped-event count in column 0 and a log source in column
        // 1, and each row is recorded against the store with reason MAX_RETRIES_REACHED. An empty
        // cursor records nothing, and the result is always null.
        ClientHealthMetricsStore store = (ClientHealthMetricsStore) target;
        Cursor cursor = (Cursor) result;
        // A null target throws NullPointerException here, before any row is read.
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            int droppedCount = cursor.getInt(0);
            store.recordLogEventDropped(droppedCount, LogEventDropped.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }

    @Override
    public void onActivityResult(Object result) {
        // IOExceptions from the file copy in case 7 leave through sneakyThrow unchanged, because
        // onActivityResult declares no checked exceptions.
        try {
        // Kinds 0, 7 and 8 have their own branches; every other kind value, including negative
        // ones, falls through to the speed-limit branch under default.
        switch (kind) {

            case 0:
            {
                CropImageActivity activity = (CropImageActivity) target;
                Boolean granted = (Boolean) result;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unboxing throws if the result is a null Boolean. false passes null to
                // onPickImageResult instead of the stored uri.
                if (granted) {
                    // The uri is read through reflection at the moment the result arrives, so it
                    // is whatever value the activity holds at that point.
                    Uri uri = latestTmpUri(activity);
                    pickImageResult(activity, uri);
                } else {
                    pickImageResult(activity, null);
                }
            }
            return;
            // Resolves a finished crop to a local file path, copying the content into the app
            // cache when needed, then shows the file through Glide and flags the icon as changed.
            case 7:
            {
                DeviceProfileFragment fragment = (DeviceProfileFragment) target;
                CropImageView.CropResult cropResult = (CropImageView.CropResult) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only a result without an error is handled. Any other result leaves the fragment
                // unchanged.
                if (cropResult.getError() == null) {
                    String filePath;
                    Context context = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    final Uri uri = cropResult.getUriContent();
                    filePath = null;
                    // A null content uri leaves filePath null, so the fragment is left unchanged
                    // below.
                    if (uri == null) {
                        filePath = null;
                    } else {
                        String path = uri.getPath();
                        if (path == null || !StringsKt.startsWith(path, "file://", false)) {
                        } else {
                            filePath = uri.getPath();
                            Intrinsics.checkNotNull(filePath);
                        }

                        if (filePath == null) {
                            String extension;
                            // For content uris the extension comes from the resolver's MIME type;
                            // otherwise it comes from the path's file-url form. An unknown type or
                            // a null path yields null, which becomes an empty extension.
                            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                                ContentResolver cr = context.getContentResolver();
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                extension = mime.getExtensionFromMimeType(cr.getType(uri));
                            }
                            else {
                                String uripath = uri.getPath();
                                if(uripath == null)
                                    extension = null;
                                else
                                    extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uripath)).toString());
                            }

                            String str2 = extension;
                            if(extension == null)
                                str2 = "";

                            // Names follow temp_file_ plus the pattern yyyyMMdd_HHmmss, a dot and
                            // the extension; a jpg gives a name ending in .jpg, while an empty
                            // extension leaves a trailing dot alone.
                            String new_filename = "temp_file_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "." + str2;
                            // Create the file in the cache folder of the APP
                            File file = new File(context.getCacheDir(), new_filename);
                            // createNewFile returns false when the file already exists, and that
                            // result is ignored; an IOException here leaves through sneakyThrow.
                            file.createNewFile();

                            FileOutputStream fos = null;
                            InputStream ins = null;
                            // copied only turns true after the loop and flush finish, and it alone
                            // decides whether the cache file path is used.
                            boolean copied = false;

                            try
                            {
                                fos = new FileOutputStream(file);
                                ins = context.getContentResolver().openInputStream(uri);

                                // When openInputStream returns null the loop is skipped, yet the
                                // empty file is still flushed and counted as copied.
                                if(ins != null)
                                {
                                    // Copies in 8192-byte chunks; the loop ends when read returns
                                    // -1 at end of stream or returns 0.
                                    byte[] buffer = new byte[8192];
                                    int len;

                                    while((len = ins.read(buffer)) > 0)
                                        fos.write(buffer, 0, len);
                                }
                                fos.flush();
                                copied = true;
                            }
                            catch (Exception e)
                            {
                                // Copy errors are printed, and the partial file is not used.
                                e.printStackTrace();
                            }
                            finally
                            {
                                // Both streams are closed even after a failed copy; an IOException
                                // thrown by close is not caught here and leaves through the outer
                                // sneakyThrow.
                                if (ins != null)
                                    ins.close();
                                if (fos != null)
                                    fos.close();
                            }

                            filePath = copied ? file.getPath() : null;
                        }
                    }
                    // With a path in hand, the file is kept on the fragment, Glide loads it into
                    // the binding's previousIcon view, and iconChanged is set to true.
                    if (filePath != null) {
                        fragment.croppedFile = new File(filePath);
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(fragment.requireContext());
                        File file = fragment.croppedFile;
                        if (file == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("croppedFile");
                            throw null;
                        }
                        com.bumptech.glide.RequestBuilder<Drawable> request = requestManager.asDrawable().load(file);
                        DeviceSettingsBindingBase binding = fragment.binding;
                        // An unset view binding throws UninitializedPropertyAccessException
                        // instead of a NullPointerException.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        request.into(binding.previousIcon);
                        fragment.iconChanged = true;
                    }
                }
            }
            return;
            // Writes a contact returned by another activity into one of four alert text views,
            // chosen by isSosAlert (SOS or low battery) and isEmail (email or mobile phone), then
            // sends the matching settings.
            case 8:
            {
                AlertSettingsFragment fragment = (AlertSettingsFragment) target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int resultCode = activityResult.getResultCode();
                // Any result code but RESULT_OK leaves every view unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Intrinsics.checkNotNull(intent);
                    // The contact arrives as the serializable extra named data, and a null intent
                    // fails at checkNotNull. String.valueOf turns a null contact or field into the
                    // text null, so only an empty string is replaced by None.
                    ContactInfo ci = (ContactInfo) intent.getSerializableExtra("data");
                    if (fragment.isSosAlert) {
                        String txt;
                        if (fragment.isEmail) {
                            AlertSettingsBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView = binding.txtSosEmail;
                            String valueOf = String.valueOf(ci == null ? null : ci.getEmail());
                            txt = valueOf.length() == 0 ? "None" : valueOf;
                            textView.setText(txt);
                        } else {
                            AlertSettingsBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView2 = binding.txtSosSms;
                            String valueOf2 = String.valueOf(ci == null ? null : ci.getMobilePhone());
                            txt = valueOf2.length() == 0 ? "None" : valueOf2;
                            textView2.setText(txt);
                        }
                        // Both SOS fields lead to sendSosSettings; the low battery fields lead to
                        // sendBatterySettings instead.
                        fragment.sendSosSettings();
                    } else {
                        String txt;
                        if (fragment.isEmail) {
                            AlertSettingsBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView3 = binding.txtLowBatteryEmail;
                            String valueOf3 = String.valueOf(ci == null ? null : ci.getEmail());
                            txt = valueOf3.length() == 0 ? "None" : valueOf3;
                            textView3.setText(txt);
                        } else {
                            AlertSettingsBinding binding = fragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView4 = binding.txtLowBatterySms;
                            String valueOf4 = String.valueOf(ci == null ? null : ci.getMobilePhone());
                            txt = valueOf4.length() == 0 ? "None" : valueOf4;
                            textView4.setText(txt);
                        }
                        fragment.sendBatterySettings();
                    }
                }
            }
            return;default:
            {
                // Same contact extra as case 8, but written to labelTwo for email or labelThree
                // for phone on the summary binding, with the localized none string for an empty
                // value and no settings sent.
                SpeedLimitFragment fragment = (SpeedLimitFragment) target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) result;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int resultCode = activityResult.getResultCode();
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = activityResult.getData();
                    Intrinsics.checkNotNull(intent);
                    ContactInfo ci = (ContactInfo) intent.getSerializableExtra("data");
                    if (fragment.isEmail) {
                        SummaryBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = binding.labelTwo;
                        String valueOf = String.valueOf(ci == null ? null : ci.getEmail());
                        if (valueOf.length() == 0) {
                            valueOf = fragment.getString(R.string.none);
                            Intrinsics.checkNotNullExpressionValue(valueOf, "getString(R.string.none)");
                        }
                        textView.setText(valueOf);
                    } else {
                        SummaryBinding binding = fragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView2 = binding.labelThree;
                        String valueOf2 = String.valueOf(ci == null ? null : ci.getMobilePhone());
                        if (valueOf2.length() == 0) {
                            valueOf2 = fragment.getString(R.string.none);
                            Intrinsics.checkNotNullExpressionValue(valueOf2, "getString(R.string.none)");
                        }
                        textView2.setText(valueOf2);
                    }
                }
            }
            return;}
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object execute() {
        // Runs as the critical section under the synchronization guard and returns whatever
        // cleanUp on the event store returns.
        return ((com.google.android.datatransport.runtime.scheduling.persistence.EventStore) target).cleanUp();
    }

    @Override
    public void onSuccess(Object result) {
        // Each autocomplete prediction becomes an AutocompleteAddress built from its full text and
        // place id, kept in response order. A new PlaceSuggestionAdapter replaces the address
        // list's adapter, and its click listener receives the same list the adapter shows.
        ZoneAddEditFragment fragment = (ZoneAddEditFragment) target;
        FindAutocompletePredictionsResponse response = (FindAutocompletePredictionsResponse) result;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<AutocompletePrediction> autocompletePredictions = response.getAutocompletePredictions();
        Intrinsics.checkNotNullExpressionValue(autocompletePredictions, "response.autocompletePredictions");
        List<AutocompletePrediction> predictions = autocompletePredictions;
        // The list is presized to the prediction count, because collectionSizeOrDefault returns a
        // collection's own size and uses 10 only for non-collections.
        Collection<AutocompleteAddress> addresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(predictions, 10));

        for (AutocompletePrediction prediction : predictions) {
            // Passing null as the character style gives the full text without highlight spans.
            String description = prediction.getFullText(null).toString();
            String placeId = prediction.getPlaceId();
            AutocompleteAddress autocompleteAddress = new AutocompleteAddress(null, description, placeId, 1);
            addresses.add(autocompleteAddress);
        }
        List<AutocompleteAddress> suggestions = (List<AutocompleteAddress>) addresses;
        PlaceSuggestionAdapter adapter = new PlaceSuggestionAdapter(suggestions, new PlaceSuggestionClickListener(fragment, suggestions));
        ZoneEditorBaseBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.rvAddressAutocomplete.setAdapter(adapter);
    }

    @Override
    public void handle(Provider provider) {
        // Called once the analytics connector becomes available. It registers an AnalyticsReceiver
        // under the clx origin and, if that fails, under crash; only a successful registration
        // swaps in the new sink and logger.
        AnalyticsProxy proxy = (AnalyticsProxy) target;
        Objects.requireNonNull(proxy);
        Logger logger = Logger.getLogger();
        logger.d("AnalyticsConnector now available.");
        AnalyticsConnector analyticsConnector = (AnalyticsConnector) provider.get();
        CrashlyticsOriginAnalyticsEventLogger originLogger = new CrashlyticsOriginAnalyticsEventLogger(analyticsConnector);
        AnalyticsReceiver subscriber = new AnalyticsReceiver();
        AnalyticsConnector.AnalyticsConnectorHandle handle = analyticsConnector.registerAnalyticsConnectorListener("clx", subscriber);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            // The second attempt runs only when clx registration returned null, and the warning is
            // logged only if this fallback succeeds.
            handle = analyticsConnector.registerAnalyticsConnectorListener("crash", subscriber);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (handle != null) {
            logger.d("Registered Firebase Analytics listener.");
            EventSink throttlingEventHandler = new EventSink(5);
            BlockingAnalyticsEventLogger blockingLogger = new BlockingAnalyticsEventLogger(originLogger, 500, TimeUnit.MILLISECONDS);
            // Replay and the four assignments happen under the proxy's monitor, so code that also
            // synchronizes on the proxy sees either the old sink and logger or the replayed queue
            // with the new pair, never a mix. Queued events reach the new sink in their stored
            // order.
            synchronized (proxy) {
                for (PendingEvent pendingEvent : proxy.pendingEvents) {
                    throttlingEventHandler.accept(pendingEvent);
                }
                subscriber.eventSink = throttlingEventHandler;
                subscriber.eventLogger = blockingLogger;
                proxy.eventSink = throttlingEventHandler;
                proxy.eventLogger = blockingLogger;
            }
        } else {
            // Reached only when both the clx and crash registrations returned null; the proxy
            // keeps its previous sink and logger.
            logger.w("Could not register Firebase Analytics listener; a listener is already registered.");
        }
    }

    @Override
    public Object then(Task task) {
        // Kind 5 handles a report-enqueue task for the session reporting coordinator; every other
        // kind counts down the latch in target, whether or not the task succeeded.
        switch (kind) {

            default:
            {
                CountDownLatch completion = (CountDownLatch) target;
                completion.countDown();
                return null; }
            case 5:
            {
                // The coordinator is only checked for null; nothing else on it is used.
                Objects.requireNonNull((SessionReportingCoordinator) target);
                boolean success;
                // A successful task deletes the enqueued report's file and returns Boolean true; a
                // failed delete is only logged and still counts as success. A failed task logs its
                // exception and returns false.
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                    Logger logger = Logger.getLogger();
                    logger.d(StringHelpers.newBuilderWith("Crashlytics report successfully enqueued to DataTransport: ").append(report.getSessionId()).toString());
                    File reportFile = report.getReportFile();
                    if (reportFile.delete()) {
                        logger.d(StringHelpers.newBuilderWith("Deleted report file: ").append(reportFile.getPath()).toString());
                    } else {
                        logger.w(StringHelpers.newBuilderWith("Crashlytics could not delete report file: ").append(reportFile.getPath()).toString());
                    }
                    success = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    success = false;
                }
                return success;
            }
        }
    }

    // The cropper keeps the camera's file uri private and onPickImageResult protected, so both are
    // reached under their names.
    static Uri latestTmpUri(CropImageActivity activity) {
        try {
            // getDeclaredField looks only on CropImageActivity itself, not its superclasses; a
            // missing field raises NoSuchFieldException, which is rethrown unchecked.
            java.lang.reflect.Field field = CropImageActivity.class.getDeclaredField("latestTmpUri");
            field.setAccessible(true);
            return (Uri) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    static void pickImageResult(CropImageActivity activity, Uri uri) {
        try {
            // The lookup needs a declared method taking exactly one Uri. invoke wraps whatever the
            // method throws in InvocationTargetException, which is unwrapped so callers see the
            // original exception.
            java.lang.reflect.Method method = CropImageActivity.class.getDeclaredMethod("onPickImageResult", Uri.class);
            method.setAccessible(true);
            method.invoke(activity, uri);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw sneakyThrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable passes unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) where a
        // value or throw statement is needed.
        throw (T) thrown;
    }

}
