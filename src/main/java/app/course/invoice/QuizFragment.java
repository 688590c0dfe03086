package app.course.invoice;

import androidx.fragment.app.Fragment;

/** The course quiz screen that a QuizNavigationAdapter follows: the question it shows now. */
public class QuizFragment extends Fragment {
    public int currentPosition;
}
