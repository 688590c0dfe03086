/*
 * Static helpers with no fields or shared state of their own, so each method can be called on its
 * own in any order. Most build text, either by plain concatenation or by appending to a
 * StringBuilder; many of these take a caller's builder, change it, and return its whole contents,
 * including anything appended earlier. Others fill HashMaps, sets and lists, read the signed-in
 * user from the SharedPreference singleton, turn JSON into objects with Gson, inflate and style
 * views, and set up Glide image requests. Methods that take a name string pass it to Kotlin's
 * Intrinsics checks, which throw with that name in the message when the value is null.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.util.Log;
import com.quarofen.app.Utils.Helper;
import com.quarofen.app.Utils.SharedPreference;
import com.quarofen.app.chat.model.chatpojovod;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;


public class AppHelpers {
    /**
     * The capacity only presizes the builder and never limits the result: joinThree(4, "ab", "cd",
     * "ef") gives "abcdef". A negative capacity makes the StringBuilder constructor throw, and a
     * null part is appended as "null".
     */
    public static String joinThree(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String joinFour(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }


    /**
     * trim drops leading and trailing whitespace and control characters, so "  hi \n" becomes
     * "hi".
     */
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void logWarning(int capacity, String message, int value, String tag) {
        // The message and value are joined with no separator, so "count=" and 3 log "count=3" at
        // warn level under the tag, through ExoPlayer's Log class.
        Log.w(tag, new StringBuilder(capacity).append(message).append(value).toString());
    }

    /**
     * Values are boxed to Integer and stored in argument order, so if two keys are equal the later
     * value wins: with firstKey equal to thirdKey, thirdValue remains.
     */
    public static void putIntEntries(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        hashMap.put(thirdKey, thirdValue);
        hashMap.put(fourthKey, fourthValue);
    }

    public static void showToast(Activity activity, int messageRes, Activity context, int duration) {
        // The text comes from the first activity's resources, but the toast is shown with the
        // second activity as its context.
        Toast.makeText(context, activity.getResources().getString(messageRes), duration).show();
    }

    public static String appendChar(String str, char c) {
        return str + c;
    }


    public static String appendInt(String str, int i) {
        return str + i;
    }


    public static String substringFromEnd(String str, int endOffset, int start) {
        // The end is counted back from the length: for "abcdef" with endOffset 2 and start 1 the
        // result is "bcd". A start past that end, or a negative one, throws
        // StringIndexOutOfBoundsException.
        return str.substring(start, str.length() - endOffset);
    }

    public static void setOriginalName(chatpojovod chatMessage, TextView textView) {
        textView.setText(chatMessage.getOriginal().getName());
    }

    /**
     * The function is only checked for null and is never called; the result is just the sequence's
     * length.
     */
    public static int requireLength(CharSequence charSequence, String sequenceName, Function1 function, String functionName) {
        Intrinsics.checkNotNullParameter(charSequence, sequenceName);
        Intrinsics.checkNotNullParameter(function, functionName);
        return charSequence.length();
    }

    public static void appendFour(StringBuilder sb, int first, String second, int third, String fourth) {
        // Ints are appended as decimal text: (7, "x", 8, "y") adds "7x8y" to whatever sb already
        // holds.
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static String appendSubstring(String str, int start, int end, StringBuilder sb, String suffix) {
        // The end index is exclusive: "hello" with 1 and 3 and suffix "!" appends "el!". The
        // returned string also holds sb's earlier contents.
        sb.append(str.substring(start, end));
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendThree(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static String concatThree(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static View setColorAndFind(Resources resources, int colorRes, TextView textView, View view, int viewId) {
        // The view is looked up only after the color is set; findViewById returns null when no
        // view under the given view has that id.
        textView.setTextColor(resources.getColor(colorRes));
        return view.findViewById(viewId);
    }

    public static String concatFour(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    public static String appendSuffix(String str, int start, StringBuilder sb) {
        // substring(start) runs to the end of str. As in appendSubstring, the return value is the
        // builder's full contents.
        sb.append(str.substring(start));
        return sb.toString();
    }

    public static void putUserInfo(HashMap hashMap, String nameKey, String userIdKey, String key, String value) {
        // Name and user ID are read fresh on each call. The caller's pair is put last, so if key
        // equals nameKey or userIdKey it replaces that entry.
        hashMap.put(nameKey, SharedPreference.getInstance().getLoggedInUser().getName());
        hashMap.put(userIdKey, Helper.getUserID());
        hashMap.put(key, value);
    }

    public static String concatLong(String str, long value) {
        return str + value;
    }

    public static void addFourToSet(HashSet hashSet, String first, String second, String third, String fourth) {
        // A HashSet keeps no duplicates, so four equal strings leave one entry.
        hashSet.add(first);
        hashSet.add(second);
        hashSet.add(third);
        hashSet.add(fourth);
    }

    public static String concatLongWith(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }


    public static String concatUri(String str, Uri uri) {
        // The Uri is turned into text with its toString; a null uri gives "null".
        return str + uri;
    }


    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static boolean textEquals(EditText editText, String str) {
        // The untrimmed text is compared case-sensitively, unlike getTrimmedText.
        return editText.getText().toString().equals(str);
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    public static boolean profilePictureEquals(chatpojovod chatMessage, String str) {
        // equals is called on the stored picture, so a null str just gives false.
        return chatMessage.getOriginal().getProfile_picture().equals(str);
    }

    public static String concatThreeStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static boolean typeEqualsIgnoreCase(chatpojovod chatMessage, String type) {
        // Case is ignored, so "TEXT" matches "text".
        return chatMessage.getOriginal().getType().equalsIgnoreCase(type);
    }

    public static int lengthPlus(String str, int i) {
        // String.valueOf turns null into "null", so lengthPlus(null, 1) returns 5 instead of
        // throwing.
        return String.valueOf(str).length() + i;
    }

    public static boolean isPrefEmpty(String key) {
        // TextUtils.isEmpty is true both for null and for "".
        return TextUtils.isEmpty(SharedPreference.getInstance().getString(key));
    }

    public static String concatFourStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static boolean prefEquals(String key, String value) {
        // equals is called on the stored value, and the comparison is case-sensitive.
        return SharedPreference.getInstance().getString(key).equals(value);
    }

    public static String concatFiveStrings(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String appendAndBuild(String str, StringBuilder sb, String suffix) {
        // The returned string includes whatever sb held before this call.
        sb.append(str.toString());
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntChar(StringBuilder sb, int i, char c) {
        // With 12 and ':' this appends "12:".
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongString(StringBuilder sb, long value, String str) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static double sinScaleOffset(double angle, double scale, double offset) {
        // The angle is in radians: with PI/2, scale 3 and offset 1 the result is 4.0.
        return Math.sin(angle) * scale + offset;
    }

    public static String appendStringChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static float scaleOffsetFloat(float value, float origin, float scale, float offset) {
        // The value is measured from origin, then scaled and shifted: 5 with origin 2, scale 10
        // and offset 1 gives 31.
        return ((value - origin) * scale) + offset;
    }

    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static View inflateView(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from the parent's context, while root may be a different group. When
        // attachToRoot is true and root is not null, inflate returns root and not the new view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static String appendThreeBuild(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static RequestBuilder applyRequestSize(int value, RequestBuilder requestBuilder) {
        // override with one int sets both width and height to it, so the image is sized as a
        // square.
        return requestBuilder.apply(new RequestOptions().override(value));
    }

    public static String appendFourBuild(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        return sb.toString();
    }

    public static RequestBuilder loadProfilePicture(chatpojovod chatMessage, RequestManager requestManager) {
        // The load is only set up here; Glide starts it once the returned builder is given a
        // target.
        return requestManager.load(chatMessage.getOriginal().getProfile_picture());
    }

    public static int hashScale(String str, int offset, int factor) {
        // Int arithmetic wraps on overflow, so large hash codes can give negative results.
        return (str.hashCode() + offset) * factor;
    }


    public static String formatArgs(Object[] args, int length, String format, String expression) {
        // copyOf pads with nulls when length exceeds the array and drops the extra entries when it
        // is shorter. A format that needs more arguments than remain throws
        // MissingFormatArgumentException.
        String formatted = String.format(format, Arrays.copyOf(args, length));
        Intrinsics.checkNotNullExpressionValue(formatted, expression);
        return formatted;
    }


    public static StringBuilder newBuilderFromChar(char c) {
        return new StringBuilder().append(c);
    }

    public static Object mapCharAt(CharSequence charSequence, int index, Function1 function) {
        // The char is boxed to Character before it is passed to the function; an index outside the
        // sequence throws.
        return function.invoke(charSequence.charAt(index));
    }

    public static StringBuilder buildFiveCapacity(int capacity, String first, int second, String third, int fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static Object getOffsetFromEnd(ArrayList arrayList, int offset) {
        // The offset is added to the size, so it must be negative: on five items, -1 reads index
        // 4, the last one, while 0 throws IndexOutOfBoundsException.
        return arrayList.get(arrayList.size() + offset);
    }

    public static StringBuilder buildFourCapacity(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static Object getReverseItem(ArrayList arrayList, int offset) {
        // The offset is subtracted from the size: on five items, 1 reads index 4 and 0 throws.
        return arrayList.get(arrayList.size() - offset);
    }

    public static StringBuilder newBuilderOf(String str) {
        return new StringBuilder().append(str);
    }

    public static <T> T parseJsonArrayItem(JSONArray jsonArray, int index, Gson parser, Class<T> cls) throws JSONException {
        // The element is written back to JSON text and parsed again by Gson into cls.
        // getJSONObject throws JSONException when the index is missing or holds no object.
        return parser.fromJson(jsonArray.getJSONObject(index).toString(), cls);
    }

    public static StringBuilder concatThreeBuilder(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static <T> T parseJsonObjectField(JSONObject jsonObject, String key, Gson parser, Class<T> cls) {
        // optJSONObject returns null when the key is missing or holds no object, and toString on
        // that null throws NullPointerException.
        return parser.fromJson(jsonObject.optJSONObject(key).toString(), cls);
    }

    public static StringBuilder buildFiveStrings(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static int scaleAndOffset(int value, int numerator, int denominator, int offset) {
        // Multiplying before dividing keeps more precision: 7, 3, 2 and 1 give 21 / 2 = 10, plus 1
        // = 11. A zero denominator throws ArithmeticException.
        return ((value * numerator) / denominator) + offset;
    }

    public static StringBuilder buildLongConcat(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static Object getResponseBody(Response response) {
        // The created parser instance is not used.
        new Gson();
        // Retrofit's body() is null for unsuccessful responses, so callers get null in that case.
        return response.body();
    }

    public static StringBuilder newBuilderConcatTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }


    public static StringBuilder newBuilderConcatThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }




    public static StringBuilder newBuilderConcatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }


    public static ArrayList putListAndCreate(int key, HashMap hashMap, ArrayList list, int capacity, String first) {
        // The current list is filed under the boxed key. Then a new list, presized to capacity and
        // seeded with first, is returned for the caller to fill next.
        hashMap.put(key, list);
        ArrayList newList = new ArrayList(capacity);
        newList.add(first);
        return newList;
    }

    public static String getDamsToken() {
        // The user is read from SharedPreference on each call; nothing is cached.
        return SharedPreference.getInstance().getLoggedInUser().getDams_tokken();
    }

    public static ArrayList addAndPut(ArrayList list, String str, int key, HashMap hashMap, ArrayList value, int capacity) {
        // The order is: add str to list, store value under key, then return a new empty list. list
        // and value may be different lists.
        list.add(str);
        hashMap.put(key, value);
        return new ArrayList(capacity);
    }

    public static String getLoggedInName() {
        return SharedPreference.getInstance().getLoggedInUser().getName();
    }

    public static ArrayList putNewList(LinkedHashMap linkedHashMap, Object key) {
        // put replaces any list already under the key. Because the returned list is the one held
        // by the map, items added to it later show up in the map.
        ArrayList arrayList = new ArrayList();
        linkedHashMap.put(key, arrayList);
        return arrayList;
    }

    /** The signed-in user's device token, sent with chat messages. */
    public static String getLoggedInToken() {
        return SharedPreference.getInstance().getLoggedInUser().getDevice_tokken();
    }

    public static String getLoggedInProfilePicture() {
        return SharedPreference.getInstance().getLoggedInUser().getProfile_picture();
    }

    public static ArrayList putNewListMap(Map map, Object key) {
        ArrayList arrayList = new ArrayList();
        map.put(key, arrayList);
        return arrayList;
    }

    public static String buildIntStringInt(int capacity, String str, int value) {
        return new StringBuilder(capacity).append(str).append(value).toString();
    }

    /**
     * The function is only checked for null and never applied; the iterator comes straight from
     * iterable.
     */
    public static Iterator iterateChecked(Iterable iterable, String iterableName, Function1 function, String functionName) {
        Intrinsics.checkNotNullParameter(iterable, iterableName);
        Intrinsics.checkNotNullParameter(function, functionName);
        return iterable.iterator();
    }

    public static String buildStrIntStr(int capacity, String prefix, int value, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).toString();
    }

    /**
     * As in iterateChecked, only the sequence's own iterator is returned, and the function is
     * never applied.
     */
    public static Iterator iterateCheckedRange(Sequence sequence, String sequenceName, Function1 function, String functionName) {
        Intrinsics.checkNotNullParameter(sequence, sequenceName);
        Intrinsics.checkNotNullParameter(function, functionName);
        return sequence.iterator();
    }

    public static int divMulAdd(int value, int divisor, int factor, int offset) {
        // Dividing first truncates early: 7, 2, 4 and 1 give 3 * 4 + 1 = 13, where
        // scaleAndOffset's order would give 15.
        return ((value / divisor) * factor) + offset;
    }


    public static String buildFive(int capacity, String first, int second, String third, int fourth) {
        // The four parts are joined with no separators: ("a", 1, "b", 2) gives "a1b2".
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static IntIterator intRange(int start, int end) {
        // IntRange includes both ends, so (1, 3) yields 1, 2 and 3, and an end below the start
        // yields nothing.
        return new IntRange(start, end).iterator();
    }

    public static String buildThree(int capacity, String first, String second) {
        return new StringBuilder(capacity).append(first).append(second).toString();
    }

    public static void putCharEntries(char firstValue, HashMap hashMap, String firstKey, char secondValue, String secondKey, char thirdValue, String thirdKey, char fourthValue, String fourthKey) {
        // Each char is boxed to Character. As in putIntEntries, a repeated key keeps the later
        // value.
        hashMap.put(firstKey, Character.valueOf(firstValue));
        hashMap.put(secondKey, Character.valueOf(secondValue));
        hashMap.put(thirdKey, Character.valueOf(thirdValue));
        hashMap.put(fourthKey, Character.valueOf(fourthValue));
    }

    // ---- courses ----

    /** The text of sb, then separator and suffix (the price line: MRP and the member price). */
    public static String appendAndBuild(StringBuilder sb, String separator, String suffix) {
        // sb is changed in place, so calling this twice on the same builder appends separator and
        // suffix twice.
        return sb.append(separator).append(suffix).toString();
    }
}
