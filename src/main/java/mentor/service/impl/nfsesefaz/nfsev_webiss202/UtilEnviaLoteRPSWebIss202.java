/*
 * Builds a version 2.02 lot-submission message (EnviarLoteRpsEnvio) from a LoteRps and its RPS
 * entries, then sends it through NFSeRecepcaoLote to the web-service URL of the lot's first RPS.
 * enviaLoteRPS is the only public entry point. It calls getEnvioLoteRPSEnvio, which works down
 * through loteRps, listRps and per-RPS builders that copy the provider, taker, intermediary,
 * construction, service and value data into the generated Tc* model types. Yes/no flags are
 * encoded by getSimNao as 1 or 2. Municipality codes are the state IBGE code joined to the city
 * IBGE code. Any exception raised while building or sending is logged and rethrown as an
 * ExceptionNFSE, with a message chosen by the exception's type.
 */
package mentor.service.impl.nfsesefaz.nfsev_webiss202;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLStreamException;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_webiss202.model.EnviarLoteRpsEnvio;
import nfse.nfsev_webiss202.model.TcContato;
import nfse.nfsev_webiss202.model.TcCpfCnpj;
import nfse.nfsev_webiss202.model.TcDadosConstrucaoCivil;
import nfse.nfsev_webiss202.model.TcDadosIntermediario;
import nfse.nfsev_webiss202.model.TcDadosServico;
import nfse.nfsev_webiss202.model.TcDadosTomador;
import nfse.nfsev_webiss202.model.TcDeclaracaoPrestacaoServico;
import nfse.nfsev_webiss202.model.TcEndereco;
import nfse.nfsev_webiss202.model.TcIdentificacaoIntermediario;
import nfse.nfsev_webiss202.model.TcIdentificacaoPrestador;
import nfse.nfsev_webiss202.model.TcIdentificacaoRps;
import nfse.nfsev_webiss202.model.TcIdentificacaoTomador;
import nfse.nfsev_webiss202.model.TcInfDeclaracaoPrestacaoServico;
import nfse.nfsev_webiss202.model.TcInfRps;
import nfse.nfsev_webiss202.model.TcLoteRps;
import nfse.nfsev_webiss202.model.TcValoresDeclaracaoServico;
import nfse.nfsev_webiss202.service.NFSeRecepcaoLote;

/**
 * Holds no per-call state apart from the static logger, so each send builds a new message tree
 * from the lot.
 */
public class UtilEnviaLoteRPSWebIss202 {

    private static final TLogger logger = TLogger.get(UtilEnviaLoteRPSWebIss202.class);

    /**
     * Only the first RPS's web-service address is read, so every RPS in the lot goes to that one
     * URL. A missing address returns null and nothing is sent. An empty RPS list fails on get(0),
     * and the general catch below turns that into an ExceptionNFSE.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {

            if (ToolMethods.isEquals(lote.getRps().get(0).getEnderecoWebServ(), null)) {
                return null;
            }

            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            // The envelope comes from prepareMessage for the built message and URL. The same
            // envelope object is then passed to recepcaoLote and returned to the caller.
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            n.recepcaoLote(env);

            // Callers get the envelope with its processed-message field set to an empty string.
            String aux = "";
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
     * Every CNPJ/CPF, municipal registration, CEP, lot identifier, RPS number and CNAE code goes
     * through ClearUtil.refinaAll before it is placed in the message.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Returns 1 only when the value is non-null and equals SIM. Null, NAO or any other value gives
     * 2. For example, a null incentive flag is sent as 2.
     */
    private byte getSimNao(Short byteValue) {
        if (ToolMethods.isNotNull(byteValue) && ToolMethods.isEquals(byteValue, EnumConstantsMentorSimNao.SIM.getValue())) {
            return (byte) 1;
        } else {
            return (byte) 2;
        }
    }

    /**
     * The date part comes from the argument, formatted as yyyy-MM-dd. Hour, minute and second come
     * from the current clock, not from the argument. Two calls with the same date at different
     * moments therefore give different times.
     */
    private static XMLGregorianCalendar getDate(Date data) throws DatatypeConfigurationException {
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        java.text.SimpleDateFormat sdf
                = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(data);
        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
        xmlCal.setHour(calendar.get(GregorianCalendar.HOUR_OF_DAY));
        xmlCal.setMinute(calendar.get(GregorianCalendar.MINUTE));
        xmlCal.setSecond(calendar.get(GregorianCalendar.SECOND));
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    /**
     * Wraps the lot built by loteRps in the request envelope that NFSeRecepcaoLote.prepareMessage
     * takes.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        e.setLoteRps(loteRps(lote));
        return e;
    }

    /**
     * The lot Id is "Lote" followed by the cleaned company CNPJ, the cleaned municipal
     * registration and the identifier left-padded with zeros to 12 digits. For example, identifier
     * 57 becomes 000000000057. NumeroLote uses the same identifier as a BigInteger, and
     * QuantidadeRps is the size of the RPS list.
     */
    private TcLoteRps loteRps(LoteRps lote) throws DatatypeConfigurationException {
        TcLoteRps t = new TcLoteRps();
        t.setCpfCnpj(getCpfCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ToolFormatter.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        t.setListaRps(listRps(lote));
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setVersao("2.02");
        return t;
    }

    /**
     * A value that is exactly 11 characters long after trimming is sent as a CPF. Any other length
     * is sent as a CNPJ. The trim is used only for this length test, and the value is stored as
     * passed in. A null argument fails on trim().
     */
    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (ToolMethods.isEquals(cpfCnpj.trim().length(), 11)) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }

    /**
     * Adds one declaration per RPS, in the order of the lot's list.
     */
    private TcLoteRps.ListaRps listRps(LoteRps lote) throws DatatypeConfigurationException {
        TcLoteRps.ListaRps l = new TcLoteRps.ListaRps();
        for (Rps r : lote.getRps()) {
            l.getRps().add(declaracaoPrestacaoServico(r));
        }
        return l;
    }

    private TcDeclaracaoPrestacaoServico declaracaoPrestacaoServico(Rps r) throws DatatypeConfigurationException {
        TcDeclaracaoPrestacaoServico t = new TcDeclaracaoPrestacaoServico();
        t.setInfDeclaracaoPrestacaoServico(infDeclaracaoPrestacaoServico(r));
        return t;
    }

    /**
     * Competence falls back to the service execution date when the RPS has no competence date.
     * Either way, the time of day is the current clock, as set by getDate.
     */
    private TcInfDeclaracaoPrestacaoServico infDeclaracaoPrestacaoServico(Rps r) throws DatatypeConfigurationException {
        TcInfDeclaracaoPrestacaoServico t = new TcInfDeclaracaoPrestacaoServico();
        if (ToolMethods.isNotNull(r.getCompetencia())) {
            t.setCompetencia(getDate(r.getCompetencia()));
        } else {
            t.setCompetencia(getDate(r.getDataExecucaoServico()));
        }
        t.setConstrucaoCivil(dadosConstrucaoCivil(r));
        // Every declaration in the lot gets the lot identifier followed by its RPS number as its
        // Id, so declarations in the same lot have distinct Id values.
        t.setId(r.getLoteRps().getIdentificador().toString() + r.getNumero());
        t.setIncentivoFiscal(getSimNao(r.getIncentivoFiscal()));
        t.setIntermediario(dadosIntermediario(r));
        // A tax-regime code of 1 or 2 marks the company as a Simples Nacional option (1). Any
        // other code gives 2. valoresDeclaracaoServico uses the same test to decide whether the
        // rate and ISS amount are sent.
        if (ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 1)
                || ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 2)) {
            t.setOptanteSimplesNacional(getSimNao(EnumConstantsMentorSimNao.SIM.getValue()));
        } else {
            t.setOptanteSimplesNacional(getSimNao(EnumConstantsMentorSimNao.NAO.getValue()));
        }
        t.setPrestador(identificacaoPrestador(r.getEmpresa().getPessoa()));
        // The special taxation regime is set only when the RPS has one. Otherwise the field stays
        // unset.
        if (r.getRegimeEspTributacao() != null) {
            t.setRegimeEspecialTributacao(Byte.valueOf(r.getRegimeEspTributacao().getCodigo()));
        }
        t.setRps(infRps(r));
        t.setServico(dadosServico(r));
        t.setTomador(dadosTomador(r));
        return t;
    }

    /**
     * Construction data is built only when isObra equals SIM. Otherwise null is returned and the
     * field is not set.
     */
    private TcDadosConstrucaoCivil dadosConstrucaoCivil(Rps r) {
        if (ToolMethods.isNotNull(r.getIsObra()) && ToolMethods.isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.getValue())) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        } else {
            return null;
        }
    }

    /**
     * The intermediary is keyed on isObra, not on whether an intermediary exists. When isObra is
     * SIM, getIntermediario() must be non-null or this method throws.
     */
    private TcDadosIntermediario dadosIntermediario(Rps r) {
        if (ToolMethods.isNotNull(r.getIsObra()) && ToolMethods.isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.getValue())) {
            TcDadosIntermediario t = new TcDadosIntermediario();
            t.setIdentificacaoIntermediario(identificacaoIntermediario(r.getIntermediario()));
            t.setRazaoSocial(r.getIntermediario().getNome());
            return t;
        } else {
            return null;
        }
    }

    /**
     * Uses the same CPF/CNPJ length rule and cleaning as the provider and taker identifications.
     */
    private TcIdentificacaoIntermediario identificacaoIntermediario(Pessoa pessoa) {
        TcIdentificacaoIntermediario t = new TcIdentificacaoIntermediario();
        t.setCpfCnpj(getCpfCnpj(clearString(pessoa.getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(pessoa.getComplemento().getInscricaoMunicipal()));
        return t;
    }

    private TcIdentificacaoPrestador identificacaoPrestador(Pessoa pessoa) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(pessoa.getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(pessoa.getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * The emission date gets the current time of day through getDate. The substituted-RPS block is
     * added only when the RPS points to a substitute. Its number, series and type are read from
     * that substitute.
     */
    private TcInfRps infRps(Rps r) throws DatatypeConfigurationException {
        TcInfRps t = new TcInfRps();
        t.setDataEmissao(getDate(r.getDataEmissao()));
        t.setIdentificacaoRps(identificacaoRps(r.getNumero(), r.getSerie(), r.getTipoRps().getCodigo()));
        if (ToolMethods.isNotNull(r.getRpsSubstituto())) {
            t.setRpsSubstituido(identificacaoRps(r.getRpsSubstituto().getNumero(), r.getRpsSubstituto().getSerie(), r.getRpsSubstituto().getTipoRps().getCodigo()));
        }
        t.setStatus(r.getStatus().byteValue());
        return t;
    }

    /**
     * The number is cleaned and then parsed as a BigInteger. The type code string is parsed as an
     * int and narrowed to a byte, so "1" becomes 1, and a value outside the byte range would wrap.
     */
    private TcIdentificacaoRps identificacaoRps(Long numero, String serie, String codigo) {
        TcIdentificacaoRps id = new TcIdentificacaoRps();
        id.setNumero(new BigInteger(clearString(numero.toString())));
        id.setSerie(serie);
        id.setTipo(Integer.valueOf(codigo).byteValue());
        return id;
    }

    /**
     * The municipality code is built by string concatenation, then parsed. For example, state code
     * "12" and city code "34567" give 1234567. The same city value is used for both the service
     * municipality and the municipality of incidence.
     */
    private TcDadosServico dadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();
        t.setCodigoCnae(Integer.parseInt(clearString(r.getModeloRps().getCnae().getCodigo())));
        t.setCodigoMunicipio(Integer.parseInt(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        // The tax description, when present, is appended after ". ".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        t.setExigibilidadeISS(r.getExigibilidadeISS().byteValue());
        // ISS is marked as retained (1) only when tipoIss equals SIM. A null or any other value
        // gives 2.
        if (ToolMethods.isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.getValue())) {
            t.setIssRetido(getSimNao(EnumConstantsMentorSimNao.SIM.getValue()));
        } else {
            t.setIssRetido(getSimNao(EnumConstantsMentorSimNao.NAO.getValue()));
        }
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        t.setMunicipioIncidencia(Integer.parseInt(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        // The retention-responsible field is set only when ISS is retained. It is 2 for
        // construction work and 1 otherwise. When ISS is not retained, the field stays unset.
        if (ToolMethods.isEquals(r.getTipoIss(), EnumConstantsMentorSimNao.SIM.getValue())) {
            if (ToolMethods.isNotNull(r.getIsObra()) && ToolMethods.isEquals(r.getIsObra(), EnumConstantsMentorSimNao.SIM.getValue())) {
                t.setResponsavelRetencao(getSimNao(EnumConstantsMentorSimNao.NAO.getValue()));
            } else {
                t.setResponsavelRetencao(getSimNao(EnumConstantsMentorSimNao.SIM.getValue()));
            }
        }
        t.setValores(valoresDeclaracaoServico(r));
        return t;
    }

    /**
     * Every amount is rounded to 2 decimals by ToolFormatter. The rate and ISS value are filled
     * only for regime codes 1 or 2. For any other regime, both fields stay unset.
     */
    private TcValoresDeclaracaoServico valoresDeclaracaoServico(Rps r) {
        TcValoresDeclaracaoServico t = new TcValoresDeclaracaoServico();
        if (ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 1)
                || ToolMethods.isEquals(r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo(), 2)) {
            t.setAliquota(ToolFormatter.arrredondarNumeroBigDecimal(r.getAliquotaIss(), 2));
            // The reported ISS is the sum of the normal and retained ISS. For example, 5.00 + 2.50
            // is sent as 7.50.
            Double valorIss = r.getValorIss() + r.getValorIssRetido();
            t.setValorIss(ToolFormatter.arrredondarNumeroBigDecimal(valorIss, 2));
        }
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorDescontoCondicionado(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorDescontoIncondicionado(), 2));
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorOutros(), 2));
        t.setValorCofins(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorCofinsST(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorIr(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorPisST(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumeroBigDecimal(r.getValorServico(), 2));
        return t;
    }

    /**
     * The taker's contact, address, identification and name all come from the taker person reached
     * through the RPS's taker/provider unit.
     */
    private TcDadosTomador dadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(contato(r));
        t.setEndereco(endereco(r));
        t.setIdentificacaoTomador(identificacaoTomador(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()));
        t.setRazaoSocial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
        return t;
    }

    /**
     * The e-mail is taken from the RPS itself and the phone from the taker's first phone. Each is
     * set only when it has text, so an empty contact object is still attached.
     */
    private TcContato contato(Rps r) {
        TcContato t = new TcContato();
        if (ToolMethods.isStrWithData(r.getEmail())) {
            t.setEmail(r.getEmail());
        }
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1())) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        }
        return t;
    }

    /**
     * Neighbourhood, complement and street pass through substituiCaractereEspecial, and the CEP
     * goes through clearString. Each of these, and the street number, is set only when it has
     * text. The municipality code, country code and state abbreviation are always read, so the
     * taker's address city, state and country must be present.
     */
    private TcEndereco endereco(Rps r) {
        TcEndereco t = new TcEndereco();
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getBairro())) {
            t.setBairro(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getBairro()));
        }
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCep())) {
            t.setCep(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCep()));
        }
        t.setCodigoMunicipio(Integer.parseInt(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getCodIbge()));
        t.setCodigoPais(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getUf().getPais().getCodIbge());
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getComplemento())) {
            t.setComplemento(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getComplemento()));
        }
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getLogradouro())) {
            t.setEndereco(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getLogradouro()));
        }
        if (ToolMethods.isStrWithData(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getNumero())) {
            t.setNumero(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getNumero());
        }
        t.setUf(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getUf().getSigla());
        return t;
    }

    /**
     * Same identification shape as the provider: a CPF/CNPJ chosen by length, plus the cleaned
     * municipal registration.
     */
    private TcIdentificacaoTomador identificacaoTomador(Pessoa pessoa) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        t.setCpfCnpj(getCpfCnpj(clearString(pessoa.getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(pessoa.getComplemento().getInscricaoMunicipal()));
        return t;
    }

}
