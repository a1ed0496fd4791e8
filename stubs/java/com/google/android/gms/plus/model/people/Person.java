// Stand-in for Google Play services' Plus person: e() is the display name, f() the image, whose e() is its URL.
package com.google.android.gms.plus.model.people;

public class Person {
    private final String displayName;
    private final Image image;

    public Person(String displayName, String imageUrl) {
        this.displayName = displayName;
        this.image = new Image(imageUrl);
    }

    public String e() {
        return displayName;
    }

    public Image f() {
        return image;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String e() {
            return url;
        }
    }
}
