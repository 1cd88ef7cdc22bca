/*
 * active stays stale until updateActive combines the three flags with the global blocked state.
 */
package keyboard.ui;

public final class FeatureFlags {

    public boolean active;
    public boolean shown;
    public boolean hasBounds;
    public boolean hasTouch;


    public final void updateActive() {
        this.active = shown && hasBounds && hasTouch && !input.InputState.INSTANCE.isBlocked();
    }
}
