/*
 * Integer ids for bindable properties, numbered 0 to 9 in the same order as the key array read by
 * convertBrIdToString.
 */
package ubiquitous.patpad;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int category = 2;

  public static final int categoryViewModel = 3;

  public static final int event = 4;

  public static final int eventViewModel = 5;

  public static final int isLoading = 6;

  public static final int optionsCallback = 7;

  public static final int participant = 8;

  public static final int score = 9;
}
