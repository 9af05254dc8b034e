/*
 * Stand-in for a city's NFS-e web service (national layout), which needs the city's servers and
 * the company's digital certificate: it checks an RPS (provider and taker registrations, value,
 * number), turns it into an NFS-e with the provider's next number and a verification code,
 * answers queries for it and cancels it, keeping what it issued while the program runs.
 */
package com.touchcomp.basementorclientwebservices.nfse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class NFSeMunicipioStub {

    public static final String NORMAL = "normal";
    public static final String CANCELADA = "cancelada";

    private static final Map<String, Nota> NOTAS = new HashMap<>();
    private static final Map<String, Long> ULTIMO_NUMERO = new HashMap<>();

    private NFSeMunicipioStub() {
    }

    /** The NFS-e of the RPS, or the reason it was refused. */
    public static synchronized Nota emitir(String cnpjPrestador, String serieRps, long numeroRps, Date dataEmissao,
            double valorServico, String cnpjTomador) {
        String chave = cnpjPrestador + "|" + serieRps + "|" + numeroRps;
        Nota existente = NOTAS.get(chave);
        if (existente != null) {
            return existente;
        }
        if (!documentoValido(cnpjPrestador)) {
            return Nota.erro("E46 - CNPJ do prestador invalido.");
        }
        if (!documentoValido(cnpjTomador)) {
            return Nota.erro("E47 - CPF/CNPJ do tomador invalido.");
        }
        if (valorServico <= 0) {
            return Nota.erro("E40 - Valor dos servicos deve ser maior que zero.");
        }
        if (numeroRps <= 0) {
            return Nota.erro("E11 - Numero do RPS invalido.");
        }
        long numero = ULTIMO_NUMERO.merge(cnpjPrestador, 1L, Long::sum);
        String codigo = Integer.toHexString((chave + "|" + numero + "|" + valorServico).hashCode()).toUpperCase();
        Nota n = new Nota(serieRps, numeroRps, String.valueOf(numero), new SimpleDateFormat("yyyy-MM-dd").format(dataEmissao), NORMAL, codigo, null);
        NOTAS.put(chave, n);
        return n;
    }

    /** The NFS-e issued for the RPS, or a note saying there is none. */
    public static synchronized Nota consultar(String cnpjPrestador, String serieRps, long numeroRps) {
        Nota n = NOTAS.get(cnpjPrestador + "|" + serieRps + "|" + numeroRps);
        return n != null ? n : Nota.erro("E4 - RPS nao encontrado na base do municipio.");
    }

    /** Cancels the NFS-e of the RPS; the reason must have at least 15 characters. */
    public static synchronized Nota cancelar(String cnpjPrestador, String serieRps, long numeroRps, String motivo) {
        Nota n = NOTAS.get(cnpjPrestador + "|" + serieRps + "|" + numeroRps);
        if (n == null) {
            return Nota.erro("E4 - RPS nao encontrado na base do municipio.");
        }
        if (motivo == null || motivo.trim().length() < 15) {
            return Nota.erro("E110 - Motivo do cancelamento deve ter ao menos 15 caracteres.");
        }
        n.status = CANCELADA;
        return n;
    }

    /** CPF (11 digits) or CNPJ (14 digits) with valid check digits. */
    private static boolean documentoValido(String doc) {
        if (doc == null) {
            return false;
        }
        String d = doc.replaceAll("\\D", "");
        if (d.length() == 11) {
            return d.charAt(9) - '0' == dv(d.substring(0, 9), 10) && d.charAt(10) - '0' == dv(d.substring(0, 10), 11);
        }
        if (d.length() == 14) {
            return d.charAt(12) - '0' == dvCnpj(d.substring(0, 12)) && d.charAt(13) - '0' == dvCnpj(d.substring(0, 13));
        }
        return false;
    }

    private static int dv(String base, int pesoInicial) {
        int soma = 0;
        for (int i = 0; i < base.length(); i++) {
            soma += (base.charAt(i) - '0') * (pesoInicial - i);
        }
        int r = soma % 11;
        return r < 2 ? 0 : 11 - r;
    }

    private static int dvCnpj(String base) {
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int r = soma % 11;
        return r < 2 ? 0 : 11 - r;
    }

    public static class Nota {

        private final String serieRps;
        private final long numeroRps;
        private final String numero;
        private final String dataEmissao;
        private String status;
        private final String codigoVerificacao;
        private final String erro;

        Nota(String serieRps, long numeroRps, String numero, String dataEmissao, String status, String codigoVerificacao, String erro) {
            this.serieRps = serieRps;
            this.numeroRps = numeroRps;
            this.numero = numero;
            this.dataEmissao = dataEmissao;
            this.status = status;
            this.codigoVerificacao = codigoVerificacao;
            this.erro = erro;
        }

        static Nota erro(String mensagem) {
            return new Nota(null, 0, null, null, null, null, mensagem);
        }

        public String getSerieRps() {
            return serieRps;
        }

        public long getNumeroRps() {
            return numeroRps;
        }

        public String getNumero() {
            return numero;
        }

        public String getDataEmissao() {
            return dataEmissao;
        }

        public String getStatus() {
            return status;
        }

        public String getCodigoVerificacao() {
            return codigoVerificacao;
        }

        public String getErro() {
            return erro;
        }
    }
}
