/*
 * Maps a row of MODELO_FISCAL_IPI to a JPA entity holding one IPI setup: a rate and its type, a
 * set of Short flags, a description, and lazy links to a ClasseEnquadramentoIPI and an
 * IncidenciaIpi. No logic runs here, and values are read and written exactly as stored. A
 * Timestamp version field guards concurrent updates, equality follows the sequence-generated
 * identifier, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "MODELO_FISCAL_IPI")
public class ModeloFiscalIpi implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_FISCAL_IPI")
    @SequenceGenerator(name = "GEN_MODELO_FISCAL_IPI", sequenceName = "GEN_MODELO_FISCAL_IPI", allocationSize = 1)
    @Column(name = "ID_MODELO_FISCAL_IPI")
    private Long identificador;

    /**
     * Columns for unannotated fields are named by the provider's naming strategy from the field
     * name. The Double and Short wrappers allow null, so an unset rate or flag is stored as SQL
     * NULL rather than zero.
     */
    private Double aliquotaIpi;

    private Short ativo;

    /**
     * Loaded lazily through ID_CLASSE_ENQUADRAMENTO_IPI, so the classification is fetched on first
     * access and needs an open persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLASSE_ENQUADRAMENTO_IPI")
    private ClasseEnquadramentoIPI classeEnquadramentoIpi;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * Length 250 only shapes the generated schema, and nothing in the setter checks it.
     */
    @Column(length = 250)
    private String descricao;

    private Short entradaSaida;

    /**
     * Lazy link through ID_INCIDENCIA_IPI, which likewise needs an open persistence context when
     * first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_IPI")
    private IncidenciaIpi incidenciaIpi;

    private Short incluiDesconto;

    private Short incluiDespAcess;

    private Short incluiFrete;

    private Short incluiSeguro;

    private Short ipiCompoeBcIcms;

    private Short recuperarTributosIPI;

    private Short tipoAliquotaIpi;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaIpi() {
        return aliquotaIpi;
    }

    public void setAliquotaIpi(Double aliquotaIpi) {
        this.aliquotaIpi = aliquotaIpi;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public ClasseEnquadramentoIPI getClasseEnquadramentoIpi() {
        return classeEnquadramentoIpi;
    }

    public void setClasseEnquadramentoIpi(ClasseEnquadramentoIPI classeEnquadramentoIpi) {
        this.classeEnquadramentoIpi = classeEnquadramentoIpi;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * A value set here is the one compared at the next update, and a mismatch with the stored row
     * makes that update fail.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public IncidenciaIpi getIncidenciaIpi() {
        return incidenciaIpi;
    }

    public void setIncidenciaIpi(IncidenciaIpi incidenciaIpi) {
        this.incidenciaIpi = incidenciaIpi;
    }

    public Short getIncluiDesconto() {
        return incluiDesconto;
    }

    public void setIncluiDesconto(Short incluiDesconto) {
        this.incluiDesconto = incluiDesconto;
    }

    public Short getIncluiDespAcess() {
        return incluiDespAcess;
    }

    public void setIncluiDespAcess(Short incluiDespAcess) {
        this.incluiDespAcess = incluiDespAcess;
    }

    public Short getIncluiFrete() {
        return incluiFrete;
    }

    public void setIncluiFrete(Short incluiFrete) {
        this.incluiFrete = incluiFrete;
    }

    public Short getIncluiSeguro() {
        return incluiSeguro;
    }

    public void setIncluiSeguro(Short incluiSeguro) {
        this.incluiSeguro = incluiSeguro;
    }

    public Short getIpiCompoeBcIcms() {
        return ipiCompoeBcIcms;
    }

    public void setIpiCompoeBcIcms(Short ipiCompoeBcIcms) {
        this.ipiCompoeBcIcms = ipiCompoeBcIcms;
    }

    public Short getRecuperarTributosIPI() {
        return recuperarTributosIPI;
    }

    public void setRecuperarTributosIPI(Short recuperarTributosIPI) {
        this.recuperarTributosIPI = recuperarTributosIPI;
    }

    public Short getTipoAliquotaIpi() {
        return tipoAliquotaIpi;
    }

    public void setTipoAliquotaIpi(Short tipoAliquotaIpi) {
        this.tipoAliquotaIpi = tipoAliquotaIpi;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance, with a null identifier, is equal only to itself.
        if (!(obj instanceof ModeloFiscalIpi) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloFiscalIpi) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until an identifier exists and follows the identifier afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description unchanged, so a null descricao yields null rather than a string.
        return descricao;
    }
}
