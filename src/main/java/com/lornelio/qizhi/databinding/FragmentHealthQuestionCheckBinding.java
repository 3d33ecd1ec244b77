/*
 * Binds the health question check layout to typed fields: a ConstraintLayout root holding back and
 * next buttons, a progress bar, a progress line container, progress text and a RecyclerView. The
 * inflate methods inflate the layout and pass its root to bind, and bind can also be called on a
 * root inflated elsewhere. An instance exists only when all six views are found, so every public
 * field is non-null and never reassigned.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class FragmentHealthQuestionCheckBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLine;

    @NonNull
    public final TextView progressTxt;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentHealthQuestionCheckBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button backBtn, @NonNull Button nextBtn, @NonNull ProgressBar progressBar,
        @NonNull LinearLayout progressLine, @NonNull TextView progressTxt,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.nextBtn = nextBtn;
        this.progressBar = progressBar;
        this.progressLine = progressLine;
        this.progressTxt = progressTxt;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHealthQuestionCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from its XML layout_ attributes, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHealthQuestionCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent, which is what bind expects, and the parent only supplies LayoutParams. Attaching
        // is then done by hand, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_health_question_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHealthQuestionCheckBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to that view's id, which
        // skips construction. Lookups run in field order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.back_btn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = rootView.findViewById(id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_line;
            LinearLayout progressLine = rootView.findViewById(id);
            if (progressLine == null) {
                break missingId;
            }

            id = R.id.progress_txt;
            TextView progressTxt = rootView.findViewById(id);
            if (progressTxt == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting the root means a root that is not a ConstraintLayout fails here with
            // ClassCastException.
            return new FragmentHealthQuestionCheckBinding((ConstraintLayout) rootView, backBtn,
                nextBtn, progressBar, progressLine, progressTxt, recyclerView);
        }
        // Resolves the id to its package:type/entry resource name so the message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
