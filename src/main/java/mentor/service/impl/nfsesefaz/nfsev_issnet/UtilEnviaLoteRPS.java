/*
 * Converts a persisted RPS lot into the request model for a municipal NFS-e lot submission, and
 * either sends it to the web service or returns it as XML. enviaLoteRPS and toXLMLoteRps both call
 * getEnvioLoteRPSEnvio, which walks each RPS of the lot and assembles its identification,
 * provider, service, amounts and customer blocks through small private builders. After a send, the
 * protocol returned by the service is written back to the lot and saved, and the service's return
 * messages become one readable text. Checked failures are logged and rethrown as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet;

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
import nfse.nfsev_issnet.model.EnviarLoteRpsEnvio;
import nfse.nfsev_issnet.model.TcContato;
import nfse.nfsev_issnet.model.TcCpfCnpj;
import nfse.nfsev_issnet.model.TcDadosConstrucaoCivil;
import nfse.nfsev_issnet.model.TcDadosServico;
import nfse.nfsev_issnet.model.TcDadosTomador;
import nfse.nfsev_issnet.model.TcEndereco;
import nfse.nfsev_issnet.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_issnet.model.TcIdentificacaoPrestador;
import nfse.nfsev_issnet.model.TcIdentificacaoRps;
import nfse.nfsev_issnet.model.TcIdentificacaoTomador;
import nfse.nfsev_issnet.model.TcInfRps;
import nfse.nfsev_issnet.model.TcLoteRps;
import nfse.nfsev_issnet.model.TcMensagemRetorno;
import nfse.nfsev_issnet.model.TcRps;
import nfse.nfsev_issnet.model.TcValores;
import nfse.nfsev_issnet.model.enviarloterpsresposta.EnviarLoteRpsResposta;
import nfse.nfsev_issnet.service.NFSeRecepcaoLote;

class UtilEnviaLoteRPS {

    /**
     * Codes written into the yes/no fields of the request: 1 for yes and 2 for no.
     */
    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPS.class);

    /**
     * Sends the whole lot in one request and returns the exchange wrapper with its processed
     * message text set. The web service address and URL come from the first RPS only, so an empty
     * RPS list fails here before anything is sent. Each checked exception is logged and turned
     * into an ExceptionNFSE with a message of its own.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            // With no web service address configured, nothing is sent and the caller receives null
            // instead of a wrapper.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {

                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);

            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            // prepareMessage pairs the request with the URL, and recepcaoLote fills the wrapper's
            // received part. The lot update below reads that part, so it must run after the call.
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            n.recepcaoLote(env);
            updateDadosLoteRPS(env, lote);
            // Each return message is added as code, message and correction, with line breaks
            // between them. If the service sent no messages, a fixed success text is used instead.
            String aux = "";
            EnviarLoteRpsResposta.ListaMensagemRetorno listaMensagem = env.getToReceive().getListaMensagemRetorno();
            if (listaMensagem != null) {
                for (TcMensagemRetorno ts : listaMensagem.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            if (aux.trim().length() == 0) {
                aux += "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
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

    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        return UtilEnviaLoteRPSIssNet.getEnvioLoteRPSEnvioV3(lote);
    }

    /**
     * Builds the request envelope: a lot header from the issuing company, then one RPS entry per
     * Rps in list order. A validation failure on any RPS throws ExceptionNFSE and aborts the whole
     * lot, so no partial request is returned.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCpfCnpj(getCpfCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The lot number and quantity come straight from the lot's identifier and its RPS count.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        // The lot Id is "Lote" followed by the cleaned CNPJ, the municipal registration and the
        // identifier padded with zeros to 12 digits. For example, identifier 57 becomes
        // 000000000057.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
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
            // The RPS Id is "Rps", then the series padded to 5 digits, the number padded to 15
            // digits, then the type. For example, series "1", number 42 and type 1 give Rps00001 +
            // 000000000000042 + 1.
            inf.setId("Rps"
                    + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5)
                    + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15)
                    + inf.getIdentificacaoRps().getTipo());
            // A missing cultural-incentive flag is sent as 0, which getSimNao maps to no (2).
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Byte(r.getNaturezaOperacaoRps().getCodigo()));
            // The regime is read right after this check, so the check stops a null dereference and
            // reports the setup problem to the user instead.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 mark the company as a Simples Nacional option holder (yes). Any
            // other code is sent as no.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2) {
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

            // The status is copied before it is checked. Any value other than RPS_NORMAL throws,
            // so only normal RPS can ever be sent in a lot.
            inf.setStatus(r.getStatus().byteValue());
            if(r.getStatus().shortValue() != EnumConstStatusRPS.RPS_NORMAL.getValue()){
                throw new ExceptionNFSE("Status do RPS deve ser normal ou seja igual a 1.");
            }
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Every CNPJ, registration, number and CEP goes through ClearUtil.refinaAll before it is used.
     * The 11-character CPF test and the zero padding both act on this result.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The date keeps the JVM default time zone of a fresh GregorianCalendar. It is converted
     * through a new DatatypeFactory on every call.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    /**
     * Returns null when the RPS has no intermediary. Otherwise its document goes to the CPF field
     * when it has exactly 11 characters, and to the CNPJ field in any other case.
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
     * The construction block (ART and work code) is filled only when isObra equals 1. A null or
     * any other value leaves it unset.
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
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        // The type code is narrowed to a byte, so only codes that fit in a byte come through
        // unchanged.
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * The replaced RPS is identified by its NFS-e number together with its own series and type.
     * Returns null when nothing is being replaced.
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
        // A CNAE code is sent only when both the company and the RPS model have one. The value
        // itself is taken from the model.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null && r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        // The place of service is the provider company's own city, built from the state's and the
        // city's IBGE codes. It does not use the customer's city.
        t.setMunicipioPrestacaoServico(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // The tax description, when present, is appended after ". ".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());

        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // The ISS rate is rounded to 6 decimal places. All money amounts below are rounded to 2.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 6));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // A tipoIss of 1 means the ISS is retained: the retained value is sent and the ISS value
        // is zeroed. Any other type does the reverse. For example, an ISS of 50.00 with type 1
        // gives IssRetido = 1, ValorIssRetido = 50.00 and ValorIss = 0.00, provided the RPS holds
        // the same 50.00 in its retained field.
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
     * Assembles the customer block from the RPS's customer unit: contact, address, document and
     * name. The name has its special characters replaced.
     */
    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));
        return t;
    }

    private TcContato getContato(Rps r) {
        TcContato t = new TcContato();
        // The e-mail is sent only when the customer's person record has at least one e-mail
        // registered. The address itself is taken from the RPS, not from that list.
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails() != null && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails().size() > 0) {
            t.setEmail(r.getEmail());
        }
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    /**
     * District, CEP, complement, street and number are set only when they are non-blank, so blank
     * values are left out. City and state are always filled, so the customer address must have a
     * city with its state.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            // The cleaned CEP is parsed as an Integer, which drops any leading zeros.
            t.setCep(new Integer(clearString(e.getCep())));
        }

        t.setCidade(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if (e.getComplemento() != null && e.getComplemento().trim().length() > 0) {
            t.setComplemento(ToolString.substituiCaractereEspecial(e.getComplemento()));
        }
        if (e.getLogradouro() != null && e.getLogradouro().trim().length() > 0) {
            t.setEndereco(ToolString.substituiCaractereEspecial(e.getLogradouro()));
        }
        if (e.getNumero() != null && e.getNumero().trim().length() > 0) {
            t.setNumero(e.getNumero());
        }
        t.setEstado(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * The CPF/CNPJ choice here follows the same 11-character rule as for the intermediary. The
     * check is made on the cleaned value without trimming.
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
     * Maps any value to the yes/no codes: only 1 gives SIM (1), while null, 0, 2 or anything else
     * gives NAO (2).
     */
    private byte getSimNao(Short byteValue) {
        if (byteValue == null) {
            return NAO;
        }
        if (byteValue.shortValue() == SIM) {
            return SIM;
        }
        return NAO;
    }

    /**
     * Runs only when the service returned a protocol. It stores the protocol on the lot, saves the
     * lot and puts the saved result in the wrapper's auxiliary slot. A save failure is only
     * logged, so the send still counts as done for the caller.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) {
        if (e.getToReceive() != null && e.getToReceive().getProtocolo() != null) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                Logger.getLogger(UtilEnviaLoteRPS.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Gera o Xml
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        // Builds the same request as a real send but only turns it into XML, without contacting
        // the service. Validation errors from the builder are logged and rethrown with their
        // original message.
        try {
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            return n.toXLMLoteRps(e);
        } catch (JAXBException | DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }

    }

    /**
     * Chooses CPF when the trimmed value has exactly 11 characters and CNPJ otherwise. For
     * example, a 14-digit value is sent as a CNPJ. The untrimmed value is what gets stored.
     */
    private static TcCpfCnpj getCpfCnpj(String cpfCnpj) {
        TcCpfCnpj t = new TcCpfCnpj();
        if (cpfCnpj.trim().length() == 11) {
            t.setCpf(cpfCnpj);
        } else {
            t.setCnpj(cpfCnpj);
        }
        return t;
    }
}
