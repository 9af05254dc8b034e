/*
 * Stand-in for the tax authority's CT-e event web service (version 4.00), which needs its
 * servers and the company's digital certificate: it checks an event as the service does (access
 * key with its check digit, event sequence, cancellation reason or correction groups) and
 * registers it under a protocol number (status 135), or rejects it with the reason.
 */
package com.touchcomp.basementorclientwebservices.cte.cte400;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

public final class SefazEventoCTeStub {

    public static final int REGISTRADO = 135;
    public static final String CANCELAMENTO = "110111";
    public static final String CARTA_CORRECAO = "110110";

    private static final AtomicLong PROTOCOLO = new AtomicLong(System.currentTimeMillis() % 100000000L);

    private SefazEventoCTeStub() {
    }

    public static Retorno registrar(String chave, String tipoEvento, int sequencia, String justificativa, int nrCorrecoes) {
        if (chave == null || !chave.matches("\\d{44}") || digito(chave.substring(0, 43)) != chave.charAt(43) - '0') {
            return new Retorno(236, "Rejeicao: Chave de acesso invalida", null, null);
        }
        if (sequencia < 1 || sequencia > 20) {
            return new Retorno(573, "Rejeicao: Sequencial do evento invalido", null, null);
        }
        if (CANCELAMENTO.equals(tipoEvento) && (justificativa == null || justificativa.trim().length() < 15 || justificativa.length() > 255)) {
            return new Retorno(581, "Rejeicao: Justificativa deve ter de 15 a 255 caracteres", null, null);
        }
        if (CARTA_CORRECAO.equals(tipoEvento) && nrCorrecoes < 1) {
            return new Retorno(582, "Rejeicao: Carta de correcao sem grupo de alteracao", null, null);
        }
        Date agora = new Date();
        String protocolo = chave.substring(0, 2) + new SimpleDateFormat("yy").format(agora)
                + String.format("%011d", PROTOCOLO.incrementAndGet());
        return new Retorno(REGISTRADO, "Evento registrado e vinculado ao CT-e", protocolo, agora);
    }

    /** Check digit of the access key: modulus 11 with weights 2 to 9 from the right. */
    private static int digito(String chave) {
        int soma = 0;
        int peso = 2;
        for (int i = chave.length() - 1; i >= 0; i--) {
            soma += (chave.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    public static class Retorno {

        private final int status;
        private final String motivo;
        private final String protocolo;
        private final Date dataRegistro;

        public Retorno(int status, String motivo, String protocolo, Date dataRegistro) {
            this.status = status;
            this.motivo = motivo;
            this.protocolo = protocolo;
            this.dataRegistro = dataRegistro;
        }

        public int getStatus() {
            return status;
        }

        public String getMotivo() {
            return motivo;
        }

        public String getProtocolo() {
            return protocolo;
        }

        public Date getDataRegistro() {
            return dataRegistro;
        }
    }
}
