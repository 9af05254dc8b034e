/*
 * Stand-in for the EFD-Reinf web services (asynchronous batch reception and batch query), which
 * need the government's servers and the taxpayer's digital certificate: it accepts a batch of up
 * to 50 events of one taxpayer, answers a protocol for it, and on query gives each event a
 * receipt, or refuses an event whose id is not the 36-character id the layout asks (ID, type,
 * document, timestamp, sequence) or repeats one already received.
 */
package com.touchcomp.basementorclientwebservices.reinf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ReinfWebServiceStub {

    public static final int LOTE_RECEBIDO = 1;
    public static final int EVENTO_PROCESSADO = 2;
    public static final int LOTE_INVALIDO = 3;
    public static final int EVENTO_INVALIDO = 3;
    public static final int PROTOCOLO_INEXISTENTE = 4;

    private static final int MAX_EVENTOS = 50;
    private static final Map<String, List<String>> LOTES = new HashMap<>();
    private static final Map<String, List<Retorno>> RESULTADOS = new HashMap<>();
    private static final Set<String> RECEBIDOS = new HashSet<>();
    private static long ultimoProtocolo;
    private static long ultimoRecibo;

    private ReinfWebServiceStub() {
    }

    /** Receives the batch: the protocol, or the reason it was refused. */
    public static synchronized Retorno enviarLote(String documentoContribuinte, List<String> idsEventos) {
        if (documentoContribuinte == null || documentoContribuinte.replaceAll("\\D", "").length() < 8) {
            return new Retorno(LOTE_INVALIDO, "Contribuinte invalido.", null);
        }
        if (idsEventos.isEmpty() || idsEventos.size() > MAX_EVENTOS) {
            return new Retorno(LOTE_INVALIDO, "O lote deve ter de 1 a " + MAX_EVENTOS + " eventos.", null);
        }
        String protocolo = "2." + documentoContribuinte.replaceAll("\\D", "").substring(0, 8) + "." + (++ultimoProtocolo);
        LOTES.put(protocolo, new ArrayList<>(idsEventos));
        return new Retorno(LOTE_RECEBIDO, "Lote recebido com sucesso.", protocolo);
    }

    /** The result of each event of the batch, in the order sent; the batch is processed on the first query. */
    public static synchronized List<Retorno> consultarLote(String protocolo) {
        List<String> ids = LOTES.get(protocolo);
        if (ids == null) {
            List<Retorno> ret = new ArrayList<>();
            ret.add(new Retorno(PROTOCOLO_INEXISTENTE, "Protocolo " + protocolo + " nao encontrado.", null));
            return ret;
        }
        return RESULTADOS.computeIfAbsent(protocolo, p -> {
            List<Retorno> ret = new ArrayList<>();
            for (String id : ids) {
                if (id == null || id.length() != 36 || !id.startsWith("ID")) {
                    ret.add(new Retorno(EVENTO_INVALIDO, "Id do evento invalido: " + id, null));
                } else if (!RECEBIDOS.add(id)) {
                    ret.add(new Retorno(EVENTO_INVALIDO, "Evento " + id + " ja recebido anteriormente.", null));
                } else {
                    ret.add(new Retorno(EVENTO_PROCESSADO, "Sucesso.", String.valueOf(++ultimoRecibo)));
                }
            }
            return ret;
        });
    }

    public static final class Retorno {

        private final int codigo;
        private final String descricao;
        private final String numero;

        Retorno(int codigo, String descricao, String numero) {
            this.codigo = codigo;
            this.descricao = descricao;
            this.numero = numero;
        }

        public int getCodigo() {
            return codigo;
        }

        public String getDescricao() {
            return descricao;
        }

        /** The protocol of a batch or the receipt of an event. */
        public String getNumero() {
            return numero;
        }
    }
}
