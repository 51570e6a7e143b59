package com.dratanix.calcapp.utils;

import android.location.Location;
import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helper class to build a properly encoded url for loading static map images. <b>Do not use this for any other purpose than loading static
 * map images on the client</b>
 * <p/>
 * <b>This is chainable, method order doesn't matter, call {@link #toString()} or {@link #toUrl()} to generate the encoded url</b>
 * <p/>
 * Example usage:
 * <p/>
 * <code><pre><b>
 * StaticMapUrlBuilder mapUrl = new StaticMapUrlBuilder(512, 512); mapUrl.center(someLat, someLng);
 * </b></pre></code>
 * <p/>
 * <p/>
 * Goals: <ol> <li>Simple to use without having to know anything about why you can't {@link URLEncoder#encode(String, String)}; full
 * strings ahead of time.</li> <li>Ensure that invalid values and key app combinations don't get passed to the maps api as much as possible by throwing runtime exceptions addressed by the user.</li> <li>Provide simple enums for values that are pre-defined.</li> </ol>
 */
public final class StaticMapUrlBuilder {
    private static final String TAG = StaticMapUrlBuilder.class.getSimpleName();

    // Maps Static API URLs:
    private static final String BASE_API_CLIENT_PATH = "/maps/api/staticmap?size=%dx%d&client=%s";
    /**
     * Both formats take width and height in that order. When both client and apiKey are set, only
     * the client format is used.
     */
    private static final String BASE_API_KEY_PATH = "/maps/api/staticmap?size=%dx%d&key=%s";

    // Divider character:
    private static final String DIVIDER_CHARACTER = encodeValue("|");

    // Base URL:
    private static final String BASE_URL = "https://maps.googleapis.com";

    private final int width;
    private final int height;
    private Integer scale = null;
    private String centerLocation = null;
    private Double centerLat = null;
    private Double centerLng = null;
    private Integer zoom = null;
    private List<MarkerLocation> markerLocations;
    private List<Path> paths;
    private String apiKey;
    private String client;
    private String apiSecret;

    /**
     * Width and height are not checked here; they go into the size parameter as given.
     */
    public StaticMapUrlBuilder(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public StaticMapUrlBuilder apiKey(String key) {
        this.apiKey = key;
        return this;
    }

    public StaticMapUrlBuilder client(String client) {
        this.client = client;
        return this;
    }

    public StaticMapUrlBuilder center(String center) {
        this.centerLocation = center;
        return this;
    }

    public StaticMapUrlBuilder center(double lat, double lng) {
        this.centerLat = lat;
        this.centerLng = lng;
        return this;
    }

    public StaticMapUrlBuilder scale(int scale) {
        // Values above 2 become 2; zero or negative values pass through unchanged.
        this.scale = Math.min(scale, 2);
        return this;
    }

    public StaticMapUrlBuilder zoom(int zoom) {
        // Values above 20 become 20; there is no lower bound.
        this.zoom = Math.min(zoom, 20);
        return this;
    }

    public StaticMapUrlBuilder apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    public StaticMapUrlBuilder addMarkerLocation(MarkerLocation loc) {
        if (markerLocations == null) {
            markerLocations = new ArrayList<>();
        }

        markerLocations.add(loc);
        return this;
    }

    public StaticMapUrlBuilder addPath(Path path) {
        if (paths == null) {
            paths = new ArrayList<>();
        }

        paths.add(path);
        return this;
    }

    /**
     * Returns only the path and query string of this url, without the base url and signature.
     */
    public String toUrlPath() {
        // This is the exact string that toString() signs. It throws a RuntimeException when
        // neither client nor apiKey has been set.
        return buildPathAndQueryString();
    }

    /**
     * Return a {@link URL} object using {@link #toString()} as the url.
     */
    public URL toUrl() throws MalformedURLException, UnsupportedEncodingException {
        // Encode the url
        String s = URLEncoder.encode(this.toString(), "UTF-8");

        // Check validity by creating a URL object
        URL u = new URL(this.toString());
        return u;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(BASE_URL);

        // The signature covers only path and query, not BASE_URL. It must be appended after the
        // query, as the last parameter.
        String pathAndQuery = buildPathAndQueryString();

        sb.append(pathAndQuery);

        // A signing failure is only printed. The URL is then returned without a signature
        // parameter rather than failing.
        if (this.apiSecret != null) {
            try {
                UrlSigner signer = new UrlSigner(this.apiSecret);
                String signature = signer.generateSignature(pathAndQuery);
                sb.append(String.format(Locale.ENGLISH, "&signature=%s", signature));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * Client takes precedence over apiKey. Parameters are appended in a fixed order, so the call
     * order of the setters never changes the output.
     */
    private String buildPathAndQueryString() {
        StringBuilder sb = new StringBuilder();

        if (client != null) {
            sb.append(String.format(Locale.ENGLISH, BASE_API_CLIENT_PATH, width, height, client));
        } else if (apiKey != null) {
            sb.append(String.format(Locale.ENGLISH, BASE_API_KEY_PATH, width, height, apiKey));
        } else {
            throw new RuntimeException("You must provide an apiKey or client to request a url.");
        }

        if (scale != null) {
            // Not using encodeValue due to the symbols allowed.
            sb.append(String.format(Locale.ENGLISH, "&scale=%d", scale));
        }

        if (zoom != null) {
            // Not using encodeValue due to the symbols allowed.
            sb.append(String.format(Locale.ENGLISH, "&zoom=%d", zoom));
        }

        // A lat/lng pair takes precedence over a string center. %f always prints six decimals,
        // e.g. 37.4 becomes "37.400000".
        if (this.centerLat != null && this.centerLng != null) {
            // Not using encodeValue due to the symbols allowed.
            sb.append(String.format(Locale.ENGLISH, "&center=%f,%f", centerLat, centerLng));
        } else if (this.centerLocation != null) {
            // Free-text centers are URL-encoded, e.g. a space becomes "+".
            sb.append(String.format(Locale.ENGLISH, "&center=%s", encodeValue(centerLocation)));
        }

        // Add markers
        if (this.markerLocations != null) {
            for (MarkerLocation m : this.markerLocations) {
                // Each marker becomes its own markers parameter, in the order it was added.
                sb.append(String.format(Locale.ENGLISH, "&markers=%s", m.toString()));
            }
        }

        // Add paths
        if (this.paths != null) {
            for (Path p : this.paths) {
                // Each path becomes its own path parameter, in the order it was added.
                sb.append(String.format(Locale.ENGLISH, "&path=%s", p.toString()));
            }
        }

        return sb.toString();
    }

    /**
     * If UTF-8 is unavailable, this uses the deprecated single-argument encoder with the platform
     * default charset.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Fallback to default.
            return URLEncoder.encode(value);
        }
    }

    /**
     * Decodes the secret key and generates the signature of the path and query string. This signature is then appended as a request
     * parameter, supports other parameters such as client.
     */
    private static class UrlSigner {

        /**
         * This field is static, so every new UrlSigner overwrites the key used by all signers.
         */
        private static byte[] key;

        /**
         * Constructor that takes in a key supplied as a String.
         *
         * @param keyString The key supplied as a 'web safe' base-64 encoded String
         * @throws IOException if the supplied key cannot be decoded
         */
        UrlSigner(String keyString) throws IOException {
            // Convert the key from 'web safe' base 64 to binary
            keyString = keyString.replace('-', '+');
            // Together with the line above, this maps web-safe base64 ('-', '_') back to the
            // standard alphabet before decoding.
            keyString = keyString.replace('_', '/');
            // Base 64 decode the key
            key = Base64.decode(keyString, Base64.DEFAULT);
        }

        /**
         * Generates a signature for the given url.
         *
         * @param url The url to sign
         * @return The signature as a string
         * @throws NoSuchAlgorithmException
         * @throws InvalidKeyException
         * @throws UnsupportedEncodingException
         * @throws URISyntaxException
         */
        String generateSignature(String url) throws NoSuchAlgorithmException, InvalidKeyException, UnsupportedEncodingException, URISyntaxException {
            // The MAC input uses url.getBytes(), the platform default charset, so it matches the
            // sent request only for ASCII path and query.
            SecretKeySpec sha1Key = new SecretKeySpec(key, "HmacSHA1");

            // get an hmac_sha1 mac instance and initialize with the signing key
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(sha1Key);

            // compute the binary signature for the request
            byte[] sigBytes = mac.doFinal(url.getBytes());

            // base 64 encode the binary signature without a trailing line break
            String signature = Base64.encodeToString(sigBytes, Base64.NO_WRAP);

            // convert the signature to 'web safe' base 64
            signature = signature.replace('+', '-');
            // Together with the line above, this converts the signature back to the web-safe
            // alphabet so it needs no further URL encoding.
            signature = signature.replace('/', '_');

            return signature;
        }
    }

    /**
     * If lat/lng are set, they take precedence over the location string. Constructors taking a
     * Location copy its coordinates at construction, so later changes to that Location are not
     * seen.
     */
    public static class MarkerLocation {
        Color color;
        MarkerSize size;
        String location;
        Character label;
        Double lat;
        Double lng;

        private MarkerLocation(Color color, MarkerSize size) {
            this.color = color;
            this.size = size;
        }

        public MarkerLocation(Color color, MarkerSize size, String location) {
            this(color, size);
            this.location = location;
        }

        public MarkerLocation(Color color, MarkerSize size, String location, Character label) {
            this(color, size, location);
            this.label = label;
        }

        public MarkerLocation(Color color, MarkerSize size, Location location) {
            this(color, size, location.getLatitude(), location.getLongitude(), null);
        }

        public MarkerLocation(Color color, MarkerSize size, Location location, Character label) {
            this(color, size, location.getLatitude(), location.getLongitude(), label);
        }

        public MarkerLocation(Color color, MarkerSize size, double lat, double lng) {
            this(color, size, lat, lng, null);
        }

        public MarkerLocation(Color color, MarkerSize size, double lat, double lng, Character label) {
            this(color, size);
            this.lat = lat;
            this.lng = lng;
            this.label = label;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            // Color and size must be non-null, because both are dereferenced here.
            sb.append(String.format(Locale.ENGLISH, "color:%s", encodeValue(color.toApiString())));
            sb.append(String.format(Locale.ENGLISH, "%ssize:%s", DIVIDER_CHARACTER, encodeValue(size.toApiString())));

            if (label != null) {
                // The label is upper-cased, so 'a' is sent as "A".
                sb.append(String.format(Locale.ENGLISH, "%slabel:%s", DIVIDER_CHARACTER, encodeValue(label.toString().toUpperCase())));
            }

            if (lat != null && lng != null) {
                // Coordinates are not encoded, because digits, '.', '-' and ',' need no escaping.
                // The divider goes out as "%7C".
                sb.append(String.format(Locale.ENGLISH, "%s%f,%f", DIVIDER_CHARACTER, lat, lng));
            } else if (location != null) {
                sb.append(String.format(Locale.ENGLISH, "%s%s", DIVIDER_CHARACTER, encodeValue(location)));
            }

            return sb.toString();
        }

        public enum MarkerSize {
            TINY("tiny"), MID("mid"), SMALL("small");

            private String color;

            MarkerSize(String color) {
                this.color = color;
            }

            String toApiString() {
                return color;
            }
        }
    }

    /**
     * A Path holds either a list of points or an encoded polyline. toString() emits whichever is
     * non-null.
     */
    public static class Path {
        private Color color;
        private Integer weight;
        private String encodedPoints;
        private List<Location> pointsOnPath;

        public Path(Color color, Integer weight, List<Location> pointsOnPath) {
            this.color = color;
            this.weight = weight;
            this.pointsOnPath = pointsOnPath;
        }

        public Path(Color color, Integer weight, String encodedPoints) {
            this.color = color;
            this.weight = weight;
            this.encodedPoints = encodedPoints;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            if (weight != null) {
                // Weight comes first, followed by a divider, so color always follows it directly.
                sb.append(String.format(Locale.ENGLISH, "weight:%d%s", weight, DIVIDER_CHARACTER));
            }
            sb.append(String.format(Locale.ENGLISH, "color:%s", encodeValue(color.toApiString())));

            if (pointsOnPath != null) {
                for (Location loc : pointsOnPath) {
                    sb.append("|");
                    sb.append(String.format(Locale.ENGLISH, "%f,%f", loc.getLatitude(), loc.getLongitude()));
                }
            }

            // A null or empty encoded polyline adds nothing.
            if (encodedPoints != null && !encodedPoints.isEmpty()) {
                sb.append(String.format(Locale.ENGLISH, "%senc:%s", DIVIDER_CHARACTER, encodeValue(encodedPoints)));
            }

            return sb.toString();
        }
    }

    public enum Color {
        BLACK("black"), BROWN("brown"), GREEN("green"), PURPLE("purple"), YELLOW("yellow"), BLUE("blue"), GRAY("gray"), ORANGE("orange"), RED("red"), WHITE("white");

        private String color;

        Color(String color) {
            this.color = color;
        }

        String toApiString() {
            return color;
        }
    }
}
