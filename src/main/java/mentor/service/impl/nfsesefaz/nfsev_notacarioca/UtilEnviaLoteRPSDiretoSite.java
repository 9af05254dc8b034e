/*
 * Builds a Nota Carioca NFS-e batch submission (EnviarLoteRpsEnvio) from a LoteRps and its Rps
 * entries, then hands it to NFSeRecepcaoLote to turn into XML. toXLMLoteRps is the entry point:
 * getEnvioLoteRPSEnvio fills the batch header from the lot's company, then loops over the RPS list
 * and calls one private builder per XML section (construction, identification, provider, service
 * and values, taker, intermediary, replaced RPS). clearString runs document numbers through
 * ClearUtil.refinaAll before they are written or parsed, and getSimNao maps flags to the 1/2
 * yes/no codes. Apart from these constants and the logger, nothing is kept between calls.
 */
package mentor.service.impl.nfsesefaz.nfsev_notacarioca;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.math.BigInteger;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.tools.ClearUtil;

import nfse.nfsev_notacarioca.model.EnviarLoteRpsEnvio;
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
import nfse.nfsev_notacarioca.model.TcRps;
import nfse.nfsev_notacarioca.model.TcValores;
import nfse.nfsev_notacarioca.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSDiretoSite {

    /**
     * Yes/no codes written into the XML; getSimNao turns a flag of 1 into SIM and anything else
     * into NAO.
     */
    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSDiretoSite.class);

    /**
     * JAXB and datatype failures become an ExceptionNFSE with a generic XML message, while an
     * ExceptionNFSE raised by a builder, such as the missing tax regime check, is logged and
     * rethrown with its own message. Runtime errors such as a NumberFormatException from a
     * BigInteger or Integer parse are not caught here.
     */
    String toXLMLoteRps(LoteRps lote) throws ExceptionNFSE {
        try {
            EnviarLoteRpsEnvio e = getEnvioLoteRPSEnvio(lote);
            NFSeRecepcaoLote n = new NFSeRecepcaoLote();
            return n.toXLMLoteRpsDiretoSite(e);
        } catch (JAXBException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (DatatypeConfigurationException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE("Erro ao gerar o XML.\n");
        } catch (ExceptionNFSE ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionNFSE(ex.getMessage());
        }
    }

    private EnviarLoteRpsEnvio getEnvioLoteRPSEnvio(LoteRps lote) throws DatatypeConfigurationException, ExceptionNFSE {
        EnviarLoteRpsEnvio e = new EnviarLoteRpsEnvio();
        // The batch is built with no signature element.
        e.setSignature(null);
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        t.setCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The lot number is parsed from the identifier's text, so the identifier must be numeric.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // Replaces the Id set on the line above with "Lote" + cleaned CNPJ + cleaned municipal
        // registration + the cleaned identifier passed through completaZerosEsquerda with 12.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        // Each Rps becomes one TcRps appended to the list in iteration order, and every section
        // below is read from that same Rps.
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setConstrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // Reads the identification built on the line above, so that call must come first; the
            // Id joins the series (completaZerosEsquerda with 5), the cleaned number (with 15) and
            // the type code.
            inf.setId("Rps" + ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) + ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) + inf.getIdentificacaoRps().getTipo());
            // A null cultural-incentive flag is passed as 0, which getSimNao writes as NAO.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            // The nature-of-operation code is narrowed to a byte for the XML.
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // A company without a tax regime stops the whole batch here, before the rest of this
            // RPS is filled; toXLMLoteRps rethrows this message.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            // Regime codes 1 and 2 mark the provider as Simples Nacional optant (SIM); every other
            // code gives NAO.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // The special taxation regime is only set when the RPS has one; otherwise the field is
            // left unset.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Short(r.getRegimeEspTributacao().getCodigo()).byteValue());
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));

        }

        return e;
    }

    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        // Construction data is only built when isObra is exactly 1; null or any other value
        // returns null.
        if (r.getIsObra() != null && r.getIsObra() == 1) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    /**
     * The Date is placed in a GregorianCalendar with the default time zone and converted; a
     * DatatypeFactory is created on every call, and its configuration error is reported by
     * toXLMLoteRps as the generic XML error.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        XMLGregorianCalendar xgcal = DatatypeFactory.newInstance()
                .newXMLGregorianCalendar(gcal);
        return xgcal;
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The number is cleaned before the BigInteger parse so that any characters
        // ClearUtil.refinaAll removes do not break it.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Only a non-null 1 gives SIM (1); null, 0 or any other value gives NAO (2).
     */
    private byte getSimNao(Short byteValue) {
        if (byteValue != null && byteValue == 1) {
            return SIM;
        }
        return NAO;
    }

    /**
     * Provider CNPJ and municipal registration come from the RPS's own company, cleaned the same
     * way as the batch header, which reads them from the lot's company.
     */
    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj()));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();
        t.setContato(getContato(r));
        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));
        // The taker's name is passed through substituiCaractereEspecial before being written.
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));
        return t;
    }

    private TcContato getContato(Rps r) {
        TcContato t = new TcContato();
        t.setEmail(r.getEmail());
        // The phone is taken from fone1 as stored, without cleaning.
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        // Each optional address part is only set when it is non-null and not blank after trimming;
        // otherwise it stays unset.
        if (e.getBairro() != null && e.getBairro().trim().length() > 0) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if (e.getCep() != null && e.getCep().trim().length() > 0) {
            // The CEP is cleaned first because it is parsed as an Integer.
            t.setCep(new Integer(clearString(e.getCep())));
        }
        // The municipality code is built with + from the state's and the city's IBGE codes and
        // then converted to an Integer; when both codes are strings, + concatenates them rather
        // than adding.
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
        // A cleaned value of exactly 11 characters is written as CPF; any other length, including
        // an empty one, is written as CNPJ.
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
     * Shared cleaner for CNPJ, municipal registration, RPS numbers, CEP and CNAE before they are
     * written or parsed.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    private TcIdentificacaoRps getRpsSubstituto(Rps r) {
        if (r.getRpsSubstituto() != null) {
            TcIdentificacaoRps t = new TcIdentificacaoRps();
            // The replaced RPS is identified by the NFS-e number of the referenced RPS, with that
            // RPS's series and type.
            t.setNumero(new BigInteger(r.getRpsSubstituto().getNumeroNFse().toString()));
            t.setSerie(r.getRpsSubstituto().getSerie());
            t.setTipo(new Integer(r.getRpsSubstituto().getTipoRps().getCodigo()).byteValue());
            return t;
        }
        return null;
    }

    private TcDadosServico getDadosServico(Rps r) {
        TcDadosServico t = new TcDadosServico();
        // The CNAE code is written from the RPS model's CNAE, only when both the company and the
        // RPS model have one.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null && r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        // Service municipality comes from the issuing company's address, combined the same way as
        // in getEndereco.
        t.setCodigoMunicipio(new Integer(r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() + r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        // The service list item comes from the service group's service code, passed through
        // substituiCaractereEspecial.
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // The tax description, when present, is appended after ". ".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // The ISS rate is stored as a fraction rounded to 4 places: a rate of 5 becomes 0.05, and
        // 2.5 becomes 0.025.
        t.setAliquota(ToolFormatter.arrredondarNumero((r.getAliquotaIss() / 100.00), 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // A tipoIss of 1 marks the ISS as retained (SIM); any other value gives NAO.
        if (r.getTipoIss() == 1) {
            t.setIssRetido(getSimNao((short) 1));
        } else {
            t.setIssRetido(getSimNao((short) 0));
        }
        // The ISS value written is the sum of own ISS and retained ISS, rounded to 2 places: 10.00
        // and 0.00 give 10.00.
        t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss() + r.getValorIssRetido(), 2));
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofins(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        t.setValorLiquidoNfse(ToolFormatter.arrredondarNumero(r.getValorLiquidoNfse(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPis(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
        return t;
    }

    private TcIdentificacaoIntermediarioServico getIntermediarioServico(Rps r) {
        // The intermediary is optional; when present, its CPF or CNPJ follows the same
        // 11-character rule as the taker.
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
            // Unlike the taker's name, the intermediary's name is written without
            // substituiCaractereEspecial.
            t.setRazaoSocial(r.getIntermediario().getNome());
            return t;
        }
        return null;
    }
}
