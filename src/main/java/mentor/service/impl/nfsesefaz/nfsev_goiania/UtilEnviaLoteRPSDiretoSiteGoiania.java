/*
 * Builds the Goiania NFS-e batch-submission object from a LoteRps and serializes it to XML.
 * toXLMLoteRps calls getEnvioLoteRPSEnvio, which fills the lot header from the issuing company's
 * CNPJ, municipal registration and lot identifier. It then adds one service declaration per Rps,
 * filled by the private builders for construction work, intermediary, provider, service, values,
 * taker and RPS identification. Serialization goes to NFSeRecepcaoLote, and the only shared state
 * is the SIM code and the logger.
 */
package mentor.service.impl.nfsesefaz.nfsev_goiania;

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

import nfse.nfsev_goiania.model.EnviarLoteRpsEnvio;
import nfse.nfsev_goiania.model.TcContato;
import nfse.nfsev_goiania.model.TcCpfCnpj;
import nfse.nfsev_goiania.model.TcDadosConstrucaoCivil;
import nfse.nfsev_goiania.model.TcDadosIntermediario;
import nfse.nfsev_goiania.model.TcDadosServico;
import nfse.nfsev_goiania.model.TcDadosTomador;
import nfse.nfsev_goiania.model.TcDeclaracaoPrestacaoServico;
import nfse.nfsev_goiania.model.TcEndereco;
import nfse.nfsev_goiania.model.TcIdentificacaoIntermediario;
import nfse.nfsev_goiania.model.TcIdentificacaoPrestador;
import nfse.nfsev_goiania.model.TcIdentificacaoRps;
import nfse.nfsev_goiania.model.TcIdentificacaoTomador;
import nfse.nfsev_goiania.model.TcInfDeclaracaoPrestacaoServico;
import nfse.nfsev_goiania.model.TcInfRps;
import nfse.nfsev_goiania.model.TcLoteRps;
import nfse.nfsev_goiania.model.TcValoresDeclaracaoServico;
import nfse.nfsev_goiania.service.NFSeRecepcaoLote;

public class UtilEnviaLoteRPSDiretoSiteGoiania {

    /**
     * Code meaning yes; getSimNao compares against it and maps every other input, including null
     * and 0, to 2.
     */
    private final short SIM = 1;
    private final short NAO = 2;
    private static TLogger logger = TLogger.get(UtilEnviaLoteRPSDiretoSiteGoiania.class);

    /**
     * Entry point that returns the serialized lot. JAXB and DatatypeFactory failures are logged
     * and turned into a generic ExceptionNFSE. Validation errors raised while building, such as a
     * missing tax regime or CNAE, are logged and rethrown with their original message, so the user
     * sees the specific cause.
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
        // The envelope is left unsigned; no signature is produced in this class.
        e.setSignature(null);

        TcLoteRps t = new TcLoteRps();
        e.setLoteRps(t);

        t.setCpfCnpj(getCpfCnpj(clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        // The lot number is parsed from the identifier's text, so a non-numeric identifier throws
        // NumberFormatException, which toXLMLoteRps does not catch.
        t.setNumeroLote(new BigInteger(lote.getIdentificador().toString()));
        // The count comes from the same collection the loop below walks, so it always matches the
        // number of declarations added.
        t.setQuantidadeRps(lote.getRps().size());
        t.setId(clearString(lote.getIdentificador().toString()));
        // The final Id is "Lote" plus the cleaned CNPJ, the cleaned municipal registration and the
        // identifier left-padded with zeros to 12 digits; identifier 57 becomes 000000000057. It
        // replaces the value set on the previous line.
        t.setId("Lote" + clearString(lote.getEmpresa().getPessoa().getComplemento().getCnpj()) + clearString(lote.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()) + ContatoFormatUtil.completaZerosEsquerda(clearString(lote.getIdentificador().toString()), 12));

        TcLoteRps.ListaRps lista = new TcLoteRps.ListaRps();
        t.setListaRps(lista);

        // Each declaration is attached to the list before it is filled. A later exception
        // therefore aborts the whole lot rather than leaving a half-built entry behind.
        for (Rps r : lote.getRps()) {
            TcDeclaracaoPrestacaoServico tc = new TcDeclaracaoPrestacaoServico();
            lista.getRps().add(tc);

            TcInfDeclaracaoPrestacaoServico inf = new TcInfDeclaracaoPrestacaoServico();
            tc.setInfDeclaracaoPrestacaoServico(inf);

            inf.setConstrucaoCivil(this.getConstrucaoCivil(r));
            // Competence and the RPS emission date below both come from the same emission date.
            inf.setCompetencia(getDate(r.getDataEmissao()));
            // A null incentive flag is sent through getSimNao as 0, which yields 2 (no).
            if (r.getEmpresa().getEmpresaDados().getIncentivadorCultural() != null) {
                inf.setIncentivoFiscal(getSimNao(r.getEmpresa().getEmpresaDados().getIncentivadorCultural()));
            } else {
                inf.setIncentivoFiscal(getSimNao((short) 0));
            }
            inf.setIntermediario(getIntermediarioServico(r));
            // Fails the whole lot with a user message when the company has no tax regime. No
            // partial envelope is returned. Checked before getOptanteSimplesNacional, which
            // dereferences the regime without a null check.
            if (r.getEmpresa().getEmpresaDados().getRegimeTributario() == null) {
                throw new ExceptionNFSE("Primeiro, verifique o regime tributario no cadastro da empresa");
            }
            inf.setOptanteSimplesNacional(getOptanteSimplesNacional(r));
            inf.setPrestador(getPrestador(r));
            // The special tax regime is optional and is set only when the RPS has one, converted
            // from its code to a Byte.
            if (r.getRegimeEspTributacao() != null) {
                inf.setRegimeEspecialTributacao(new Byte(r.getRegimeEspTributacao().getCodigo()));
            }
            inf.setServico(getDadosServico(r));
            inf.setTomador(getDadosTomador(r));

            TcInfRps tci = new TcInfRps();
            tci.setDataEmissao(getDate(r.getDataEmissao()));
            tci.setIdentificacaoRps(getIdentificacaoRPS(r));
            // Status must be non-null here, since it is unboxed directly.
            tci.setStatus(r.getStatus().byteValue());
            tci.setRpsSubstituido(getRpsSubstituto(r));
            inf.setRps(tci);
        }

        return e;
    }

    private TcDadosConstrucaoCivil getConstrucaoCivil(Rps r) {
        // The construction block is built only when isObra equals 1. Otherwise null is returned
        // and the declaration carries no construction data.
        if (r.getIsObra() != null && r.getIsObra().shortValue() == 1) {
            TcDadosConstrucaoCivil t = new TcDadosConstrucaoCivil();
            t.setArt(r.getArtObra());
            t.setCodigoObra(r.getCodigoObra());
            return t;
        }
        return null;
    }

    /**
     * Converts the Date using a default-zone GregorianCalendar, so the time of day and offset
     * travel with it. A new DatatypeFactory is obtained on every call and can throw
     * DatatypeConfigurationException.
     */
    private XMLGregorianCalendar getDate(Date dataEmissao) throws DatatypeConfigurationException {
        GregorianCalendar gcal = new GregorianCalendar();
        gcal.setTime(dataEmissao);
        return DatatypeFactory.newInstance().newXMLGregorianCalendar(gcal);
    }

    private TcIdentificacaoRps getIdentificacaoRPS(Rps r) {
        TcIdentificacaoRps t = new TcIdentificacaoRps();
        // The RPS number is cleaned before parsing, so any character the cleaner does not remove
        // makes BigInteger throw.
        t.setNumero(new BigInteger(clearString(r.getNumero().toString())));
        t.setSerie(r.getSerie());
        t.setTipo(new Integer(r.getTipoRps().getCodigo()).byteValue());
        return t;
    }

    /**
     * Returns 1 only for the value 1 and 2 for everything else; for example, 0 gives 2 and null
     * gives 2.
     */
    private byte getSimNao(Short valor) {
        if (valor != null) {
            if (valor.shortValue() == SIM) {
                return 1;
            }
        }
        return 2;
    }

    private TcIdentificacaoPrestador getPrestador(Rps r) {
        TcIdentificacaoPrestador t = new TcIdentificacaoPrestador();
        // The provider is identified with the same company document and registration as the lot
        // header.
        t.setCpfCnpj(getCpfCnpj(clearString(r.getEmpresa().getPessoa().getComplemento().getCnpj())));
        t.setInscricaoMunicipal(clearString(r.getEmpresa().getPessoa().getComplemento().getInscricaoMunicipal()));
        return t;
    }

    private TcDadosTomador getDadosTomador(Rps r) {
        TcDadosTomador t = new TcDadosTomador();

        t.setContato(getContato(r));

        t.setEndereco(getEndereco(r));
        t.setIdentificacaoTomador(getIndentificacaoTomador(r));

        // Special characters in the taker's name are substituted before it is sent.
        t.setRazaoSocial(ToolString.substituiCaractereEspecial(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getNome()));

        return t;
    }

    private TcContato getContato(Rps r) {
        TcContato t = new TcContato();
        t.setEmail(r.getEmail());
        t.setTelefone(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getFone1());
        return t;
    }

    private TcEndereco getEndereco(Rps r) {
        TcEndereco t = new TcEndereco();
        Endereco e = r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco();
        // Optional address parts are set only when non-blank, so empty or whitespace values stay
        // null instead of being sent as empty strings.
        if ((e.getBairro() != null) && (e.getBairro().trim().length() > 0)) {
            t.setBairro(e.getBairro());
        }
        if ((e.getCep() != null) && (e.getCep().trim().length() > 0)) {
            t.setCep(clearString(e.getCep()));
        }
        // The municipality code is built from the state's and the city's IBGE codes. City and
        // state must be present, since they are dereferenced unconditionally.
        t.setCodigoMunicipio(new Integer(e.getCidade().getUf().getCodIbge() + e.getCidade().getCodIbge()));
        if ((e.getComplemento() != null) && (e.getComplemento().trim().length() > 0)) {
            t.setComplemento(e.getComplemento());
        }
        if ((e.getLogradouro() != null) && (e.getLogradouro().trim().length() > 0)) {
            t.setEndereco(e.getLogradouro());
        }
        if ((e.getNumero() != null) && (e.getNumero().trim().length() > 0)) {
            t.setNumero(e.getNumero());
        }
        t.setUf(e.getCidade().getUf().getSigla());

        return t;
    }

    private TcIdentificacaoTomador getIndentificacaoTomador(Rps r) {
        TcIdentificacaoTomador t = new TcIdentificacaoTomador();

        String cpfCnpj = clearString(r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj());
        TcCpfCnpj c = new TcCpfCnpj();

        // Exactly 11 characters after cleaning is treated as a CPF; any other length, including an
        // empty string, goes into the CNPJ field.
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
     * Single cleaning point for documents, registrations, CEP and RPS numbers, delegating to
     * ClearUtil.refinaAll.
     */
    private String clearString(String cnpj) {
        return ClearUtil.refinaAll(cnpj);
    }

    /**
     * The replaced RPS is identified by its NFS-e number (getNumeroNFse) together with its own
     * series and type. Null is returned when nothing is being replaced.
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
        // The service municipality and the incidence municipality set below are derived from the
        // same RPS city.
        t.setCodigoMunicipio(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        t.setCodigoPais(r.getCidade().getUf().getPais().getCodIbge());
        t.setCodigoTributacaoMunicipio(r.getServicoRPS().getGrupoServicoRPS().getCodigoTributos());
        // The tax description, when present, is appended after ". ".
        t.setDiscriminacao(r.getDiscriminacao() + (r.getDescricaoTributosRps() != null ? ". " + r.getDescricaoTributosRps() : ""));
        // ISS exigibility is taken from the nature-of-operation code, narrowed to a byte.
        t.setExigibilidadeISS(new Short(r.getNaturezaOperacaoRps().getCodigo()).byteValue());
        t.setIssRetido(getIssRetido(r));
        // The service list item is sent only when the group has a non-blank service code.
        if ((r.getServicoRPS().getGrupoServicoRPS().getCodigoServico() != null) && (r.getServicoRPS().getGrupoServicoRPS().getCodigoServico().trim().length() > 0)) {
            t.setItemListaServico(r.getServicoRPS().getGrupoServicoRPS().getCodigoServico());
        }
        t.setMunicipioIncidencia(new Integer(r.getCidade().getUf().getCodIbge() + r.getCidade().getCodIbge()));
        // A CNAE is mandatory. Without it the whole lot fails with a user message after the
        // service block has been partly filled.
        if (r.getEmpresa().getEmpresaDados().getCnae() != null) {
            t.setCodigoCnae(new Integer(r.getEmpresa().getEmpresaDados().getCnae().getCodigo()));
        } else {
            throw new ExceptionNFSE("Primeiro, informe o CNAE para empresa logada.");
        }
        t.setValores(getValores(r));
        return t;
    }

    private TcValoresDeclaracaoServico getValores(Rps r) {
        TcValoresDeclaracaoServico t = new TcValoresDeclaracaoServico();
        // Every amount is rounded to two decimals through ToolFormatter. The two discounts are set
        // only when strictly positive, so zero or negative discounts are left out.
        t.setAliquota(ToolFormatter.arrredondarNumero(r.getAliquotaIss(), 2));
        if (r.getValorDescontoCondicionado() > 0.0) {
            t.setDescontoCondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoCondicionado(), 2));
        }
        if (r.getValorDescontoIncondicionado() > 0.0) {
            t.setDescontoIncondicionado(ToolFormatter.arrredondarNumero(r.getValorDescontoIncondicionado(), 2));
        }
        // ISS type 1 means withheld: the withheld ISS amount is reported here, and getIssRetido
        // flags the same case as yes.
        if (r.getTipoIss().shortValue() == 1) {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIssRetido(), 2));
        } else {
            t.setValorIss(ToolFormatter.arrredondarNumero(r.getValorIss(), 2));
        }
        t.setOutrasRetencoes(ToolFormatter.arrredondarNumero(r.getValorOutros(), 2));
        t.setValorCofins(ToolFormatter.arrredondarNumero(r.getValorCofinsST(), 2));
        t.setValorCsll(ToolFormatter.arrredondarNumero(r.getValorContSoc(), 2));
        t.setValorDeducoes(ToolFormatter.arrredondarNumero(r.getValorDeducoes(), 2));
        t.setValorInss(ToolFormatter.arrredondarNumero(r.getValorInss(), 2));
        t.setValorIr(ToolFormatter.arrredondarNumero(r.getValorIr(), 2));
        t.setValorPis(ToolFormatter.arrredondarNumero(r.getValorPisST(), 2));
        t.setValorServicos(ToolFormatter.arrredondarNumero(r.getValorServico(), 2));
        return t;
    }

    /**
     * The intermediary is optional; null is returned when the RPS has none. Its document follows
     * the same 11-character CPF rule as the taker's.
     */
    private TcDadosIntermediario getIntermediarioServico(Rps r) {
        if (r.getIntermediario() != null) {
            TcDadosIntermediario t = new TcDadosIntermediario();
            t.setRazaoSocial(r.getIntermediario().getNome());

            TcIdentificacaoIntermediario ti = new TcIdentificacaoIntermediario();

            String cpfCnpj = clearString(r.getIntermediario().getComplemento().getCnpj());
            TcCpfCnpj c = new TcCpfCnpj();

            if (cpfCnpj.length() == 11) {
                c.setCpf(cpfCnpj);
            } else {
                c.setCnpj(cpfCnpj);
            }

            ti.setCpfCnpj(c);
            ti.setInscricaoMunicipal(clearString(r.getIntermediario().getComplemento().getInscricaoMunicipal()));
            t.setIdentificacaoIntermediario(ti);
            return t;
        }

        return null;
    }

    /**
     * Only the length check uses the trimmed text; the stored value is the string as passed in.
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

    /**
     * Regime codes 1 and 2 map to 1 (optant), any other code to 2. The regime must be non-null,
     * which the builder loop checks before calling.
     */
    private Byte getOptanteSimplesNacional(Rps r) {
        if ((r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1) || (r.getEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2)) {
            return getSimNao((short) 1);
        }
        return getSimNao((short) 0);
    }

    private Byte getIssRetido(Rps r) {
        // Type 1 gives 1 (withheld); every other type gives 2. Type must be non-null because it is
        // unboxed.
        if (r.getTipoIss().shortValue() == 1) {
            return getSimNao((short) 1);
        }
        return getSimNao((short) 0);
    }
}
