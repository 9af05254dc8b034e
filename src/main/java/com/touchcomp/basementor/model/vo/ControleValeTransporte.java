/*
 * JPA entity for table CONTROLE_VALE_TRANSPORTE storing a periodo, a vlrPassagem amount, a
 * diasTrabalhados count, a CentroCusto and an Empresa, with a cascaded list of
 * ItemControleValeTransporte. Each item is tied to this record through its valeTransportes field.
 * The class only holds these values and computes no totals from them. A timestamp version and the
 * generated identificador give locking and identity.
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
@Table(name = "CONTROLE_VALE_TRANSPORTE")
public class ControleValeTransporte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_VALE_TRANSPORTE")
    @SequenceGenerator(name = "GEN_CONTROLE_VALE_TRANSPORTE", sequenceName = "GEN_CONTROLE_VALE_TRANSPORTE", allocationSize = 1)
    @Column(name = "ID_CONTROLE_VALE_TRANSPORTE")
    private Long identificador;

    /**
     * Lazy link through ID_CENTRO_CUSTO, read from the database only when first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Declared as Double rather than an integer type, so fractional days such as 21.5 can be
     * stored; it may be null.
     */
    private Double diasTrabalhados;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy valeTransportes: the foreign key is written from each item's valeTransportes field,
     * which must point to this record. Items persist, merge and delete with this record, and an
     * item removed from the list is deleted.
     */
    @OneToMany(mappedBy = "valeTransportes", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemControleValeTransporte> itensValeTransportes = new ArrayList<>();

    /**
     * Only the date part of periodo is stored.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    private Double vlrPassagem;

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

    public Double getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public void setDiasTrabalhados(Double diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List<ItemControleValeTransporte> getItensValeTransportes() {
        return itensValeTransportes;
    }

    public void setItensValeTransportes(List<ItemControleValeTransporte> itensValeTransportes) {
        this.itensValeTransportes = itensValeTransportes;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Double getVlrPassagem() {
        return vlrPassagem;
    }

    public void setVlrPassagem(Double vlrPassagem) {
        this.vlrPassagem = vlrPassagem;
    }

    /**
     * Equality is based solely on identificador; fields such as periodo or empresa play no part,
     * so two records with identical data but different ids are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleValeTransporte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleValeTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the id as text, e.g. "8", or "null" for an unsaved instance.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
