/*
 * Stand-in (not a SEFAZ server): local answers of the SEFAZ status, document query, lot reception,
 * lot result, event and number voiding services; it keeps the documents it authorised, with
 * their later cancellation or closing, for as long as the program runs.
 * It checks the request the program sends (environment, version, service name, UF code, access
 * key with its check digit) and answers with the SEFAZ status codes: 107 service in operation,
 * 217 document not in this server's base, or the rejection code of the first fault found.
 */
package sefaz.standin;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class ServidorSefazStandIn {

    private static final List<Integer> UFS = Arrays.asList(11, 12, 13, 14, 15, 16, 17, 21, 22, 23, 24, 25, 26, 27, 28,
            29, 31, 32, 33, 35, 41, 42, 43, 50, 51, 52, 53);

    private ServidorSefazStandIn() {
    }

    /**
     * Status of the service; the answer carries cStat, xMotivo, tpAmb, cUF and dhRecbto.
     */
    public static String[] consultarStatus(String tpAmb, String versao, String xServ, Integer codUF) {
        String[] r = {"107", "Serviço em Operação"};
        if (!"1".equals(tpAmb) && !"2".equals(tpAmb)) {
            r = new String[]{"252", "Rejeição: Ambiente informado diverge do ambiente de recebimento"};
        } else if (versao == null || versao.trim().isEmpty()) {
            r = new String[]{"239", "Rejeição: Versão do leiaute não informada"};
        } else if (!"STATUS".equals(xServ)) {
            r = new String[]{"215", "Rejeição: Falha no schema XML (xServ deve ser STATUS)"};
        } else if (codUF == null || !UFS.contains(codUF)) {
            r = new String[]{"226", "Rejeição: Código da UF inválido"};
        }
        return new String[]{r[0], r[1], tpAmb, codUF == null ? "" : String.valueOf(codUF), agora()};
    }

    /**
     * Query of an NF-e/CT-e by access key: a well-formed key of the UF gets 217, as this stand-in
     * keeps no authorized documents.
     */
    public static String[] consultarChave(String tpAmb, String chave, Integer codUF) {
        if (!"1".equals(tpAmb) && !"2".equals(tpAmb)) {
            return new String[]{"252", "Rejeição: Ambiente informado diverge do ambiente de recebimento"};
        }
        if (chave == null || !chave.matches("\\d{44}")) {
            return new String[]{"236", "Rejeição: Chave de acesso com tamanho ou caracteres inválidos"};
        }
        if (digitoChave(chave.substring(0, 43)) != chave.charAt(43) - '0') {
            return new String[]{"236", "Rejeição: Chave de acesso inválida (dígito verificador)"};
        }
        if (codUF != null && Integer.parseInt(chave.substring(0, 2)) != codUF) {
            return new String[]{"226", "Rejeição: Código da UF do emitente diverge da UF autorizadora"};
        }
        String[] doc = DOCUMENTOS.get(chave);
        if (doc != null) {
            return new String[]{doc[0], doc[1], doc[2]};
        }
        return new String[]{"217", "Rejeição: Documento não consta na base de dados da SEFAZ"};
    }

    /**
     * Check digit of the 43 first digits of an access key (modulo 11, weights 2 to 9).
     */
    private static int digitoChave(String base) {
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    private static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(new Date());
    }

    private static final java.util.Map<String, List<String>> LOTES = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicLong SEQUENCIA = new java.util.concurrent.atomic.AtomicLong(System.currentTimeMillis() % 100000000L);

    /**
     * Reception of a lot of documents (CT-e, MDF-e) by access key: the lot is kept under a receipt
     * number (103, lot received) to be answered by consultarRecibo; an empty lot gets 225.
     */
    public static String[] receberLote(String tpAmb, List<String> chaves, Integer codUF) {
        if (!"1".equals(tpAmb) && !"2".equals(tpAmb)) {
            return new String[]{"252", "Rejeição: Ambiente informado diverge do ambiente de recebimento", null};
        }
        if (chaves == null || chaves.isEmpty()) {
            return new String[]{"225", "Rejeição: Falha no schema XML do lote (lote sem documentos)", null};
        }
        String recibo = String.format("%02d", codUF == null ? 0 : codUF) + "1" + String.format("%012d", SEQUENCIA.incrementAndGet());
        LOTES.put(recibo, new java.util.ArrayList<>(chaves));
        return new String[]{"103", "Lote recebido com sucesso", recibo};
    }

    /**
     * Result of a received lot: 104 with, for each access key, 100 and a protocol number when the
     * key is well formed, or its rejection code; 106 when the receipt is unknown.
     */
    public static List<String[]> consultarRecibo(String tpAmb, String recibo, Integer codUF) {
        List<String[]> r = new java.util.ArrayList<>();
        List<String> chaves = recibo == null ? null : LOTES.get(recibo);
        if (chaves == null) {
            r.add(new String[]{"106", "Rejeição: Lote não localizado", null, null});
            return r;
        }
        r.add(new String[]{"104", "Lote processado", null, null});
        for (String chave : chaves) {
            String[] c = consultarChave(tpAmb, chave, codUF);
            if ("217".equals(c[0])) {
                String[] doc = {"100", "Autorizado o uso do documento", protocolo(codUF)};
                DOCUMENTOS.put(chave, doc);
                r.add(new String[]{doc[0], doc[1], chave, doc[2]});
            } else {
                r.add(new String[]{c[0], c[1], chave, null});
            }
        }
        return r;
    }

    /**
     * Voiding of a range of numbers: 102 and a protocol number, or the rejection of the first fault
     * (range, series, reason of 15 to 255 characters).
     */
    public static String[] inutilizar(String tpAmb, Integer codUF, Integer serie, Long numeroInicial, Long numeroFinal, String justificativa) {
        if (!"1".equals(tpAmb) && !"2".equals(tpAmb)) {
            return new String[]{"252", "Rejeição: Ambiente informado diverge do ambiente de recebimento", null};
        }
        if (codUF == null || !UFS.contains(codUF)) {
            return new String[]{"226", "Rejeição: Código da UF inválido", null};
        }
        if (serie == null || serie < 0 || serie > 999) {
            return new String[]{"243", "Rejeição: Série inválida", null};
        }
        if (numeroInicial == null || numeroFinal == null || numeroInicial < 1 || numeroFinal < numeroInicial) {
            return new String[]{"242", "Rejeição: Faixa de numeração inválida", null};
        }
        if (justificativa == null || justificativa.trim().length() < 15 || justificativa.length() > 255) {
            return new String[]{"241", "Rejeição: Justificativa deve ter de 15 a 255 caracteres", null};
        }
        return new String[]{"102", "Inutilização de número homologado", protocolo(codUF)};
    }

    private static String protocolo(Integer codUF) {
        return String.format("%02d", codUF == null ? 0 : codUF) + new SimpleDateFormat("yy").format(new Date())
                + String.format("%011d", SEQUENCIA.incrementAndGet());
    }

    private static final java.util.Map<String, String[]> DOCUMENTOS = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Event on an authorised document (cancellation 110111, closing 110112 of an MDF-e): 135 and a
     * protocol number, the document taking status 101 (cancelled) or 132 (closed); rejections for
     * an unknown or not authorised document, or a cancellation reason outside 15 to 255 characters.
     */
    public static String[] registrarEvento(String tpAmb, String chave, String tipoEvento, String justificativa, Integer codUF) {
        String[] c = consultarChave(tpAmb, chave, codUF);
        if (c[0].startsWith("2")) {
            return new String[]{c[0], c[1], null};
        }
        if (!"100".equals(c[0])) {
            return new String[]{"609", "Rejeição: Documento não está autorizado (" + c[0] + " - " + c[1] + ")", null};
        }
        if ("110111".equals(tipoEvento) && (justificativa == null || justificativa.trim().length() < 15 || justificativa.length() > 255)) {
            return new String[]{"581", "Rejeição: Justificativa deve ter de 15 a 255 caracteres", null};
        }
        String protocolo = protocolo(codUF);
        if ("110111".equals(tipoEvento)) {
            DOCUMENTOS.put(chave, new String[]{"101", "Cancelamento homologado", protocolo});
        } else if ("110112".equals(tipoEvento)) {
            DOCUMENTOS.put(chave, new String[]{"132", "Encerramento homologado", protocolo});
        }
        return new String[]{"135", "Evento registrado e vinculado ao documento", protocolo};
    }

    /**
     * Distribution of the documents addressed to the interested party from the NSU after ultNSU:
     * this stand-in keeps no documents of other issuers, so a well-formed query gets 137 (no
     * document found), with the last and the greatest NSU equal to the one asked; answers cStat,
     * xMotivo, ultNSU and maxNSU (15 digits), or the rejection of the first fault.
     */
    public static String[] distribuirDFe(String tpAmb, Integer codUF, String ultNSU) {
        if (!"1".equals(tpAmb) && !"2".equals(tpAmb)) {
            return new String[]{"252", "Rejeição: Ambiente informado diverge do ambiente de recebimento", null, null};
        }
        if (codUF == null || !UFS.contains(codUF)) {
            return new String[]{"226", "Rejeição: Código da UF inválido", null, null};
        }
        if (ultNSU == null || !ultNSU.matches("\\d{1,15}")) {
            return new String[]{"215", "Rejeição: Falha no schema XML (ultNSU deve ter até 15 dígitos)", null, null};
        }
        String nsu = String.format("%015d", Long.parseLong(ultNSU));
        return new String[]{"137", "Nenhum documento localizado", nsu, nsu};
    }
}
