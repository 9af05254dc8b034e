/*
 * JPA entity for table COLABORADOR_CENTRO_CUSTO that ties a Colaborador to a CentroCusto for a
 * dated period. It also keeps a second CentroCusto as origin, a registration timestamp and a
 * free-text note. All three relations are lazy many-to-one links, so the related rows are fetched
 * only when first accessed. Identity rests only on the database identifier: equals, hashCode and
 * toString all read that single field.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "COLABORADOR_CENTRO_CUSTO")
public class ColaboradorCentroCusto implements InterfaceVO, Serializable {

    /**
     * The primary key comes from sequence GEN_COLABORADOR_CENTRO_CUSTO. With allocationSize 1,
     * every insert takes exactly one value from the sequence and no block of ids is cached on the
     * client.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COLABORADOR_CENTRO_CUSTO")
    @SequenceGenerator(name = "GEN_COLABORADOR_CENTRO_CUSTO", sequenceName = "GEN_COLABORADOR_CENTRO_CUSTO", allocationSize = 1)
    @Column(name = "ID_COLABORADOR_CENTRO_CUSTO")
    private Long identificador;

    /**
     * Lazy fetch means the CentroCusto is read only on first access, which needs an open
     * persistence context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * TemporalType.DATE keeps only the calendar date, so any time of day set on this Date is lost
     * on save.
     */
    @Temporal(TemporalType.DATE)
    private Date periodo;

    /**
     * Points at the same CentroCusto table as centroCusto but through its own column,
     * ID_CENTRO_CUSTO_ORIGEM, so the two links are independent and may differ.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO_ORIGEM")
    private com.touchcomp.basementor.model.vo.CentroCusto centroCustoOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Lob
    private String observacao;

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

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public com.touchcomp.basementor.model.vo.CentroCusto getCentroCustoOrigem() {
        return centroCustoOrigem;
    }

    public void setCentroCustoOrigem(com.touchcomp.basementor.model.vo.CentroCusto centroCustoOrigem) {
        this.centroCustoOrigem = centroCustoOrigem;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An object without an identifier, for example one not yet persisted, equals only itself:
        // two new instances with null ids give false here.
        if (!(obj instanceof ColaboradorCentroCusto) || identificador == null) {
            return false;
        }
        return identificador.equals(((ColaboradorCentroCusto) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id. The hash changes once an id is assigned, so the
        // id should be set before the object goes into a hash-based collection.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf returns the text "null" when there is no identifier yet.
        return String.valueOf(identificador);
    }
}
