/*
 * Builds and writes the XML of fiscal documents. The toXMLString variants and getXMLEvento wrap
 * pieces kept in the XML services, or on the processed note, into their proc envelopes by plain
 * string search: getElemento cuts an element out and getVersao copies a version attribute, and
 * both fall back when nothing matches. The recordToFile methods hand that text to the core file
 * utility under a name made from the key or the number. toXMLStringNFe builds an NFC-e from
 * scratch with tag and valor. The third party writer can rewrite item quantities through a parsed
 * JDOM tree.
 */
package mentorcore.utilities.impl.nfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.NFeProcessadas;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLEventoNFe;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoNFe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;
import java.io.File;
import java.nio.charset.StandardCharsets;
import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Access keys of electronic tax documents (44 digits: state, year and month, CNPJ, model, series,
 * number, emission type, code and check digit), and the XML of the NF-e and of its events: the
 * authorised document (nfeProc: the NF-e with its authorisation protocol), its cancellation and
 * its events (procEventoNFe: the event sent with the answer received), read from the XML store
 * or from the processed note, and written to files named by access key or event.
 */
public class UtilityNFe {

    /**
     * Check digit of the key (modulo 11, weights 2 to 9 from the right; 0 when the rest is 0 or 1).
     */
    public int getCodigoVerificador(StringBuilder chave) {
        // The weight cycles 2 to 9 from the last digit leftwards and then restarts at 2. For "123"
        // the sum is 3×2 + 2×3 + 1×4 = 16 and the rest is 5, so the digit is 11 − 5 = 6. Given the
        // 43 leading digits of a key, this yields the 44th.
        int soma = 0;
        int peso = 2;
        for (int i = chave.length() - 1; i >= 0; i--) {
            soma += Character.getNumericValue(chave.charAt(i)) * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    /**
     * Number of the document in the key (digits 26 to 34), without leading zeros; null for a key
     * too short to hold it.
     */
    public String getNumeroNFeChave(String chave) {
        // The key is trimmed before both the length check and the cut, so surrounding spaces don't
        // count.
        if (chave == null || chave.trim().length() < 34) {
            return null;
        }
        // Offsets 25 to 33 are the nine number digits. Parsing as a long drops the leading zeros,
        // so "000001234" gives "1234"; a non-digit there throws NumberFormatException.
        return String.valueOf(Long.parseLong(chave.trim().substring(25, 34)));
    }

    /**
     * Default namespace written on every envelope built here.
     */
    private static final String NS_NFE = "http://www.portalfiscal.inf.br/nfe";

    /**
     * Authorised XML of the note (nfeProc); a stored NF-e without its wrapper is wrapped with the
     * note's protocol.
     */
    public String toXMLString(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        String xml = getXMLArmazenado(nf);
        // Any occurrence of "<nfeProc" means the stored text is already in authorised form, and it
        // is returned unchanged.
        if (xml.contains("<nfeProc")) {
            return xml;
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // The envelope takes the first versao attribute of the stored text, or 4.00 when there is
        // none.
        sb.append("<nfeProc versao=\"").append(getVersao(xml)).append("\" xmlns=\"").append(NS_NFE).append("\">");
        sb.append(getElemento(xml, "NFe"));
        // The protocol written here holds only the key and protocol number from the note, not the
        // authority's full answer; without a protocol number the envelope holds the NF-e alone.
        if (nf.getNrProtocolo() != null) {
            sb.append("<protNFe versao=\"").append(getVersao(xml)).append("\"><infProt>");
            sb.append("<chNFe>").append(nf.getChaveNFE()).append("</chNFe>");
            sb.append("<nProt>").append(nf.getNrProtocolo()).append("</nProt>");
            sb.append("</infProt></protNFe>");
        }
        sb.append("</nfeProc>");
        return sb.toString();
    }

    /**
     * nfeProc of a processed note: its NF-e with the authorisation answer.
     */
    public String toXMLString(NFeProcessadas nf) throws ExceptionFileManipulation {
        // The NF-e comes from bytes on the processed note, decoded as UTF-8. It is rewrapped
        // without first checking for an existing envelope.
        if (nf.getXmlContent() == null) {
            throw new ExceptionFileManipulation("XML da nota " + nf.getNumeroNota() + " não encontrado.");
        }
        String xml = new String(nf.getXmlContent(), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<nfeProc versao=\"").append(getVersao(xml)).append("\" xmlns=\"").append(NS_NFE).append("\">");
        sb.append(getElemento(xml, "NFe"));
        // The protocol element is cut from the stored authorisation answer; without that answer
        // the envelope carries the NF-e only.
        if (nf.getTextAutorizacaoUso() != null) {
            sb.append(getElemento(new String(nf.getTextAutorizacaoUso(), StandardCharsets.UTF_8), "protNFe"));
        }
        sb.append("</nfeProc>");
        return sb.toString();
    }

    /**
     * procCancNFe of a processed note: the cancellation request with its answer.
     */
    public String toXMLStringCanc(NFeProcessadas nf) throws ExceptionFileManipulation {
        // Both the request and the answer are required, so a cancellation lacking either one
        // throws instead of writing a partial envelope.
        if (nf.getTextPedCancelamento() == null || nf.getTextCancelamentoUso() == null) {
            throw new ExceptionFileManipulation("XML do cancelamento da nota " + nf.getNumeroNota() + " não encontrado.");
        }
        String ped = new String(nf.getTextPedCancelamento(), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<procCancNFe versao=\"").append(getVersao(ped)).append("\" xmlns=\"").append(NS_NFE).append("\">");
        sb.append(getElemento(ped, "cancNFe"));
        sb.append(getElemento(new String(nf.getTextCancelamentoUso(), StandardCharsets.UTF_8), "retCancNFe"));
        sb.append("</procCancNFe>");
        return sb.toString();
    }

    public File recordToFile(NotaFiscalPropria nf, String diretorio) throws ExceptionFileManipulation {
        // Files are named by access key. A note without a key uses series and number, so series 1,
        // number 123 gives "1-123-nfeproc.xml".
        String nome = nf.getChaveNFE() != null ? nf.getChaveNFE() : nf.getSerie() + "-" + nf.getNumeroNota();
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(new File(diretorio, nome + "-nfeproc.xml").getAbsolutePath(), toXMLString(nf));
    }

    /**
     * The note's cancellation event (procEventoNFe).
     */
    public File recordToFileCancelamento(NotaFiscalPropria nf, String diretorio) throws ExceptionFileManipulation {
        // Checked first so that the event identifier read next never comes from a null event.
        if (nf.getEvtNFeCancelamento() == null) {
            throw new ExceptionFileManipulation("A nota " + nf.getNumeroNota() + " não tem evento de cancelamento.");
        }
        String xml = getXMLEvento(nf.getEvtNFeCancelamento().getIdentificador());
        String nome = (nf.getChaveNFE() != null ? nf.getChaveNFE() : nf.getSerie() + "-" + nf.getNumeroNota()) + "-procCancNFe.xml";
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(new File(diretorio, nome).getAbsolutePath(), xml);
    }

    public File recordToFileEventoNFe(EventoNFe evento, String diretorio) throws ExceptionFileManipulation {
        String xml = getXMLEvento(evento.getIdentificador());
        // Named by event identifier and note number: event 15 of note 123 gives
        // "evento-15-nota-123-procEventoNFe.xml".
        String nome = "evento-" + evento.getIdentificador() + "-nota-" + evento.getNumeroNota() + "-procEventoNFe.xml";
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(new File(diretorio, nome).getAbsolutePath(), xml);
    }

    /**
     * The kept XML of the NFS-e of an RPS.
     */
    public String toXMLStringNFSe(Rps rps) throws ExceptionFileManipulation {
        XMLNfseRPS xml = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class).getOrCreateXMLNfseRPS(rps.getIdentificador());
        if (xml == null || xml.getConteudoXML() == null || xml.getConteudoXML().trim().isEmpty()) {
            throw new ExceptionFileManipulation("XML da NFS-e do RPS " + rps.getNumero() + " não encontrado.");
        }
        return xml.getConteudoXML();
    }

    public File recordToFileNFSe(Rps rps, String diretorio) throws ExceptionFileManipulation {
        // The file name uses the RPS number, so RPS 45 gives "nfse_45.xml".
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(new File(diretorio, "nfse_" + rps.getNumero() + ".xml").getAbsolutePath(), toXMLStringNFSe(rps));
    }

    private String getXMLArmazenado(NotaFiscalPropria nf) throws ExceptionFileManipulation {
        ServiceXMLNFePropria service = ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
        // Looked up by the note's identifier; blank content is treated the same as a missing
        // record.
        XMLNfePropria xml = service.getXMlNfePropria(nf.getIdentificador());
        if (xml == null || xml.getConteudoXML() == null || xml.getConteudoXML().trim().isEmpty()) {
            throw new ExceptionFileManipulation("XML da nota " + nf.getNumeroNota() + " não encontrado.");
        }
        return xml.getConteudoXML();
    }

    /**
     * procEventoNFe: the event sent (evento) and the answer received (retEvento) of the XML store.
     */
    private String getXMLEvento(Long idEvento) throws ExceptionFileManipulation {
        ServiceXMLEventoNFe service = ConfApplicationContext.getBean(ServiceXMLEventoNFe.class);
        XMLEventoNFe xml = service.get(idEvento);
        if (xml == null || xml.getConteudoEnviado() == null) {
            throw new ExceptionFileManipulation("XML do evento " + idEvento + " não encontrado.");
        }
        String enviado = xml.getConteudoEnviado();
        // Sent content that already holds a procEventoNFe is returned as is, and the stored answer
        // is not added.
        if (enviado.contains("<procEventoNFe")) {
            return enviado;
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<procEventoNFe versao=\"").append(getVersao(enviado)).append("\" xmlns=\"").append(NS_NFE).append("\">");
        sb.append(getElemento(enviado, "evento"));
        if (xml.getConteudoRecebido() != null) {
            sb.append(getElemento(xml.getConteudoRecebido(), "retEvento"));
        }
        sb.append("</procEventoNFe>");
        return sb.toString();
    }

    /**
     * The element named (its first occurrence, opening to closing tag) of the text; the whole
     * text without its XML declaration when the element is not in it.
     */
    private String getElemento(String xml, String nome) {
        // Searching "<name " before "<name>" finds the opening tag with or without attributes and
        // skips longer names sharing the prefix, such as "<NFeX". A prefixed tag such as "<ns:NFe"
        // is not found.
        int ini = xml.indexOf("<" + nome + " ");
        if (ini < 0) {
            ini = xml.indexOf("<" + nome + ">");
        }
        String fim = "</" + nome + ">";
        // Math.max keeps the search start valid when no opening tag was found. The cut ends at the
        // first closing tag after the opening.
        int f = xml.indexOf(fim, Math.max(ini, 0));
        if (ini < 0 || f < 0) {
            // The regex drops only a leading XML declaration and any whitespace before it, so the
            // text can sit inside an envelope that has its own declaration.
            return xml.replaceFirst("^\\s*<\\?xml[^>]*\\?>", "");
        }
        return xml.substring(ini, f + fim.length());
    }

    private String getVersao(String xml) {
        // Takes the first versao attribute anywhere in the text, so <infNFe versao="4.00" ...>
        // gives 4.00; the value runs to the next double quote.
        int i = xml.indexOf("versao=\"");
        if (i < 0) {
            return "4.00";
        }
        int ini = i + "versao=\"".length();
        return xml.substring(ini, xml.indexOf('"', ini));
    }

    /**
     * NF-e element of an NFC-e (model 65) built from the consumer note: issue data, issuer,
     * consumer, items and totals, for the DANFE NFC-e, which reads it from /NFe/infNFe.
     */
    public String toXMLStringNFe(com.touchcomp.basementor.model.vo.NFCe nf) {
        // The XXX pattern writes the zone offset as ±hh:mm, or Z at a zero offset.
        java.text.SimpleDateFormat data = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        // The version is fixed at 4.00, and infNFe carries no Id attribute.
        sb.append("<NFe xmlns=\"").append(NS_NFE).append("\"><infNFe versao=\"4.00\">");
        sb.append("<ide><mod>65</mod>");
        tag(sb, "serie", nf.getSerie());
        tag(sb, "nNF", nf.getNumero() != null ? String.valueOf(nf.getNumero().longValue()) : null);
        tag(sb, "dhEmi", nf.getDataEmissao() != null ? data.format(nf.getDataEmissao()) : null);
        sb.append("</ide>");
        // The company, its person and the person's complement are read without null checks, so the
        // NFC-e must have them set.
        com.touchcomp.basementor.model.vo.Pessoa emitente = nf.getEmpresa().getPessoa();
        sb.append("<emit>");
        tag(sb, "CNPJ", emitente.getComplemento().getCnpj());
        tag(sb, "xNome", emitente.getNome());
        if (emitente.getEndereco() != null) {
            sb.append("<enderEmit>");
            tag(sb, "xLgr", emitente.getEndereco().getLogradouro());
            tag(sb, "nro", emitente.getEndereco().getNumero());
            tag(sb, "xBairro", emitente.getEndereco().getBairro());
            // City and state tags are written only when the address has a city; the state tag is
            // dropped when the city has no state.
            if (emitente.getEndereco().getCidade() != null) {
                tag(sb, "xMun", emitente.getEndereco().getCidade().getDescricao());
                tag(sb, "UF", emitente.getEndereco().getCidade().getUf() != null ? emitente.getEndereco().getCidade().getUf().getSigla() : null);
            }
            tag(sb, "CEP", emitente.getEndereco().getCep());
            sb.append("</enderEmit>");
        }
        tag(sb, "IE", emitente.getComplemento().getInscEst());
        sb.append("</emit>");
        if (nf.getUnidadeFatCliente() != null) {
            com.touchcomp.basementor.model.vo.Pessoa dest = nf.getUnidadeFatCliente().getPessoa();
            String doc = dest.getComplemento() != null ? dest.getComplemento().getCnpj() : null;
            sb.append("<dest>");
            // A document with 11 digits after non-digits are removed goes in a CPF tag, and any
            // other goes in a CNPJ tag. For example, "123.456.789-09" has 11 digits and becomes
            // CPF. A null document writes no tag.
            tag(sb, doc != null && doc.replaceAll("\\D", "").length() == 11 ? "CPF" : "CNPJ", doc);
            tag(sb, "xNome", dest.getNome());
            sb.append("</dest>");
        }
        double total = 0.0;
        int n = 1;
        for (com.touchcomp.basementor.model.vo.NFCeItem item : nf.getItens()) {
            sb.append("<det nItem=\"").append(n++).append("\"><prod>");
            tag(sb, "cProd", item.getProduto() != null ? String.valueOf(item.getProduto().getIdentificador()) : null);
            tag(sb, "xProd", item.getProduto() != null ? item.getProduto().getNome() : null);
            tag(sb, "CFOP", item.getCfop() != null ? item.getCfop().getCodigo() : null);
            tag(sb, "uCom", item.getProduto() != null && item.getProduto().getUnidadeMedida() != null ? item.getProduto().getUnidadeMedida().getSigla() : null);
            // Quantity gets four decimals, unit price ten and the line total two.
            tag(sb, "qCom", valor(item.getQuantidadeComercial(), 4));
            tag(sb, "vUnCom", valor(item.getValorUnitarioComercial(), 10));
            tag(sb, "vProd", valor(item.getValorTotal(), 2));
            sb.append("</prod></det>");
            // The total adds the line totals as doubles, with a missing total counted as zero, and
            // is rounded only when formatted. vProd and vNF are therefore equal, since nothing
            // else is added.
            total += item.getValorTotal() != null ? item.getValorTotal() : 0.0;
        }
        sb.append("<total><ICMSTot>");
        tag(sb, "vProd", valor(total, 2));
        tag(sb, "vNF", valor(total, 2));
        sb.append("</ICMSTot></total></infNFe></NFe>");
        return sb.toString();
    }

    private static void tag(StringBuilder sb, String nome, String valor) {
        // A null value drops the whole element, which is how optional fields disappear.
        if (valor == null) {
            return;
        }
        // & is escaped first so that the entities produced by the next replacements are not
        // escaped twice.
        sb.append('<').append(nome).append('>')
                .append(valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(nome).append('>');
    }

    private static String valor(Double v, int casas) {
        // Locale.ROOT keeps a dot as the decimal mark, and null counts as zero. So valor(null, 2)
        // gives "0.00" and valor(2.5, 4) gives "2.5000".
        return String.format(java.util.Locale.ROOT, "%." + casas + "f", v != null ? v : 0.0);
    }

    /**
     * Writes the kept XML of a third party invoice to the folder (named after its key). With
     * alterarDados the product lines take the quantity and unit of the items as entered in the
     * invoice instead of the supplier's, matched by the line number.
     */
    public File recordToFile(NotaFiscalTerceiros nf, String diretorio, boolean alterarDados) throws ExceptionFileManipulation {
        com.touchcomp.basementorxml.model.XMLNfeTerceiros armazenado = ConfApplicationContext
                .getBean(com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros.class).getXMlNfeTerceiros(nf.getIdentificador());
        // Blank stored content is refused like a missing record, before any rewrite.
        if (armazenado == null || armazenado.getConteudoXML() == null || armazenado.getConteudoXML().trim().isEmpty()) {
            throw new ExceptionFileManipulation("XML da nota de terceiros " + nf.getNumeroNota() + " não encontrado.");
        }
        String xml = armazenado.getConteudoXML();
        if (alterarDados) {
            xml = alterarItensXml(xml, nf);
        }
        String nome = (nf.getChaveNFE() != null ? nf.getChaveNFE() : nf.getSerie() + "-" + nf.getNumeroNota()) + "-nfe.xml";
        return CoreUtilityFactory.getUtilityFile().writeStringInFile(new File(diretorio, nome).getAbsolutePath(), xml);
    }

    private String alterarItensXml(String xml, NotaFiscalTerceiros nf) throws ExceptionFileManipulation {
        try {
            org.jdom2.input.SAXBuilder builder = new org.jdom2.input.SAXBuilder();
            // These three features stop the parser from loading external general entities,
            // external parameter entities and external DTDs while it reads the stored text.
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            org.jdom2.Document doc = builder.build(new java.io.StringReader(xml));
            org.jdom2.Namespace ns = org.jdom2.Namespace.getNamespace(NS_NFE);
            // Only det elements in the NF-e namespace are visited; a document in another
            // namespace, or in none, is written back with no item changed.
            for (org.jdom2.Element det : doc.getDescendants(new org.jdom2.filter.ElementFilter("det", ns))) {
                String nItem = det.getAttributeValue("nItem");
                org.jdom2.Element prod = det.getChild("prod", ns);
                // Every item is compared with every det, so when two items share a line number,
                // the later one's values are the ones left.
                for (com.touchcomp.basementor.model.vo.ItemNotaTerceiros item : nf.getItemNotaTerceiros()) {
                    // Line numbers match as text, so item number 3 matches nItem="3".
                    if (prod != null && item.getNumeroItem() != null && String.valueOf(item.getNumeroItem()).equals(nItem)) {
                        // Existing qCom and uCom elements are overwritten; a line missing either
                        // tag gets none added.
                        if (prod.getChild("qCom", ns) != null && item.getQuantidadeTotal() != null) {
                            // The quantity is written with four decimals and a dot, so 12.5 gives
                            // "12.5000".
                            prod.getChild("qCom", ns).setText(String.format(java.util.Locale.ROOT, "%.4f", item.getQuantidadeTotal()));
                        }
                        if (prod.getChild("uCom", ns) != null && item.getUnidadeMedida() != null) {
                            prod.getChild("uCom", ns).setText(item.getUnidadeMedida().getSigla());
                        }
                    }
                }
            }
            // The raw format writes the tree without adding indentation or line breaks.
            return new org.jdom2.output.XMLOutputter(org.jdom2.output.Format.getRawFormat()).outputString(doc);
        } catch (org.jdom2.JDOMException | java.io.IOException ex) {
            throw new ExceptionFileManipulation("XML da nota de terceiros " + nf.getNumeroNota() + " inválido: " + ex.getMessage());
        }
    }
}
