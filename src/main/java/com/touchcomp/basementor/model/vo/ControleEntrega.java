/*
 * JPA entity for table CONTROLE_ENTREGA that groups a list of Cte records under one delivery date,
 * an Empresa and a ConjuntoTransportador. The Cte list is owned and cascaded from here, so saving
 * or deleting this entity saves or deletes its Cte rows too. Equality follows the generated
 * identificador.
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
@Table(name = "CONTROLE_ENTREGA")
public class ControleEntrega implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTROLE_ENTREGA")
    @SequenceGenerator(name = "GEN_CONTROLE_ENTREGA", sequenceName = "GEN_CONTROLE_ENTREGA", allocationSize = 1)
    @Column(name = "ID_CONTROLE_ENTREGA")
    private Long identificador;

    /**
     * Lazy: the ConjuntoTransportador row is fetched only when first accessed, so read it while
     * the persistence context that loaded this entity is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONJUNTO_TRANSPORTADOR")
    private ConjuntoTransportador conjuntoTransportador;

    /**
     * Unidirectional one-to-many: this side writes the ID_CONTROLE_ENTREGA foreign key into each
     * Cte row. CascadeType.ALL propagates persist, merge and remove to the Cte entries, and
     * orphanRemoval deletes a Cte row once it is removed from this list. The list starts empty and
     * is null only if setCte passes null.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CONTROLE_ENTREGA")
    private List<Cte> cte = new ArrayList<>();

    /**
     * Timestamp version used for optimistic locking; the provider advances it on each update.
     */
    @Version
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Temporal(TemporalType.DATE)
    private Date dataEntrega;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ConjuntoTransportador getConjuntoTransportador() {
        return conjuntoTransportador;
    }

    public void setConjuntoTransportador(ConjuntoTransportador conjuntoTransportador) {
        this.conjuntoTransportador = conjuntoTransportador;
    }

    public List<Cte> getCte() {
        return cte;
    }

    public void setCte(List<Cte> cte) {
        this.cte = cte;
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

    public Date getDataEntrega() {
        return dataEntrega;
    }

    public void setDataEntrega(Date dataEntrega) {
        this.dataEntrega = dataEntrega;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControleEntrega) || identificador == null) {
            return false;
        }
        return identificador.equals(((ControleEntrega) obj).getIdentificador());
    }

    /**
     * Delegates to Objects.hashCode, which gives 0 while identificador is null and the Long hash
     * once it is assigned, so an instance's hash changes when it is first persisted.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
