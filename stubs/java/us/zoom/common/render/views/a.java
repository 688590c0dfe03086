// Stand-in for the meeting SDK's render area type us.zoom.common.render.views.a (SDK not
// available): the part of a render view a video renderer draws into.
package us.zoom.common.render.views;

public class a {
}
