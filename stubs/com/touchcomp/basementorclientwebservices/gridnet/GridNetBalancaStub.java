/*
 * Stand-in for the Grid Net truck-scale web service, which runs on the scale's own server: it
 * answers the queries by ticket number or by date range with the weighings it holds (ticket
 * number, date, plate, net weight); no scale weighs here, so it holds none.
 */
package com.touchcomp.basementorclientwebservices.gridnet;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class GridNetBalancaStub {

    private static final Map<Long, Pesagem> PESAGENS = new TreeMap<>();

    private GridNetBalancaStub() {
    }

    /** The weighing of the ticket, in a list of one, or an empty list. */
    public static synchronized List<Pesagem> consultarPorNumero(long numero) {
        List<Pesagem> ret = new ArrayList<>();
        if (PESAGENS.containsKey(numero)) {
            ret.add(PESAGENS.get(numero));
        }
        return ret;
    }

    /** The weighings from the first day to the last, both included. */
    public static synchronized List<Pesagem> consultarPorPeriodo(Date inicio, Date fim) throws RemoteException {
        if (inicio == null || fim == null || inicio.after(fim)) {
            throw new RemoteException("Periodo invalido.");
        }
        List<Pesagem> ret = new ArrayList<>();
        for (Pesagem p : PESAGENS.values()) {
            if (!p.data.before(inicio) && !p.data.after(fim)) {
                ret.add(p);
            }
        }
        return ret;
    }

    public static final class Pesagem {

        private long numero;
        private Date data;
        private String placa;
        private double pesoLiquido;

        public long getNumero() {
            return numero;
        }

        public Date getData() {
            return data;
        }

        public String getPlaca() {
            return placa;
        }

        public double getPesoLiquido() {
            return pesoLiquido;
        }
    }
}
