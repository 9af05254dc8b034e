/*
 * Turns a LoteRps and its RPS records into an EnviarLoteRpsEnvio request tree. The request is then
 * either sent to the web service address of the lot's first RPS, or only rendered as XML.
 * getEnvioLoteRPSEnvio is the shared entry for both paths: loteRps walks every RPS through
 * declaracaoPrestacaoServico, which fans out into builders for dates, provider, taker, service,
 * values and the optional construction and intermediary blocks. After a send, updateDadosLoteRPS
 * stores any returned protocol on the lot and saves it, and any message list in the response
 * becomes an error. Building, marshalling and transport failures are logged and rethrown as
 * ExceptionNFSE with a user-facing message.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet204;

import static com.touchcomp.basementortools.tools.formatter.ToolFormatter.arrredondarNumeroBigDecimal;
import static com.touchcomp.basementortools.tools.methods.ToolMethods.isEquals;
import static com.touchcomp.basementortools.tools.methods.ToolMethods.isNotNull;
import static com.touchcomp.basementortools.tools.methods.ToolMethods.isStrWithData;
import static com.touchcomp.basementortools.tools.string.ToolString.substituiCaractereEspecial;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLStreamException;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_issnet204.model.EnviarLoteRpsEnvio;
import nfse.nfsev_issnet204.model.ListaMensagemRetorno;
import nfse.nfsev_issnet204.model.TcContato;
import nfse.nfsev_issnet204.model.TcCpfCnpj;
import nfse.nfsev_issnet204.model.TcDadosConstrucaoCivil;
import nfse.nfsev_issnet204.model.TcDadosIntermediario;
import nfse.nfsev_issnet204.model.TcDadosServico;
import nfse.nfsev_issnet204.model.TcDadosTomador;
import nfse.nfsev_issnet204.model.TcDeclaracaoPrestacaoServico;
import nfse.nfsev_issnet204.model.TcEndereco;
import nfse.nfsev_issnet204.model.TcIdentificacaoPessoaEmpresa;
import nfse.nfsev_issnet204.model.TcIdentificacaoRps;
import nfse.nfsev_issnet204.model.TcInfDeclaracaoPrestacaoServico;
import nfse.nfsev_issnet204.model.TcInfRps;
import nfse.nfsev_issnet204.model.TcLoteRps;
import nfse.nfsev_issnet204.model.TcMensagemRetorno;
import nfse.nfsev_issnet204.model.TcValoresDeclaracaoServico;
import nfse.nfsev_issnet204.model.TsUf;
import nfse.nfsev_issnet204.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSIssNet204 {

    private static final TLogger logger = TLogger.get(UtilEnviaLoteRPSIssNet204.class);

    /**
     * Returns null without sending when the first RPS has no web service address. An empty RPS
     * list makes get(0) throw, and the final catch turns that into ExceptionNFSE. The lot is saved
     * with its protocol before the response messages are checked, so a lot is stored whenever a
     * protocol came back, even if messages came with it.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {

        try {
            if (ToolMethods.isEquals(lote.getRps().get(0).getEnderecoWebServ(), null)) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio envio = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote recepcao = new NFSeRecepcaoLote();

            NFSeRecepcaoLote.EncapsuledMessageRec env = recepcao.prepareMessage(envio, url);
            // The response is read back from env after this call, not from a return value, and the
            // same env is returned to the caller.
            recepcao.recepcaoLote(env);

            updateDadosLoteRPS(env, lote);

            ListaMensagemRetorno listaMensagemRetorno = env.getToReceive().getEnviarLoteRpsResposta().getListaMensagemRetorno();
            String aux = "";
            // Any message list in the response, even an empty one, is treated as a rejection. Each
            // entry adds its code, message and correction lines. The ExceptionNFSE thrown here is
            // caught by the XMLStreamException | ExceptionNFSE clause below, so the caller sees
            // these lines after the save-error prefix.
            if (ToolMethods.isNotNull(listaMensagemRetorno)) {
                for (TcMensagemRetorno mensagemRetorno : listaMensagemRetorno.getMensagemRetorno()) {
                    aux += "Código: " + mensagemRetorno.getCodigo() + ": ";
                    aux += "Mensagem: " + mensagemRetorno.getMensagem() + "\n";
                    aux += "Correção: " + mensagemRetorno.getCorrecao() + "\n";
                }

                throw new ExceptionNFSE(aux);
            }

            // Reached only when the response had no message list, so aux is still empty and the
            // success text replaces it.
            if (ToolMethods.isEquals(aux.trim().length(), 0)) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }

            env.setMsgProcesada(aux);

            return env;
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
        } catch (XMLStreamException | ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao salvar a NFSE.\n" + ex.getMessage());
        }
    }

    /**
     * The protocol is set and the lote saved only when the response has a protocol. A save failure
     * is logged and rethrown with the protocol in its message, so the send reports the failure.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec env, LoteRps lote) {
        if (isNotNull(env.getToReceive())) {
            if (isNotNull(env.getToReceive().getEnviarLoteRpsResposta().getProtocolo())) {
                try {
                    lote.setProtocoloEnvio(env.getToReceive().getEnviarLoteRpsResposta().getProtocolo());
                    // The entity returned by simpleSave is kept on env as its auxiliary value, for
                    // the caller to read.
                    env.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    throw new RuntimeException("Protocolo " + env.getToReceive().getEnviarLoteRpsResposta().getProtocolo()
                            + " recebido, mas o lote não foi salvo.\n" + ex.getMessage(), ex);
                }
            }
        }
    }

    /**
     * Builds the same request as enviaLoteRPS but never contacts the server, and returns its XML
     * text. For JAXB and date errors the user message drops the underlying exception text, which
     * goes only to the log.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {

        try {
            EnviarLoteRpsEnvio envio = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote recepcao = new NFSeRecepcaoLote();

            return recepcao.toXLMLoteRps(envio);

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

    /**
     * CNPJ, municipal registration, lot and RPS numbers, CNAE code and CEP all pass through this
     * one wrapper before being placed in the request.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Maps the SIM constant to 1 and anything else, including null, to 2. These are the flag
     * values written for incentivo fiscal, Simples Nacional and ISS retido.
     */
    private byte getSimNao(Short byteValue) {
        if (isNotNull(byteValue) && isEquals(byteValue, EnumConstantsMentorSimNao.SIM.getValue())) {
            return 1;
        }
        return 2;
    }

    /**
     * Keeps only the calendar day of data: it is formatted as yyyy-MM-dd and parsed into an
     * XMLGregorianCalendar. Hour, minute and second are then taken from the clock at the moment of
     * the call, so data's own time of day is dropped. No time zone is set on the result.
     */
    private static XMLGregorianCalendar getDate(Date data) throws DatatypeConfigurationException {
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(data);
        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
        xmlCal.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(Calendar.MINUTE));
        xmlCal.setSecond(calendar.get(Calendar.SECOND));
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio envio = new EnviarLoteRpsEnvio();
        envio.setLoteRps(loteRps(lote));

        return envio;
    }

    private TcLoteRps loteRps(LoteRps lote) throws DatatypeConfigurationException {
        TcLoteRps t = new TcLoteRps();
        // Id do lote: "Lote" + CNPJ + inscricao municipal + identificador com 12 digitos
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())
                + ToolFormatter.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        t.setListaRps(listRps(lote));
        // NumeroLote uses the raw identificador, while the Id above uses it padded: identificador
        // 57 gives NumeroLote 57 and an Id ending in 000000000057.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setPrestador(identificacaoPessoaEmpresa(lote.getEmpresa().getPessoa(), true));
        // QuantidadeRps is the list size, so it matches the number of entries listRps adds.
        t.setQuantidadeRps(lote.getRps().size());
        t.setVersao("2.04");

        return t;
    }

    /**
     * Keeps the lot's RPS order, and each RPS becomes exactly one declaration entry.
     */
    private TcLoteRps.ListaRps listRps(LoteRps lote) throws DatatypeConfigurationException {
        TcLoteRps.ListaRps listaRps = new TcLoteRps.ListaRps();
        for (Rps r : lote.getRps()) {
            listaRps.getRps().add(declaracaoPrestacaoServico(r));
        }

        return listaRps;
    }

    /**
     * The document always comes from the person's complemento CNPJ field, and getCpfCnpj decides
     * by length whether it is sent as CPF or CNPJ. The municipal registration is added only when
     * inscrMunicipal is true. Provider and intermediary pass true, while the taker passes the
     * result of a state comparison.
     */
    private TcIdentificacaoPessoaEmpresa identificacaoPessoaEmpresa(Pessoa pessoa, Boolean inscrMunicipal) {
        TcIdentificacaoPessoaEmpresa t = new TcIdentificacaoPessoaEmpresa();
        t.setCpfCnpj(getCpfCnpj(clearString(pessoa.getComplemento().getCnpj())));

        if (inscrMunicipal) {
            t.setInscricaoMunicipal(clearString(pessoa.getComplemento().getInscricaoMunicipal()));
        }

        return t;
    }

    /**
     * After cleaning, exactly 11 characters, ignoring surrounding spaces, means CPF. Any other
     * length, such as a 14-digit number, is sent as CNPJ. The trim is used only for the length
     * test, so the stored value is the one passed in.
     */
    private static TcCpfCnpj getCpfCnpj(java.lang.String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (isEquals(cpfCnpj.trim().length(), 11)) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }

        return t;
    }

    private TcDeclaracaoPrestacaoServico declaracaoPrestacaoServico(Rps r) throws DatatypeConfigurationException {
        TcDeclaracaoPrestacaoServico t = new TcDeclaracaoPrestacaoServico();
        t.setInfDeclaracaoPrestacaoServico(infDeclaracaoPrestacaoServico(r));

        return t;
    }

    private TcInfDeclaracaoPrestacaoServico infDeclaracaoPrestacaoServico(Rps r) throws DatatypeConfigurationException {
        TcInfDeclaracaoPrestacaoServico t = new TcInfDeclaracaoPrestacaoServico();

        // Competência falls back to the service execution date when the RPS has none. Both go
        // through getDate, so the time part is the current clock time.
        if (isNotNull(r.getCompetencia())) {
            t.setCompetencia(getDate(r.getCompetencia()));
        } else {
            t.setCompetencia(getDate(r.getDataExecucaoServico()));
        }
        t.setConstrucaoCivil(dadosConstrucaoCivil(r));
        t.setIncentivoFiscal(getSimNao(r.getIncentivoFiscal()));
        t.setIntermediario(dadosIntermediario(r));

        // Regime tributário codes 1 and 2 mark the provider as Simples Nacional (flag 1), and any
        // other code gives flag 2. valoresDeclaracaoServico uses the same two codes to decide
        // whether rate and ISS value are sent.
        if (!isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 1) && !isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 2)) {
            t.setOptanteSimplesNacional(getSimNao(EnumConstantsMentorSimNao.NAO.getValue()));
        } else {
            t.setOptanteSimplesNacional(getSimNao(EnumConstantsMentorSimNao.SIM.getValue()));
        }

        t.setPrestador(identificacaoPessoaEmpresa(r.getEmpresa().getPessoa(), true));

        // Regime especial stays unset when the RPS has none.
        if (r.getRegimeEspTributacao() != null) {
            t.setRegimeEspecialTributacao(r.getRegimeEspTributacao().getCodigo());
        }

        t.setRps(infRps(r));
        t.setServico(dadosServico(r));
        t.setTomadorServico(dadosTomador(r));

        return t;
    }

    /**
     * Returns a construction block only when isObra equals SIM, and null otherwise, so the
     * declaration then carries no construction data. The same isObra test picks
     * responsavelRetencao in dadosServico.
     */
    private TcDadosConstrucaoCivil dadosConstrucaoCivil(Rps r) {
        if (isNotNull(r.getIsObra()) && isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.getValue())) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());

            return t;
        }
        return null;
    }

    private TcDadosIntermediario dadosIntermediario(Rps r) {
        // The intermediary block is built only when the RPS has an intermediary, whose address,
        // city and state are then required.
        if (isNotNull(r.getIntermediario())) {
            TcDadosIntermediario t = new TcDadosIntermediario();
            // The municipality code is the state IBGE code string followed by the city IBGE code
            // string, parsed as one integer: state "12" and city "34567" give 1234567. A
            // non-numeric part throws NumberFormatException.
            t.setCodigoMunicipio(Integer.parseInt(r.getIntermediario().getEndereco().getCidade().getUf().getCodIbge() + r.getIntermediario().getEndereco().getCidade().getCodIbge()));
            t.setIdentificacaoIntermediario(identificacaoPessoaEmpresa(r.getIntermediario(), true));
            t.setRazaoSocial(r.getIntermediario().getNome());

            return t;
        }

        return null;
    }

    /**
     * The emission date goes through getDate, so only its day is kept. The substituted-RPS block
     * is added only when a substitute RPS is linked, and it identifies that RPS by its own number,
     * series and type.
     */
    private TcInfRps infRps(Rps r) throws DatatypeConfigurationException {
        TcInfRps t = new TcInfRps();
        t.setDataEmissao(getDate(r.getDataEmissao()));
        t.setIdentificacaoRps(identificacaoRps(r.getNumero(), r.getSerie(), r.getTipoRps().getCodigo()));

        if (isNotNull(r.getRpsSubstituto())) {
            t.setRpsSubstituido(identificacaoRps(r.getRpsSubstituto().getNumero(), r.getRpsSubstituto().getSerie(), r.getRpsSubstituto().getTipoRps().getCodigo()));
        }

        t.setStatus(r.getStatus().byteValue());

        return t;
    }

    private TcIdentificacaoRps identificacaoRps(Long numero, String serie, String codigo) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The number is cleaned and converted to BigInteger. The type code string is parsed as an
        // int and narrowed to a byte, so "1" gives 1, and a non-numeric code throws
        // NumberFormatException.
        t.setNumero(new BigInteger(clearString(numero.toString())));
        t.setSerie(serie);
        t.setTipo(Integer.valueOf(codigo).byteValue());

        return t;
    }

    private TcDadosServico dadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();
        t.setCodigoCnae(Integer.parseInt(clearString(r.getModeloRps().getCnae().getCodigo())));
        // Uses the same state-plus-city concatenation as dadosIntermediario. The RPS city here is
        // also used for municipioIncidencia below.
        t.setCodigoMunicipio(Integer.parseInt(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        // The tax description, when present, is appended after ". ".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        t.setExigibilidadeISS(r.getExigibilidadeISS().byteValue());

        // The ISS retido flag is 1 only when tipoIss equals SIM, and 2 for any other value.
        if (isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.getValue())) {
            t.setIssRetido(getSimNao(EnumConstantsMentorSimNao.SIM.getValue()));
        } else {
            t.setIssRetido(getSimNao(EnumConstantsMentorSimNao.NAO.getValue()));
        }

        t.setItemListaServico(substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        t.setMunicipioIncidencia(Integer.parseInt(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));

        // responsavelRetencao is set only for retained ISS: "2" when the RPS is a construction
        // work, "1" otherwise. For non-retained ISS the field stays unset.
        if (isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.getValue())) {
            if (isNotNull(r.getIsObra()) && isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.getValue())) {
                t.setResponsavelRetencao("2");
            } else {
                t.setResponsavelRetencao("1");
            }
        }

        t.setValores(valoresDeclaracaoServico(r));

        return t;
    }

    private TcValoresDeclaracaoServico valoresDeclaracaoServico(Rps r) {
        TcValoresDeclaracaoServico t = new TcValoresDeclaracaoServico();
        // Rate and ISS value are sent only for regime codes 1 and 2. The ISS value is own plus
        // retained ISS, rounded to two places, so 10.00 plus 5.00 gives 15.00.
        if (isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 1) || isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 2)) {
            t.setAliquota(arrredondarNumeroBigDecimal(r.getAliquotaIss(), 2));
            Double valorIss = r.getValorIss() + r.getValorIssRetido();
            t.setValorIss(arrredondarNumeroBigDecimal(valorIss, 2));
        }

        t.setDescontoCondicionado(arrredondarNumeroBigDecimal(r.getValorDescontoCondicionado(), 2));
        t.setDescontoIncondicionado(arrredondarNumeroBigDecimal(r.getValorDescontoIncondicionado(), 2));
        t.setOutrasRetencoes(arrredondarNumeroBigDecimal(r.getValorOutros(), 2));

        // Federal and municipal tax amounts are summed first and then rounded once to two places.
        t.setValTotTributos(arrredondarNumeroBigDecimal(r.getValorTributacaoFederal() + r.getValorTributacaoMunicipal(), 2));

        // COFINS and PIS are taken from the RPS's ST fields.
        t.setValorCofins(arrredondarNumeroBigDecimal(r.getValorCofinsST(), 2));
        t.setValorCsll(arrredondarNumeroBigDecimal(r.getValorContSoc(), 2));
        t.setValorDeducoes(arrredondarNumeroBigDecimal(r.getValorDeducoes(), 2));
        t.setValorInss(arrredondarNumeroBigDecimal(r.getValorInss(), 2));
        t.setValorIr(arrredondarNumeroBigDecimal(r.getValorIr(), 2));
        t.setValorPis(arrredondarNumeroBigDecimal(r.getValorPisST(), 2));
        t.setValorServicos(arrredondarNumeroBigDecimal(r.getValorServico(), 2));

        return t;
    }

    private TcDadosTomador dadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(contato(r));
        t.setEndereco(endereco(r));
        // The taker's municipal registration is included only when the issuing company's state
        // equals the state of the taker unit's address, compared with equals on the state objects.
        // The address block, by contrast, reads the taker person's address, not the unit's.
        t.setIdentificacaoTomador(
            identificacaoPessoaEmpresa(
                r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa(),
                r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().equals(r.getUnidadeTomPrestRPS().getEndereco().getCidade().getUf())
            )
        );
        t.setRazaoSocial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());

        return t;
    }

    /**
     * The e-mail comes from the RPS itself and the phone from the taker person's first phone. Each
     * is set only when it holds text, so the contact object may be empty but is never null.
     */
    private TcContato contato(Rps r) {
        TcContato t = new TcContato();

        if (isStrWithData(r.getEmail())) {
            t.setEmail(r.getEmail());
        }
        if (isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1())) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        }

        return t;
    }

    /**
     * Every field is read from the taker person's address. Text fields pass through
     * substituiCaractereEspecial and the CEP through clearString, and each is set only when it
     * holds text. The municipality code and the state are always set, so a missing city or state
     * throws.
     */
    private TcEndereco endereco(Rps r) {
        TcEndereco t = new TcEndereco();
        if (isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getBairro())) {
            t.setBairro(substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getBairro()));
        }
        if (isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCep())) {
            t.setCep(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCep()));
        }
        t.setCodigoMunicipio(Integer.parseInt(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getCodIbge()));

        if (isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getComplemento())) {
            t.setComplemento(substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getComplemento()));
        }
        if (isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getLogradouro())) {
            t.setEndereco(substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getLogradouro()));
        }
        if (isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getNumero())) {
            t.setNumero(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getNumero());
        }
        // The state is sent by its abbreviation, converted with TsUf.fromValue.
        t.setUf(TsUf.fromValue(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getUf().getSigla()));

        return t;
    }
}
