/*
 * Maps ADVERTENCIA_COLABORADOR as a JPA entity. It links a Colaborador, an Empresa, an
 * ArquivamentoDoc, an ItemTipoAdvertencia and a TipoPunicaoAdvertencia (all loaded lazily) with
 * two calendar dates, a registration timestamp, a count and free text. The provider supplies
 * identificador from a sequence on persist and keeps dataAtualizacao for optimistic locking.
 * Callers set the remaining fields, which are not checked. equals, hashCode and toString use only
 * identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "ADVERTENCIA_COLABORADOR")
public class AdvertenciaColaborador implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one sequence value per insert, so the id is null until the entity
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ADVERTENCIA_COLABORADOR")
    @SequenceGenerator(name = "GEN_ADVERTENCIA_COLABORADOR", sequenceName = "GEN_ADVERTENCIA_COLABORADOR", allocationSize = 1)
    @Column(name = "ID_ADVERTENCIA_COLABORADOR")
    private Long identificador;

    /**
     * Each lazy link is fetched on first access and needs an open persistence context then; its
     * foreign key is the named column in this table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ARQUIVAMENTO_DOC")
    private ArquivamentoDoc arquivamentoDoc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * TemporalType.DATE keeps only the day, so any time of day set on this Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataAdvertencia;

    /**
     * The provider updates this version column on each write and rejects an update whose loaded
     * value is stale.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP, unlike the DATE fields around it, keeps the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataTermino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_TIPO_ADVERTENCIA")
    private ItemTipoAdvertencia itemTipoAdvertencia;

    @Lob
    private String observacao;

    /**
     * This is an Integer, so null means unset and is distinct from 0.
     */
    private Integer qtdade;

    /**
     * The field is named tipoPunicao but maps the ID_TIPO_PUNICAO column to a
     * TipoPunicaoAdvertencia.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_PUNICAO")
    private TipoPunicaoAdvertencia tipoPunicao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ArquivamentoDoc getArquivamentoDoc() {
        return arquivamentoDoc;
    }

    public void setArquivamentoDoc(ArquivamentoDoc arquivamentoDoc) {
        this.arquivamentoDoc = arquivamentoDoc;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataAdvertencia() {
        return dataAdvertencia;
    }

    public void setDataAdvertencia(Date dataAdvertencia) {
        this.dataAdvertencia = dataAdvertencia;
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

    public Date getDataTermino() {
        return dataTermino;
    }

    public void setDataTermino(Date dataTermino) {
        this.dataTermino = dataTermino;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public ItemTipoAdvertencia getItemTipoAdvertencia() {
        return itemTipoAdvertencia;
    }

    public void setItemTipoAdvertencia(ItemTipoAdvertencia itemTipoAdvertencia) {
        this.itemTipoAdvertencia = itemTipoAdvertencia;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Integer getQtdade() {
        return qtdade;
    }

    public void setQtdade(Integer qtdade) {
        this.qtdade = qtdade;
    }

    public TipoPunicaoAdvertencia getTipoPunicao() {
        return tipoPunicao;
    }

    public void setTipoPunicao(TipoPunicaoAdvertencia tipoPunicao) {
        this.tipoPunicao = tipoPunicao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id matches only the same instance, so unsaved instances never compare equal to
        // each other.
        if (!(obj instanceof AdvertenciaColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((AdvertenciaColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 before persist and the id's hash after, so a hash-based set filled before
        // persist no longer finds these instances afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
