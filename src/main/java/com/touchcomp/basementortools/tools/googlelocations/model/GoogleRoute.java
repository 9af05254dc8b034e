package com.touchcomp.basementortools.tools.googlelocations.model;

import java.util.ArrayList;
import java.util.List;

/** A route: the addresses in the order they are visited and its length in kilometres. */
public class GoogleRoute {

    private final List<GoogleAddress> paradas = new ArrayList<>();
    private double distancia;

    public List<GoogleAddress> getParadas() {
        return paradas;
    }

    public double getDistancia() {
        return distancia;
    }

    public void setDistancia(double distancia) {
        this.distancia = distancia;
    }
}
