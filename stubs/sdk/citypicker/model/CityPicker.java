/* Stand-in for citypicker (not served on Maven Central; no public library found): one city as the picker hands it back. */
package citypicker.model;

import java.io.Serializable;

public class CityPicker implements Serializable {

    public static class CityListBean implements Serializable {
        private String name;
        /** Area (adcode) of the city. */
        private String code;
        private CenterPointBean centerPoint;

        public CityListBean() {
        }

        public CityListBean(String name, String code, String lat, String lon) {
            this.name = name;
            this.code = code;
            this.centerPoint = new CenterPointBean(lat, lon);
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public CenterPointBean getCenterPoint() {
            return centerPoint;
        }

        public static class CenterPointBean implements Serializable {
            /** Latitude and longitude as decimal text. */
            private String lat;
            private String lon;

            public CenterPointBean() {
            }

            public CenterPointBean(String lat, String lon) {
                this.lat = lat;
                this.lon = lon;
            }

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }
        }
    }
}
