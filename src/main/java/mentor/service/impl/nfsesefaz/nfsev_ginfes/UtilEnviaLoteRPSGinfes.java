/*
 * Turns a LoteRps and its RPS records into an EnviarLoteRpsEnvio envelope, sends it through
 * NFSeRecepcaoLote and stores the returned protocol on the lote. enviaLoteRPSGinfes runs the flow:
 * it initializes Service with the first RPS's web-service record, builds the envelope with
 * getEnvioLoteRPSEnvioV3, prepares and sends the message, saves the protocol through
 * updateDadosLoteRPS, and then joins the returned messages into one text. getEnvioLoteRPSEnvioV3
 * fills the lote-level identifiers and then one TcRps per RPS, calling a private static builder
 * for each section. Optional sections come back null, or leave fields unset, when the source data
 * is absent or blank. Any Exception raised while sending is logged and rethrown as ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_ginfes;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;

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

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

import nfse.exception.NFseException;
import nfse.nfsev_ginfes.model.EnviarLoteRpsEnvio;
import nfse.nfsev_ginfes.model.ListaMensagemRetorno;
import nfse.nfsev_ginfes.model.TcContato;
import nfse.nfsev_ginfes.model.TcCpfCnpj;
import nfse.nfsev_ginfes.model.TcDadosConstrucaoCivil;
import nfse.nfsev_ginfes.model.TcDadosServico;
import nfse.nfsev_ginfes.model.TcDadosTomador;
import nfse.nfsev_ginfes.model.TcEndereco;
import nfse.nfsev_ginfes.model.TcIdentificacaoIntermediarioServico;
import nfse.nfsev_ginfes.model.TcIdentificacaoPrestador;
import nfse.nfsev_ginfes.model.TcIdentificacaoRps;
import nfse.nfsev_ginfes.model.TcIdentificacaoTomador;
import nfse.nfsev_ginfes.model.TcInfRps;
import nfse.nfsev_ginfes.model.TcLoteRps;
import nfse.nfsev_ginfes.model.TcMensagemRetorno;
import nfse.nfsev_ginfes.model.TcRps;
import nfse.nfsev_ginfes.model.TcValores;
import nfse.nfsev_ginfes.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSGinfes {

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSGinfes.class);

    /**
     * Returns null without sending when the first RPS has no web-service record; otherwise it
     * returns the exchanged message with its processed text set. An empty RPS list makes get(0)
     * throw, and the final catch turns that into ExceptionNFSE. The specific catches come first so
     * that each maps to its own message, and only the remaining exceptions reach the generic
     * handler.
     */
    public NFSeRecepcaoLote.EncapsuledMessageRecV3 enviaLoteRPSGinfes(LoteRps lote) throws ExceptionNFSE {
        try {
            // The first RPS alone decides which endpoint the whole lote is sent to.
            Service.initialize(BaseDAO.GENERIC_DAO, lote.getRps().get(0).getEnderecoWebServ(), 1);
            if (lote.getRps().get(0).getEnderecoWebServ() == null) {
                return null;
            }
            String url = lote.getRps().get(0).getEnderecoWebServ().getUrlWebService();
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvioV3(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            // The reply is read afterwards from this same env object through getToReceive.
            NFSeRecepcaoLote.EncapsuledMessageRecV3 env = n.prepareMessageV3(e, url);
            n.recepcaoLoteV3(env);
            // The protocol is saved before the messages are read, so a save failure ends the call
            // with ExceptionNFSE even when the server accepted the lote.
            updateDadosLoteRPS(env, lote);
            ListaMensagemRetorno l1 = env.getToReceive().getListaMensagemRetorno();
            String aux = "";
            if (l1 != null) {
                System.out.println(l1.getMensagemRetorno());
                // Each return message adds its code, message and correction, so two messages give
                // two such blocks one after the other.
                for (TcMensagemRetorno ts : l1.getMensagemRetorno()) {
                    aux += "Código: " + ts.getCodigo() + ": ";
                    aux += "Mensagem: " + ts.getMensagem() + "\n";
                    aux += "Correção: " + ts.getCorrecao() + "\n";
                }
            } else {
                System.out.println("Mensagem de retorno null");
            }
            // A null list, or a list with no messages, leaves aux blank and produces the fixed
            // success text instead.
            if (aux.trim().length() == 0) {
                aux = "O processo foi realizado com sucesso, tente imprimir o RPS diretamente no site da prefeitura.";
            }
            env.setMsgProcesada(aux);
            return env;
        } catch (ExceptionService ex) {
            logger.error(((Object) ex).getClass(), ex);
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
            logger.error(((Object) ex).getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("URL inválida.\n" + ex.getMessage());
        } catch (Exception ex) {
        	logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao assinar.\n" + ex.getMessage());
        }
    }

    /**
     * Public and static, so the envelope can be built without sending it. The lote needs an
     * identifier and a company with a CNPJ and municipal registration. Each RPS company needs a
     * regime tributario: a missing one throws ExceptionNFSE and aborts the whole lote, not only
     * that RPS.
     */
    public static EnviarLoteRpsEnvio getEnvioLoteRPSEnvioV3(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        e.setSignature(null);
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // NumeroLote comes from the identifier parsed as a BigInteger, and QuantidadeRps from the
        // list size, so a lote of three RPS declares 3.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // The Id is "Lote" followed by the cleared CNPJ, the cleared municipal registration and
        // the identifier run through completaZerosEsquerda with width 12. This value replaces the
        // one set on the line above.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            // The TcRps is added to the list before it is filled, so the fields set below reach
            // the list through the shared reference.
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao(), r.getHoraEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // Must follow setIdentificacaoRps because it reads serie, numero and tipo back from
            // it: "Rps", then serie at width 5, numero at width 15, then tipo.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) + inf.getIdentificacaoRps().getTipo());
            // A null incentive flag is sent as 0, which getSimNao maps to 2.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            // byteValue keeps only the low 8 bits, so only codes that fit in a byte arrive
            // unchanged.
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 send OptanteSimplesNacional as 1; any other code sends 2.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // Left unset when the RPS has no special tax regime.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Short(r.getRegimeEspTributacao().getCodigo()).toString());
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Returns null unless isObra is exactly 1, so the construction block is left out for null or
     * any other value.
     */
    private static TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if (r.getIsObra() != null && r.getIsObra().shortValue() == 1) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    /**
     * Joins the emission date as yyyy-MM-dd and the emission time as HH:mm:ss, with "T" between
     * them, and parses that lexical form. The text has no offset, so the resulting calendar
     * carries no time zone.
     */
    private static XMLGregorianCalendar getDate(Date dataEmissao, Date horaEmissao) throws DatatypeConfigurationException {
        Date currentDate = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(currentDate);
        String data = DateUtil.dateToStr(dataEmissao, "yyyy-MM-dd");
        String hora = DateUtil.dateToStr(horaEmissao, "HH:mm:ss");
        String formatado = data + "T" + hora;
        XMLGregorianCalendar xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(formatado);
        xmlCal.toXMLFormat();
        return xmlCal;
    }

    /**
     * The numero is cleared and then parsed as a BigInteger, so after clearing it must hold only
     * digits. The tipo is the RPS type code narrowed to a byte.
     */
    private static TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * A flag of 1 gives 1; null, 0 or any other value gives 2.
     */
    private static byte getSimNao(Short flag) {
        if (flag != null && flag.shortValue() == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns null when there is no intermediary. Its cleared CNPJ field decides the document
     * type: exactly 11 characters is sent as a CPF, and any other length as a CNPJ.
     */
    private static TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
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

    private static TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Uses the substitute's NFS-e number rather than an RPS number, together with its serie and
     * type, and returns null when no RPS is substituted.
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
     * The municipality code is built from the UF's and the city's codIbge values. ItemListaServico
     * is set only for a non-blank service code.
     */
    private static TcDadosServico getDadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        if (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null && r.getServicoRPS().getGrupoServicoRPS().getCodigoServico().trim().length() > 0) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }
        // The tax description is appended after a period only when it is present.
        t.setDiscriminacao(r.getDescricaoTributosRps() != null ? r.getDiscriminacao() + ". " + r.getDescricaoTributosRps() : r.getDiscriminacao());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    /**
     * Each helper reaches the tomador through unidadeTomPrestRPS, tomadorPrestadorRPS and pessoa,
     * so that chain must be filled for every RPS.
     */
    private static TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        t.setRazaoSocial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome());
        return t;
    }

    /**
     * The aliquota is divided by 100 and rounded to 4 places, so 5 becomes 0.05. Discounts are set
     * only when positive. A tipoIss of 1 sends IssRetido 1 with ValorIssRetido; any other value
     * sends IssRetido 2 with ValorIss, so exactly one of the two ISS values is filled. The
     * remaining amounts are always set, rounded to 2 places.
     */
    private static TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        if (r.getValorDescontoCondicionado() > 0.0) {
            t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        }
        if (r.getValorDescontoIncondicionado() > 0.0) {
            t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        }
        if (r.getTipoIss().shortValue() == 1) {
            t.setIssRetido(getSimNao((short) 1));
            t.setValorIssRetido(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        } else {
            t.setIssRetido(getSimNao((short) 0));
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
        }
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
     * The email comes from the RPS and the telephone from the tomador's first phone. The phone is
     * trimmed and cut to its first 11 characters, so a 13-character number keeps 11. Returns null
     * when neither is present, which leaves the contact block out.
     */
    private static TcContato getContato(Rps r) {
        boolean found = false;
        TcContato t = new TcContato();
        if (r.getEmail() != null && r.getEmail().trim().length() > 0) {
            t.setEmail(r.getEmail());
            found = true;
        }
        if (r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1() != null && r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim().length() > 0) {
            String telefone = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1().trim();
            if (telefone.trim().length() > 11) {
                telefone = telefone.substring(0, 11);
            }
            t.setTelefone(telefone);
            found = true;
        }
        if (!found) {
            return null;
        }
        return t;
    }

    /**
     * When the tomador's UF sigla is EX in any letter case, only municipality code 99999 and UF
     * "EX" are set. Otherwise each optional field is set only when non-blank, the CEP is cleared
     * and parsed as an Integer, and the municipality code is built the same way as the service's.
     */
    private static TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (e.getCidade().getUf().getSigla().equalsIgnoreCase("EX")) {
            t.setCodigoMunicipio(99999);
            t.setUf("EX");
        } else {
            if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
                t.setBairro(e.getBairro());
            }
            if (e.getCep() != null && e.getCep().trim().length() > 0) {
                t.setCep(new Integer(clearString(e.getCep())));
            }
            t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
            if (e.getComplemento() != null && e.getComplemento().trim().length() > 0) {
                t.setComplemento(e.getComplemento());
            }
            if (e.getLogradouro() != null && e.getLogradouro().trim().length() > 0) {
                t.setEndereco(e.getLogradouro());
            }
            if (e.getNumero() != null && e.getNumero().trim().length() > 0) {
                t.setNumero(e.getNumero());
            }
            t.setUf(e.getCidade().getUf().getSigla());
        }
        return t;
    }

    /**
     * For an EX tomador this returns an empty identification rather than null. Otherwise it
     * applies the same 11-character CPF/CNPJ rule as the intermediary and adds the cleared
     * municipal registration.
     */
    private static TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if (!e.getCidade().getUf().getSigla().equalsIgnoreCase("EX")) {
            String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
            TcCpfCnpj c = new TcCpfCnpj();
            if (cpfCnpj.length() == 11) {
                c.setCpf(cpfCnpj);
            } else {
                c.setCnpj(cpfCnpj);
            }
            t.setCpfCnpj(c);
            t.setInscricaoMunicipal(clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getInscricaoMunicipal()));
        }
        return t;
    }

    /**
     * Saves only when a protocol came back; a save failure is logged and rethrown, so the send
     * reports an error.
     */
    private void updateDadosLoteRPS(NFSeRecepcaoLote.EncapsuledMessageRecV3 e, LoteRps lote) throws ExceptionNFSE {
        if (e.getToReceive() != null && e.getToReceive().getProtocolo() != null) {
            try {
                lote.setProtocoloEnvio(e.getToReceive().getProtocolo());
                // auxiliar receives whatever simpleSave returns for the saved lote.
                e.setAuxiliar(Service.simpleSave(DAOFactory.getInstance().getLoteRpsDAO(), lote));
            } catch (ExceptionService ex) {
            	logger.error(ex.getMessage(),ex);
                throw new ExceptionNFSE("Protocolo " + e.getToReceive().getProtocolo() + " recebido, mas o lote não foi salvo.\n" + ex.getMessage());
            }
        }
    }

    /**
     * Every CNPJ, registration, number and CEP passes through this wrapper around
     * ClearUtil.refinaAll before it is sent or parsed.
     */
    private static String clearString(String valor) {
        return ClearUtil.refinaAll(valor);
    }
}
