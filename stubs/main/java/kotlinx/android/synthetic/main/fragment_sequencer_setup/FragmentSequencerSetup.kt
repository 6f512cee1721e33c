/*
 * Stand-in for what the retired kotlin-android-extensions compiler plugin generated for the layout
 * fragment_sequencer_setup (Kotlin 2 has no such plugin): one property per view id, looked up in
 * the fragment's view, as SequencerFragment uses them.
 */
package kotlinx.android.synthetic.main.fragment_sequencer_setup

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import com.lornetec.edelkroneapp.R
import com.lornetec.edelkroneapp.components.EdelButton
import com.lornetec.edelkroneapp.components.HorizontalSeekBar
import com.lornetec.edelkroneapp.components.VerticalSeekBarFloat

/**
 * Each property looks up its view by id in the fragment's root view on every read. The
 * kotlin-android-extensions plugin caches found views per fragment and gives null when the
 * fragment has no view. These getters instead search again on each access, and requireView()
 * throws IllegalStateException before onCreateView or after the view is destroyed.
 */
val Fragment.edelButton1: AppCompatSpinner get() = requireView().findViewById(R.id.edelButton1)
val Fragment.edelButton2: AppCompatSpinner get() = requireView().findViewById(R.id.edelButton2)
val Fragment.edelButton3: AppCompatSpinner get() = requireView().findViewById(R.id.edelButton3)
val Fragment.edelButton4: AppCompatSpinner get() = requireView().findViewById(R.id.edelButton4)
val Fragment.edelButton5: AppCompatSpinner get() = requireView().findViewById(R.id.edelButton5)
val Fragment.edelButton6: AppCompatSpinner get() = requireView().findViewById(R.id.edelButton6)
val Fragment.pose1VerticalSeekBar: VerticalSeekBarFloat get() = requireView().findViewById(R.id.pose1VerticalSeekBar)
val Fragment.pose2VerticalSeekBar: VerticalSeekBarFloat get() = requireView().findViewById(R.id.pose2VerticalSeekBar)
val Fragment.pose3VerticalSeekBar: VerticalSeekBarFloat get() = requireView().findViewById(R.id.pose3VerticalSeekBar)
val Fragment.pose4VerticalSeekBar: VerticalSeekBarFloat get() = requireView().findViewById(R.id.pose4VerticalSeekBar)
val Fragment.pose5VerticalSeekBar: VerticalSeekBarFloat get() = requireView().findViewById(R.id.pose5VerticalSeekBar)
val Fragment.seekBar1: TextView get() = requireView().findViewById(R.id.seekBar1)
val Fragment.seekBar2: TextView get() = requireView().findViewById(R.id.seekBar2)
val Fragment.seekBar3: TextView get() = requireView().findViewById(R.id.seekBar3)
val Fragment.seekBar4: TextView get() = requireView().findViewById(R.id.seekBar4)
val Fragment.seekBar5: TextView get() = requireView().findViewById(R.id.seekBar5)
val Fragment.motionDuration1: TextView get() = requireView().findViewById(R.id.motionDuration1)
val Fragment.motionDuration2: TextView get() = requireView().findViewById(R.id.motionDuration2)
val Fragment.motionDuration3: TextView get() = requireView().findViewById(R.id.motionDuration3)
val Fragment.motionDuration4: TextView get() = requireView().findViewById(R.id.motionDuration4)
val Fragment.motionDuration5: TextView get() = requireView().findViewById(R.id.motionDuration5)
val Fragment.ease_seek_bar: HorizontalSeekBar get() = requireView().findViewById(R.id.ease_seek_bar)
val Fragment.sequencer_play_button: ImageView get() = requireView().findViewById(R.id.sequencer_play_button)
val Fragment.sequencer_loop_button: ImageView get() = requireView().findViewById(R.id.sequencer_loop_button)
val Fragment.sequencer_path_recover_button: EdelButton get() = requireView().findViewById(R.id.sequencer_path_recover_button)
val Fragment.sequencer_preview_progress_bar: ProgressBar get() = requireView().findViewById(R.id.sequencer_preview_progress_bar)
val Fragment.sequencer_back_button: View get() = requireView().findViewById(R.id.sequencer_back_button)
val Fragment.sequencer_reset_button: View get() = requireView().findViewById(R.id.sequencer_reset_button)
val Fragment.main_ease_layout_disable_view: View get() = requireView().findViewById(R.id.main_ease_layout_disable_view)
