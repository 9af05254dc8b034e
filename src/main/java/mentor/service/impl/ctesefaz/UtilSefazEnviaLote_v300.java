/*
 * Sends a billing lot of CT-e to the reception web service and writes the CT-e XML by hand from
 * the entities. enviaLoteFaturamento first numbers and keys every CT-e lacking an access key,
 * because the XML uses the key. It then builds the lot XML through getXMLLote and getXMLCte, sends
 * it, and stores the answer in the lot. The two write methods produce the same XML without sending
 * or numbering. The environment and billing options are fixed at construction and read by every
 * XML built, and tag leaves out every null value.
 */
package mentor.service.impl.ctesefaz;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorlogger.TLogger;

import cteapplication2.constants.CteConstTipoAmbiente;
import cteapplication2.exception.CteException;
import cteapplication2.versao300.service.CteRecepcao;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;

import mentor.service.impl.cte.UtilCte;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Session;

import sefaz.standin.MensagemSefaz;

class UtilSefazEnviaLote_v300 {

    private static final TLogger logger = TLogger.get(UtilSefazEnviaLote_v300.class);
    /**
     * Environment of every request and of each CT-e's tpAmb tag; 2 selects homologation URLs.
     */
    private final CteConstTipoAmbiente tmAmb;
    /**
     * Version used by enviaLoteFaturamento; the write methods take their own version parameter
     * instead.
     */
    private final String versao;
    /**
     * Billing options supply tpImp; when they are null, that tag is left out.
     */
    private final OpcoesFaturamentoTransp opcoes;

    UtilSefazEnviaLote_v300(CteConstTipoAmbiente tmAmb, String versao, OpcoesFaturamentoTransp opcoes) {
        this.tmAmb = tmAmb;
        this.versao = versao;
        this.opcoes = opcoes;
    }

    /**
     * Sends the lot's CT-e; the receipt number, status and reason of the answer are kept in the
     * lot, which is saved and returned as the message's auxiliar.
     */
    CteRecepcao.EncapsuledMessageRec enviaLoteFaturamento(List<ConfConexaoCTeUF> conexoes, int codUF, LoteFaturamentoCTe lote) throws CteException {
        String url = UtilSefazCteURL.getURL(conexoes, tmAmb, null, ConfConexaoCTeUF::getUrlRecepcaoHom, ConfConexaoCTeUF::getUrlRecepcaoProd);
        try {
            Session s = CoreBdUtil.getInstance().getSession();
            // A CT-e that already has a key keeps it and is not renumbered.
            for (Cte c : lote.getCtes()) {
                if (c.getChaveCte() == null || c.getChaveCte().trim().isEmpty()) {
                    numerarCte(s, c, codUF);
                }
            }
            // The XML is built only after numbering, so the Id of every CT-e numbered here carries
            // its key.
            CteRecepcao.EncapsuledMessageRec m = MensagemSefaz.preparar(new CteRecepcao.EncapsuledMessageRec(), getXMLLote(lote, versao), url, codUF);
            m.enviar();
            String nRec = m.getValor("nRec");
            lote.setStatusLote(Short.valueOf(m.getValor("cStat")));
            lote.setMotivo(m.getValor("xMotivo"));
            // A receipt number comes only when the lot is accepted for processing, and only then
            // is the lot marked as sent. Status and reason are stored either way.
            if (nRec != null) {
                lote.setNumeroReciboLote(nRec);
                lote.setEnviadoReceita((short) 1);
            }
            // Saved in the current session; no transaction is begun or committed here.
            s.saveOrUpdate(lote);
            m.setAuxiliar(lote);
            m.setMsgProcessada("Resultado do envio do lote " + lote.getIdentificador() + ":\nStatus: " + lote.getStatusLote() + "\nMotivo: "
                    + lote.getMotivo() + (nRec == null ? "" : "\nRecibo: " + nRec));
            return m;
        } catch (MalformedURLException | JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao enviar o lote para " + url + ": " + ex.getMessage(), ex);
        }
    }

    /**
     * A CT-e sent without its key takes, when it has no number, the next number of its series (1
     * when none is given) in its company, and its access key: UF, year and month of emission, CNPJ,
     * model 57, series, number, emission type 1 (normal), numeric code and check digit.
     */
    private void numerarCte(Session s, Cte cte, int codUF) {
        // A blank series becomes 1 before it is used in the number query and in the key.
        if (cte.getSerie() == null || cte.getSerie().trim().isEmpty()) {
            cte.setSerie("1");
        }
        if (cte.getNumero() == null) {
            // The next number is the highest one in the company and series plus one, or 1 when
            // none exists.
            Long ultimo = (Long) s.createQuery("select max(c.numero) from Cte c where c.empresa = :empresa and c.serie = :serie")
                    .setEntity("empresa", cte.getEmpresa()).setString("serie", cte.getSerie()).uniqueResult();
            cte.setNumero(ultimo == null ? 1L : ultimo + 1);
        }
        // A code already drawn, such as the one set when the CT-e was built, is kept.
        if (cte.getCodChaveAcesso() == null) {
            cte.setCodChaveAcesso(UtilCte.getNrAleatorio());
        }
        // The 43 digits before the check digit are UF 2, yyMM 4, CNPJ digits 14, model 2, series
        // 3, number 9, emission type 1 and code 8. For UF 35, series "1" and number 123 they read
        // 35, yyMM, CNPJ, 57, 001, 000000123, 1, code. A non-numeric series throws
        // NumberFormatException.
        StringBuilder chave = new StringBuilder(String.format("%02d", codUF));
        chave.append(new SimpleDateFormat("yyMM").format(cte.getDataEmissao() != null ? cte.getDataEmissao() : new Date()));
        chave.append(cte.getEmpresa().getPessoa().getComplemento().getCnpj().replaceAll("\\D", ""));
        chave.append("57").append(String.format("%03d", Integer.parseInt(cte.getSerie().trim())));
        chave.append(String.format("%09d", cte.getNumero())).append('1').append(String.format("%08d", cte.getCodChaveAcesso()));
        // The check digit is computed over those 43 digits and appended, giving the 44-digit key.
        cte.setDigitoVerificador(CoreUtilityFactory.getUtilityNFe().getCodigoVerificador(chave));
        cte.setChaveCte(chave.append(cte.getDigitoVerificador()).toString());
        // The numbered CT-e is saved in the same session before the lot is sent.
        s.saveOrUpdate(cte);
    }

    /**
     * Writes the lot XML as UTF-8 to the file without numbering first, so each key is written as
     * the CT-e holds it. I/O errors become a CteException.
     */
    void writeXMLLoteCteSemValidade(LoteFaturamentoCTe lote, File file, String versao) throws CteException {
        try {
            Files.write(file.toPath(), getXMLLote(lote, versao).getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            throw new CteException("Erro ao gravar o arquivo " + file.getAbsolutePath(), ex);
        }
    }

    /**
     * The XML of one CT-e with an XML declaration; nothing is sent or saved.
     */
    String writeXMLCteSemValidade(Cte cte, String versao) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + getXMLCte(cte, versao);
    }

    private String getXMLLote(LoteFaturamentoCTe lote, String versao) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><enviCTe xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"");
        // The lot identifier becomes idLote, and the CT-e follow in the lot's order.
        sb.append(versao).append("\"><idLote>").append(lote.getIdentificador()).append("</idLote>");
        for (Cte c : lote.getCtes()) {
            sb.append(getXMLCte(c, versao));
        }
        return sb.append("</enviCTe>").toString();
    }

    private String getXMLCte(Cte cte, String versao) {
        StringBuilder sb = new StringBuilder("<CTe xmlns=\"http://www.portalfiscal.inf.br/cte\"><infCte Id=\"CTe");
        sb.append(cte.getChaveCte()).append("\" versao=\"").append(versao).append("\"><ide>");
        // cUF is read back from the first two digits of the key, which numerarCte built from the
        // state code.
        tag(sb, "cUF", cte.getChaveCte() != null && cte.getChaveCte().length() >= 2 ? cte.getChaveCte().substring(0, 2) : null);
        tag(sb, "cCT", cte.getCodChaveAcesso());
        tag(sb, "CFOP", cte.getCfop() != null ? cte.getCfop().getCodigo() : null);
        tag(sb, "natOp", cte.getNaturezaOperacao() != null ? cte.getNaturezaOperacao().getDescricao() : null);
        tag(sb, "mod", "57");
        tag(sb, "serie", cte.getSerie());
        tag(sb, "nCT", cte.getNumero());
        tag(sb, "dhEmi", getDhEmi(cte));
        tag(sb, "tpImp", opcoes != null ? opcoes.getTipoImpressao() : null);
        // The emission type is fixed at 1, matching the emission-type digit of the key made by
        // numerarCte.
        tag(sb, "tpEmis", 1);
        tag(sb, "cDV", cte.getDigitoVerificador());
        tag(sb, "tpAmb", tmAmb.shortValue());
        municipio(sb, "Ini", cte.getCidadeInicio());
        municipio(sb, "Fim", cte.getCidadeFim());
        UnidadeFatTransporte rem = cte.getRemetenteDestinatario() != null ? cte.getRemetenteDestinatario().getPessoaRemetente() : null;
        UnidadeFatTransporte dest = cte.getRemetenteDestinatario() != null ? cte.getRemetenteDestinatario().getPessoaDestinatario() : null;
        if (cte.getClienteTomador() != null) {
            Pessoa toma = cte.getClienteTomador().getPessoa();
            // A taker who is the sender or the receiver, compared by person identifier, is sent as
            // toma3 with 0 or 3. The sender is checked first, so a person who is both gives 0. Any
            // other taker is written in full as toma4 with its own registration, phone and
            // address.
            if (isPessoa(rem, toma) || isPessoa(dest, toma)) {
                sb.append("<toma3>");
                tag(sb, "toma", isPessoa(rem, toma) ? 0 : 3);
                sb.append("</toma3>");
            } else {
                participante(sb, "toma4", "enderToma", toma, toma.getComplemento() != null ? toma.getComplemento().getInscEst() : null,
                        toma.getComplemento() != null ? toma.getComplemento().getFone1() : null, toma.getEndereco());
            }
        }
        sb.append("</ide><emit>");
        if (cte.getEmpresa() != null) {
            tag(sb, "CNPJ", cte.getEmpresa().getPessoa().getComplemento().getCnpj());
            tag(sb, "IE", cte.getEmpresa().getPessoa().getComplemento().getInscEst());
            tag(sb, "xNome", cte.getEmpresa().getPessoa().getNome());
        }
        sb.append("</emit>");
        // Sender and receiver are written only when the CT-e has a sender/receiver pair.
        if (rem != null) {
            participante(sb, "rem", "enderReme", rem.getPessoaTransporte().getPessoa(), rem.getInscricaoEstadual(), rem.getFone(), rem.getEndereco());
        }
        if (dest != null) {
            participante(sb, "dest", "enderDest", dest.getPessoaTransporte().getPessoa(), dest.getInscricaoEstadual(), dest.getFone(), dest.getEndereco());
        }
        sb.append("<vPrest>");
        tag(sb, "vTPrest", cte.getVrPrestacao());
        tag(sb, "vRec", cte.getVrReceber());
        // One Comp block per freight item, with the component's description and value.
        for (ItemCte item : cte.getItemCte()) {
            sb.append("<Comp>");
            tag(sb, "xNome", item.getComponenteFrete() != null ? item.getComponenteFrete().getDescricao() : null);
            tag(sb, "vComp", item.getValor());
            sb.append("</Comp>");
        }
        sb.append("</vPrest>");
        // The ICMS group is written only when the CT-e has a tax holder.
        if (cte.getCteVlrImpostos() != null) {
            sb.append("<imp><ICMS>");
            tag(sb, "vBC", cte.getCteVlrImpostos().getBaseCalcIcms());
            tag(sb, "pICMS", cte.getCteVlrImpostos().getAliqIcms());
            tag(sb, "vICMS", cte.getCteVlrImpostos().getVrIcms());
            sb.append("</ICMS></imp>");
        }
        // The documents group is written only when the CT-e's CteNf list has notes.
        if (!cte.getCteNf().isEmpty()) {
            sb.append("<infCTeNorm><infDoc>");
            for (CteNf nf : cte.getCteNf()) {
                sb.append("<infNF>");
                tag(sb, "nRoma", nf.getNrRomaneio());
                tag(sb, "nPed", nf.getNrPedido());
                tag(sb, "mod", nf.getModeloDocFiscal() != null ? nf.getModeloDocFiscal().getCodigo() : null);
                tag(sb, "serie", nf.getSerie());
                tag(sb, "nDoc", nf.getNumero());
                tag(sb, "dEmi", nf.getDataEmissao() != null ? new SimpleDateFormat("yyyy-MM-dd").format(nf.getDataEmissao()) : null);
                tag(sb, "vBC", nf.getVrBcIcms());
                tag(sb, "vICMS", nf.getVrIcms());
                tag(sb, "vBCST", nf.getVrBcIcmsSt());
                tag(sb, "vST", nf.getVrIcmsSt());
                tag(sb, "vProd", nf.getVrProdutos());
                tag(sb, "vNF", nf.getVrTotal());
                // CFOP codes drop their dots, so 5.352 becomes 5352.
                tag(sb, "nCFOP", nf.getCfop() != null ? nf.getCfop().getCodigo().replace(".", "") : null);
                tag(sb, "nPeso", nf.getPeso());
                tag(sb, "PIN", nf.getPinSuframa());
                sb.append("</infNF>");
            }
            sb.append("</infDoc></infCTeNorm>");
        }
        tag(sb, "xObs", cte.getObservacaoGeral());
        return sb.append("</infCte></CTe>").toString();
    }

    /**
     * The emission day with the time the CT-e keeps (horaSaida, as the import of a CT-e's XML
     * keeps its dhEmi; else the moment it was registered).
     */
    private String getDhEmi(Cte cte) {
        if (cte.getDataEmissao() == null) {
            return null;
        }
        // The time comes from horaSaida, else from the registration date, else from the emission
        // date itself.
        Date hora = cte.getHoraSaida() != null ? cte.getHoraSaida() : cte.getDataCadastro() != null ? cte.getDataCadastro() : cte.getDataEmissao();
        // The day comes from dataEmissao and the time and offset from the chosen field, giving a
        // form such as yyyy-MM-ddTHH:mm:ss-03:00.
        return new SimpleDateFormat("yyyy-MM-dd").format(cte.getDataEmissao()) + new SimpleDateFormat("'T'HH:mm:ssXXX").format(hora);
    }

    /** The municipality's code, name and state, each tag named with the suffix given (Ini, Fim). */
    private void municipio(StringBuilder sb, String sufixo, Cidade cidade) {
        // Without a city no tag of the group is written.
        if (cidade != null) {
            tag(sb, "cMun" + sufixo, cidade.getCodIbgeCompleto());
            tag(sb, "xMun" + sufixo, cidade.getDescricao());
            tag(sb, "UF" + sufixo, cidade.getUf() != null ? cidade.getUf().getSigla() : null);
        }
    }

    private boolean isPessoa(UnidadeFatTransporte unidade, Pessoa pessoa) {
        // Matches only when both are present, the person's identifier is not null, and it equals
        // the identifier of the unit's person.
        return unidade != null && pessoa != null && pessoa.getIdentificador() != null
                && pessoa.getIdentificador().equals(unidade.getPessoaTransporte().getPessoa().getIdentificador());
    }

    /**
     * A party of the CT-e (rem, dest, toma4): its CNPJ (CPF for 11 digits), state registration,
     * name, phone and address, in the layout's order.
     */
    private void participante(StringBuilder sb, String grupo, String grupoEndereco, Pessoa pessoa, String ie, String fone, Endereco endereco) {
        sb.append('<').append(grupo).append('>');
        // A toma4 group must open with the taker indicator 4.
        if (grupo.equals("toma4")) {
            tag(sb, "toma", 4);
        }
        // Only the digits of the stored document count: 11 digits go as CPF, any other length as
        // CNPJ, and with no document the tag is left out.
        String doc = pessoa.getComplemento() != null && pessoa.getComplemento().getCnpj() != null ? pessoa.getComplemento().getCnpj().replaceAll("\\D", "") : null;
        tag(sb, doc != null && doc.length() == 11 ? "CPF" : "CNPJ", doc);
        tag(sb, "IE", ie);
        tag(sb, "xNome", pessoa.getNome());
        tag(sb, "fone", fone);
        // The address group appears only when there is an address, and its city fields are omitted
        // when the city is missing.
        if (endereco != null) {
            sb.append('<').append(grupoEndereco).append('>');
            tag(sb, "xLgr", endereco.getLogradouro());
            tag(sb, "nro", endereco.getNumero());
            tag(sb, "xCpl", endereco.getComplemento());
            tag(sb, "xBairro", endereco.getBairro());
            tag(sb, "cMun", endereco.getCidade() != null ? endereco.getCidade().getCodIbgeCompleto() : null);
            tag(sb, "xMun", endereco.getCidade() != null ? endereco.getCidade().getDescricao() : null);
            tag(sb, "CEP", endereco.getCep());
            tag(sb, "UF", endereco.getCidade() != null && endereco.getCidade().getUf() != null ? endereco.getCidade().getUf().getSigla() : null);
            sb.append("</").append(grupoEndereco).append('>');
        }
        sb.append("</").append(grupo).append('>');
    }

    private void tag(StringBuilder sb, String nome, Object valor) {
        // Null values produce no element at all, so absent optional data leaves no empty tag.
        if (valor == null) {
            return;
        }
        // Doubles are written with two decimals and a dot whatever the default locale, so 1234.5
        // becomes 1234.50; any other value uses toString. Ampersands are escaped before the angle
        // brackets.
        String v = valor instanceof Double ? String.format(java.util.Locale.US, "%.2f", (Double) valor) : valor.toString();
        sb.append('<').append(nome).append('>').append(v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                .append("</").append(nome).append('>');
    }
}
