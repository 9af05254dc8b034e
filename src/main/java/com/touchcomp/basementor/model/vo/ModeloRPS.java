/*
 * Maps a MODELO_RPS row to a JPA entity that gathers seven Double rates, a set of type codes,
 * assorted Short and String settings, six lazily loaded references and four collections. Two
 * many-to-many lists point at Cidade through different join tables, and one points at Empresa.
 * modeloRpsEmpresas owns ModeloRpsEmpresa child rows that are saved and deleted with this entity.
 * Nothing here ties a rate to a type code or one list to another. Equality, hashing and toString
 * rest on the sequence-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MODELO_RPS")
public class ModeloRPS implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_RPS")
    @SequenceGenerator(name = "GEN_MODELO_RPS", sequenceName = "GEN_MODELO_RPS", allocationSize = 1)
    @Column(name = "ID_MODELO_RPS")
    private Long identificador;

    /**
     * The rates are Double wrappers, so null (never set) and 0.0 are distinct stored values.
     * Nothing here bounds them or checks them against the type fields.
     */
    private Double aliquotaCSLL;

    private Double aliquotaCofins;

    private Double aliquotaINSS;

    private Double aliquotaIRRF;

    private Double aliquotaISS;

    private Double aliquotaOutros;

    private Double aliquotaPis;

    /**
     * Foreign key ID_CNAE. Like the other many-to-one references here, it is fetched lazily and
     * needs an open persistence context on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CNAE")
    private Cnae cnae;

    /**
     * Length 100 only shapes the generated schema; the setter does not check it.
     */
    @Column(length = 100)
    private String codigoTributacaoServ;

    private Short entradaSaida;

    private Short gerarFinanceiro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    /**
     * Cities are kept in MODELO_RPS_CIDADE_PREST_SERV, a join table distinct from the one behind
     * cidades. The same Cidade may sit in either list, both or neither without affecting the
     * other.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_RPS_CIDADE_PREST_SERV", joinColumns = @JoinColumn(name = "ID_MODELO_RPS"), inverseJoinColumns = @JoinColumn(name = "ID_CIDADE"))
    private List<Cidade> modeloRpsCidade = new ArrayList<>();

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_MODELO_RPS")
    private List<ModeloRpsEmpresa> modeloRpsEmpresas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_OPERACAO_RPS")
    private NaturezaOperacaoRps naturezaOperacaoRps;

    /**
     * The field is typed ObjectObsDinamica and joined through ID_OBSERVACAO_DINAMICA; it is loaded
     * lazily like its neighbours.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OBSERVACAO_DINAMICA")
    private ObjectObsDinamica observacaoDinamica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REINF_TIPO_SERVICO")
    private ReinfTipoServico reinfTipoServico;

    @Column(length = 100)
    private String serie;

    /**
     * An Integer, unlike the Short type fields beside it, and null until set.
     */
    private Integer tipoAliquotaISS;

    private Short tipoCofins;

    private Short tipoContSoc;

    private Short tipoINSS;

    private Short tipoIRRF;

    private Short tipoIss;

    private Short tipoOutros;

    private Short tipoPis;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RPS")
    private TipoRps tipoRps;

    /**
     * Stored as given, with null allowed; nothing here limits its values.
     */
    private Short ativo;

    /**
     * Join table MODELO_RPS_CIDADE, separate from MODELO_RPS_CIDADE_PREST_SERV above.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_RPS_CIDADE", joinColumns = @JoinColumn(name = "ID_MODELO_RPS"), inverseJoinColumns = @JoinColumn(name = "ID_CIDADE"))
    private List<Cidade> cidades = new ArrayList<>();

    /**
     * Links Empresa records directly through MODELO_RPS_EMPRESA. This is separate from
     * modeloRpsEmpresas, which holds ModeloRpsEmpresa child entities, so adding a company here
     * creates no child row there.
     */
    @ManyToMany
    @JoinTable(name = "MODELO_RPS_EMPRESA", joinColumns = @JoinColumn(name = "ID_MODELO_RPS"), inverseJoinColumns = @JoinColumn(name = "ID_EMPRESA"))
    private List<Empresa> empresas = new ArrayList<>();

    private Short tipoInscMunicipal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCSLL() {
        return aliquotaCSLL;
    }

    public void setAliquotaCSLL(Double aliquotaCSLL) {
        this.aliquotaCSLL = aliquotaCSLL;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaINSS() {
        return aliquotaINSS;
    }

    public void setAliquotaINSS(Double aliquotaINSS) {
        this.aliquotaINSS = aliquotaINSS;
    }

    public Double getAliquotaIRRF() {
        return aliquotaIRRF;
    }

    public void setAliquotaIRRF(Double aliquotaIRRF) {
        this.aliquotaIRRF = aliquotaIRRF;
    }

    public Double getAliquotaISS() {
        return aliquotaISS;
    }

    public void setAliquotaISS(Double aliquotaISS) {
        this.aliquotaISS = aliquotaISS;
    }

    public Double getAliquotaOutros() {
        return aliquotaOutros;
    }

    public void setAliquotaOutros(Double aliquotaOutros) {
        this.aliquotaOutros = aliquotaOutros;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Cnae getCnae() {
        return cnae;
    }

    public void setCnae(Cnae cnae) {
        this.cnae = cnae;
    }

    public String getCodigoTributacaoServ() {
        return codigoTributacaoServ;
    }

    public void setCodigoTributacaoServ(String codigoTributacaoServ) {
        this.codigoTributacaoServ = codigoTributacaoServ;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Short getGerarFinanceiro() {
        return gerarFinanceiro;
    }

    public void setGerarFinanceiro(Short gerarFinanceiro) {
        this.gerarFinanceiro = gerarFinanceiro;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    /**
     * Both accessors use the raw List type, so callers get no element type from the compiler and
     * must cast what they read. Only Cidade instances fit the join table mapping.
     */
    public List getModeloRpsCidade() {
        return modeloRpsCidade;
    }

    public void setModeloRpsCidade(List modeloRpsCidade) {
        this.modeloRpsCidade = modeloRpsCidade;
    }

    public List<ModeloRpsEmpresa> getModeloRpsEmpresas() {
        return modeloRpsEmpresas;
    }

    /**
     * Children left out of a replacement list lose their parent link, so orphan removal deletes
     * their rows on flush.
     */
    public void setModeloRpsEmpresas(List<ModeloRpsEmpresa> modeloRpsEmpresas) {
        this.modeloRpsEmpresas = modeloRpsEmpresas;
    }

    public NaturezaOperacaoRps getNaturezaOperacaoRps() {
        return naturezaOperacaoRps;
    }

    public void setNaturezaOperacaoRps(NaturezaOperacaoRps naturezaOperacaoRps) {
        this.naturezaOperacaoRps = naturezaOperacaoRps;
    }

    public ObjectObsDinamica getObservacaoDinamica() {
        return observacaoDinamica;
    }

    public void setObservacaoDinamica(ObjectObsDinamica observacaoDinamica) {
        this.observacaoDinamica = observacaoDinamica;
    }

    public ReinfTipoServico getReinfTipoServico() {
        return reinfTipoServico;
    }

    public void setReinfTipoServico(ReinfTipoServico reinfTipoServico) {
        this.reinfTipoServico = reinfTipoServico;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getTipoAliquotaISS() {
        return tipoAliquotaISS;
    }

    public void setTipoAliquotaISS(Integer tipoAliquotaISS) {
        this.tipoAliquotaISS = tipoAliquotaISS;
    }

    public Short getTipoCofins() {
        return tipoCofins;
    }

    public void setTipoCofins(Short tipoCofins) {
        this.tipoCofins = tipoCofins;
    }

    public Short getTipoContSoc() {
        return tipoContSoc;
    }

    public void setTipoContSoc(Short tipoContSoc) {
        this.tipoContSoc = tipoContSoc;
    }

    public Short getTipoINSS() {
        return tipoINSS;
    }

    public void setTipoINSS(Short tipoINSS) {
        this.tipoINSS = tipoINSS;
    }

    public Short getTipoIRRF() {
        return tipoIRRF;
    }

    public void setTipoIRRF(Short tipoIRRF) {
        this.tipoIRRF = tipoIRRF;
    }

    public Short getTipoIss() {
        return tipoIss;
    }

    public void setTipoIss(Short tipoIss) {
        this.tipoIss = tipoIss;
    }

    public Short getTipoOutros() {
        return tipoOutros;
    }

    public void setTipoOutros(Short tipoOutros) {
        this.tipoOutros = tipoOutros;
    }

    public Short getTipoPis() {
        return tipoPis;
    }

    public void setTipoPis(Short tipoPis) {
        this.tipoPis = tipoPis;
    }

    public TipoRps getTipoRps() {
        return tipoRps;
    }

    public void setTipoRps(TipoRps tipoRps) {
        this.tipoRps = tipoRps;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<Cidade> getCidades() {
        return cidades;
    }

    public void setCidades(List<Cidade> cidades) {
        this.cidades = cidades;
    }

    public List<Empresa> getEmpresas() {
        return empresas;
    }

    /**
     * Replaces the company links; on flush the MODELO_RPS_EMPRESA rows follow the new list.
     */
    public void setEmpresas(List<Empresa> empresas) {
        this.empresas = empresas;
    }

    public Short getTipoInscMunicipal() {
        return tipoInscMunicipal;
    }

    public void setTipoInscMunicipal(Short tipoInscMunicipal) {
        this.tipoInscMunicipal = tipoInscMunicipal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier makes an unsaved instance unequal to all but itself.
        if (!(obj instanceof ModeloRPS) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloRPS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 before save; keep the identifier fixed while the object is in a hash-based
        // collection.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the identifier as text, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
