/*
 * Reads a font-family XML resource into one of two results. It builds a ProviderFontFamily when
 * the root element carries a provider authority, package and query, and a FileFontFamily listing
 * each child font element otherwise. parseFontFamily moves the pull parser forward and reads
 * attributes through TypedArrays, which it recycles once the values are copied out. It calls
 * skipSubtree to pass over child elements it does not use. loadCertificates turns the certificate
 * resource into Base64-decoded byte arrays, and one such list is shared by the provider queries.
 */
package com.calvotro.ihour;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Base64;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class FontResourceParser {
    /**
     * Declares no methods and is the common type of both parse results, so callers tell the two
     * kinds apart with instanceof.
     */
    public interface FontFamily {
    }

    /**
     * Describes a family fetched from a font provider. fallback is null when the resource gives no
     * fallback query.
     */
    public static final class ProviderFontFamily implements FontFamily {
        public final FontQuery fallback;
        /**
         * Defaults to 1 when the root element has no fetch strategy attribute.
         */
        public final int fetchStrategy;
        /**
         * Defaults to 500 when the root element has no fetch timeout attribute.
         */
        public final int fetchTimeout;
        public final FontQuery primary;
        public final String systemFamily;

        public ProviderFontFamily(FontQuery query, FontQuery fallbackQuery, int strategy,
                int timeout, String systemFamily) {
            this.primary = query;
            this.fallback = fallbackQuery;
            this.fetchStrategy = strategy;
            this.fetchTimeout = timeout;
            this.systemFamily = systemFamily;
        }
    }

    /**
     * Holds one font child element as read from its attributes.
     */
    public static final class FontFileEntry {
        public final boolean italic;
        public final String path;
        public final int resourceId;
        public final int ttcIndex;
        public final String variationSettings;
        public final int weight;

        /**
         * The argument order differs from the order of the fields. Pass weight, ttc index,
         * resource id, path, variation settings and then italic.
         */
        public FontFileEntry(int weight, int ttcIndex, int resourceId, String path, String variationSettings, boolean italic) {
            this.path = path;
            this.weight = weight;
            this.italic = italic;
            this.variationSettings = variationSettings;
            this.ttcIndex = ttcIndex;
            this.resourceId = resourceId;
        }
    }

    /**
     * When built by parseFontFamily, fonts holds the font elements in document order and is never
     * empty.
     */
    public static final class FileFontFamily implements FontFamily {
        public final FontFileEntry[] fonts;

        public FileFontFamily(FontFileEntry[] fonts) {
            this.fonts = fonts;
        }
    }

    /**
     * Returns null when the family is file-based but lists no fonts. XML and I/O errors propagate,
     * and malformed certificate text surfaces as IllegalArgumentException from the Base64 decode.
     */
    public static FontFamily parseFontFamily(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        // Skips the XML declaration and any other non-element events to reach the first start tag.
        // Reaching the end of the document first means the resource has no root element.
        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }
        FontFamily result = null;
        // Throws XmlPullParserException unless the current root element is named font-family.
        parser.require(XmlPullParser.START_TAG, null, "font-family");
        if (parser.getName().equals("font-family")) {
            TypedArray familyAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamily);
            String authority = familyAttrs.getString(androidx.core.R.styleable.FontFamily_fontProviderAuthority);
            String providerPkg = familyAttrs.getString(androidx.core.R.styleable.FontFamily_fontProviderPackage);
            String query = familyAttrs.getString(androidx.core.R.styleable.FontFamily_fontProviderQuery);
            String fallbackQuery = familyAttrs.getString(androidx.core.R.styleable.FontFamily_fontProviderFallbackQuery);
            int certsId = familyAttrs.getResourceId(androidx.core.R.styleable.FontFamily_fontProviderCerts, 0);
            // A certsId of 0 means the root element names no certificate resource, which
            // loadCertificates turns into an empty list.
            int strategy = familyAttrs.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchStrategy, 1);
            int timeout = familyAttrs.getInteger(androidx.core.R.styleable.FontFamily_fontProviderFetchTimeout, 500);
            String systemFamily = familyAttrs.getString(androidx.core.R.styleable.FontFamily_fontProviderSystemFontFamily);
            // Every value is copied out before this call, because the TypedArray must not be read
            // after it is recycled.
            familyAttrs.recycle();
            // Authority, package and query must all be present to treat the family as
            // provider-backed. If any one of them is missing, the children are parsed as font
            // files, even when other provider attributes are set.
            if (authority != null && providerPkg != null && query != null) {
                // A provider family's child elements are not read; each one is skipped whole.
                while (parser.next() != XmlPullParser.END_TAG) {
                    skipSubtree(parser);
                }
                // One certificate list is built here and passed to both the primary and the
                // fallback query.
                List<List<byte[]>> certs = loadCertificates(resources, certsId);
                // The fallback query is built only when the resource names one. It reuses the
                // authority, package and certificates of the primary query.
                FontQuery fallbackRequest = fallbackQuery != null ? new FontQuery(authority, providerPkg, fallbackQuery, certs) : null;
                result = new ProviderFontFamily(new FontQuery(authority, providerPkg, query, certs), fallbackRequest, strategy, timeout, systemFamily);
            } else {
                // Collects one FontFileEntry for each font child and skips any other child element
                // together with its subtree.
                List<FontFileEntry> entries = new ArrayList<>();
                while (parser.next() != XmlPullParser.END_TAG) {
                    // Only start tags are acted on, so text events between the children fall
                    // through this check.
                    if (parser.getEventType() == XmlPullParser.START_TAG) {
                        if (parser.getName().equals("font")) {
                            TypedArray fontAttrs = resources.obtainAttributes(Xml.asAttributeSet(parser), androidx.core.R.styleable.FontFamilyFont);
                            // Each attribute prefers the app-namespace version and falls back to
                            // the android: version when the former is absent. For example, a font
                            // with only android:fontWeight="700" gets weight 700, and a font with
                            // neither attribute gets 400.
                            int weightAttr = androidx.core.R.styleable.FontFamilyFont_fontWeight;
                            if (!fontAttrs.hasValue(weightAttr)) {
                                weightAttr = androidx.core.R.styleable.FontFamilyFont_android_fontWeight;
                            }
                            int weight = fontAttrs.getInt(weightAttr, 400);
                            int styleAttr = androidx.core.R.styleable.FontFamilyFont_fontStyle;
                            if (!fontAttrs.hasValue(styleAttr)) {
                                styleAttr = androidx.core.R.styleable.FontFamilyFont_android_fontStyle;
                            }
                            // Only a style value of 1 sets italic. Any other value, including the
                            // default 0, leaves it false.
                            boolean italic = 1 == fontAttrs.getInt(styleAttr, 0);
                            int ttcIndexAttr = androidx.core.R.styleable.FontFamilyFont_ttcIndex;
                            if (!fontAttrs.hasValue(ttcIndexAttr)) {
                                ttcIndexAttr = androidx.core.R.styleable.FontFamilyFont_android_ttcIndex;
                            }
                            int varAttr = androidx.core.R.styleable.FontFamilyFont_fontVariationSettings;
                            if (!fontAttrs.hasValue(varAttr)) {
                                varAttr = androidx.core.R.styleable.FontFamilyFont_android_fontVariationSettings;
                            }
                            String variation = fontAttrs.getString(varAttr);
                            int ttcIndex = fontAttrs.getInt(ttcIndexAttr, 0);
                            int resIdAttr = androidx.core.R.styleable.FontFamilyFont_font;
                            if (!fontAttrs.hasValue(resIdAttr)) {
                                resIdAttr = androidx.core.R.styleable.FontFamilyFont_android_font;
                            }
                            // The same attribute supplies both the resource id and its string form
                            // as path. The id is 0 when the value is not a resource reference.
                            int resId = fontAttrs.getResourceId(resIdAttr, 0);
                            String path = fontAttrs.getString(resIdAttr);
                            fontAttrs.recycle();
                            // Skips any elements nested inside a font, which leaves the parser at
                            // the font's end tag so the outer loop moves on to the next sibling.
                            while (parser.next() != XmlPullParser.END_TAG) {
                                skipSubtree(parser);
                            }
                            entries.add(new FontFileEntry(weight, ttcIndex, resId, path, variation, italic));
                        } else {
                            skipSubtree(parser);
                        }
                    }
                }
                // A family with no font children yields null rather than an empty FileFontFamily.
                if (!entries.isEmpty()) {
                    result = new FileFontFamily(entries.toArray(new FontFileEntry[0]));
                }
            }
        } else {
            skipSubtree(parser);
        }
        return result;
    }

    /**
     * Returns one inner list per certificate set, and each inner list holds the decoded bytes of
     * that set's strings. An id of 0 or an empty array yields an immutable empty list.
     */
    public static List<List<byte[]>> loadCertificates(Resources resources, int certsId) {
        if (certsId == 0) {
            return Collections.emptyList();
        }
        TypedArray typedArray = resources.obtainTypedArray(certsId);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }
            List<List<byte[]>> result = new ArrayList<>();
            // Either a single string array, or an array of references to string arrays
            if (typedArray.getType(0) != TypedValue.TYPE_REFERENCE) {
                // Only the type of element 0 decides the layout of the whole array. In this case
                // the resource itself is one string array forming a single set, so two strings
                // give one inner list of two byte arrays.
                String[] items = resources.getStringArray(certsId);
                List<byte[]> certs = new ArrayList<>();
                for (String item : items) {
                    // Malformed text makes decode throw
                    // IllegalArgumentException.
                    certs.add(Base64.decode(item, Base64.DEFAULT));
                }
                result.add(certs);
                return result;
            } else {
                // Each element refers to a separate string array and gives its own set. Elements
                // whose id is 0 are dropped, so the result can be shorter than the array.
                for (int i = 0; i < typedArray.length(); i++) {
                    int itemId = typedArray.getResourceId(i, 0);
                    if (itemId != 0) {
                        String[] items = resources.getStringArray(itemId);
                        List<byte[]> certs = new ArrayList<>();
                        for (String item : items) {
                            certs.add(Base64.decode(item, Base64.DEFAULT));
                        }
                        result.add(certs);
                    }
                }
                return result;
            }
        } finally {
            // Runs on every path out of the try, including a decode exception, so the TypedArray
            // is recycled on each of them.
            typedArray.recycle();
        }
    }

    // Skips the current element including all of its children
    public static void skipSubtree(XmlResourceParser parser) throws XmlPullParserException, IOException {
        // The caller must be on a start tag. depth counts open elements and the loop ends on the
        // matching end tag; for example, <a><b/></a> goes 1, 2, 1, 0.
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == XmlPullParser.START_TAG) {
                depth++;
            } else if (type == XmlPullParser.END_TAG) {
                depth--;
            }
        }
    }
}
