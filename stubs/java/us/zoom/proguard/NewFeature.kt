// Stand-ins for the meeting SDK's internal new-feature tip types (SDK not available): the text, the
// icons put in place of a marker in it, and the style.
package us.zoom.proguard

data class NewFeatureIcon(val marker: String, val iconRes: Int, val width: Int, val height: Int)

data class NewFeatureTip(val content: String, val iconList: List<NewFeatureIcon>? = null, val tipStyle: Int)

data class NewFeatureBanner(val content: String, val iconList: List<NewFeatureIcon>? = null, val bannerStyle: Int)
