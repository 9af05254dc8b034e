/*
 * Stand-in for the EFD-Reinf web services (asynchronous batch reception and batch query), which
 * need the government's servers and the taxpayer's digital certificate: it receives the batch's
 * XML, of up to 50 events of one taxpayer, answers a protocol for it, and on query gives each
 * event a receipt, or refuses an event whose id is not the 36-character id the layout asks (ID,
 * type, document, timestamp, sequence), differs from its content's, is of another taxpayer or
 * repeats one already received. It keeps its batches in memory: the program's process is its only
 * client, and the program queries a batch in the same task that sent it.
 */
package com.touchcomp.basementorclientwebservices.reinf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

import sefaz.standin.ServidorSefazStandIn;

public final class ReinfWebServiceStub {

    private static final int LOTE_RECEBIDO = 1;
    public static final int EVENTO_PROCESSADO = 2;
    private static final int LOTE_INVALIDO = 3;
    private static final int EVENTO_INVALIDO = 3;
    private static final int PROTOCOLO_INEXISTENTE = 4;

    private static final int MAX_EVENTOS = 50;
    private static final Map<String, List<Retorno>> RESULTADOS = new HashMap<>();
    private static final Set<String> RECEBIDOS = new HashSet<>();
    private static long ultimoProtocolo;
    private static long ultimoRecibo;

    private ReinfWebServiceStub() {
    }

    /**
     * Receives the batch's XML (envioLoteEventos): the protocol, or the reason it was refused. Each
     * event's result is settled at once and answered to each query of the protocol.
     */
    public static synchronized Retorno enviarLote(String xml) {
        Element lote = ServidorSefazStandIn.documento(xml);
        String inscricao = ServidorSefazStandIn.texto(lote, "nrInsc");
        List<Element> eventos = ServidorSefazStandIn.elementos(lote, "evento");
        if (inscricao == null || !inscricao.matches("\\d{8,14}")) {
            return new Retorno(LOTE_INVALIDO, "Contribuinte invalido.", null);
        }
        if (eventos.isEmpty() || eventos.size() > MAX_EVENTOS) {
            return new Retorno(LOTE_INVALIDO, "O lote deve ter de 1 a " + MAX_EVENTOS + " eventos.", null);
        }
        String protocolo = "2." + inscricao.substring(0, 8) + "." + (++ultimoProtocolo);
        List<Retorno> ret = new ArrayList<>();
        for (Element evento : eventos) {
            String id = evento.getAttribute("id");
            Element conteudo = ServidorSefazStandIn.elementos(evento, "*").get(1);
            if (id.length() != 36 || !id.startsWith("ID")) {
                ret.add(new Retorno(EVENTO_INVALIDO, "Id do evento invalido: " + id, null));
            } else if (!id.equals(conteudo.getAttribute("id"))) {
                ret.add(new Retorno(EVENTO_INVALIDO, "O Id do evento " + id + " difere do Id do seu conteudo.", null));
            } else if (!id.substring(3, 11).equals(inscricao.substring(0, 8)) || !inscricao.equals(ServidorSefazStandIn.texto(conteudo, "nrInsc"))) {
                ret.add(new Retorno(EVENTO_INVALIDO, "O evento " + id + " nao e do contribuinte do lote.", null));
            } else if (!RECEBIDOS.add(id)) {
                ret.add(new Retorno(EVENTO_INVALIDO, "Evento " + id + " ja recebido anteriormente.", null));
            } else {
                ret.add(new Retorno(EVENTO_PROCESSADO, "Sucesso.", String.valueOf(++ultimoRecibo)));
            }
        }
        RESULTADOS.put(protocolo, ret);
        return new Retorno(LOTE_RECEBIDO, "Lote recebido com sucesso.", protocolo);
    }

    /** The result of each event of the batch, in the order sent. */
    public static synchronized List<Retorno> consultarLote(String protocolo) {
        if (!RESULTADOS.containsKey(protocolo)) {
            List<Retorno> ret = new ArrayList<>();
            ret.add(new Retorno(PROTOCOLO_INEXISTENTE, "Protocolo " + protocolo + " nao encontrado.", null));
            return ret;
        }
        return RESULTADOS.get(protocolo);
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
