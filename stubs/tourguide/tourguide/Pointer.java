// Small working replacement for the worker8 TourGuide library (not served by any registry): the pointer marks the target; this one draws nothing.
package tourguide.tourguide;

public class Pointer {
}
