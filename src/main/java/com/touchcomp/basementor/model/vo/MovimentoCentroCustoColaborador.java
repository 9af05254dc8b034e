/*
 * Maps one row of MOVIM_CENTRO_CUSTO_COLAB as a JPA entity: a CentroCusto and the period it
 * covers, for an Empresa. It owns a list of ItemMovCentroCustoColaborador rows that are saved and
 * deleted with it. The two-argument constructor starts a new one from cost center and period. The
 * @Version column dataAtualizacao gives optimistic locking, and equality rests on the
 * sequence-generated id.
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
@Table(name = "MOVIM_CENTRO_CUSTO_COLAB")
public class MovimentoCentroCustoColaborador implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 takes one sequence value per insert; identificador is null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MOVIM_CENTRO_CUSTO_COLAB")
    @SequenceGenerator(name = "GEN_MOVIM_CENTRO_CUSTO_COLAB", sequenceName = "GEN_MOVIM_CENTRO_CUSTO_COLAB", allocationSize = 1)
    @Column(name = "ID_MOVIM_CENTRO_CUSTO_COLAB")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * Hibernate writes a new timestamp on each update and puts the loaded value in the UPDATE's
     * where clause. If another transaction changed the row first, no row matches and the update
     * fails with an optimistic lock exception. A value set by hand is what the next update
     * compares against.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The foreign key lives on ItemMovCentroCustoColaborador.movimentoCentroCusto, so an item
     * joins this movement only if that field is set to it. Cascade ALL with orphanRemoval deletes
     * items removed from the list on flush.
     */
    @OneToMany(mappedBy = "movimentoCentroCusto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemMovCentroCustoColaborador> movsCentroCusto = new ArrayList<>();

    /**
     * Stored as a DATE, so only the day of periodoAlocacao is kept.
     */
    @Temporal(TemporalType.DATE)
    private Date periodoAlocacao;

    public MovimentoCentroCustoColaborador() {
    }

    /**
     * Sets only cost center and period. empresa and dataCadastro stay null and the item list stays
     * empty; id and version are filled in by persistence.
     */
    public MovimentoCentroCustoColaborador(CentroCusto centroCusto, Date periodoAlocacao) {
        this.centroCusto = centroCusto;
        this.periodoAlocacao = periodoAlocacao;
    }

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

    public List<ItemMovCentroCustoColaborador> getMovsCentroCusto() {
        return movsCentroCusto;
    }

    public void setMovsCentroCusto(List<ItemMovCentroCustoColaborador> movsCentroCusto) {
        this.movsCentroCusto = movsCentroCusto;
    }

    public Date getPeriodoAlocacao() {
        return periodoAlocacao;
    }

    public void setPeriodoAlocacao(Date periodoAlocacao) {
        this.periodoAlocacao = periodoAlocacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id the object equals only the same instance.
        if (!(obj instanceof MovimentoCentroCustoColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((MovimentoCentroCustoColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id is assigned, after which the hash changes, so don't keep unsaved
        // instances in hashed collections across a persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
