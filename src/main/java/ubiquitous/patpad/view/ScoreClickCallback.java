/*
 * Handler given to each score row's binding, taking one Score.
 */
package ubiquitous.patpad.view;

import ubiquitous.patpad.model.Score;

public interface ScoreClickCallback {

    void onClick(Score score);

}
