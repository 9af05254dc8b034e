/*
 * Stand-in (not a town hall's server): a local replacement for the IPM NFS-e web service. It
 * checks the access data and the note the program sends (provider, RPS, value, items, taker),
 * issues the NFS-e at once with its number and verification code, keeps it under
 * ~/.nfse-standin/ipm/<login>/ (or the folder in the system property "nfse.standin.dir") and
 * answers queries by RPS from there. Answers are IPM "retorno" documents whose messages carry
 * the code in their first five characters ("00001 - Sucesso").
 */
package nfse.standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import nfse.exception.NFseException;

/**
 * Accepts any login and password that are not blank, where the real IPM service checks them
 * against a registered account, and any non-blank city code. It issues the note within the same
 * call and numbers notes from 1 for each login through a counter file. Each verification code is
 * the Java hashCode of the CPF/CNPJ and note number, not a code the town hall assigns.
 */
public final class ServidorNfseIpmStandIn {

    private ServidorNfseIpmStandIn() {
    }

    /**
     * Receives one note (root "nfse") and issues it, or answers why it was refused.
     */
    public static synchronized String emitir(String xml, String login, String senha, String cidade) throws NFseException {
        List<String> erros = acesso(login, senha, cidade);
        Element nfse = parse(xml);
        String cnpj = digitos(text(nfse, "prestador", "cpfcnpj"));
        if (cnpj.length() != 11 && cnpj.length() != 14) {
            erros.add("00101 - CPF/CNPJ do prestador inválido.");
        }
        String numero = text(nfse, "rps", "nro_recibo_provisorio");
        String serie = text(nfse, "rps", "serie_recibo_provisorio");
        if (numero.isEmpty() || serie.isEmpty()) {
            erros.add("00102 - Número e série do RPS são obrigatórios.");
        }
        if (valor(text(nfse, "nf", "valor_total")) <= 0) {
            erros.add("00103 - Valor total da nota deve ser maior que zero.");
        }
        if (nfse.getElementsByTagName("lista").getLength() == 0) {
            erros.add("00104 - Informe ao menos um item de serviço.");
        }
        if (text(nfse, "tomador", "cpfcnpj").isEmpty() || text(nfse, "tomador", "nome_razao_social").isEmpty()) {
            erros.add("00105 - Informe CPF/CNPJ e nome do tomador.");
        }
        File f = arquivo(login, serie, numero);
        if (erros.isEmpty() && f.exists()) {
            erros.add("00106 - RPS " + numero + "/" + serie + " já convertido em NFS-e.");
        }
        if (!erros.isEmpty()) {
            return retornoErro(erros);
        }
        File seq = new File(f.getParentFile(), "ultimo-numero.txt");
        long nfseNumero = seq.exists() ? Long.parseLong(ler(seq).trim()) + 1 : 1;
        gravar(seq, String.valueOf(nfseNumero));
        String teste = "1".equals(text(nfse, null, "nfse_teste")) || "S".equalsIgnoreCase(text(nfse, null, "nfse_teste"))
                ? " (teste)" : "";
        String r = "<retorno><mensagem><codigo>00001 - Sucesso" + teste + "</codigo></mensagem>"
                + "<numero_nfse>" + nfseNumero + "</numero_nfse>"
                + "<data_nfse>" + new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + "</data_nfse>"
                + "<situacao_codigo_nfse>1</situacao_codigo_nfse>"
                + "<cod_verificador_autenticidade>" + String.format("%08X", (cnpj + "-" + nfseNumero).hashCode())
                + "</cod_verificador_autenticidade></retorno>";
        gravar(f, r);
        return r;
    }

    /**
     * Answers the note issued for the RPS of the query (root "consulta_rps").
     */
    public static synchronized String consultar(String xml, String login, String senha, String cidade) throws NFseException {
        List<String> erros = acesso(login, senha, cidade);
        Element c = parse(xml);
        String numero = text(c, null, "numero_rps");
        String serie = text(c, null, "serie_rps");
        if (erros.isEmpty()) {
            File f = arquivo(login, serie, numero);
            if (f.exists()) {
                return ler(f);
            }
            erros.add("00201 - RPS " + numero + "/" + serie + " não encontrado.");
        }
        return retornoErro(erros);
    }

    private static List<String> acesso(String login, String senha, String cidade) {
        List<String> erros = new ArrayList<>();
        if (login == null || login.trim().isEmpty() || senha == null || senha.trim().isEmpty()) {
            erros.add("00002 - Usuário ou senha não informados.");
        }
        if (cidade == null || cidade.trim().isEmpty()) {
            erros.add("00003 - Código da cidade não informado.");
        }
        return erros;
    }

    private static String retornoErro(List<String> erros) {
        StringBuilder b = new StringBuilder("<retorno>");
        for (String e : erros) {
            b.append("<mensagem><codigo>").append(e.replace("&", "&amp;").replace("<", "&lt;")).append("</codigo></mensagem>");
        }
        return b.append("</retorno>").toString();
    }

    private static File arquivo(String login, String serie, String numero) {
        String base = System.getProperty("nfse.standin.dir", new File(System.getProperty("user.home"), ".nfse-standin").getPath());
        File pasta = new File(base, "ipm/" + String.valueOf(login).replaceAll("\\W", "_"));
        pasta.mkdirs();
        return new File(pasta, "rps-" + serie.replaceAll("\\W", "_") + "-" + numero + ".xml");
    }

    private static double valor(String v) {
        try {
            return Double.parseDouble(v.replace(".", "").replace(",", "."));
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String digitos(String s) {
        return s.replaceAll("\\D", "");
    }

    /**
     * Text of the first "nome" element (inside the first "pai" element when given), or "".
     */
    private static String text(Element raiz, String pai, String nome) {
        Element base = raiz;
        if (pai != null) {
            NodeList p = raiz.getElementsByTagName(pai);
            if (p.getLength() == 0) {
                return "";
            }
            base = (Element) p.item(0);
        }
        NodeList l = base.getElementsByTagName(nome);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }

    private static Element parse(String xml) throws NFseException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            return d.getDocumentElement();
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
