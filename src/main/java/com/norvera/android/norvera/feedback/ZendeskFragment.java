/*
 * Shows a feedback form with message, name and email fields, backed by one ZendeskTicket that the
 * fragment keeps across view rebuilds and parcels into saved state. A text watcher copies the
 * trimmed field values into the ticket on each edit and enables Send only while the ticket
 * validates. Send posts the ticket as JSON behind a progress dialog and closes the activity when
 * the reply arrives. The ticket must exist before any view callback runs, which onRestoreState
 * ensures from onCreate.
 */
package com.norvera.android.norvera.feedback;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvera.android.sdk.NorveRa;
import com.norvera.android.sdk.model.User;
import com.norvera.android.sdk.network.Request;
import com.norvera.android.sdk.network.impl.JsonObjectRequest;
import com.norvera.android.norvera.R;
import com.norvera.android.norvera.databinding.ZendeskFragmentBinding;
import com.norvera.android.utils.KeyboardUtils;

import org.json.JSONObject;

public class ZendeskFragment extends Fragment {

    public static final String TAG = ZendeskFragment.class.getSimpleName();

    /**
     * @param activity The class name of the calling activity, sent along as the ticket's screen
     */
    public static ZendeskFragment newInstance(String activity) {
        Bundle args = new Bundle();
        args.putString("activity", activity);
        ZendeskFragment fragment = new ZendeskFragment();
        // The fragment object and its ticket outlive configuration changes; only the view is
        // rebuilt.
        fragment.setRetainInstance(true);
        fragment.setArguments(args);
        return fragment;
    }

    private ZendeskTicket mTicket;
    private ZendeskFragmentBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first because it guarantees a non-null mTicket, which the next lines write to.
        onRestoreState(savedInstanceState);

        Bundle argsBundle = getArguments();
        // The screen from the arguments replaces any screen that came back in the parceled ticket.
        if (argsBundle != null && argsBundle.containsKey("activity")) {
            String screen = argsBundle.getString("activity");
            mTicket.setScreen(screen);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zendesk_fragment, container, false);
        binding = ZendeskFragmentBinding.bind(view);

        // The fields are filled before the text watcher is attached, so these calls neither update
        // the ticket nor touch the Send button.
        binding.message.setText(mTicket.getComment());
        binding.email.setText(mTicket.getEmail());
        binding.name.setText(mTicket.getName());

        // For a logged-in user, the account email and name fill only fields still empty, so text
        // already held in the ticket wins over account data.
        User user = NorveRa.getInstance().getSessionManager().getSession().getUser();
        if (user.isLoggedIn()) {
            if (binding.email.length() == 0) {
                binding.email.setText(user.getEmail());
            }
            if (binding.name.length() == 0) {
                binding.name.setText(user.getName());
            }
        }

        binding.name.addTextChangedListener(mTextWatcher);
        binding.message.addTextChangedListener(mTextWatcher);
        binding.email.addTextChangedListener(mTextWatcher);
        binding.send.setEnabled(false);

        binding.send.setOnClickListener(v -> onSend());

        binding.message.requestFocus();
        // With a saved bundle this replaces mTicket with the parceled ticket again; the version
        // tag is not duplicated because setNorveRa checks for it first.
        onRestoreState(savedInstanceState);

        return view;
    }

    private void onSend() {
        // The dialog is cancelable, which only hides it; the request still goes out.
        showProgress();
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, "/v2/feedback", mTicket.toJSON(), (data, error) -> {
            safeDismiss();
            // The reply can arrive after the fragment is detached, so the toast and finish run
            // only while it is added. The activity closes on both success and failure.
            if (isAdded()) {
                if (data != null) {
                    Toast.makeText(getActivity(), R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.error_please_try_later_w_sad_face, Toast.LENGTH_SHORT).show();
                }
                requireActivity().finish();
            }
        });
        request.setUseLocation(false);
        NorveRa.getInstance().add(request);
    }

    /**
     * Prefers the parceled ticket, keeps the current one when there is none, and creates an empty
     * one only as a last resort. The version tag is added once.
     */
    private void onRestoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mTicket = savedInstanceState.getParcelable("zendesk_ticket");
        }
        if (mTicket == null) {
            mTicket = new ZendeskTicket();
        }
        mTicket.setNorveRa(NorveRa.getInstance());
    }

    @Override
    public void onResume() {
        super.onResume();
        requireActivity().setTitle(getString(R.string.contact_us));
        // Recomputed here because the watcher fires only on edits, not on restored or prefilled
        // text.
        binding.send.setEnabled(mTicket.isValidTicket());
    }

    private void showProgress() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(true);
        mProgressDialog.setMessage(getString(R.string.sending_feedback_w_dots));
        mProgressDialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("zendesk_ticket", mTicket);
    }

    @Override
    public void onDestroyView() {
        // The binding is still set at this point; it is cleared afterwards because the retained
        // fragment outlives its view.
        KeyboardUtils.setKeyboardVisible(binding.email, false);
        safeDismiss();
        mProgressDialog = null;
        binding = null;
        super.onDestroyView();
    }

    private ProgressDialog mProgressDialog;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An edit in any one of the three fields rewrites all three ticket values from the
            // trimmed texts. For example, typing into name also refreshes the comment and its
            // derived subject.
            final ZendeskTicket ticket = mTicket;
            ticket.setComment(clean(binding.message));
            ticket.setName(clean(binding.name));
            ticket.setEmail(clean(binding.email));
            binding.send.setEnabled(mTicket.isValidTicket());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void safeDismiss() {
        try {
            // Any exception is swallowed, including the one from a null dialog when Send was never
            // pressed, so callers need no null check.
            mProgressDialog.dismiss();
        } catch (Exception e) {
            // do nothing
        }
    }

    private String clean(@NonNull EditText editText) {
        // Because of trimming, a field holding only spaces counts as empty for validation.
        return editText.getText().toString().trim();
    }

}
