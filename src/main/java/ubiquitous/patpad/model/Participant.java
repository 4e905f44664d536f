/*
 * Contract for a participant: name and surname, a full name that can be set separately from them,
 * a BLE MAC, an email and a contact URI.
 */
package ubiquitous.patpad.model;

public interface Participant {
    int getId();
    String getName();
    String getSurname();
    String getFullName();
    String getBleMac();
    String getEmail();
    String getContactUri();

    void setId(int id);
    void setName(String name);
    void setSurname(String surname);
    void setFullName(String fullName);
    void setBleMac(String bleMac);
    void setEmail(String email);
    void setContactUri(String contactUri);
}
