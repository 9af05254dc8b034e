/*
 * Maps PREVISAO_FERIAS as a JPA entity. The header is keyed by a sequence and owns two child
 * lists: ItemPrevisaoFerias rows through their previsao field and ProjecaoFerias rows through
 * their previsaoFerias field. It also links lazily to a CentroCusto and an Empresa. Both child
 * lists cascade every operation and delete entries dropped from them, so saving or removing the
 * header drives its children. It keeps a day-only periodo, a full creation timestamp and a version
 * timestamp for optimistic locking. Identity comes from the key alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PREVISAO_FERIAS")
public class PrevisaoFerias implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PREVISAO_FERIAS")
    @SequenceGenerator(name = "GEN_PREVISAO_FERIAS", sequenceName = "GEN_PREVISAO_FERIAS", allocationSize = 1)
    @Column(name = "ID_PREVISAO_FERIAS")
    private Long identificador;

    /**
     * Fetched lazily: the CentroCusto row is read on first access, which needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Mapped to the explicit column IMPRIMIR_COLAB_AFASTADOS rather than a name derived from the
     * field. It is a nullable Short, and no range is enforced here.
     */
    @Column(name = "IMPRIMIR_COLAB_AFASTADOS")
    private Short imprimirColaboradoresAfastados;

    /**
     * The two collections use different mappedBy names: previsao here and previsaoFerias below.
     * Each must match the field on its child class, or the provider rejects the mapping.
     */
    @OneToMany(mappedBy = "previsao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemPrevisaoFerias> itensPrevisao = new ArrayList<>();

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day set here is dropped on
     * save and absent after reload.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    @OneToMany(mappedBy = "previsaoFerias", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProjecaoFerias> projecaoFerias = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getImprimirColaboradoresAfastados() {
        return imprimirColaboradoresAfastados;
    }

    public void setImprimirColaboradoresAfastados(Short imprimirColaboradoresAfastados) {
        this.imprimirColaboradoresAfastados = imprimirColaboradoresAfastados;
    }

    public List<ItemPrevisaoFerias> getItensPrevisao() {
        return itensPrevisao;
    }

    /**
     * Keeps the passed reference, so later changes to the caller's list become changes to this
     * entity's children.
     */
    public void setItensPrevisao(List<ItemPrevisaoFerias> itensPrevisao) {
        this.itensPrevisao = itensPrevisao;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public List<ProjecaoFerias> getProjecaoFerias() {
        return projecaoFerias;
    }

    public void setProjecaoFerias(List<ProjecaoFerias> projecaoFerias) {
        this.projecaoFerias = projecaoFerias;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved headers with null keys never compare equal, so before persisting they are
        // told apart only by reference.
        if (!(obj instanceof PrevisaoFerias) || identificador == null) {
            return false;
        }
        return identificador.equals(((PrevisaoFerias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null key into the text "null", so unsaved instances still print.
        return String.valueOf(identificador);
    }
}
