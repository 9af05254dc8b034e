/*
 * Stand-in (not a town hall's server): a local replacement for the municipal NFS-e web services of
 * the ABRASF model (lot reception, lot query, query by RPS, cancellation). It reads the XML the
 * program sends, checks it as the services do (lot number, provider CNPJ, RPS count, RPS
 * identification, service values), keeps accepted lots and issued NFS-e under
 * ~/.nfse-standin/ (or the folder in the system property "nfse.standin.dir") and answers with the
 * ABRASF answer documents built from what was sent: protocol, NFS-e number and verification code,
 * or the list of return messages (Codigo, Mensagem, Correcao).
 */
package nfse.standin;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import nfse.exception.NFseException;

/**
 * Turns each request into an answer document: processar parses the XML, names the answer root
 * after the request root and lets one of four handlers fill it, and when any handler has reported
 * an error triple it empties that root and lists the triples instead. The handlers share no
 * fields, only the folder tree: reception saves a valid lot under lotes, named by its protocol;
 * the lot query issues one note file per RPS under nfse/<CNPJ digits>, keeping a running number in
 * ultimo-numero.txt; and query by RPS and cancellation read those files. Hence a lot must be
 * received and then queried by its protocol before its RPS can be found or its notes cancelled,
 * and a new lot whose RPS already has a note is refused.
 */
public final class ServidorNfseStandIn {

    public static final String RECEPCAO = "RecepcionarLoteRps";
    public static final String CONSULTA_LOTE = "ConsultarLoteRps";
    public static final String CONSULTA_RPS = "ConsultarNfsePorRps";
    public static final String CANCELAMENTO = "CancelarNfse";

    private ServidorNfseStandIn() {
    }

    /**
     * Answers one request: the answer's root is the request's root with "Envio" replaced by
     * "Resposta" (EnviarLoteRpsEnvio gives EnviarLoteRpsResposta).
     */
    public static synchronized String processar(String operacao, String xmlEnvio) throws NFseException {
        Document envio = parse(xmlEnvio);
        Element raiz = envio.getDocumentElement();
        String nome = local(raiz).replace("Envio", "Resposta");
        if (nome.equals(local(raiz))) {
            nome = nome + "Resposta";
        }
        Document resp = novoDocumento();
        Element rr = resp.createElement(nome);
        resp.appendChild(rr);
        List<String[]> erros = new ArrayList<>();
        switch (operacao) {
            case RECEPCAO:
                recepcionar(raiz, rr, erros);
                break;
            case CONSULTA_LOTE:
                consultarLote(raiz, rr, erros);
                break;
            case CONSULTA_RPS:
                consultarRps(raiz, rr, erros);
                break;
            case CANCELAMENTO:
                cancelar(raiz, rr, erros);
                break;
            default:
                throw new NFseException("Operação desconhecida: " + operacao);
        }
        if (!erros.isEmpty()) {
            while (rr.getFirstChild() != null) {
                rr.removeChild(rr.getFirstChild());
            }
            Element lista = add(rr, "ListaMensagemRetorno", null);
            for (String[] e : erros) {
                Element m = add(lista, "MensagemRetorno", null);
                add(m, "Codigo", e[0]);
                add(m, "Mensagem", e[1]);
                add(m, "Correcao", e[2]);
            }
        }
        return toXml(resp);
    }

    private static void recepcionar(Element raiz, Element rr, List<String[]> erros) throws NFseException {
        Element lote = first(raiz, "LoteRps");
        if (lote == null) {
            erros.add(new String[]{"E1", "Lote de RPS não informado.", "Informe o elemento LoteRps."});
            return;
        }
        String numeroLote = text(lote, "NumeroLote");
        String cnpj = cnpjLote(lote);
        if (numeroLote == null || numeroLote.isEmpty()) {
            erros.add(new String[]{"E69", "Número do lote não informado.", "Informe o número do lote."});
        }
        if (cnpj == null || !(cnpj.length() == 14 || cnpj.length() == 11)) {
            erros.add(new String[]{"E46", "CNPJ do prestador inválido.", "Informe o CNPJ do prestador com 14 dígitos."});
        }
        List<Element> rpsList = rpsDoLote(lote);
        String qtd = text(lote, "QuantidadeRps");
        if (qtd == null || !qtd.equals(String.valueOf(rpsList.size()))) {
            erros.add(new String[]{"E70", "Quantidade de RPS (" + qtd + ") difere da quantidade de RPS do lote (" + rpsList.size() + ").",
                "Informe em QuantidadeRps o número de RPS enviados."});
        }
        if (rpsList.isEmpty()) {
            erros.add(new String[]{"E71", "Lote sem RPS.", "Informe ao menos um RPS no lote."});
        }
        for (Element rps : rpsList) {
            Element id = first(rps, "IdentificacaoRps");
            String chave = id == null ? null : chaveRps(id);
            if (chave == null) {
                erros.add(new String[]{"E11", "Identificação do RPS incompleta.", "Informe número, série e tipo do RPS."});
                continue;
            }
            String desc = "RPS " + text(id, "Numero") + "/" + text(id, "Serie") + ": ";
            Element servico = first(rps, "Servico");
            if (servico == null) {
                erros.add(new String[]{"E29", desc + "serviço não informado.", "Informe os dados do serviço."});
            } else {
                String valor = text(servico, "ValorServicos");
                if (valor == null || toDouble(valor) <= 0) {
                    erros.add(new String[]{"E18", desc + "valor dos serviços deve ser maior que zero.", "Informe o valor dos serviços."});
                }
                String disc = text(servico, "Discriminacao");
                if (disc == null || disc.trim().isEmpty()) {
                    erros.add(new String[]{"E41", desc + "discriminação do serviço não informada.", "Informe a discriminação do serviço."});
                }
            }
            if (cnpj != null && new File(pastaNfse(cnpj), chave + ".xml").exists()) {
                erros.add(new String[]{"E10", desc + "RPS já informado.", "Informe um RPS ainda não convertido em NFS-e."});
            }
        }
        if (!erros.isEmpty()) {
            return;
        }
        String protocolo = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + numeroLote;
        gravar(new File(pasta("lotes"), protocolo + ".xml"), toXml(raiz));
        add(rr, "NumeroLote", numeroLote);
        add(rr, "DataRecebimento", agora());
        add(rr, "Protocolo", protocolo);
    }

    /**
     * The lot of the protocol becomes NFS-e on its first query; later queries give the same notes.
     */
    private static void consultarLote(Element raiz, Element rr, List<String[]> erros) throws NFseException {
        String protocolo = text(raiz, "Protocolo");
        File f = protocolo == null ? null : new File(pasta("lotes"), protocolo.trim() + ".xml");
        if (f == null || !f.exists()) {
            erros.add(new String[]{"E86", "Número do protocolo informado não existe.", "Informe o protocolo recebido no envio do lote."});
            return;
        }
        Element lote = first(parse(ler(f)).getDocumentElement(), "LoteRps");
        String cnpj = cnpjLote(lote);
        String cnpjConsulta = cnpjDe(first(raiz, "Prestador"));
        if (cnpjConsulta != null && !cnpjConsulta.equals(cnpj)) {
            erros.add(new String[]{"E87", "O protocolo não pertence ao prestador informado.", "Informe o CNPJ do prestador que enviou o lote."});
            return;
        }
        Element lista = add(rr, "ListaNfse", null);
        for (Element rps : rpsDoLote(lote)) {
            Element comp = emitir(cnpj, rps);
            lista.appendChild(rr.getOwnerDocument().importNode(comp, true));
        }
    }

    private static void consultarRps(Element raiz, Element rr, List<String[]> erros) throws NFseException {
        Element id = first(raiz, "IdentificacaoRps");
        String cnpj = cnpjDe(first(raiz, "Prestador"));
        String chave = id == null ? null : chaveRps(id);
        File f = chave == null || cnpj == null ? null : new File(pastaNfse(cnpj), chave + ".xml");
        if (f == null || !f.exists()) {
            erros.add(new String[]{"E92", "RPS não encontrado ou ainda não convertido em NFS-e.", "Consulte o lote do RPS e tente novamente."});
            return;
        }
        rr.appendChild(rr.getOwnerDocument().importNode(parse(ler(f)).getDocumentElement(), true));
    }

    private static void cancelar(Element raiz, Element rr, List<String[]> erros) throws NFseException {
        Element pedido = first(raiz, "Pedido");
        Element idNfse = first(raiz, "IdentificacaoNfse");
        String numero = idNfse == null ? null : text(idNfse, "Numero");
        String cnpj = idNfse == null ? null : cnpjDe(idNfse);
        if (numero == null || cnpj == null) {
            erros.add(new String[]{"E79", "Identificação da NFS-e incompleta.", "Informe número da NFS-e e CNPJ do prestador."});
            return;
        }
        String codigo = text(raiz, "CodigoCancelamento");
        if (codigo == null || codigo.trim().isEmpty()) {
            erros.add(new String[]{"E80", "Código de cancelamento não informado.", "Informe o código de cancelamento."});
            return;
        }
        File[] arquivos = pastaNfse(cnpj).listFiles((d, n) -> n.endsWith(".xml"));
        if (arquivos != null) {
            for (File f : arquivos) {
                Document comp = parse(ler(f));
                Element inf = first(comp.getDocumentElement(), "InfNfse");
                if (inf != null && numero.trim().equals(text(inf, "Numero"))) {
                    if (first(comp.getDocumentElement(), "NfseCancelamento") != null) {
                        erros.add(new String[]{"E79", "NFS-e " + numero + " já está cancelada.", "Informe uma NFS-e não cancelada."});
                        return;
                    }
                    Element canc = comp.createElement("NfseCancelamento");
                    comp.getDocumentElement().appendChild(canc);
                    Element conf = add(canc, "Confirmacao", null);
                    if (pedido != null) {
                        conf.appendChild(comp.importNode(pedido, true));
                    }
                    add(conf, "DataHoraCancelamento", agora());
                    add(conf, "DataHora", agora());
                    gravar(f, toXml(comp.getDocumentElement()));
                    Element cancelamento = add(rr, "Cancelamento", null);
                    cancelamento.appendChild(rr.getOwnerDocument().importNode(conf, true));
                    Element ret = add(rr, "RetCancelamento", null);
                    ret.appendChild(rr.getOwnerDocument().importNode(canc, true));
                    return;
                }
            }
        }
        erros.add(new String[]{"E78", "NFS-e " + numero + " não encontrada.", "Informe o número de uma NFS-e emitida para o prestador."});
    }

    /**
     * Issues (or reads again) the NFS-e of one RPS: number from the provider's sequence,
     * verification code from CNPJ and number, and the RPS data copied into it.
     */
    private static Element emitir(String cnpj, Element rps) throws NFseException {
        Element id = first(rps, "IdentificacaoRps");
        File f = new File(pastaNfse(cnpj), chaveRps(id) + ".xml");
        if (f.exists()) {
            return parse(ler(f)).getDocumentElement();
        }
        File seq = new File(pastaNfse(cnpj), "ultimo-numero.txt");
        long numero = seq.exists() ? Long.parseLong(ler(seq).trim()) + 1 : 1;
        gravar(seq, String.valueOf(numero));
        Document d = novoDocumento();
        Element comp = d.createElement("CompNfse");
        d.appendChild(comp);
        Element inf = add(add(comp, "Nfse", null), "InfNfse", null);
        add(inf, "Numero", String.valueOf(numero));
        add(inf, "CodigoVerificacao", String.format("%08X", (cnpj + "-" + numero).hashCode()));
        add(inf, "DataEmissao", agora());
        Element infRps = first(rps, "InfRps");
        if (infRps != null) {
            for (Element c : filhos(infRps)) {
                String n = local(c);
                String novo = n.equals("DataEmissao") ? "DataEmissaoRps" : n.equals("Tomador") ? "TomadorServico" : n;
                Element copia = add(inf, novo, null);
                for (Node x = c.getFirstChild(); x != null; x = x.getNextSibling()) {
                    copia.appendChild(d.importNode(x, true));
                }
            }
        } else {
            Element decl = add(inf, "DeclaracaoPrestacaoServico", null);
            for (Element c : filhos(rps)) {
                decl.appendChild(d.importNode(c, true));
            }
        }
        gravar(f, toXml(comp));
        return comp;
    }

    private static List<Element> rpsDoLote(Element lote) {
        List<Element> l = new ArrayList<>();
        Element lista = first(lote, "ListaRps");
        if (lista != null) {
            for (Element e : filhos(lista)) {
                if (local(e).equals("Rps")) {
                    l.add(e);
                }
            }
        }
        return l;
    }

    private static String cnpjLote(Element lote) {
        if (lote == null) {
            return null;
        }
        for (Element e : filhos(lote)) {
            if (local(e).equals("Cnpj")) {
                return digitos(e.getTextContent());
            }
        }
        return cnpjDe(lote);
    }

    private static String cnpjDe(Element e) {
        if (e == null) {
            return null;
        }
        String c = text(e, "Cnpj");
        if (c == null) {
            c = text(e, "Cpf");
        }
        return c == null ? null : digitos(c);
    }

    private static String chaveRps(Element id) {
        String numero = text(id, "Numero");
        String serie = text(id, "Serie");
        String tipo = text(id, "Tipo");
        if (numero == null || numero.isEmpty() || serie == null || serie.isEmpty() || tipo == null || tipo.isEmpty()) {
            return null;
        }
        return "rps-" + serie.replaceAll("\\W", "_") + "-" + numero + "-" + tipo;
    }

    private static double toDouble(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String digitos(String s) {
        return s == null ? null : s.replaceAll("\\D", "");
    }

    private static String agora() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static File pasta(String nome) {
        String base = System.getProperty("nfse.standin.dir", new File(System.getProperty("user.home"), ".nfse-standin").getPath());
        File f = new File(base, nome);
        f.mkdirs();
        return f;
    }

    private static File pastaNfse(String cnpj) {
        return pasta("nfse/" + cnpj);
    }

    private static String local(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    private static List<Element> filhos(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                l.add((Element) n);
            }
        }
        return l;
    }

    private static Element first(Element e, String nome) {
        if (e == null) {
            return null;
        }
        NodeList l = e.getElementsByTagNameNS("*", nome);
        return l.getLength() == 0 ? null : (Element) l.item(0);
    }

    private static String text(Element e, String nome) {
        Element c = first(e, nome);
        return c == null ? null : c.getTextContent().trim();
    }

    private static Element add(Element pai, String nome, String texto) {
        Element e = pai.getOwnerDocument().createElement(nome);
        if (texto != null) {
            e.setTextContent(texto);
        }
        pai.appendChild(e);
        return e;
    }

    private static Document novoDocumento() throws NFseException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (Exception ex) {
            throw new NFseException("Erro ao criar o XML de resposta: " + ex.getMessage());
        }
    }

    private static Document parse(String xml) throws NFseException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            return b.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception ex) {
            throw new NFseException("XML mal formado: " + ex.getMessage());
        }
    }

    private static String toXml(Node n) throws NFseException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(n), new StreamResult(w));
            return w.toString();
        } catch (Exception ex) {
            throw new NFseException("Erro ao gerar o XML: " + ex.getMessage());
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
