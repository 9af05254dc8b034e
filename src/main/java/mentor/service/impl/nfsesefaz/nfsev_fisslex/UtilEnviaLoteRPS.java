/*
 * Builds an NFS-e RPS batch request from a LoteRps and its Rps records, sends it to the web
 * service endpoint of the lot's first RPS, and turns the response into a readable message.
 * enviaLoteRPS calls getEnvioLoteRPSEnvio, which walks each Rps and fills the nested request
 * objects through one small builder per section (work, identification, provider, service, amounts,
 * taker). After sending, updateDadosLoteRPS saves the returned protocol on the lot. toXLMLoteRps
 * runs the same builder but only serializes the request to XML. None of the methods keep state
 * between calls; each call builds fresh request objects.
 */
package mentor.service.impl.nfsesefaz.nfsev_fisslex;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

import nfse.exception.NFseException;
import nfse.nfsev_fisslex.model.EnviarLoteRpsEnvio;
import nfse.nfsev_fisslex.model.ListaMensagemRetorno;
import nfse.nfsev_fisslex.model.TcContato;
import nfse.nfsev_fisslex.model.TcCpfCnpj;
import nfse.nfsev_fisslex.model.TcDadosConstrucaoCivil;
import nfse.nfsev_fisslex.model.TcDadosServico;
import nfse.nfsev_fisslex.model.TcDadosTomador;
import nfse.nfsev_fisslex.model.TcEndereco;
import nfse.nfsev_fisslex.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_fisslex.model.TcIdentificacaoPrestador;
import nfse.nfsev_fisslex.model.TcIdentificacaoRps;
import nfse.nfsev_fisslex.model.TcIdentificacaoTomador;
import nfse.nfsev_fisslex.model.TcInfRps;
import nfse.nfsev_fisslex.model.TcLoteRps;
import nfse.nfsev_fisslex.model.TcMensagemRetorno;
import nfse.nfsev_fisslex.model.TcRps;
import nfse.nfsev_fisslex.model.TcValores;
import nfse.nfsev_fisslex.service.NFSeRecepcaoLote;

class UtilEnviaLoteRPS {

    /**
     * Codes 1 and 2 are the same yes and no pair that getSimNao produces.
     */
    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPS.class);

    /**
     * Returns null without sending when the first RPS has no web service endpoint. Otherwise it
     * returns the sent message wrapper with a readable summary in msgProcesada. Each checked
     * failure is logged and rethrown as ExceptionNFSE with a short prefix. An ExceptionNFSE raised
     * while the request is built, such as a missing tax regime or a non-normal status, passes
     * through unchanged.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            // The whole lot uses the endpoint of its first RPS, so an empty RPS list fails here at
            // get(0) before anything is sent.
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            n.recepcaoLote(env);
            //salva o protocolo na base de dados.
            updateDadosLoteRPS(env, lote);
            // Each return message adds lines of the form "Código: E10: Mensagem: text" then
            // "Correção: hint". When the list is absent or empty, the fixed success text below is
            // used instead.
            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l != null) {
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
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
        } catch (MalformedURLException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex.getMessage());
        } catch (NFseException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        }
    }

    /**
     * Delegates building the request to the static builder in UtilEnviaLoteRPSFissLex instead of
     * the in-class getEnvioLoteRPSEnvio.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        return UtilEnviaLoteRPSFissLex.getEnvioLoteRPSEnvioV3(lote);
    }

    /**
     * Maps the lot onto one EnviarLoteRpsEnvio, with one TcRps per Rps in list order, and records
     * the RPS count in QuantidadeRps. Any ExceptionNFSE thrown for one RPS aborts the whole
     * request, so no partial lot is ever returned.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {

        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The lot identifier must hold only digits, because it is parsed into a BigInteger.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        // The lot Id joins "Lote", the cleaned CNPJ, the cleaned municipal registration and the
        // identifier zero-filled on the left to width 12.
        t.setId("Lote"
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())
                + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The RPS Id joins "Rps", the series filled to width 5, the cleaned number filled to
            // width 15, and the type code. It reads these back from the identification already set
            // above, so getIdentificacaoRPS must run first.
            inf.setId("Rps"
                    + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5)
                    + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15)
                    + inf.getIdentificacaoRps().getTipo());
            //este atributo é obrigatorio, definir padrao NAO 
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                // A missing flag is passed as 0, which getSimNao maps to 2 (no).
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }

            inf.setIntermediarioServico(getIntermediarioServico(r));

            // The nature-of-operation code must parse as a byte, so values outside -128 to 127
            // throw NumberFormatException.
            inf.setNaturezaOperacao(new Byte(r.getNaturezaOperacaoRps().getCodigo()));
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            //optante pelo simples nacional, verifica o regime tributario.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }

            inf.setPrestador(getPrestador(r));

            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }

            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            //importante, somente emiti rps normal 
            inf.setStatus(r.getStatus().byteValue());
            // The status is written before this check, but the exception discards the whole
            // request, so a non-normal status never reaches the service.
            if (r.getStatus().shortValue() != EnumConstStatusRPS.RPS_NORMAL.getValue()) {
                throw new ExceptionNFSE("Status do RPS deve ser normal ou seja igual a 1.");
            }
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Every CNPJ, registration, CEP and number passes through ClearUtil.refinaAll before it is
     * placed in the request.
     */
    private String clearString(String cnpj) {
        return (ClearUtil.refinaAll(cnpj));
    }

    /**
     * Converts the emission date through a fresh DatatypeFactory, whose creation failure surfaces
     * as DatatypeConfigurationException.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        XMLGregorianCalendar xgcal;
        xgcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
        return xgcal;
    }

    /**
     * Returns null when the RPS has no intermediary, which leaves that section empty. A cleaned
     * document of exactly 11 characters is sent as CPF; any other length is sent as CNPJ.
     */
    private TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcIdentificacaoIntermediarioServico t = new TcIdentificacaoIntermediarioServico();
            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());
            TcCpfCnpj c = new TcCpfCnpj();
            if (cpfCnpj.length() == 11) {
                c.setCpf(cpfCnpj);
            } else {
                c.setCnpj(cpfCnpj);
            }
            t.setCpfCnpj(c);
            t.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setRazaoSocial(r.getIntermediario().getNome());
            return t;
        }
        return null;
    }

    /**
     * Fills construction data only when isObra equals 1; null or any other value leaves it out.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && r.getIsObra() == 1) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The RPS number is cleaned and parsed as a BigInteger, so it must reduce to digits only.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {

        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();

        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));

        return t;

    }

    /**
     * Identifies the substituted RPS by its NFS-e number, series and type code. When no substitute
     * is set, the method returns null.
     */
    private TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps t = new TcIdentificacaoRps();
            t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            t.setSerie(r.getRpsSubstituto().getSerie());
            t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return t;
        }
        return null;
    }

    private TcDadosServico getDadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();
        // The code is taken from the RPS model's CNAE and is sent only when both the company and
        // the RPS model have a CNAE.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null && r.getModeloRps().getCnae() != null) {
            // The CNAE code is cleaned and must parse as an Integer.
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        //inserir a regra que busca o codigo do mucicipio no do prestador.
        t.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        // The service item code is taken from the RPS service group after
        // substituiCaractereEspecial processes it.
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // The tax description is appended after a period only when it is present.
        t.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;

    }

    /**
     * Rates are stored as percentages and sent as fractions rounded to 4 places, so an ISS rate of
     * 5.0 becomes 0.05. Every money value is rounded to 2 places.
     */
    private TcValores getValores(Rps r) {

        TcValores t = new TcValores();
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2
        ));
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2
        ));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2
        ));
        // tipoIss 1 marks the ISS as withheld: the withheld value is sent and the plain ISS value
        // is zero. Any other type sends the plain value and a zero withheld value, so only one of
        // the two is ever non-zero.
        if (r.getTipoIss() == 1) {
            t.setIssRetido(getSimNao((short) 1));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
            t.setValorIss(ToolFormatter.arrredondarNumero(0.0, 2));
        } else {
            t.setIssRetido(getSimNao((short) 0));
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(0.0, 2));
        }
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        // The COFINS, PIS and CSLL amounts come from the RPS's ST and social contribution fields.
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        t.setValorLiquidoNfse(ToolFormatter.arrredondarNumero(r.getValorLiquidoNfse(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
        return t;

    }

    /**
     * Builds the service taker section from contact, address, document and name, all read from the
     * RPS's taker person.
     */
    private TcDadosTomador getDadosTomador(Rps r) {

        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        //o atributo é obrigatorio, porem alguns municipios suportam tomador nulo.
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));
        return t;

    }

    private TcContato getContato(Rps r) {
        TcContato t = new TcContato();
        // The RPS's own e-mail is sent only when the taker person has at least one registered
        // e-mail. The phone is always taken from fone1, even when it is null.
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails() != null
                && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails().size() > 0) {
            t.setEmail(r.getEmail());
        }
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    /**
     * Optional address parts are set only when they are non-blank. The municipality code and the
     * state abbreviation are always set, so the address must have a city with a state.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            // The CEP is cleaned and then parsed as an Integer, so the cleaned text must contain
            // only digits.
            t.setCep(new Integer((clearString(e.getCep()))));
        }
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if (e.getComplemento() != null && e.getComplemento().trim().length() > 0) {
            t.setComplemento(ToolString.substituiCaractereEspecial(e.getComplemento()));
        }
        if (e.getLogradouro() != null && e.getLogradouro().trim().length() > 0) {
            t.setEndereco(ToolString.substituiCaractereEspecial(e.getLogradouro()));
        }
        if (e.getNumero() != null && e.getNumero().trim().length() > 0) {
            t.setNumero(e.getNumero());
        }
        t.setUf(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * Uses the same rule as the intermediary: 11 characters after cleaning means CPF, and anything
     * else means CNPJ.
     */
    private TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {

        TcIdentificacaoTomador t = new TcIdentificacaoTomador();

        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        TcCpfCnpj c = new TcCpfCnpj();
        if (cpfCnpj.length() == 11) {
            c.setCpf(cpfCnpj);
        } else {
            c.setCnpj(cpfCnpj);
        }

        t.setCpfCnpj(c);
        t.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Maps only the value 1 to 1 (yes). Null, 0, 2 and every other value map to 2 (no).
     */
    private byte getSimNao(Short byteValue) {
        if ((byteValue != null) && (byteValue == 1)) {
            return 1;
        }
        return 2;
    }

    /**
     * Saves the lot only when the response carries a protocol, and stores the saved result in the
     * wrapper's auxiliar. A save failure is only logged here, so enviaLoteRPS still returns its
     * message.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) {
        if ((e.getToReceive() != null) && (e.getToReceive().getProtocolo() != null)) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                Logger.getLogger(UtilEnviaLoteRPS.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Builds the same request as enviaLoteRPS without sending it and returns the serialized XML. A
     * builder ExceptionNFSE is logged and rethrown with the same message.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            return (n.toXLMLoteRps(e));
        } catch (JAXBException | DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }

    /**
     * Trims before checking the length, so surrounding spaces do not change the CPF or CNPJ
     * choice. The value is stored as given, without trimming.
     */
    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return (t);
    }

}
