/*
 * Shows the terms text from a raw resource on a screen that inflates fragment_privacy, checks that
 * each required child view exists and wraps them in a DeviceHistoryBinding. onCreateView must run
 * before onViewCreated, which reads that binding to fill binding.mapView and to register this
 * fragment as the click listener of binding.dateInput. A click on the view with ID imgBack pops
 * the activity's fragment back stack, and any other click is ignored.
 */
package app.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.sylerix.pocketfinder.R;

import app.databinding.DeviceHistoryBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class PrivacyFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; onViewCreated dereferences it, so it must be set by then.
     */
    public DeviceHistoryBinding binding;
    /**
     * Holds the line last read by onViewCreated, and is null once the reader reaches the end of
     * the resource.
     */
    public String currentLine = "";
    /**
     * Accumulates the terms text that onViewCreated hands to the text view after each line.
     */
    public final StringBuilder textBuilder = new StringBuilder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_privacy, container, false);
        // id always names the view looked up last, so when a lookup returns null the exception
        // below reports that view. Each nested check runs only if the view before it was found.
        int id = R.id.btnAccept;
        MaterialButton btnAccept = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnAccept);
        if (btnAccept != null) {
            id = R.id.btnDecline;
            MaterialButton btnDecline = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnDecline);
            if (btnDecline != null) {
                id = R.id.imgBack;
                AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
                if (imgBack != null) {
                    id = R.id.llMain;
                    LinearLayoutCompat llMain = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.llMain);
                    if (llMain != null) {
                        id = R.id.materialTextView;
                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.materialTextView);
                        if (materialTextView != null) {
                            id = R.id.nestedScrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.nestedScrollView);
                            if (nestedScrollView != null) {
                                id = R.id.webView;
                                // The view with ID webView is cast to MaterialTextView, so any
                                // other view type in the layout throws ClassCastException here.
                                MaterialTextView webView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.webView);
                                if (webView != null) {
                                    ConstraintLayout root = (binding = new DeviceHistoryBinding((ConstraintLayout) view,
                                            btnAccept, btnDecline, imgBack, llMain, materialTextView, nestedScrollView,
                                            webView, 1)).getRoot();
                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; for example, if btnDecline is missing, id still holds
        // R.id.btnDecline and the message ends with that resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        // A null view, or any ID other than imgBack, does nothing.
        if (v != null && v.getId() == R.id.imgBack) {
            FragmentActivity activity = getActivity();
            // getActivity returns null when the fragment is not attached, and then nothing is
            // popped.
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Any Throwable from this block, including IOException from close, leaves unchanged
        // through sneakyThrow.
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, savedInstanceState);

            // openRawResource throws Resources.NotFoundException if the resource does not exist.
            InputStream inputStream = getResources().openRawResource(R.raw.terms_conditions);
            // With no charset given, the reader decodes with the platform default charset.
            BufferedReader bufferedReader = new BufferedReader (new InputStreamReader(inputStream));

            // Every line gets a trailing "\n", so the shown text always ends with a newline. An
            // empty file leaves the text unchanged. A view made again starts from an empty builder.
            textBuilder.setLength(0);
            while (true) {
                try {
                    // readLine returns null at end of stream, which ends the loop.
                    if ((currentLine = bufferedReader.readLine()) == null)
                        break;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each line sets the whole text gathered so far.
                textBuilder.append(currentLine).append("\n");
                ((MaterialTextView) binding.mapView).setText(textBuilder);
            }

            inputStream.close();

            ((View) binding.dateInput).setOnClickListener(this);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable reaches the caller
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...) so
        // that the compiler sees the path end.
        throw (T) thrown;
    }

}
