package com.touchcomp.basementortools.tools.googlelocations;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.touchcomp.basementorexceptions.exceptions.impl.google.ExceptionGoogle;
import com.touchcomp.basementortools.tools.downloadweb.ToolDownloadWeb;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleAddress;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleGeographicPosition;
import com.touchcomp.basementortools.tools.googlelocations.model.GoogleLongLat;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Asks the Google Maps web services, with the company's API key and through its HTTP proxy when
 * it has one: the point of an address (Geocoding API) and the road distance between two
 * addresses (Distance Matrix API).
 */
public final class ToolGoogleLocations {

    private static final String URL_GEOCODE = "https://maps.googleapis.com/maps/api/geocode/json";
    private static final String URL_DISTANCE = "https://maps.googleapis.com/maps/api/distancematrix/json";
    private static final String STATUS_OK = "OK";

    private ToolGoogleLocations() {
    }

    public static GoogleGeographicPosition getGeographicPosition(String key, GoogleAddress address,
            ToolDownloadWeb.InternalProxy proxy) throws ExceptionGoogle {
        JsonNode root = get(URL_GEOCODE + "?address=" + encode(address.toQuery()) + "&key=" + encode(key), proxy);
        JsonNode result = root.path("results").path(0);
        JsonNode location = result.path("geometry").path("location");
        if (location.isMissingNode()) {
            throw new ExceptionGoogle("Endereço não localizado: " + address.toQuery());
        }
        return new GoogleGeographicPosition(new GoogleLongLat(location.path("lat").asDouble(), location.path("lng").asDouble()));
    }

    /**
     * The road distance, in kilometres, from the origin to the destination.
     */
    public static double getDistance(String key, GoogleAddress origem, GoogleAddress destino,
            ToolDownloadWeb.InternalProxy proxy) throws ExceptionGoogle {
        JsonNode root = get(URL_DISTANCE + "?origins=" + encode(origem.toQuery()) + "&destinations="
                + encode(destino.toQuery()) + "&key=" + encode(key), proxy);
        JsonNode element = root.path("rows").path(0).path("elements").path(0);
        if (!STATUS_OK.equals(element.path("status").asText())) {
            throw new ExceptionGoogle("Não foi possível calcular a distância entre " + origem.toQuery() + " e " + destino.toQuery()
                    + " (" + element.path("status").asText("sem resposta") + ").");
        }
        return element.path("distance").path("value").asDouble() / 1000.0;
    }

    private static JsonNode get(String url, ToolDownloadWeb.InternalProxy proxy) throws ExceptionGoogle {
        File resposta = null;
        try {
            resposta = File.createTempFile("google", ".json");
            ToolDownloadWeb.downloadFileToServer(resposta, url, proxy);
            JsonNode root = new ObjectMapper().readTree(Files.readAllBytes(resposta.toPath()));
            String status = root.path("status").asText();
            if (!STATUS_OK.equals(status)) {
                throw new ExceptionGoogle("O serviço do Google respondeu " + status + ": " + root.path("error_message").asText(""));
            }
            return root;
        } catch (IOException ex) {
            throw new ExceptionGoogle("Erro ao consultar o serviço do Google: " + ex.getMessage());
        } finally {
            if (resposta != null) {
                resposta.delete();
            }
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
