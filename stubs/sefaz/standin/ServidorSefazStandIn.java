/*
 * Stand-in (not a SEFAZ server): the SEFAZ web services of the CT-e, MDF-e and NF-e (status, lot
 * reception, synchronous reception, lot result, query by access key, events, number voiding,
 * distribution). It receives the XML the program sends (with the UF code of the message's header),
 * checks it as the authority does and answers with the authority's XML and status codes: a
 * document's key is the one in its Id and must be the concatenation of its fields (UF, year and
 * month of emission, issuer's CNPJ, model, series, number, emission type, code, check digit); an
 * event names a document authorised here and in the state the event asks.
 * What it authorised is kept on disk, under ~/.sefaz-standin (one file per access key with its
 * status, reason and authorisation protocol; one per receipt with the lot's answer, and the lot
 * as received beside it, named by the receipt with .xml), as the NFS-e
 * stand-in keeps its lots under ~/.nfse-standin: the program closes itself 15 minutes after login, so a
 * document authorised in one session is queried, cancelled or closed in a later one.
 */
package sefaz.standin;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class ServidorSefazStandIn {

    private static final Path BASE = Paths.get(System.getProperty("user.home"), ".sefaz-standin");
    private static final List<Integer> UFS = Arrays.asList(11, 12, 13, 14, 15, 16, 17, 21, 22, 23, 24, 25, 26, 27, 28,
            29, 31, 32, 33, 35, 41, 42, 43, 50, 51, 52, 53);

    private ServidorSefazStandIn() {
    }

    /**
     * The answer of the service to the request (consStatServ*, envi* or MDFe, consReci*, consSit*,
     * evento* or envEvento, inut*, distDFeInt), as the XML of its ret* document.
     */
    public static synchronized String atender(String xml, Integer codUF) {
        Element req = documento(xml);
        String raiz = req.getLocalName();
        String tpAmb = texto(req, "tpAmb");
        String corpo = cab(tpAmb);
        if (!"1".equals(tpAmb) && !"2".equals(tpAmb)) {
            corpo += st("252", "Rejeição: Ambiente informado diverge do Ambiente de recebimento");
        } else if (codUF == null || !UFS.contains(codUF)) {
            corpo += st("226", "Rejeição: Código da UF do Emitente diverge da UF autorizadora");
        } else if (raiz.startsWith("consStatServ")) {
            corpo += st("107", "Serviço em Operação") + "<cUF>" + codUF + "</cUF><dhRecbto>" + agora() + "</dhRecbto>";
        } else if (raiz.startsWith("envi") || raiz.equals("MDFe")) {
            corpo = receber(xml, req, raiz, tpAmb, codUF);
        } else if (raiz.startsWith("consReci")) {
            String guardada = ler(texto(req, "nRec"));
            if (guardada != null) {
                return guardada;
            }
            corpo += "<nRec>" + texto(req, "nRec") + "</nRec>" + st("106", "Rejeição: Lote não localizado");
        } else if (raiz.startsWith("consSit")) {
            String tipo = raiz.substring(7);
            String chave = texto(req, "ch" + tipo);
            String[] r = situacao(chave, codUF, tipo);
            corpo += st(r[0], r[1]) + "<cUF>" + codUF + "</cUF>" + (r.length < 3 ? "" : "<prot" + tipo + "><infProt>" + cab(tpAmb)
                    + "<ch" + tipo + ">" + chave + "</ch" + tipo + "><nProt>" + r[2] + "</nProt>" + st(r[0], r[1]) + "</infProt></prot" + tipo + ">");
        } else if (raiz.startsWith("evento") || raiz.equals("envEvento")) {
            StringBuilder eventos = new StringBuilder();
            for (Element ev : elementos(req, "infEvento")) {
                String r = registrar(ev, tpAmb, codUF);
                eventos.append(raiz.equals("envEvento") ? "<retEvento versao=\"" + req.getAttribute("versao") + "\">" + r + "</retEvento>" : r);
            }
            corpo = raiz.equals("envEvento") ? "<idLote>" + texto(req, "idLote") + "</idLote>" + corpo + "<cOrgao>" + codUF + "</cOrgao>"
                    + st("128", "Lote de Evento Processado") + eventos : eventos.toString();
        } else if (raiz.startsWith("inut")) {
            corpo = "<infInut>" + inutilizar(req, raiz.substring(4, raiz.length() - 1), codUF) + "</infInut>";
        } else if (raiz.equals("distDFeInt")) {
            String ult = texto(req, "ultNSU");
            corpo += ult == null || !ult.matches("\\d{1,15}") ? st("215", "Rejeição: Falha no schema XML (ultNSU deve ter até 15 dígitos)")
                    : st("137", "Nenhum documento localizado") + "<dhResp>" + agora() + "</dhResp><ultNSU>" + pad(ult, 15) + "</ultNSU><maxNSU>"
                    + pad(ult, 15) + "</maxNSU>";
        } else {
            corpo += st("215", "Rejeição: Falha no schema XML (" + raiz + ")");
        }
        return ret(req, ("ret" + Character.toUpperCase(raiz.charAt(0)) + raiz.substring(1)).replace("retEnviCTe", "retEnviCte"), corpo);
    }

    /**
     * The lot (enviCTe, enviMDFe, enviNFe) is received under a receipt number whose answer, the
     * result of each document, is kept to be given to each query of it, and the lot received beside
     * it; the synchronous MDF-e is answered with its result at once.
     */
    private static String receber(String xml, Element req, String raiz, String tpAmb, Integer codUF) {
        List<Element> docs = raiz.equals("MDFe") ? List.of(req) : elementos(req, raiz.substring(4));
        if (docs.isEmpty()) {
            return cab(tpAmb) + st("225", "Rejeição: Falha no Schema XML do lote (lote sem documentos)");
        }
        StringBuilder prot = new StringBuilder();
        String[] ultimo = null;
        for (Element d : docs) {
            ultimo = autorizar(d, tpAmb, codUF, prot);
        }
        if (raiz.equals("MDFe")) {
            return cab(tpAmb) + "<cUF>" + codUF + "</cUF>" + st(ultimo[0], ultimo[1]) + prot;
        }
        String recibo = String.format("%02d1%012d", codUF, ThreadLocalRandom.current().nextLong(1000000000000L));
        String tipo = docs.get(0).getLocalName();
        gravar(recibo, ret(req, "retConsReci" + tipo, cab(tpAmb) + "<nRec>" + recibo + "</nRec>" + st("104", "Lote processado")
                + "<cUF>" + codUF + "</cUF>" + prot));
        gravar(recibo + ".xml", xml);
        return cab(tpAmb) + "<cUF>" + codUF + "</cUF>" + st("103", "Lote recebido com sucesso") + "<infRec><nRec>" + recibo
                + "</nRec><dhRecbto>" + agora() + "</dhRecbto><tMed>1</tMed></infRec>";
    }

    /**
     * The result of one document (its prot* group, appended to prot): 100 and a protocol, kept
     * under its key, or the rejection of the first fault.
     */
    private static String[] autorizar(Element doc, String tpAmb, Integer codUF, StringBuilder prot) {
        String tipo = doc.getLocalName();
        Element inf = elementos(doc, "inf" + (tipo.equals("CTe") ? "Cte" : tipo)).get(0);
        String chave = inf.getAttribute("Id").replaceFirst("^" + tipo, "");
        String[] r = situacao(chave, codUF, tipo);
        String n = tipo.substring(0, tipo.length() - 1);
        String dhEmi = String.valueOf(texto(inf, "dhEmi"));
        String composta = pad(texto(inf, "cUF"), 2) + (dhEmi.length() < 7 ? "" : dhEmi.substring(2, 4) + dhEmi.substring(5, 7))
                + pad(String.valueOf(texto(elementos(inf, "emit").stream().findFirst().orElse(inf), "CNPJ")).replaceAll("\\D", ""), 14) + pad(texto(inf, "mod"), 2) + pad(texto(inf, "serie"), 3)
                + pad(texto(inf, "n" + n), 9) + texto(inf, "tpEmis") + pad(texto(inf, "c" + n), 8);
        String protocolo = null;
        if (elementos(inf, "emit").isEmpty()) {
            r = new String[]{"225", "Rejeição: Falha no Schema XML do " + nome(tipo) + " (sem o grupo emit)"};
        } else if (r.length > 2) {
            r = new String[]{"204", "Rejeição: Duplicidade de " + nome(tipo) + " [nProt:" + r[2] + "]"};
        } else if (r[0].equals("217") && !chave.equals(composta + (texto(inf, "cDV") == null ? chave.charAt(43) : texto(inf, "cDV")))) {
            r = new String[]{"502", "Rejeição: Erro na Chave de Acesso - Campo Id não corresponde à concatenação dos campos correspondentes"};
        } else if (r[0].equals("217")) {
            protocolo = protocolo(codUF);
            r = new String[]{"100", "Autorizado o uso do " + nome(tipo), protocolo};
            gravar(chave, String.join("\n", r));
        }
        prot.append("<prot").append(tipo).append(" versao=\"").append(doc.getAttribute("versao").isEmpty() ? inf.getAttribute("versao")
                : doc.getAttribute("versao")).append("\"><infProt>").append(cab(tpAmb)).append("<ch").append(tipo).append('>').append(chave)
                .append("</ch").append(tipo).append("><dhRecbto>").append(agora()).append("</dhRecbto>")
                .append(protocolo == null ? "" : "<nProt>" + protocolo + "</nProt>").append(st(r[0], r[1])).append("</infProt></prot")
                .append(tipo).append('>');
        return r;
    }

    /**
     * The state of the document of the key: the status, reason and authorisation protocol kept for
     * it; 217 when it is not kept; the rejection of a malformed key or of another UF's.
     */
    private static String[] situacao(String chave, Integer codUF, String tipo) {
        if (chave == null || !chave.matches("\\d{44}") || digito(chave.substring(0, 43)) != chave.charAt(43) - '0') {
            return new String[]{"236", "Rejeição: Chave de Acesso inválida (dígito verificador)"};
        }
        if (Integer.parseInt(chave.substring(0, 2)) != codUF) {
            return new String[]{"226", "Rejeição: Código da UF do Emitente diverge da UF autorizadora"};
        }
        String guardado = ler(chave);
        return guardado != null ? guardado.split("\n") : new String[]{"217", "Rejeição: " + nome(tipo) + " não consta na base de dados da SEFAZ"};
    }

    /**
     * An event (infEvento): cancellation (110111), closing (110112) and correction letter (110110)
     * name a document authorised here by its issuer and not cancelled or closed; a cancellation
     * names its authorisation protocol and gives a reason of 15 to 255 characters. Registered: 135
     * and a protocol, the document then cancelled (101) or closed (132). The recipient's events
     * name a document kept here (this stand-in keeps none of other issuers: 217); an EPEC names
     * a document not yet authorised.
     */
    private static String registrar(Element ev, String tpAmb, Integer codUF) {
        String tp = texto(ev, "tpEvento");
        String tipo = texto(ev, "chCTe") != null ? "CTe" : texto(ev, "chMDFe") != null ? "MDFe" : "NFe";
        String chave = texto(ev, "ch" + tipo);
        String[] doc = situacao(chave, codUF, tipo);
        String[] r = null;
        String xJust = texto(ev, "xJust");
        if (doc[0].equals("236") || doc[0].equals("226") || doc[0].equals("217") && !"110140".equals(tp)) {
            r = doc;
        } else if (tp != null && tp.matches("1101(10|11|12)")) {
            if (!doc[0].equals("100")) {
                r = doc[0].equals("101") ? new String[]{"218", "Rejeição: " + nome(tipo) + " já está cancelado na base de dados da SEFAZ"}
                        : doc[0].equals("132") ? new String[]{"609", "Rejeição: " + nome(tipo) + " já está encerrado na base de dados da SEFAZ"} : doc;
            } else if (!chave.substring(6, 20).equals(texto(ev, "CNPJ"))) {
                r = new String[]{"574", "Rejeição: O autor do evento diverge do emissor do " + nome(tipo)};
            } else if (tp.equals("110111") && !doc[2].equals(texto(ev, "nProt"))) {
                r = new String[]{"222", "Rejeição: Protocolo de Autorização de Uso difere do cadastrado"};
            } else if (tp.equals("110111") && (xJust == null || xJust.trim().length() < 15 || xJust.length() > 255)) {
                r = new String[]{"581", "Rejeição: Justificativa deve ter de 15 a 255 caracteres"};
            } else if (tp.equals("110110") && elementos(ev, "infCorrecao").isEmpty() && texto(ev, "xCorrecao") == null) {
                r = new String[]{"582", "Rejeição: Carta de correção sem grupo de alteração"};
            } else if (!tp.equals("110110")) {
                gravar(chave, tp.equals("110111") ? "101\nCancelamento de " + nome(tipo) + " homologado\n" + doc[2]
                        : "132\nEncerramento de " + nome(tipo) + " homologado\n" + doc[2]);
            }
        }
        String protocolo = r == null ? protocolo(codUF) : null;
        r = r == null ? new String[]{"135", "Evento registrado e vinculado a " + nome(tipo)} : r;
        return "<infEvento>" + cab(tpAmb) + "<cOrgao>" + codUF + "</cOrgao>" + st(r[0], r[1]) + "<ch" + tipo + ">" + chave + "</ch" + tipo
                + "><tpEvento>" + tp + "</tpEvento><nSeqEvento>" + texto(ev, "nSeqEvento") + "</nSeqEvento>"
                + (protocolo == null ? "" : "<dhRegEvento>" + agora() + "</dhRegEvento><nProt>" + protocolo + "</nProt>") + "</infEvento>";
    }

    /**
     * Voiding of a range of numbers (inutCTe, inutNFe): 102 and a protocol, or the rejection of the
     * first fault (UF, series, range, reason of 15 to 255 characters).
     */
    private static String inutilizar(Element req, String n, Integer codUF) {
        String[] r = {"102", "Inutilização de número homologado"};
        String serie = texto(req, "serie");
        String ini = texto(req, "n" + n + "Ini");
        String fin = texto(req, "n" + n + "Fin");
        String xJust = texto(req, "xJust");
        if (!String.valueOf(codUF).equals(texto(req, "cUF"))) {
            r = new String[]{"226", "Rejeição: Código da UF do Emitente diverge da UF autorizadora"};
        } else if (serie == null || !serie.matches("\\d{1,3}")) {
            r = new String[]{"243", "Rejeição: Série inválida"};
        } else if (ini == null || fin == null || !ini.matches("\\d{1,9}") || !fin.matches("\\d{1,9}") || Long.parseLong(ini) < 1
                || Long.parseLong(fin) < Long.parseLong(ini)) {
            r = new String[]{"242", "Rejeição: Faixa de numeração inválida"};
        } else if (xJust == null || xJust.trim().length() < 15 || xJust.length() > 255) {
            r = new String[]{"241", "Rejeição: Justificativa deve ter de 15 a 255 caracteres"};
        }
        return cab(texto(req, "tpAmb")) + st(r[0], r[1]) + "<cUF>" + codUF + "</cUF>"
                + (r[0].equals("102") ? "<dhRecbto>" + agora() + "</dhRecbto><nProt>" + protocolo(codUF) + "</nProt>" : "");
    }

    private static String ret(Element req, String nome, String corpo) {
        return "<" + nome + (req.getNamespaceURI() == null ? "" : " xmlns=\"" + req.getNamespaceURI() + "\"") + " versao=\""
                + req.getAttribute("versao") + "\">" + corpo + "</" + nome + ">";
    }

    private static String cab(String tpAmb) {
        return "<tpAmb>" + tpAmb + "</tpAmb><verAplic>STANDIN</verAplic>";
    }

    private static String st(String cStat, String xMotivo) {
        return "<cStat>" + cStat + "</cStat><xMotivo>" + xMotivo + "</xMotivo>";
    }

    private static String nome(String tipo) {
        return tipo.substring(0, tipo.length() - 1) + "-e";
    }

    private static String pad(String v, int n) {
        return v == null ? "" : "0".repeat(Math.max(0, n - v.length())) + v;
    }

    /**
     * Check digit of the 43 first digits of an access key (modulo 11, weights 2 to 9).
     */
    private static int digito(String base) {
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

    private static String protocolo(Integer codUF) {
        return String.format("%02d", codUF) + new SimpleDateFormat("yy").format(new Date())
                + String.format("%011d", ThreadLocalRandom.current().nextLong(100000000000L));
    }

    /** What is kept under the name (an access key or a receipt number), or null. */
    private static String ler(String nome) {
        try {
            return nome == null || !nome.matches("\\d+") ? null : Files.readString(BASE.resolve(nome));
        } catch (NoSuchFileException e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void gravar(String nome, String conteudo) {
        try {
            Files.createDirectories(BASE);
            Files.writeString(BASE.resolve(nome), conteudo);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Element documento(String xml) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            return f.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("XML mal formado: " + e.getMessage(), e);
        }
    }

    public static String texto(Element e, String tag) {
        NodeList l = e.getElementsByTagNameNS("*", tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    public static List<Element> elementos(Element e, String tag) {
        NodeList l = e.getElementsByTagNameNS("*", tag);
        List<Element> r = new ArrayList<>();
        for (int i = 0; i < l.getLength(); i++) {
            r.add((Element) l.item(i));
        }
        return r;
    }
}
