/*
 * Builds the ISSNet EnviarLoteRpsEnvio object tree from a LoteRps and its Rps records, then has
 * NFSeRecepcaoLote turn it into XML text. toXLMLoteRps is the entry point and calls
 * getEnvioLoteRPSEnvio. That method fills the lot header and then one TcRps per Rps, taking each
 * subtree from a private helper. The optional parts (construction, intermediary, substituted RPS)
 * come back null when the source data is absent. The helpers share no mutable state, only the
 * SIM/NAO codes and clearString. Failures while building or serialising surface to the caller as
 * ExceptionNFSE.
 */
package mentor.service.impl.nfsesefaz.nfsev_issnet;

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
import nfse.nfsev_issnet.model.TcRps;
import nfse.nfsev_issnet.model.TcValores;
import nfse.nfsev_issnet.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSDiretoSite {

    /**
     * Yes/no codes returned by getSimNao. They are final fields with constant initialisers, so
     * they are compile-time constants, and that is what lets a short be returned where a byte is
     * expected.
     */
    private final short SIM = 1;
    private final short NAO = 2;

    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSDiretoSite.class);

    /**
     * JAXB and datatype failures are logged and replaced by a generic XML error. A validation
     * ExceptionNFSE (such as the missing tax regime) is logged and rethrown with its own message,
     * so the caller still sees that text.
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
        // The envelope is left without a signature.
        e.setSignature(null);
        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);
        // The issuing company's CNPJ is cleaned first; getCpfCnpj then files it as CPF only when
        // it is 11 characters long.
        t.setCpfCnpj(getCpfCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The lot identifier must render as a plain integer. Otherwise the BigInteger constructor
        // throws NumberFormatException, which none of the catch blocks handle.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // This Id replaces the one set just above. It is "Lote" followed by the company's cleaned
        // CNPJ, then its municipal registration, then the identifier passed through
        // completaZerosEsquerda with width 12.
        t.setId("Lote" +
                clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) +
                clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) +
                ContatoFormatUtil.completaZerosEsquerda(
                        clearString(lote.getIdentificador().toString()), 12));
        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);
        // Each TcRps is added to the list before it is filled, so the XML keeps the iteration
        // order of lote.getRps().
        for (Rps r : lote.getRps()) {
            TcRps tc = new TcRps();
            lista.getRps().add(tc);
            TcInfRps inf = new TcInfRps();
            tc.setInfRps(inf);
            inf.setContrucaoCivil(getConstrucaoCivil(r));
            inf.setDataEmissao(getDate(r.getDataEmissao()));
            inf.setIdentificacaoRps(getIdentificacaoRPS(r));
            // The RPS Id joins the series (width 5) and the cleaned number (width 15) through
            // completaZerosEsquerda, then appends the type byte.
            inf.setId("Rps" +
                    ContatoFormatUtil.completaZerosEsquerda(inf.getIdentificacaoRps().getSerie(), 5) +
                    ContatoFormatUtil.completaZerosEsquerda(clearString(inf.getIdentificacaoRps().getNumero().toString()), 15) +
                    inf.getIdentificacaoRps().getTipo());
            // A company with no cultural-incentive flag is sent as NAO, the same as any value
            // other than 1.
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivadorCultural(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivadorCultural(getSimNao((short) 0));
            }
            inf.setIntermediarioServico(getIntermediarioServico(r));
            inf.setNaturezaOperacao(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
            // A missing tax regime aborts the whole lot, not just this RPS. Regime codes 1 and 2
            // map to SIM for Simples Nacional; every other code maps to NAO.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            } else if (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1 || r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2) {
                inf.setOptanteSimplesNacional(getSimNao((short) 1));
            } else {
                inf.setOptanteSimplesNacional(getSimNao((short) 0));
            }
            inf.setPrestador(getPrestador(r));
            // The special taxation regime is optional and is left unset when the RPS has none.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
            inf.setRpsSubstituido(getRpsSubstituto(r));
            inf.setServico(getDadosServico(r));
            inf.setStatus(r.getStatus().byteValue());
            inf.setTomador(getDadosTomador(r));
        }
        return e;
    }

    /**
     * Construction data is produced only when isObra is exactly 1. For null or any other value,
     * null is returned and the element stays empty.
     */
    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        if ((r.getIsObra() != null) && (r.getIsObra() == 1)) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    /**
     * Goes through a GregorianCalendar in the JVM's default time zone and creates a new
     * DatatypeFactory on every call. A null date fails in setTime.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    /**
     * The RPS number is cleaned before being parsed, so it must reduce to digits.
     */
    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Only the value 1 yields SIM. Null, 0, 2 or any other value yield NAO, so a stored 2 comes
     * out as 2 and a stored 0 also comes out as 2.
     */
    private byte getSimNao(Short byteValue) {
        if ((byteValue != null) && (byteValue == 1)) {
            return SIM;
        } else {
            return NAO;
        }
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    /**
     * Every tomador field is read from the person behind the RPS's tomador/prestador unit. The
     * company name has special characters replaced.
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
        t.setEmail(r.getEmail());
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    /**
     * Neighbourhood, CEP, complement, street and number are set only when non-blank. City and
     * state are always read, so the address must have a city with a UF.
     */
    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(ToolString.substituiCaractereEspecial(e.getBairro()));
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            // The CEP is cleaned and then parsed as an Integer, so a value that does not reduce to
            // digits throws.
            t.setCep(new Integer(clearString(e.getCep())));
        }
        // The city code is built from the UF's and the city's IBGE codes.
        t.setCidade(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if ((e.getComplemento() != null) && (e.getComplemento().trim().length() > 0)) {
            t.setComplemento(ToolString.substituiCaractereEspecial(e.getComplemento()));
        }
        if ((e.getLogradouro() != null) && (e.getLogradouro().trim().length() > 0)) {
            t.setEndereco(ToolString.substituiCaractereEspecial(e.getLogradouro()));
        }
        if ((e.getNumero() != null) && (e.getNumero().trim().length() > 0)) {
            t.setNumero(e.getNumero());
        }
        t.setEstado(e.getCidade().getUf().getSigla());
        return t;
    }

    /**
     * The 11-character rule matches getCpfCnpj. Any other length, including 14, is sent as CNPJ.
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
     * Used on every document number, registration and numeric string before it is placed in the
     * tree or parsed.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The substituted RPS is identified by its NFS-e number, together with its own series and
     * type.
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
        // The check is on the company's CNAE, but the value comes from the RPS model's CNAE. It
        // is sent only when the model also has a CNAE.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null && r.getModeloRps().getCnae() != null) {
            t.setCodigoCnae(new Integer(clearString(r.getModeloRps().getCnae().getCodigo())));
        }
        // The place of service is the issuing company's city, built from the same pair of IBGE
        // codes as the tomador's city.
        t.setMunicipioPrestacaoServico(new Integer(
                r.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge() +
                        r.getEmpresa().getPessoa().getEndereco().getCidade().getCodIbge()));
        t.setItemListaServico(ToolString.substituiCaractereEspecial(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico()));
        // The tax description, when present, is appended after ". "; a missing description is
        // sent as empty text.
        String discriminacao = r.getDiscriminacao() != null ? r.getDiscriminacao() : "";
        if (r.getDescricaoTributosRps() != null) {
            discriminacao = discriminacao + ". " + r.getDescricaoTributosRps();
        }
        t.setDiscriminacao(discriminacao);
        // The municipal tax code and the service list item both come from the service's group.
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        t.setValores(getValores(r));
        return t;
    }

    private TcValores getValores(Rps r) {
        TcValores t = new TcValores();
        // The ISS rate is stored as a percentage and sent as a fraction rounded to 4 places. For
        // example, 2.5 becomes 0.025.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss() / 100.0, 4));
        t.setBaseCalculo(ToolFormatter.arrredondarNumero(r.getValorBaseCalculo(), 2));
        t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        // A tipoIss of 1 marks the ISS as withheld (SIM); any other value sends NAO.
        if (r.getTipoIss() == 1) {
            t.setIssRetido(getSimNao((short) 1));
        } else {
            t.setIssRetido(getSimNao((short) 0));
        }
        // The ISS value is the sum of normal and withheld ISS. For example, 0.00 + 30.00 sends
        // 30.00 and 50.00 + 0.00 sends 50.00.
        t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss() + r.getValorIssRetido(), 2));
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        // COFINS and PIS come from the ST amount fields, and CSLL comes from the social
        // contribution amount.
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
     * The intermediary is optional and is null when the RPS has none. Its document uses the same
     * 11-character CPF rule, and its name is sent unchanged.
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
     * The value is trimmed only for the length test and is stored untrimmed. A 14-character value
     * therefore becomes a CNPJ, as does any length other than 11.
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
