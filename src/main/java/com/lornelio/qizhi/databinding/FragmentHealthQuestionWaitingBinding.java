/*
 * Binds the health question waiting layout, a ConstraintLayout root holding a skip button and a
 * logo image, to two typed fields. inflate passes the inflated root to bind, which builds the
 * binding only when both views are found by id and otherwise throws with the missing view's
 * resource name.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class FragmentHealthQuestionWaitingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button skipBtn;

    @NonNull
    public final ImageView waitingLogo;

    private FragmentHealthQuestionWaitingBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button skipBtn, @NonNull ImageView waitingLogo) {
        this.rootView = rootView;
        this.skipBtn = skipBtn;
        this.waitingLogo = waitingLogo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHealthQuestionWaitingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHealthQuestionWaitingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root reaches bind. attachToParent true
        // requires a non-null parent because attaching is done by addView.
        View root = inflater.inflate(R.layout.fragment_health_question_waiting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHealthQuestionWaitingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A missing view breaks out with id set to it. skip_btn is checked first, so it is the one
        // reported when both are absent.
        missingId: {
            id = R.id.skip_btn;
            Button skipBtn = rootView.findViewById(id);
            if (skipBtn == null) {
                break missingId;
            }

            id = R.id.waiting_logo;
            ImageView waitingLogo = rootView.findViewById(id);
            if (waitingLogo == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new FragmentHealthQuestionWaitingBinding((ConstraintLayout) rootView, skipBtn,
                waitingLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
