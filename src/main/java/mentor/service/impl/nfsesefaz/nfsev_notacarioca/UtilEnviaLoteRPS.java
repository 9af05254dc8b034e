/*
 * Turns a LoteRps and its Rps entries into an EnviarLoteRpsEnvio message, sends it through
 * NFSeRecepcaoLote, and returns the exchange with a readable summary. enviaLoteRPS builds the
 * message with getEnvioLoteRPSEnvio, which fills the lot header and then calls one builder per RPS
 * section (works, identification, intermediary, provider, substituted RPS, service, amounts,
 * taker). After the call, updateDadosLoteRPS stores any returned protocol on the lot, and the
 * return messages are joined into text. toXLMLoteRps uses the same builder to produce the XML
 * without sending it. Checked failures reach callers as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_notacarioca;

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
import nfse.nfsev_notacarioca.model.EnviarLoteRpsEnvio;
import nfse.nfsev_notacarioca.model.ListaMensagemRetorno;
import nfse.nfsev_notacarioca.model.TcContato;
import nfse.nfsev_notacarioca.model.TcCpfCnpj;
import nfse.nfsev_notacarioca.model.TcDadosConstrucaoCivil;
import nfse.nfsev_notacarioca.model.TcDadosServico;
import nfse.nfsev_notacarioca.model.TcDadosTomador;
import nfse.nfsev_notacarioca.model.TcEndereco;
import nfse.nfsev_notacarioca.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_notacarioca.model.TcIdentificacaoPrestador;
import nfse.nfsev_notacarioca.model.TcIdentificacaoRps;
import nfse.nfsev_notacarioca.model.TcIdentificacaoTomador;
import nfse.nfsev_notacarioca.model.TcInfRps;
import nfse.nfsev_notacarioca.model.TcLoteRps;
import nfse.nfsev_notacarioca.model.TcMensagemRetorno;
import nfse.nfsev_notacarioca.model.TcRps;
import nfse.nfsev_notacarioca.model.TcValores;
import nfse.nfsev_notacarioca.service.NFSeRecepcaoLote;

class UtilEnviaLoteRPS {
    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get((Class<?>) UtilEnviaLoteRPS.class);

    /**
     * Only the first RPS's web-service endpoint is read, so the lot must hold at least one RPS,
     * and the whole lot goes to that one URL.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            // A lot whose first RPS has no endpoint returns null before any message is built, so
            // callers must handle a null result.
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio mensagem = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote nota = new NFSeRecepcaoLote();
            NFSeRecepcaoLote.EncapsuledMessageRec env = nota.prepareMessage(mensagem, url);
            // The reply is read from env afterwards through getToReceive, so the same env object
            // is passed on to updateDadosLoteRPS and then returned.
            nota.recepcaoLote(env);
            updateDadosLoteRPS(env, lote);
            ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l1 != null) {
                // Each return message adds a code, message and correction block to aux. For
                // example, code E1, message X and correction Y give "Código: E1: Mensagem:
                // X\nCorreção: Y\n".
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux = aux + "Código: " + ts.getCodigo() + ": ";
                    String aux2 = aux + "Mensagem: " + ts.getMensagem() + "\n";
                    aux = aux2 + "Correção: " + ts.getCorrecao() + "\n";
                }
            }
            // With no return messages, or only blank text, the summary becomes the fixed success
            // text.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao pesquisar os registros.\n");
        } catch (RemoteException ex2) {
            logger.error(ex2.getClass(), ex2);
            throw new ExceptionNFSE("Erro ao comunicar com o servidor NFSe.\n" + ex2.getMessage());
        } catch (MalformedURLException ex3) {
            logger.error(ex3.getClass(), ex3);
            throw new ExceptionNFSE("URL inválida.\n" + ex3.getMessage());
        } catch (JAXBException ex4) {
            logger.error(ex4.getClass(), ex4);
            throw new ExceptionNFSE("Erro ao tratar as mensagens com o servidor NFSe.\n" + ex4.getMessage());
        } catch (NFseException ex5) {
            logger.error(ex5.getClass(), ex5);
            throw new ExceptionNFSE(ex5.getMessage());
        } catch (DatatypeConfigurationException ex6) {
            logger.error(ex6.getClass(), ex6);
            throw new ExceptionNFSE("URL inválida.\n" + ex6.getMessage());
        }
    }

    /**
     * Header fields come from the lot's company, while each RPS's provider comes from that RPS's
     * own company. The Id joins "Lote", the cleaned CNPJ, the municipal registration and the
     * identifier passed to completaZerosEsquerda with width 12.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The identifier must be non-null and its text a valid integer, or BigInteger throws
        // NumberFormatException.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        // Each TcRps is added to the list before its fields are set. The list holds the object
        // itself, so the later setters still reach the message.
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The Id uses the identification set two lines above, so that call must stay first. It
            // joins "Rps", the series at width 5, the cleaned number at width 15 and the type
            // code.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) + inf.getIdentificacaoRps().getTipo());
            // A missing cultural-incentive flag is treated as 0, which getSimNao maps to 2 ("no").
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Byte(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // A missing tax regime aborts the whole lot with ExceptionNFSE. Any RPS already built
            // in this loop is discarded, because the message is never returned.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 mark the provider as a Simples Nacional opter (1). Every other
            // code gives 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // The special regime is set only when present, and otherwise stays unset in the
            // message.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Short(r.getRegimeEspTributacao().getCodigo()).byteValue());
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            // The status is copied first and then checked. Any status other than RPS_NORMAL aborts
            // the whole lot.
            if (r.getStatus().shortValue() != EnumConstStatusRPS.RPS_NORMAL.getValue()) {
                throw new ExceptionNFSE("Status do RPS deve ser normal ou seja igual a 1.");
            }
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Every document number, registration and CEP passes through ClearUtil.refinaAll before it is
     * sent or parsed.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * new GregorianCalendar() uses the JVM's default time zone, so the emission date carries that
     * offset into the XML. A new DatatypeFactory is created on each call.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    /**
     * Returns null when there is no intermediary, which leaves the field out. A cleaned document
     * of length 11 is sent as CPF, and any other length (for example 14) as CNPJ.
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

    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        // Construction data is sent only when isObra is exactly 1. A null value or any other value
        // returns null.
        if (r.getIsObra() == null || r.getIsObra().shortValue() != 1) {
            return null;
        }
        TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
        t.setArt(r.getArtObra());
        t.setCodigoObra(r.getCodigoObra());
        return t;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The number is cleaned before BigInteger parses it. The series is copied unchanged, and
        // the type code is narrowed to a byte.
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
     * The substituted RPS is identified by its getNumeroNFse, its series and its type. Without a
     * substitute, null leaves the field out.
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
        // The guard checks both the company's CNAE and the RPS model's CNAE; the code sent comes
        // from the RPS model's CNAE. The cleaned code must parse as an integer.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null && r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        // The municipality code is built from the IBGE codes of the provider company's state and
        // city, not from the taker's address.
        t.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        // The service item code has special characters replaced before it is sent.
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // A tax description, when present, is appended after ". ". For example, "Consultoria" with
        // "Tributos" gives "Consultoria. Tributos".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // The ISS rate is stored as a percentage and sent as a fraction rounded to 4 places. For
        // example, 5 gives 0.05 and 2.5 gives 0.025. All money values below are rounded to 2
        // places.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss().doubleValue() / 100.0d, 4).doubleValue());
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo().doubleValue(), 2));
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado().doubleValue(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado().doubleValue(), 2));
        // With tipoIss 1 the ISS is withheld: IssRetido is 1, the withheld value is filled and
        // ValorIss is 0. Any other type gives IssRetido 2, a filled ValorIss and a withheld value
        // of 0.
        if (r.getTipoIss().shortValue() == 1) {
            t.setIssRetido(getSimNao((short) 1));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido().doubleValue(), 2));
            t.setValorIss(ToolFormatter.arrredondarNumero(0.0d, 2));
        } else {
            t.setIssRetido(getSimNao((short) 0));
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss().doubleValue(), 2));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(0.0d, 2));
        }
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros().doubleValue(), 2));
        // COFINS and PIS come from the ST fields, and CSLL comes from getValorContSoc.
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST().doubleValue(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc().doubleValue(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes().doubleValue(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss().doubleValue(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr().doubleValue(), 2));
        t.setValorLiquidoNfse(ToolFormatter.arrredondarNumero(r.getValorLiquidoNfse().doubleValue(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST().doubleValue(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico().doubleValue(), 2));
        return t;
    }

    /**
     * All taker data is read from the person behind the RPS's unidadeTomPrestRPS.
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
        // The taker's registered e-mail list only decides whether an e-mail is sent at all. The
        // address actually sent is the RPS's own getEmail.
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails() != null && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getEmails().size() > 0) {
            t.setEmail(r.getEmail());
        }
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        // Optional address parts are set only when non-blank, and otherwise stay unset.
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            // The cleaned CEP must parse as an integer, or new Integer throws
            // NumberFormatException.
            t.setCep(new Integer(clearString(e.getCep())));
        }
        // The municipality code and the state abbreviation are always set, so the taker's address
        // must have a city with a state.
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
     * Uses the same CPF/CNPJ rule as the intermediary: length 11 goes to CPF, any other length to
     * CNPJ.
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

    // 1 = sim, qualquer outro valor (inclusive nulo) = nao (2)
    private byte getSimNao(Short byteValue) {
        if (byteValue != null && byteValue.shortValue() == 1) {
            return 1;
        }
        return 2;
    }

    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) {
        // The lot is changed only when the reply carries a protocol. The saved lot is kept in
        // env's auxiliar field for the caller.
        if (e.getToReceive() != null && e.getToReceive().getProtocolo() != null) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                Logger.getLogger(UtilEnviaLoteRPS.class.getName()).log(Level.SEVERE, (String) null, (Throwable) ex);
            }
        }
    }

    /**
     * Builds the same message as enviaLoteRPS without initializing Service or contacting the
     * server. Regime and status errors from the builder keep their message, while JAXB and
     * datatype errors get a generic XML message.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio mensagem = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote nota = new NFSeRecepcaoLote();
            return nota.toXLMLoteRps(mensagem);
        } catch (JAXBException | DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (ExceptionNFSE ex2) {
            logger.error(ex2.getClass(), ex2);
            throw new ExceptionNFSE(ex2.getMessage());
        }
    }
}
