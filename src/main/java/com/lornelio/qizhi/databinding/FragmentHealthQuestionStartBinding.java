/*
 * Binds the health question start layout to typed fields: a ConstraintLayout root with a scroll
 * view, five CardViews, five LinearLayout containers named as buttons, their text and image views,
 * a name EditText and an options RecyclerView. The inflate methods inflate the layout and pass its
 * root to bind, which looks up all eighteen child views by id and builds the binding only when
 * every one is found. All fields are final and non-null, so code using an instance never needs
 * null checks on these views.
 */
package com.lornelio.qizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornelio.qizhi.R;

public final class FragmentHealthQuestionStartBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as LinearLayout rather than Button, like birBtn, manBtn, optionsBtn and womanBtn. The
     * element with this id must be a LinearLayout or subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout ageBtn;

    @NonNull
    public final TextView ageTxt;

    @NonNull
    public final LinearLayout birBtn;

    @NonNull
    public final TextView birTxt;

    @NonNull
    public final CardView infoView;

    @NonNull
    public final CardView introduceView;

    @NonNull
    public final LinearLayout manBtn;

    @NonNull
    public final ImageView manImg;

    @NonNull
    public final EditText nameEditTxt;

    @NonNull
    public final CardView noteView;

    @NonNull
    public final ImageView optionsArrow;

    @NonNull
    public final LinearLayout optionsBtn;

    @NonNull
    public final RecyclerView optionsRecyclerView;

    @NonNull
    public final CardView optionsView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Also a CardView despite its button-style name, so any type change in the layout must be
     * mirrored here and in bind.
     */
    @NonNull
    public final CardView startBtn;

    @NonNull
    public final LinearLayout womanBtn;

    @NonNull
    public final ImageView womanImg;

    /**
     * Parameters follow the alphabetical field order, and several share a type (five CardViews,
     * five LinearLayouts, three ImageViews). Swapping two of the same type in the call from bind
     * would still compile yet bind the wrong views.
     */
    private FragmentHealthQuestionStartBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout ageBtn, @NonNull TextView ageTxt, @NonNull LinearLayout birBtn,
        @NonNull TextView birTxt, @NonNull CardView infoView, @NonNull CardView introduceView,
        @NonNull LinearLayout manBtn, @NonNull ImageView manImg, @NonNull EditText nameEditTxt,
        @NonNull CardView noteView, @NonNull ImageView optionsArrow,
        @NonNull LinearLayout optionsBtn, @NonNull RecyclerView optionsRecyclerView,
        @NonNull CardView optionsView, @NonNull ScrollView scrollView, @NonNull CardView startBtn,
        @NonNull LinearLayout womanBtn, @NonNull ImageView womanImg) {
        this.rootView = rootView;
        this.ageBtn = ageBtn;
        this.ageTxt = ageTxt;
        this.birBtn = birBtn;
        this.birTxt = birTxt;
        this.infoView = infoView;
        this.introduceView = introduceView;
        this.manBtn = manBtn;
        this.manImg = manImg;
        this.nameEditTxt = nameEditTxt;
        this.noteView = noteView;
        this.optionsArrow = optionsArrow;
        this.optionsBtn = optionsBtn;
        this.optionsRecyclerView = optionsRecyclerView;
        this.optionsView = optionsView;
        this.scrollView = scrollView;
        this.startBtn = startBtn;
        this.womanBtn = womanBtn;
        this.womanImg = womanImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHealthQuestionStartBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no LayoutParams from its XML layout_ attributes, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHealthQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root for bind, and the
        // parent only supplies LayoutParams. Attaching is done by hand below, so attachToParent
        // true requires a non-null parent, otherwise addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_health_question_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHealthQuestionStartBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still holding that view's id, which
        // skips construction. Because lookups run in field order, a layout missing both age_txt
        // and woman_img reports only age_txt.
        missingId: {
            id = R.id.age_btn;
            LinearLayout ageBtn = rootView.findViewById(id);
            if (ageBtn == null) {
                break missingId;
            }

            id = R.id.age_txt;
            TextView ageTxt = rootView.findViewById(id);
            if (ageTxt == null) {
                break missingId;
            }

            id = R.id.bir_btn;
            LinearLayout birBtn = rootView.findViewById(id);
            if (birBtn == null) {
                break missingId;
            }

            id = R.id.bir_txt;
            TextView birTxt = rootView.findViewById(id);
            if (birTxt == null) {
                break missingId;
            }

            id = R.id.info_view;
            CardView infoView = rootView.findViewById(id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.introduce_view;
            CardView introduceView = rootView.findViewById(id);
            if (introduceView == null) {
                break missingId;
            }

            id = R.id.man_btn;
            LinearLayout manBtn = rootView.findViewById(id);
            if (manBtn == null) {
                break missingId;
            }

            id = R.id.man_img;
            ImageView manImg = rootView.findViewById(id);
            if (manImg == null) {
                break missingId;
            }

            id = R.id.name_edit_txt;
            EditText nameEditTxt = rootView.findViewById(id);
            if (nameEditTxt == null) {
                break missingId;
            }

            id = R.id.note_view;
            CardView noteView = rootView.findViewById(id);
            if (noteView == null) {
                break missingId;
            }

            id = R.id.options_arrow;
            ImageView optionsArrow = rootView.findViewById(id);
            if (optionsArrow == null) {
                break missingId;
            }

            id = R.id.options_btn;
            LinearLayout optionsBtn = rootView.findViewById(id);
            if (optionsBtn == null) {
                break missingId;
            }

            // The id mixes snake and camel case (options_recyclerView), so renaming it in the
            // layout requires the same change to R.id here.
            id = R.id.options_recyclerView;
            RecyclerView optionsRecyclerView = rootView.findViewById(id);
            if (optionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.options_view;
            CardView optionsView = rootView.findViewById(id);
            if (optionsView == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.start_btn;
            CardView startBtn = rootView.findViewById(id);
            if (startBtn == null) {
                break missingId;
            }

            id = R.id.woman_btn;
            LinearLayout womanBtn = rootView.findViewById(id);
            if (womanBtn == null) {
                break missingId;
            }

            id = R.id.woman_img;
            ImageView womanImg = rootView.findViewById(id);
            if (womanImg == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding any other root type throws
            // ClassCastException here, after all eighteen lookups succeed.
            return new FragmentHealthQuestionStartBinding((ConstraintLayout) rootView, ageBtn,
                ageTxt, birBtn, birTxt, infoView, introduceView, manBtn, manImg, nameEditTxt,
                noteView, optionsArrow, optionsBtn, optionsRecyclerView, optionsView, scrollView,
                startBtn, womanBtn, womanImg);
        }
        // Resolves the recorded id to its package:type/entry name so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
