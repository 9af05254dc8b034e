/*
 * Sends a JSON body by HTTP POST with the JDK HttpClient and turns the response body into an
 * object through ToolJson. Transport failures, interruption and error statuses all reach the
 * caller as ExceptionIO.
 */
package com.touchcomp.basementortools.tools.webserviceclient;

import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementortools.tools.json.ToolJson;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Calls REST services that take and give JSON.
 */
public class ToolRESTWebServiceClient {

    /**
     * Posts the JSON to server + path and reads the answer as the class.
     */
    public static <T> T createServicePost(String server, String path, String json, Class<T> resultClass) throws ExceptionIO {
        try {
            HttpRequest req = HttpRequest.newBuilder(URI.create(server + path))
                    .timeout(Duration.ofMinutes(2))
                    .header("Content-Type", "application/json; charset=UTF-8")
                    .POST(HttpRequest.BodyPublishers.ofString(json, StandardCharsets.UTF_8))
                    .build();
            HttpResponse<String> resp = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            // Any 4xx or 5xx status is raised with the body in the message; lower codes, redirects
            // included, go on to JSON parsing.
            if (resp.statusCode() >= 400) {
                throw new ExceptionIO(new IOException("O servidor respondeu " + resp.statusCode() + ": " + resp.body()));
            }
            return ToolJson.readJson(resp.body(), resultClass);
        } catch (IOException ex) {
            throw new ExceptionIO(ex);
        } catch (InterruptedException ex) {
            // Sets the interrupt flag again so that callers further up can still see that the
            // thread was interrupted.
            Thread.currentThread().interrupt();
            throw new ExceptionIO(ex);
        }
    }
}
