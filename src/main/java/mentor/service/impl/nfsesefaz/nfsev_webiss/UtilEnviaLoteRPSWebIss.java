/*
 * Builds a WebISS lote request (EnviarLoteRpsEnvio) from a LoteRps, then either sends it or
 * renders it as XML. enviaLoteRPS and toXLMLoteRps both call getEnvioLoteRPSEnvio. That method
 * fills the lote header, then adds one declaration per Rps, using the small get* builders for
 * service, values, prestador, tomador, construction and intermediary. After a send, a returned
 * protocolo is stored on the lote and saved, and the server's return messages are joined into one
 * text on the response wrapper. No state is shared between calls except the static logger.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_webiss.model.EnviarLoteRpsEnvio;
import nfse.nfsev_webiss.model.ListaMensagemRetorno;
import nfse.nfsev_webiss.model.TcContato;
import nfse.nfsev_webiss.model.TcCpfCnpj;
import nfse.nfsev_webiss.model.TcDadosConstrucaoCivil;
import nfse.nfsev_webiss.model.TcDadosIntermediario;
import nfse.nfsev_webiss.model.TcDadosServico;
import nfse.nfsev_webiss.model.TcDadosTomador;
import nfse.nfsev_webiss.model.TcDeclaracaoPrestacaoServico;
import nfse.nfsev_webiss.model.TcEndereco;
import nfse.nfsev_webiss.model.TcIdentificacaoIntermediario;
import nfse.nfsev_webiss.model.TcIdentificacaoPrestador;
import nfse.nfsev_webiss.model.TcIdentificacaoRps;
import nfse.nfsev_webiss.model.TcIdentificacaoTomador;
import nfse.nfsev_webiss.model.TcInfDeclaracaoPrestacaoServico;
import nfse.nfsev_webiss.model.TcInfRps;
import nfse.nfsev_webiss.model.TcLoteRps;
import nfse.nfsev_webiss.model.TcMensagemRetorno;
import nfse.nfsev_webiss.model.TcValoresDeclaracaoServico;
import nfse.nfsev_webiss.service.NFSeRecepcaoLote;

class UtilEnviaLoteRPSWebIss {

    private static final TLogger logger = TLogger.get(UtilEnviaLoteRPSWebIss.class);

    /**
     * Returns null, building and sending nothing, when the first RPS has no web service address.
     * That first RPS's URL is then used for the whole lote. An empty lote fails at get(0) and ends
     * in the generic catch. Otherwise the request is prepared, sent and the lote updated. Each
     * return message then adds "Código: x: Mensagem: y", plus a "Correção" line only when a
     * correction is present.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);

            System.out.println("\n\n");
            System.out.println(env.getXmlSend());

            // The send must come before updateDadosLoteRPS, because the protocolo is read from the
            // response that this call fills.
            n.recepcaoLote(env);
            updateDadosLoteRPS(env, lote);

            String aux = "";
            if (env.getToReceive().getListaMensagemRetorno() != null) {
                ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
                System.out.println(l1.getMensagemRetorno());
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += ts.getCorrecao() != null ? "Correção: " + ts.getCorrecao() + "\n" : "";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }
            // The text is blank only when the response had no message list or an empty one, and
            // that case is reported as success.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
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

    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) {
        // The lote is saved only when a protocolo came back. A save failure is logged and
        // rethrown, so the send reports an error.
        if ((e.getToReceive() != null) && (e.getToReceive().getProtocolo() != null)) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new RuntimeException("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
            }
        }
    }

    /**
     * The lote identificador is used as both Id and NumeroLote, so it must be numeric or the
     * BigInteger constructor throws. QuantidadeRps is the list size, which matches the number of
     * declarations added below. The first RPS with no regime tributário or no CNAE aborts the
     * whole lote with ExceptionNFSE.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        e.setSignature(null);
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setVersao("2.00");
        t.setId(lote.getIdentificador().toString());
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setCpfCnpj(getCpfCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        t.setQuantidadeRps(lote.getRps().size());

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);

        // Each Rps becomes one declaration, appended in the lote's list order.
        for (Rps r : lote.getRps()) {
            TcDeclaracaoPrestacaoServico tc = new TcDeclaracaoPrestacaoServico();
            lista.getRps().add(tc);

            TcInfDeclaracaoPrestacaoServico inf = new TcInfDeclaracaoPrestacaoServico();
            tc.setInfDeclaracaoPrestacaoServico(inf);

            TcInfRps tci = new TcInfRps();
            tci.setIdentificacaoRps(getIdentificacaoRPS(r));

            // DataEmissao and Competencia both come from the RPS issue date through getDate, so
            // both carry the current time of day.
            tci.setDataEmissao(getDate(r.getDataEmissao()));
            tci.setStatus(r.getStatus().byteValue());
            tci.setRpsSubstituido(getRpsSubstituto(r));
            tci.setId(r.getIdentificador().toString());

            inf.setRps(tci);
            // Each declaration takes its Id from its own RPS identificador, with a prefix so it
            // differs from the lote Id and the Rps Id.
            inf.setId("D" + r.getIdentificador().toString());
            inf.setCompetencia(getDate(r.getDataEmissao()));
            inf.setServico(getDadosServico(r));
            inf.setPrestador(getPrestador(r));
            inf.setTomador(getDadosTomador(r));
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            // This check runs after the other builders for the same RPS, so their exceptions
            // surface first.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            inf.setOptanteSimplesNacional(getOptanteSimplesNacional(r));
            // A missing incentivador cultural is sent as NAO, which getSimNao maps to 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivoFiscal(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivoFiscal(getSimNao(EnumConstantsMentorSimNao.NAO.value));
            }
            inf.setIntermediario(getIntermediarioServico(r));

            // The special taxation regime is optional and is left out of the declaration when the
            // RPS has none.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
        }
        return e;
    }

    /**
     * A value that is 11 characters after trimming is sent as CPF. Any other length, blank
     * included, is sent as CNPJ. The argument must not be null, because trim is called on it.
     */
    private TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The number goes through clearString before parsing, and the cleaned text must be all
        // digits for the BigInteger constructor.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Returns null when nothing is being substituted, so the element is left out. Otherwise the
     * number comes from the substituted record's getNumeroNFse, with its series and type code.
     */
    private static TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps t = new TcIdentificacaoRps();
            t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            t.setSerie(r.getRpsSubstituto().getSerie());
            t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return t;
        }
        return null;
    }

    /**
     * ResponsavelRetencao is always 2. ItemListaServico is set only when the group's service code
     * has text. The CNAE comes from the RPS first, then from the company, and if neither has one
     * an ExceptionNFSE is thrown. The discriminação gets ". " plus the tax description appended
     * when one exists.
     */
    private TcDadosServico getDadosServico(Rps r) throws ExceptionNFSE {
        TcDadosServico t = new TcDadosServico();
        t.setValores(getValores(r));
        t.setIssRetido(getIssRetido(r));
        t.setResponsavelRetencao((byte) 2);

        if ((r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null) && (ToolMethods.isStrWithData(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()))) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }
        if (r.getCnae() != null) {
            t.setCodigoCnae(new Integer(r.getCnae().getCodigo()));
        } else {
            if (r.getEmpresa().getEmpresaDados().getCnae() == null) {
                throw new ExceptionNFSE("Primeiro, informe o CNAE para empresa logada.");
            }
            t.setCodigoCnae(new Integer(r.getEmpresa().getEmpresaDados().getCnae().getCodigo()));
        }
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        // The municipality code is built from the UF and city IBGE codes of the RPS city. The same
        // value is sent again as MunicipioIncidencia.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        t.setCodigoPais(r.getCidade().getUf().getPais().getCodIbge());
        t.setExigibilidadeISS(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());

        t.setMunicipioIncidencia(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));

        return t;
    }

    /**
     * Every amount is rounded to 2 decimal places through arrredondarNumeroBigDecimal, and the
     * rate is rounded the same way.
     */
    private TcValoresDeclaracaoServico getValores(Rps r) {
        TcValoresDeclaracaoServico t = new TcValoresDeclaracaoServico();

        t.setValorServicos(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorServico(), 2));

        t.setValorDeducoes(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorDeducoes(), 2));
        t.setValorPis(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorPisST(), 2));
        t.setValorCofins(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorCofinsST(), 2));
        t.setValorInss(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorInss(), 2));
        t.setValorIr(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorIr(), 2));
        t.setValorCsll(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorContSoc(), 2));
        t.setOutrasRetencoes(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorOutros(), 2));

        // When tipoIss is SIM the retained ISS value is sent as ValorIss. Otherwise the regular
        // ISS value is sent, which keeps it in step with getIssRetido.
        if (ToolMethods.isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.value)) {
            t.setValorIss(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorIssRetido(), 2));
        } else {
            t.setValorIss(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorIss(), 2));
        }

        t.setAliquota(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getAliquotaIss(), 2));
        t.setDescontoIncondicionado(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorDescontoIncondicionado(), 2));
        t.setDescontoCondicionado(ContatoFormatUtil.arrredondarNumeroBigDecimal(r.getValorDescontoCondicionado(), 2));
        return t;
    }

    /**
     * A tipoIss of SIM gives 1, and null or any other value gives 2.
     */
    private Byte getIssRetido(Rps r) {
        if (ToolMethods.isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.value)) {
            return getSimNao(EnumConstantsMentorSimNao.SIM.value);
        }
        return getSimNao(EnumConstantsMentorSimNao.NAO.value);
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * All tomador data is read from the pessoa of the unit's tomador/prestador. The contact may be
     * null when there is neither a phone nor an email.
     */
    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
        t.setEndereco(getEndereco(r));
        t.setContato(getContato(r));
        return t;
    }

    /**
     * The municipal registration is included only when it has text, so a tomador without one is
     * sent with the document number alone.
     */
    private TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj())));
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal())) {
            t.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));
        }
        return t;
    }

    /**
     * Street, number, complement, district and CEP are left out when blank. Municipality, UF and
     * country are always read, so the address must have a city with a UF and a country.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (ToolMethods.isStrWithData(e.getLogradouro())) {
            t.setEndereco(e.getLogradouro());
        }
        if (ToolMethods.isStrWithData(e.getNumero())) {
            t.setNumero(e.getNumero());
        }
        if (ToolMethods.isStrWithData(e.getComplemento())) {
            t.setComplemento(e.getComplemento());
        }
        if (ToolMethods.isStrWithData(e.getBairro())) {
            t.setBairro(e.getBairro());
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        t.setUf(e.getCidade().getUf().getSigla());
        t.setCodigoPais(e.getCidade().getUf().getPais().getCodIbge());
        if (ToolMethods.isStrWithData(e.getCep())) {
            t.setCep(clearString(e.getCep()));
        }

        return t;
    }

    /**
     * The phone comes from the tomador's pessoa and the email from the RPS itself. Null is
     * returned when neither has text, so no empty contact element is sent.
     */
    private TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1())) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        if (ToolMethods.isStrWithData(r.getEmail())) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * Construction data is sent only when isObra equals SIM. Otherwise null leaves the element
     * out.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if ((r.getIsObra() != null && ToolMethods.isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.value))) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setCodigoObra(r.getCodigoObra());
            t.setArt(r.getArtObra());
            return t;
        }
        return null;
    }

    /**
     * Regime tributário codes 1 and 2 count as Simples Nacional and give 1. Every other code gives
     * 2. The caller has already checked that the regime is not null.
     */
    private Byte getOptanteSimplesNacional(Rps r) {
        if (ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 1)
                || ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 2)) {
            return getSimNao(EnumConstantsMentorSimNao.SIM.value);
        }
        return getSimNao(EnumConstantsMentorSimNao.NAO.value);
    }

    /**
     * Returns null when the RPS has no intermediary. Otherwise the intermediary's document,
     * municipal registration and name fill the identification.
     */
    private TcDadosIntermediario getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcDadosIntermediario t = new TcDadosIntermediario();
            TcIdentificacaoIntermediario ti = new TcIdentificacaoIntermediario();
            ti.setCpfCnpj(getCpfCnpj(clearString(r.getIntermediario().getComplemento().getCnpj())));
            ti.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setIdentificacaoIntermediario(ti);
            t.setRazaoSocial(r.getIntermediario().getNome());
            return t;
        }
        return null;
    }

    private String clearString(String texto) {
        return ClearUtil.refinaAll(texto);
    }

    /**
     * Only the year, month and day of the given date are kept, and the current system hour, minute
     * and second are set on them. So any issue date becomes that day at the time of the call.
     */
    private static XMLGregorianCalendar getDate(Date data) throws DatatypeConfigurationException {
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        //Formatar a data
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(data);

        //Instanciar a data
        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);

        // Hora atual do sistema sobre a data informada
        xmlCal.setHour(calendar.get(GregorianCalendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(GregorianCalendar.MINUTE));
        xmlCal.setSecond(calendar.get(GregorianCalendar.SECOND));
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    /**
     * Maps the yes/no constants to the protocol's 1/2 codes: SIM gives 1, and null or any other
     * value gives 2.
     */
    private byte getSimNao(Short byteValue) {
        if ((byteValue != null) && ToolMethods.isEquals(byteValue, EnumConstantsMentorSimNao.SIM.value)) {
            return 1;
        }
        return 2;
    }

    /**
     * Builds the same request as enviaLoteRPS but only renders it to XML, without sending or
     * saving. Each failure becomes an ExceptionNFSE, and for JAXB and date errors the original
     * message is replaced by a fixed text.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            return n.toXLMLoteRps(e);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar a Data no tipo exigido.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }

}
