/*
 * Builds an ISS Digital batch-submission request from a LoteRps and its Rps list, sends it, and
 * turns the reply into a readable message. enviaLoteRPSIssDigital first checks the endpoint and
 * the cities' SIAF codes. It then has getEnvioLoteRPSEnvioV3 assemble the header (getCabecalho)
 * and one TpRPS per Rps, and sends the request through NFSeRecepcaoLote. Finally it stores the
 * returned batch number on the lote and saves it. Each RPS carries a SHA-1 hex signature that
 * getAssinatura builds from fixed-width fields, and the header's totals are summed in the same
 * loop that builds the RPS entries.
 */
package mentor.service.impl.nfsesefaz.nfsev_issdigital;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_issdigital.model.ReqEnvioLoteRPS;
import nfse.nfsev_issdigital.model.TpDeducaoPor;
import nfse.nfsev_issdigital.model.TpDeducoes;
import nfse.nfsev_issdigital.model.TpEvento;
import nfse.nfsev_issdigital.model.TpItemTributavel;
import nfse.nfsev_issdigital.model.TpItens;
import nfse.nfsev_issdigital.model.TpListaDeducoes;
import nfse.nfsev_issdigital.model.TpListaErros;
import nfse.nfsev_issdigital.model.TpListaItens;
import nfse.nfsev_issdigital.model.TpLote;
import nfse.nfsev_issdigital.model.TpMetodoEnvio;
import nfse.nfsev_issdigital.model.TpOperacao;
import nfse.nfsev_issdigital.model.TpRPS;
import nfse.nfsev_issdigital.model.TpSerieRPS;
import nfse.nfsev_issdigital.model.TpSituacaoRPS;
import nfse.nfsev_issdigital.model.TpTipoRPS;
import nfse.nfsev_issdigital.model.TpTipoRecolhimento;
import nfse.nfsev_issdigital.model.TpTributacao;
import nfse.nfsev_issdigital.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSIssDigital {

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSIssDigital.class);

    /**
     * Fills the batch header from the issuing company and the lote's Rps list. The city code is
     * the company city's SIAF code converted to Long, so a non-numeric code throws
     * NumberFormatException. The period runs from the earliest to the latest emission date, and
     * the count is the list size. The totals are set later, by getEnvioLoteRPSEnvioV3 after its
     * loop.
     */
    private static ReqEnvioLoteRPS.Cabecalho getCabecalho(LoteRps lote) throws DatatypeConfigurationException {
        ReqEnvioLoteRPS.Cabecalho c = new ReqEnvioLoteRPS.Cabecalho();
        c.setCodCidade(new Long(lote.getEmpresa().getPessoa().getEndereco().getCidade().getCodSiaf()));
        c.setCPFCNPJRemetente(lote.getEmpresa().getPessoa().getComplemento().getCnpj());
        c.setRazaoSocialRemetente(lote.getEmpresa().getPessoa().getNome());
        c.setTransacao(true);
        c.setDtInicio(getDate(getDataInicialRPS(lote.getRps())));
        c.setDtFim(getDate(getDataFinalRPS(lote.getRps())));
        c.setQtdRPS(lote.getRps().size());
        c.setVersao(1L);
        c.setMetodoEnvio(TpMetodoEnvio.WS);
        return c;
    }

    /**
     * Keeps only the calendar day of dataEmissao: the date is formatted as yyyy-MM-dd and parsed
     * back, so the result has no time or time-zone fields. The calendar built from the current
     * date does not reach the result.
     */
    private static XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(dataEmissao);

        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    /**
     * Maps the natureza de operação code to a taxation letter: "1" to T, "2" to E, "3" to C, "4"
     * to F, both "5" and "6" to K, and any other code to T. A null code throws
     * NullPointerException from the switch.
     */
    private static TpTributacao getTributacao(String codigo) {
        switch (codigo) {
            case "1":
                return TpTributacao.T;
            case "2":
                return TpTributacao.E;
            case "3":
                return TpTributacao.C;
            case "4":
                return TpTributacao.F;
            case "5":
                return TpTributacao.K;
            case "6":
                return TpTributacao.K;
            default:
                return TpTributacao.T;
        }
    }

    /**
     * Operation B is chosen when deductions are above zero, otherwise A. The same test decides in
     * getEnvioLoteRPSEnvioV3 whether a deduction list is attached.
     */
    private static TpOperacao getOperacao(Rps vo) {
        if (vo.getValorDeducoes() > 0) {
            return TpOperacao.B;
        }
        return TpOperacao.A;
    }

    /**
     * Any retained ISS above zero makes the collection type R, otherwise A. getAssinatura turns A
     * into "N" and R into "S" in the signed string.
     */
    private static TpTipoRecolhimento getTipoRecolhimento(Rps r) {
        if (r.getValorIssRetido() > 0) {
            return TpTipoRecolhimento.R;
        }
        return TpTipoRecolhimento.A;
    }

    // Hash SHA-1 (em hexadecimal) dos campos do RPS concatenados em tamanho fixo
    private static String getAssinatura(Rps r) {
        // The order and widths below define the signed string, so changing any of them changes
        // every hash. The fields are: municipal registration 11, series 5, number 12, date 8,
        // taxation 2, a fixed "N", the retention flag, net value and deductions, activity code 10
        // and tomador CNPJ 14.
        StringBuilder sb = new StringBuilder();
        sb.append(ToolString.completaZeros(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()), 11, true));
        sb.append(ToolString.completaEspacos(TpSerieRPS.NF.toString(), 5));
        sb.append(ToolString.completaZeros(r.getNumero().toString(), 12, true));
        sb.append(DateUtil.dateToStr(r.getDataEmissao(), "yyyyMMdd"));
        sb.append(ToolString.completaEspacos(getTributacao(r.getNaturezaOperacaoRps().getCodigo()).value(), 2));
        sb.append("N");
        String tipoRecolhimento = getTipoRecolhimento(r).value();
        if (tipoRecolhimento.equals("A")) {
            sb.append("N");
        } else {
            sb.append("S");
        }
        // The first value is the service value minus the deductions. For example, service 1000.00
        // with deductions 150.00 contributes 850.00, formatted with 2 decimals in 13 positions
        // before ToolString.refina is applied.
        sb.append(ToolString.refina(ContatoFormatUtil.formataNumero(r.getValorServico().doubleValue() - r.getValorDeducoes().doubleValue(), 2, 13)));
        sb.append(ToolString.refina(ContatoFormatUtil.formataNumero(r.getValorDeducoes(), 2, 13)));
        sb.append(ToolString.completaZeros(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos(), 10, true));
        sb.append(ToolString.completaZeros(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj()), 14, true));
        // The SHA-1 digest is 20 bytes, which stringHexa renders as 40 lowercase hex characters.
        return stringHexa(gerarHash(sb.toString(), "SHA-1"));
    }

    /**
     * Digests the whole phrase in one update with the named algorithm. An unknown algorithm name
     * yields null instead of an exception.
     */
    public static byte[] gerarHash(String frase, String algoritmo) {
        try {
            MessageDigest md = MessageDigest.getInstance(algoritmo);
            // getBytes() without a charset uses the platform default, so non-ASCII text in the
            // phrase can hash differently under different defaults.
            md.update(frase.getBytes());
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Renders each byte as two lowercase hex digits. Masking the high and low nibbles maps a
     * negative byte into 0..255: -1 gives 0xf0 | 0xf = 0xff, or "ff". When the high nibble is
     * zero, toHexString returns a single digit, so a '0' is prepended and 0x0a becomes "0a".
     */
    private static String stringHexa(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            int parteAlta = ((bytes[i] >> 4) & 0xf) << 4;
            int parteBaixa = bytes[i] & 0xf;
            if (parteAlta == 0) {
                s.append('0');
            }
            s.append(Integer.toHexString(parteAlta | parteBaixa));
        }
        return s.toString();
    }

    /**
     * Returns the earliest emission date, or null for an empty list. Among equal dates the first
     * one seen is kept.
     */
    private static Date getDataInicialRPS(List<Rps> listaRPS) {
        Date dataInicial = null;
        for (Rps r : listaRPS) {
            if (dataInicial == null || r.getDataEmissao().before(dataInicial)) {
                dataInicial = r.getDataEmissao();
            }
        }
        return dataInicial;
    }

    /**
     * Returns the latest emission date, or null for an empty list.
     */
    private static Date getDataFinalRPS(List<Rps> listaRPS) {
        Date dataFinal = null;
        for (Rps r : listaRPS) {
            if (dataFinal == null || r.getDataEmissao().after(dataFinal)) {
                dataFinal = r.getDataEmissao();
            }
        }
        return dataFinal;
    }

    /**
     * Returns null without contacting the service when the first RPS has no web service address.
     * That first RPS also supplies the URL for the whole batch.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteRPSIssDigital(LoteRps lote) throws ExceptionNFSE {
        try {

            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }

            // Validation runs before the request is built, so a missing SIAF code fails with the
            // list of cities rather than with a NumberFormatException from the Long conversions.
            validarCodCidadeSIAF(lote);

            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            ReqEnvioLoteRPS e = getEnvioLoteRPSEnvioV3(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);

            // recepcaoLoteV3 fills the reply into env, which updateDadosLoteRPS and the error loop
            // below then read.
            n.recepcaoLoteV3(env);

            // The protocol is saved before the errors are read, so the lote is stored whenever the
            // reply has a header, even one that also lists errors. A RuntimeException from a
            // failed save ends up in the final catch.
            updateDadosLoteRPS(env, lote);

            // Each error becomes "Código: <code>: Mensagem: <description>" on its own line. When
            // there are no errors, the fixed success text is used instead.
            TpListaErros erros = env.getToReceive().getErros();
            String aux = "";
            if (erros != null) {
                for (TpEvento ts : erros.getErro()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getDescricao() + "\n";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }

            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }

            env.setMsgProcesada(aux);

            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao pesquisar os registros.\n");
        } catch (RemoteException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex.getMessage());
        } catch (MalformedURLException | DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao assinar.\n" + ex.getMessage());
        }
    }

    /**
     * Builds the complete request without sending it; UtilSefazNfseIssDigital.toXLMLoteRps reuses
     * it for XML export. The header is built first, then one TpRPS per Rps in list order with id
     * "rps:<number>". The running totals are written back to the header after the loop.
     */
    public static ReqEnvioLoteRPS getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {

        ReqEnvioLoteRPS e = new ReqEnvioLoteRPS();
        e.setSignature(null);
        e.setCabecalho(getCabecalho(lote));
        e.setLote(null);
        TpLote t = new TpLote();
        e.setLote(t);
        t.setId("lote:" + lote.getIdentificador());

        Double valorTotalServicos = 0.0;
        Double valorTotalDeducoes = 0.0;

        for (Rps r : lote.getRps()) {

            TpRPS rps = new TpRPS();
            rps.setId("rps:" + r.getNumero());
            rps.setAssinatura(getAssinatura(r));
            // The prestador's municipal registration is cleaned and converted to Long. A null
            // value, or one that is not numeric after cleaning, throws here.
            rps.setInscricaoMunicipalPrestador(new Long(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())));
            rps.setRazaoSocialPrestador(ToolString.substituiCaractereEspecial(r.getEmpresa().getPessoa().getNome()));
            rps.setTipoRPS(TpTipoRPS.RPS);
            rps.setSerieRPS(TpSerieRPS.NF);
            rps.setNumeroRPS(r.getNumero().intValue());
            // The emission day is kept, but getDateHora replaces its time of day with the current
            // time.
            rps.setDataEmissaoRPS(getDateHora(r.getDataEmissao()));
            rps.setSituacaoRPS(TpSituacaoRPS.N);
            // The series text is parsed as a Short and then narrowed to a byte.
            rps.setSeriePrestacao(new Short(r.getSerie()).byteValue());

            UnidadeFatTomPrestRPS tomador = r.getUnidadeTomPrestRPS();
            String inscMun = clearString(tomador.getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal());
            // A tomador without a municipal registration is sent with an empty string rather than
            // left unset.
            if (inscMun == null) {
                inscMun = "";
            }
            rps.setInscricaoMunicipalTomador(inscMun);
            rps.setCPFCNPJTomador(clearString(tomador.getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj()));
            rps.setRazaoSocialTomador(ToolString.substituiCaractereEspecial(tomador.getTomadorPrestadorRPS().getPessoa().getNome()));
            rps.setTipoLogradouroTomador("-");
            rps.setLogradouroTomador(ToolString.substituiCaractereEspecial(tomador.getEndereco().getLogradouro()));
            rps.setNumeroEnderecoTomador(tomador.getEndereco().getNumero());
            // The complement is set only when it has non-blank text; otherwise the field stays
            // unset.
            if (tomador.getEndereco().getComplemento() != null && tomador.getEndereco().getComplemento().trim().length() > 0) {
                rps.setComplementoEnderecoTomador(tomador.getEndereco().getComplemento());
            }
            rps.setTipoBairroTomador("-");
            rps.setBairroTomador(ToolString.substituiCaractereEspecial(tomador.getEndereco().getBairro()));
            rps.setCidadeTomador(new Long(tomador.getEndereco().getCidade().getCodSiaf()));
            rps.setCidadeTomadorDescricao(ToolString.substituiCaractereEspecial(tomador.getEndereco().getCidade().getDescricao()));
            // The CEP is cleaned and converted to Integer. A null or non-numeric result throws
            // NumberFormatException.
            rps.setCEPTomador(new Integer(clearString(tomador.getEndereco().getCep())));
            rps.setEmailTomador(r.getEmail());
            rps.setCodigoAtividade(new Integer(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos()));
            rps.setAliquotaAtividade(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 4));
            rps.setTipoRecolhimento(getTipoRecolhimento(r));
            rps.setMunicipioPrestacao(new Long(r.getCidade().getCodSiaf()));
            rps.setMunicipioPrestacaoDescricao(ToolString.substituiCaractereEspecial(r.getCidade().getDescricao()));
            rps.setTributacao(getTributacao(r.getNaturezaOperacaoRps().getCodigo()));
            rps.setOperacao(getOperacao(r));
            rps.setValorPIS(ToolFormatter.arrredondarNumero(r.getValorPis(), 2));
            rps.setValorCOFINS(ToolFormatter.arrredondarNumero(r.getValorCofins(), 2));
            rps.setValorINSS(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
            rps.setValorIR(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
            rps.setValorCSLL(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
            rps.setAliquotaPIS(ToolFormatter.arrredondarNumero(r.getAliquotaPis(), 4));
            rps.setAliquotaCOFINS(ToolFormatter.arrredondarNumero(r.getAliquotaCofins(), 4));
            rps.setAliquotaINSS(ToolFormatter.arrredondarNumero(r.getAliquotaInss(), 4));
            rps.setAliquotaIR(ToolFormatter.arrredondarNumero(r.getAliquotaIr(), 4));
            rps.setAliquotaCSLL(ToolFormatter.arrredondarNumero(r.getAliquotaContSoc(), 4));
            rps.setDescricaoRPS(ToolString.substituiCaractereEspecial(r.getDiscriminacao()));
            // The DDDs, phones, cancellation reason and intermediary document are always sent as
            // empty strings, and each phone list gets one empty entry.
            rps.setDDDPrestador("");
            rps.setDDDTomador("");
            rps.getTelefonePrestador().add("");
            rps.getTelefoneTomador().add("");
            rps.setMotCancelamento("");
            rps.setCPFCNPJIntermediario("");

            // When there are deductions, one percentual deduction is attached. For example,
            // valorDeducoes 150 on valorServico 1000 gives 150 * 100 / 1000 = 15.00 percent, with
            // 150.00 as the amount.
            if (r.getValorDeducoes() > 0) {
                TpListaDeducoes ded = new TpListaDeducoes();
                TpDeducoes deducao = new TpDeducoes();
                deducao.setDeducaoPor(TpDeducaoPor.PERCENTUAL);
                deducao.setTipoDeducao("");
                deducao.setPercentualDeduzir(ToolFormatter.arrredondarNumero((r.getValorDeducoes() * 100) / r.getValorServico(), 2));
                deducao.setValorDeduzir(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
                ded.getDeducao().add(deducao);

                rps.setDeducoes(ded);
            }

            // Each RPS carries one taxable item of quantity 1. Its unit and total values both
            // equal the gross service value, with no deductions subtracted.
            TpListaItens itens = new TpListaItens();
            TpItens item = new TpItens();
            item.setDiscriminacaoServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getDiscriminacao()));
            item.setQuantidade(ToolFormatter.arrredondarNumero(1.0, 4));
            item.setValorUnitario(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
            item.setValorTotal(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
            item.setTributavel(TpItemTributavel.S);

            itens.getItem().add(item);
            rps.setItens(itens);

            t.getRPS().add(rps);

            // The totals add the unrounded values, and rounding to 2 decimals happens once, on the
            // sums.
            valorTotalDeducoes += r.getValorDeducoes();
            valorTotalServicos += r.getValorServico();

        }
        e.getCabecalho().setValorTotalDeducoes(ToolFormatter.arrredondarNumero(valorTotalDeducoes, 2));
        e.getCabecalho().setValorTotalServicos(ToolFormatter.arrredondarNumero(valorTotalServicos, 2));
        return e;
    }

    // Data de emissao com o horario atual
    private static XMLGregorianCalendar getDateHora(Date dataEmissao) throws DatatypeConfigurationException {
        // The day comes from dataEmissao, but the hour, minute and second are replaced with the
        // current ones. For example, an RPS emitted at 00:00 and sent at 14:05:30 is reported on
        // its emission day at 14:05:30.
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = sdf.format(dataEmissao);

        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
        xmlCal.setHour(calendar.get(calendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(calendar.MINUTE));
        xmlCal.setSecond(calendar.get(calendar.SECOND));
        xmlCal.toXMLFormat();

        return xmlCal;
    }

    /**
     * The lote changes only when the reply has a header: the header's batch number becomes
     * protocoloEnvio and the lote is saved. The saved result is kept as the message's auxiliar
     * object. A save failure becomes a RuntimeException whose text still reports the received
     * protocol.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV3 e, LoteRps lote) {
        if (e.getToReceive() != null) {
            if (e.getToReceive().getCabecalho() != null) {
                try {
                    Integer nrLote = e.getToReceive().getCabecalho().getNumeroLote();
                    lote.setProtocoloEnvio(nrLote.toString());
                    e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new RuntimeException("Protocolo " + lote.getProtocoloEnvio() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Delegates to ClearUtil.refinaAll. It is used on registrations, CNPJs and the CEP before
     * padding or numeric conversion.
     */
    private static String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Collects every city without a SIAF code, prestador and each tomador, and fails once with the
     * full list. The tomador city checked is the unit address used in the request.
     */
    private void validarCodCidadeSIAF(LoteRps lote) throws ExceptionNFSE {
        String aux = "";
        Cidade cidadePrestador = lote.getEmpresa().getPessoa().getEndereco().getCidade();
        if (cidadePrestador.getCodSiaf() == null || cidadePrestador.getCodSiaf().trim().length() == 0) {
            aux += cidadePrestador.getDescricao() + " - " + cidadePrestador.getUf().getSigla() + ";";
        }
        for (Rps r : lote.getRps()) {
            Cidade cidadeTomador = r.getUnidadeTomPrestRPS().getEndereco().getCidade();
            if (cidadeTomador.getCodSiaf() == null || cidadeTomador.getCodSiaf().trim().length() == 0) {
                aux += cidadeTomador.getDescricao() + " - " + cidadeTomador.getUf().getSigla() + ";";
            }
        }
        // Any collected text means at least one city lacks a code. The message lists each such
        // city as "description - UF;".
        if (aux.trim().length() > 0) {
            throw new ExceptionNFSE("Primeiro informe o codigo SIAF para as seguintes cidades: " + aux);
        }
    }

}
