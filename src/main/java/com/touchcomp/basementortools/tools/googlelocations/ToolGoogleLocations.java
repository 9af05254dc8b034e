/*
 * Finds positions and distances for GoogleAddress values by passing each address's text form to
 * GoogleMapsService. checkKey runs first, so a null or blank key throws ExceptionGoogle before any
 * request is made.
 */
package com.touchcomp.basementortools.tools.googlelocations;

import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;

/**
 * Positions and distances of addresses from the maps service (GoogleMapsService), called with
 * the company's key and through its proxy.
 */
public class ToolGoogleLocations {

    public static GoogleGeographicPosition getGeographicPosition(String key, GoogleAddress address, ToolDownloadWeb.InternalProxy proxy) throws ExceptionGoogle {
        // The array is read as latitude at index 0 and longitude at index 1, the order that
        // GoogleGeographicPosition's constructor takes.
        double[] pos = GoogleMapsService.geocode(checkKey(key), address.toString(), proxy);
        return new GoogleGeographicPosition(address, pos[0], pos[1]);
    }

    /** The driving distance between the addresses, in kilometres. */
    public static double getDistance(String key, GoogleAddress origem, GoogleAddress destino, ToolDownloadWeb.InternalProxy proxy) throws ExceptionGoogle {
        // Dividing by 1000 gives kilometres; for example, 15300 becomes 15.3.
        return GoogleMapsService.distance(checkKey(key), origem.toString(), destino.toString(), proxy) / 1000.0;
    }

    private static String checkKey(String key) throws ExceptionGoogle {
        if (key == null || key.trim().isEmpty()) {
            throw new ExceptionGoogle("Chave da API Google nao informada nos dados da empresa.");
        }
        // The key is trimmed, so surrounding spaces are never sent to the service.
        return key.trim();
    }
}
