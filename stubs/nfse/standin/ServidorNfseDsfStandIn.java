/*
 * Stand-in (not a town hall's server): a local replacement for the ISS Digital (DSF model)
 * NFS-e web service. It checks the lot the program sends (city, sender CPF/CNPJ, RPS count,
 * RPS number and series, items), keeps accepted lots and issued notes under
 * ~/.nfse-standin/dsf/ (or the folder in the system property "nfse.standin.dir"), issues the
 * notes of a lot on its first query and answers with the DSF return documents (Cabecalho with
 * Sucesso, Erros/Alertas, ListaNFSe or NotasConsultadas) built from what was sent.
 */
package nfse.standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import nfse.exception.NFseException;

/**
 * Checks the lot only against its own fields, accepting any sender, series or non-blank city code
 * without looking them up in a town hall's registry as the real DSF service does. Lots and notes
 * are numbered from 1 for each sender, using counter files. Each verification code is the Java
 * hashCode of the CPF/CNPJ and note number, not a code the town hall assigns.
 */
public final class ServidorNfseDsfStandIn {

    private ServidorNfseDsfStandIn() {
    }

    public static synchronized String enviarLote(String xml) throws NFseException {
        Element req = parse(xml);
        String cnpj = text(req, "CPFCNPJRemetente").replaceAll("\\D", "");
        List<String> erros = new ArrayList<>();
        if (text(req, "CodCidade").isEmpty()) {
            erros.add(erro("1001", "Código da cidade não informado.", null, null));
        }
        if (cnpj.length() != 11 && cnpj.length() != 14) {
            erros.add(erro("1002", "CPF/CNPJ do remetente inválido.", null, null));
        }
        List<Element> rps = filhos(req, "RPS");
        if (!text(req, "QtdRPS").equals(String.valueOf(rps.size()))) {
            erros.add(erro("1003", "QtdRPS (" + text(req, "QtdRPS") + ") difere do número de RPS do lote (" + rps.size() + ").", null, null));
        }
        for (Element r : rps) {
            String numero = text(r, "NumeroRPS");
            String serie = text(r, "SerieRPS");
            if (numero.isEmpty() || serie.isEmpty()) {
                erros.add(erro("1004", "Número e série do RPS são obrigatórios.", numero, serie));
            } else if (nota(cnpj, numero).exists()) {
                erros.add(erro("1005", "RPS já convertido em NFS-e.", numero, serie));
            }
            if (r.getElementsByTagName("Item").getLength() == 0) {
                erros.add(erro("1006", "RPS sem itens de serviço.", numero, serie));
            }
        }
        if (!erros.isEmpty()) {
            return retorno("RetornoEnvioLoteRPS", false, null, erros, "");
        }
        File seq = new File(pasta(cnpj), "ultimo-lote.txt");
        int lote = seq.exists() ? Integer.parseInt(ler(seq).trim()) + 1 : 1;
        gravar(seq, String.valueOf(lote));
        gravar(new File(pasta(cnpj), "lote-" + lote + ".xml"), xml);
        return retorno("RetornoEnvioLoteRPS", true, lote, erros, "");
    }

    /**
     * Issues the notes of the lot on the first query; later queries list the same notes.
     */
    public static synchronized String consultarLote(String xml) throws NFseException {
        Element req = parse(xml);
        String cnpj = text(req, "CPFCNPJRemetente").replaceAll("\\D", "");
        String numeroLote = text(req, "NumeroLote");
        File f = new File(pasta(cnpj), "lote-" + numeroLote + ".xml");
        if (!f.exists()) {
            return retorno("RetornoConsultaLote", false, null, List.of(erro("1101", "Lote " + numeroLote + " não encontrado para o remetente.", null, null)), "");
        }
        StringBuilder lista = new StringBuilder("<ListaNFSe>");
        for (Element r : filhos(parse(ler(f)), "RPS")) {
            lista.append("<ConsultaNFSe>").append(emitir(cnpj, text(r, "NumeroRPS"), text(r, "SerieRPS"))).append("</ConsultaNFSe>");
        }
        return retorno("RetornoConsultaLote", true, Integer.valueOf(numeroLote), List.of(), lista.append("</ListaNFSe>").toString());
    }

    public static synchronized String consultarRps(String xml) throws NFseException {
        Element req = parse(xml);
        String cnpj = text(req, "CPFCNPJRemetente").replaceAll("\\D", "");
        StringBuilder notas = new StringBuilder("<NotasConsultadas>");
        List<String> erros = new ArrayList<>();
        for (Element r : filhos(req, "RPS")) {
            String numero = text(r, "NumeroRPS");
            File n = nota(cnpj, numero);
            if (n.exists()) {
                notas.append("<Nota>").append(ler(n).replace("NumeroNFe>", "NumeroNota>")).append("</Nota>");
            } else {
                erros.add(erro("1201", "RPS não convertido em NFS-e.", numero, text(r, "SeriePrestacao")));
            }
        }
        return retorno("RetornoConsultaNFSeRPS", erros.isEmpty(), null, erros, notas.append("</NotasConsultadas>").toString());
    }

    private static String emitir(String cnpj, String numeroRps, String serieRps) throws NFseException {
        File n = nota(cnpj, numeroRps);
        if (!n.exists()) {
            File seq = new File(pasta(cnpj), "ultima-nota.txt");
            long numero = seq.exists() ? Long.parseLong(ler(seq).trim()) + 1 : 1;
            gravar(seq, String.valueOf(numero));
            gravar(n, "<NumeroNFe>" + numero + "</NumeroNFe><CodigoVerificacao>"
                    + String.format("%08X", (cnpj + "-" + numero).hashCode()) + "</CodigoVerificacao><NumeroRPS>"
                    + numeroRps + "</NumeroRPS><SerieRPS>" + serieRps + "</SerieRPS>");
        }
        return ler(n);
    }

    private static String retorno(String raiz, boolean sucesso, Integer lote, List<String> erros, String corpo) {
        StringBuilder b = new StringBuilder("<" + raiz + "><Cabecalho><Sucesso>" + sucesso + "</Sucesso>");
        if (lote != null) {
            b.append("<NumeroLote>").append(lote).append("</NumeroLote>");
        }
        b.append("<Transacao>").append(sucesso).append("</Transacao></Cabecalho>");
        if (!erros.isEmpty()) {
            b.append("<Erros>").append(String.join("", erros)).append("</Erros>");
        }
        return b.append(corpo).append("</").append(raiz).append(">").toString();
    }

    private static String erro(String codigo, String descricao, String numeroRps, String serieRps) {
        String chave = numeroRps == null ? "" : "<ChaveRPS><NumeroRPS>" + esc(numeroRps) + "</NumeroRPS><SerieRPS>" + esc(serieRps) + "</SerieRPS></ChaveRPS>";
        return "<Erro><Codigo>" + codigo + "</Codigo><Descricao>" + esc(descricao) + "</Descricao>" + chave + "</Erro>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;");
    }

    private static File nota(String cnpj, String numeroRps) {
        return new File(pasta(cnpj), "nota-rps-" + numeroRps.replaceAll("\\W", "_") + ".xml");
    }

    private static File pasta(String cnpj) {
        String base = System.getProperty("nfse.standin.dir", new File(System.getProperty("user.home"), ".nfse-standin").getPath());
        File f = new File(base, "dsf/" + cnpj);
        f.mkdirs();
        return f;
    }

    private static List<Element> filhos(Element raiz, String nome) {
        List<Element> l = new ArrayList<>();
        NodeList n = raiz.getElementsByTagName(nome);
        for (int i = 0; i < n.getLength(); i++) {
            l.add((Element) n.item(i));
        }
        return l;
    }

    private static String text(Element raiz, String nome) {
        NodeList l = raiz.getElementsByTagName(nome);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static Element parse(String xml) throws NFseException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception ex) {
            throw new NFseException("XML mal formado: " + ex.getMessage());
        }
    }

    private static String ler(File f) throws NFseException {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new NFseException("Erro ao ler " + f + ": " + ex.getMessage());
        }
    }

    private static void gravar(File f, String conteudo) throws NFseException {
        try {
            Files.write(f.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            throw new NFseException("Erro ao gravar " + f + ": " + ex.getMessage());
        }
    }
}
