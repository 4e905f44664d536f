package ubiquitous.patpad.db;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ubiquitous.patpad.db.entity.CategoryEntity;
import ubiquitous.patpad.db.entity.EventEntity;
import ubiquitous.patpad.db.entity.ParticipantEntity;
import ubiquitous.patpad.db.entity.ScoreEntity;
import ubiquitous.patpad.utils.TimeHelper;

/**
 * Builds sample rows whose foreign ids name the given parent rows, taken in turn.
 */
public class DataGenerator {

    /**
     * Events get the ids 1 to count, so generated scores can name them.
     */
    public static List<EventEntity> GenerateEventsWithForeignsId(final int count, final List<CategoryEntity> categories) {
        List<EventEntity> events = new ArrayList<>(count);
        long now = TimeHelper.getUnixTimestamp();
        for (int i = 0; i < count; i++) {
            CategoryEntity category = categories.get(i % categories.size());
            events.add(new EventEntity(i + 1, "Event " + (i + 1), "Training of " + category.getName(), category.getId(), now));
        }
        return events;
    }

    /**
     * Results are random pad readings from -128 to 127; counts rise by one per score.
     */
    public static List<ScoreEntity> GenerateScoresWithForeignsId(final int count, final List<EventEntity> events, final List<ParticipantEntity> participants) {
        List<ScoreEntity> scores = new ArrayList<>(count);
        Random random = new Random();
        long now = TimeHelper.getUnixTimestamp();
        for (int i = 0; i < count; i++) {
            EventEntity event = events.get(i % events.size());
            ParticipantEntity participant = participants.get(i % participants.size());
            scores.add(new ScoreEntity(0, (byte) random.nextInt(256), i + 1, event.getId(), participant.getId(), now));
        }
        return scores;
    }
}
