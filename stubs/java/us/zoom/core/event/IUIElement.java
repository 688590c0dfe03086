// Stand-in for the meeting SDK's internal us.zoom.core.event.IUIElement (SDK not available): a UI
// part that events can be run on.
package us.zoom.core.event;

public interface IUIElement {
}
