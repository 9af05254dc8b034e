/*
 * Turns a LoteRps and its Rps records into the BH ISS batch request, sends it to the municipal
 * NFS-e web service and records the returned protocol on the batch. enviaLoteRPS first calls
 * getEnvioLoteRPSEnvio, which fills one TcRps per Rps through the small get* builders, each
 * mapping one part of the Rps: work data, intermediary, service, values, taker and substitute. It
 * then hands the message to NFSeRecepcaoLote, saves the protocol through updateDadosLoteRPS and
 * turns any returned messages into an ExceptionNFSE. toXLMLoteRps runs the same build step but
 * only serialises the request to XML, without sending it.
 */
package mentor.service.impl.nfsesefaz.nfsev_bhiss;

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
import nfse.nfsev_bhiss.model2.EnviarLoteRpsEnvio;
import nfse.nfsev_bhiss.model2.ListaMensagemRetorno;
import nfse.nfsev_bhiss.model2.TcContato;
import nfse.nfsev_bhiss.model2.TcCpfCnpj;
import nfse.nfsev_bhiss.model2.TcDadosConstrucaoCivil;
import nfse.nfsev_bhiss.model2.TcDadosIntermediario;
import nfse.nfsev_bhiss.model2.TcDadosServico;
import nfse.nfsev_bhiss.model2.TcDadosTomador;
import nfse.nfsev_bhiss.model2.TcEndereco;
import nfse.nfsev_bhiss.model2.TcIdentificacaoIntermediario;
import nfse.nfsev_bhiss.model2.TcIdentificacaoPrestador;
import nfse.nfsev_bhiss.model2.TcIdentificacaoRps;
import nfse.nfsev_bhiss.model2.TcIdentificacaoTomador;
import nfse.nfsev_bhiss.model2.TcInfRps;
import nfse.nfsev_bhiss.model2.TcLoteRps;
import nfse.nfsev_bhiss.model2.TcMensagemRetorno;
import nfse.nfsev_bhiss.model2.TcRps;
import nfse.nfsev_bhiss.model2.TcValores;
import nfse.nfsev_bhiss.service.NFSeRecepcaoLote;

/**
 * Package-private helper: a new instance is created for every send or XML export, and it keeps no
 * state between calls apart from the two constant flags and the logger.
 */
class UtilEnviaLoteRPSBHISS {

    /**
     * SIM and NAO serve both as the values read from Rps indicators such as isObra and tipoIss and
     * as the 1 = yes / 2 = no codes written into the request.
     */
    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSBHISS.class);

    /**
     * Returns null, without contacting anything, when the first RPS has no web service endpoint;
     * otherwise returns the exchanged message carrying either the success text or a thrown error.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRec enviaLoteRPS(LoteRps lote) throws ExceptionNFSE {
        try {
            /**
             * Recupera URL
             */
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();

            /**
             * Gera Objeto enviado ao EncapsuledMessageRec
             */
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);

            /**
             * Realiza a comunicacao com o Web Service da SEFAZ
             */
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            // prepareMessage binds the request to the URL; recepcaoLote performs the actual call
            // and fills the received part of env.
            NFSeRecepcaoLote.EncapsuledMessageRec env = n.prepareMessage(e, url);
            n.recepcaoLote(env);
            // The protocol is saved before the return messages are checked, so a protocol that
            // came back together with error messages is still stored on the batch.
            updateDadosLoteRPS(env, lote);
            ListaMensagemRetorno l = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            // A non-null message list means the service rejected something: code, message and
            // correction are concatenated for every entry and raised as one ExceptionNFSE.
            if (l != null) {
                for (TcMensagemRetorno ts : l.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
                throw new ExceptionNFSE(aux);
            }
            // This point is only reached when no message list came back, so aux is still empty and
            // the fixed success text is stored for the caller.
            if (aux.trim().length() == 0) {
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
        }
    }

    /**
     * Builds the complete request. It throws ExceptionNFSE when the company has no tax regime or
     * when an RPS fails the city check in getDadosServico, and DatatypeConfigurationException when
     * an emission date cannot be converted.
     */
    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The batch number and the quantity come straight from the lote's identifier and its
        // number of Rps records.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setVersao("1.00");
        // The batch Id joins the cleaned CNPJ, the cleaned municipal registration and the
        // identifier left-padded with zeros to 12 characters; for example, identifier 345 becomes
        // "000000000345" after the prefix "Lote".
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())
                + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal())
                + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        //Lista de RPSs
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            // The TcRps is added to the list before it is filled, so each Rps appears in the same
            // order as in lote.getRps().
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            /**
             * Dados da obra
             */
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The RPS Id is built from the identification just set: "Rps", then the series padded
            // to 5 characters, the number padded to 15, and finally the type code. Series "1",
            // number 42 and type 1 give "Rps00001000000000000000421".
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5)
                    + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15)
                    + inf.getIdentificacaoRps().getTipo());
            // A missing cultural-incentive flag goes through getSimNao as 0, which yields 2 (no);
            // a stored 1 yields 1.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()).byteValue());
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0).byteValue());
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // Regime codes 1 and 2 are sent as Simples Nacional optant (1), and any other code is
            // sent as non-optant, because getSimNao(0) returns 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            } else if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() != 1
                    && r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() != 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 0).byteValue());
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 1).byteValue());
            }
            inf.setPrestador(getPrestador(r));
            // The special taxation regime is optional and is left unset when the Rps has none.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(Short.valueOf(r.getRegimeEspTributacao().getCodigo()).byteValue());
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * Uses a GregorianCalendar in the default time zone, so the XML date carries that zone's
     * offset.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    /**
     * Returns null when there is no intermediary, so the element is left out of the request.
     */
    private TcDadosIntermediario getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcDadosIntermediario t = new TcDadosIntermediario();
            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());
            TcCpfCnpj c = new TcCpfCnpj();
            // After clearString, a value of exactly 11 characters is treated as a CPF, and any
            // other length, such as 14, is sent as a CNPJ. getIndentificacaoTomador applies the
            // same rule.
            if (cpfCnpj.length() == 11) {
                c.setCpf(cpfCnpj);
            } else {
                c.setCnpj(cpfCnpj);
            }
            TcIdentificacaoIntermediario tci = new TcIdentificacaoIntermediario();
            tci.setCpfCnpj(c);
            tci.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setRazaoSocial(r.getIntermediario().getNome());
            t.setIdentificacaoIntermediario(tci);
            return t;
        }
        return null;
    }

    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        // Work data is sent only when isObra equals SIM (1); a null value or any other value
        // leaves the element out.
        if (r.getIsObra() != null && r.getIsObra().shortValue() == SIM) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The number is cleaned before it is parsed as a BigInteger, so it must reduce to digits
        // or the BigInteger constructor throws NumberFormatException.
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
     * Returns null when nothing is being replaced. When an Rps is referenced, its NFS-e number,
     * series and type identify it.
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

    private TcDadosServico getDadosServico(Rps r) throws ExceptionNFSE {
        TcDadosServico t = new TcDadosServico();
        // The CNAE code is cleaned and parsed as an Integer, so a non-numeric code raises
        // NumberFormatException.
        t.setCodigoCnae(new Integer(clearString(r.getEmpresa().getEmpresaDados().getCnae().getCodigo())));
        // Nature code "2" is rejected when the service city equals the company's own city, and the
        // RPS number and the nature description are put in the message.
        if (r.getNaturezaOperacaoRps().getCodigo().equals("2") && r.getCidade().equals(r.getEmpresa().getPessoa().getEndereco().getCidade())) {
            throw new ExceptionNFSE("O RPS " + r.getNumero() + " é " + r.getNaturezaOperacaoRps().getDescricao() + " e a cidade"
                    + "prestadora de serviço está a mesma da empresa!");
        }
        // The municipality code is built from the UF and city IBGE codes of the Rps city.
        // getEndereco uses the taker's address city in the same way.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        // The tribute description, when present, is appended after the discriminacao with a fixed
        // separator.
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ".  \t\n " + r.getDescricaoTributosRps() : ""));
        // Service item and municipal tax code both come from the service group of the Rps service.
        t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // The stored ISS rate is a percentage and is sent as a fraction with 4 decimals, so 5.0
        // becomes 0.05 and 2.5 becomes 0.025. All money values are rounded to 2 decimals.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // tipoIss equal to SIM marks the ISS as withheld (1); any other value sends 2.
        if (r.getTipoIss().shortValue() == SIM) {
            t.setIssRetido(this.getSimNao(SIM).byteValue());
        } else {
            t.setIssRetido(this.getSimNao(NAO).byteValue());
        }
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        // With withheld ISS, ValorIss takes the withheld amount; otherwise it takes the regular
        // ISS amount. ValorIssRetido is always the withheld amount.
        if (r.getTipoIss().shortValue() == SIM) {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        } else {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
        }
        t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        t.setValorLiquidoNfse(ToolFormatter.arrredondarNumero(r.getValorLiquidoNfse(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
        return t;
    }

    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        // substituiCaractereEspecial is applied to the taker's name here and to the address texts
        // in getEndereco; e-mail, phone and number are sent unchanged.
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));
        return t;
    }

    /**
     * Returns null when neither a non-blank e-mail nor a non-blank first phone exists, so no empty
     * contact element is sent.
     */
    private TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        // The e-mail comes from the Rps itself, while the phone comes from the taker's person
        // record.
        if (r.getEmail() != null && r.getEmail().trim().length() > 0) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null
                && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0) {
            t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * Optional address parts are set only when they are non-blank; the municipality code and the
     * UF are always set. The CEP is cleaned and parsed as an Integer.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getEndereco();
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            t.setCep(new Integer(clearString(e.getCep())));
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
     * Maps 1 to 1 (yes) and every other value, null included, to 2 (no).
     */
    private Short getSimNao(Short byteValue) {
        if (byteValue != null && byteValue.shortValue() == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Saves the protocol only when one came back; a failed save is logged and rethrown, so the send
     * reports an error.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRec e, LoteRps lote) throws ExceptionNFSE {
        if (e.getToReceive() != null && e.getToReceive().getProtocolo() != null) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                //Realiza a atualizacao no banco
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                throw new ExceptionNFSE("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Produces the XML for the same request that enviaLoteRPS would send, without calling the
     * service or saving anything.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            /**
             * Gera Objeto enviado ao EncapsuledMessageRec
             */
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            /**
             * Gera o XML do lote
             */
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
