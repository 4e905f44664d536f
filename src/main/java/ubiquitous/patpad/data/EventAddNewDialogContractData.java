package ubiquitous.patpad.data;

/**
 * What EventAddNewDialogFragment hands to its target fragment.
 */
public interface EventAddNewDialogContractData {
    void addNewEvent(String name, String description);

    void editEvent(int id, String name, String description);
}
