/*
 * Dialog for choosing how many normal and special numbers to generate, using two seek bars whose
 * ranges limit each other. The starting counts travel in the arguments set by newInstance, are
 * read in onCreate, and are applied to the bars in onCreateView after the buttons and bars are
 * wired. Moving a bar updates its count, its label and the other bar's maximum through
 * NumberRules. OK posts a GenerateGridEvent with the current counts on the default EventBus and
 * closes the dialog; Cancel closes it without posting.
 */
package grid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.draretra.calvoro.R;

import app.ui.binding.GenerateGridDialogBinding;

import events.GenerateGridEvent;

import org.greenrobot.eventbus.EventBus;

import app.tables.NumberRules;

public class GenerateGridDialogFragment extends AppCompatDialogFragment {
    /**
     * Working counts, equal to bar progress plus 5 and plus 2; onCreate overwrites them from the
     * arguments, falling back to these same values.
     */
    private int normalCount = 5;
    private int specialCount = 2;

    private GenerateGridDialogBinding binding = null;

    // Seek bar progress 0 stands for the minimum count (5 normal, 2 special numbers)
    private void setupNormalSeekBar() {
        // The maximum progress is the largest normal count allowed next to the current special
        // count, minus the offset 5; for example, if maxNormalFor returns 10, progress runs 0 to 5
        // and the count runs 5 to 10.
        binding.normalSeekBar.setMax(NumberRules.maxNormalFor(specialCount) - 5);
        binding.normalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                normalCount = progress + 5;
                binding.normalCountLabel.setText(String.valueOf(normalCount));
                // The special bar's range follows the new normal count, so the pair of bars only
                // offers combinations that NumberRules allows.
                binding.specialSeekBar.setMax(NumberRules.maxSpecialFor(normalCount) - 2);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Mirrors setupNormalSeekBar: special progress maps to progress + 2, and the special count in
     * turn bounds the normal bar.
     */
    private void setupSpecialSeekBar() {
        binding.specialSeekBar.setMax(NumberRules.maxSpecialFor(normalCount) - 2);
        binding.specialSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                specialCount = progress + 2;
                binding.specialCountLabel.setText(String.valueOf(specialCount));
                binding.normalSeekBar.setMax(NumberRules.maxNormalFor(specialCount) - 5);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The defaults are stored in the fragment arguments, which the system keeps when it recreates
     * the fragment; plain fields would be lost.
     */
    public static GenerateGridDialogFragment newInstance(int defaultNormalCount, int defaultSpecialCount) {
        GenerateGridDialogFragment fragment = new GenerateGridDialogFragment();

        Bundle args = new Bundle();
        args.putInt("BundleDefaultNormalNumber", defaultNormalCount);
        args.putInt("BundleDefaultSpecialNumber", defaultSpecialCount);
        fragment.setArguments(args);

        return fragment;
    }

    private void setupButtons() {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the counts as they currently stand; in this screen
                // GridFragment.onGenerateGrid receives them and builds a new grid.
                EventBus.getDefault().post(new GenerateGridEvent(normalCount, specialCount));
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments are expected to come from newInstance; 5 and 2 apply only when a key is
        // absent.
        normalCount = getArguments().getInt("BundleDefaultNormalNumber", 5);
        specialCount = getArguments().getInt("BundleDefaultSpecialNumber", 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GenerateGridDialogBinding.inflate(inflater, container, false);
        GridLayout rootView = binding.getRoot();

        getDialog().setTitle(R.string.lbl_generate_grid_title);

        setupButtons();
        // The maxima are set from the argument counts before setProgress below, because a SeekBar
        // clamps progress to its current maximum. The labels are set explicitly because
        // setProgress with an unchanged value, such as 0 for the default counts, fires no
        // listener.
        setupNormalSeekBar();
        setupSpecialSeekBar();
        // Opens on the counts passed in, which OK sends back unless a bar is moved.
        binding.normalSeekBar.setProgress(normalCount - 5);
        binding.specialSeekBar.setProgress(specialCount - 2);
        binding.normalCountLabel.setText(String.valueOf(normalCount));
        binding.specialCountLabel.setText(String.valueOf(specialCount));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the binding once its views are gone; onCreateView creates a fresh one.
        binding = null;
    }
}
