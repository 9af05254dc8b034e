/*
 * Stand-in for the Google Maps geocoding and distance services, which the program cannot reach:
 * an address is placed inside Brazil at a point fixed by its city and state, shifted within the
 * city by its street and number, so the same address always gets the same point; the driving
 * distance is the great-circle distance between the two points times 1.3, in metres. It refuses a
 * request without key or address as the service does.
 */
package com.touchcomp.basementortools.tools.googlelocations;

import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;

final class GoogleMapsService {

    private static final double LAT_MIN = -33.7;
    private static final double LAT_MAX = 5.2;
    private static final double LON_MIN = -73.9;
    private static final double LON_MAX = -34.8;
    private static final double RAIO_TERRA = 6371000;
    private static final double FATOR_ESTRADA = 1.3;

    private GoogleMapsService() {
    }

    /** Latitude and longitude of the address ("street, number - district, city - UF"). */
    static double[] geocode(String key, String endereco, ToolDownloadWeb.InternalProxy proxy) throws ExceptionGoogle {
        if (key == null || endereco == null || !endereco.contains(",")) {
            throw new ExceptionGoogle("INVALID_REQUEST");
        }
        String cidade = endereco.substring(endereco.lastIndexOf(',') + 1).trim().toUpperCase();
        String rua = endereco.substring(0, endereco.lastIndexOf(',')).trim().toUpperCase();
        if (cidade.replace("-", "").trim().isEmpty()) {
            throw new ExceptionGoogle("ZERO_RESULTS");
        }
        double lat = LAT_MIN + fracao(cidade, 1) * (LAT_MAX - LAT_MIN);
        double lon = LON_MIN + fracao(cidade, 2) * (LON_MAX - LON_MIN);
        lat += (fracao(rua, 3) - 0.5) * 0.1;
        lon += (fracao(rua, 4) - 0.5) * 0.1;
        return new double[]{lat, lon};
    }

    /** Driving distance between the addresses, in metres. */
    static double distance(String key, String origem, String destino, ToolDownloadWeb.InternalProxy proxy) throws ExceptionGoogle {
        double[] a = geocode(key, origem, proxy);
        double[] b = geocode(key, destino, proxy);
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * RAIO_TERRA * Math.asin(Math.sqrt(h)) * FATOR_ESTRADA;
    }

    /** A fraction in [0, 1) fixed by the text and the seed. */
    private static double fracao(String texto, int semente) {
        long h = 1125899906842597L * semente;
        for (char c : texto.toCharArray()) {
            h = 31 * h + c;
        }
        return (h >>> 11) / (double) (1L << 53);
    }
}
