/*
 * Maps one CUSTO_MENSAL row: a value over a date range, tied to a ClienteFinancContSistemas and
 * owning a list of CustoMensalModulo children. The children hold the foreign key, so each one
 * needs its custoMensal set as well as being in the list. Equality and hashing use only the
 * sequence-generated identificador, which stays null until the provider assigns it on persist.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "CUSTO_MENSAL")
public class CustoMensal implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert take one value from GEN_CUSTO_MENSAL, rather than
     * reserving a block of ids in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUSTO_MENSAL")
    @SequenceGenerator(name = "GEN_CUSTO_MENSAL", sequenceName = "GEN_CUSTO_MENSAL", allocationSize = 1)
    @Column(name = "ID_CUSTO_MENSAL")
    private Long identificador;

    /**
     * Loaded on first access, so read it while the entity is still managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_FINANC_CONT_SISTEMAS")
    private ClienteFinancContSistemas clienteFinancContSistemas;

    /**
     * Inverse side: ID_CUSTO_MENSAL is written from each child's custoMensal field, so a child
     * left with custoMensal null is saved without a parent. Saves and deletes cascade to the
     * children, a child removed from this list is deleted, and the list starts empty rather than
     * null.
     */
    @OneToMany(mappedBy = "custoMensal", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<CustoMensalModulo> custoMensalModulo = new ArrayList<>();

    /**
     * Stored as a date only, so any time of day is dropped; the same applies to dataInicial.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteFinancContSistemas getClienteFinancContSistemas() {
        return clienteFinancContSistemas;
    }

    public void setClienteFinancContSistemas(ClienteFinancContSistemas clienteFinancContSistemas) {
        this.clienteFinancContSistemas = clienteFinancContSistemas;
    }

    public List<CustoMensalModulo> getCustoMensalModulo() {
        return custoMensalModulo;
    }

    public void setCustoMensalModulo(List<CustoMensalModulo> custoMensalModulo) {
        this.custoMensalModulo = custoMensalModulo;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Equal only when the two are the same object or share a non-null identificador, so two
     * unsaved instances are never equal. The other id is read through its getter, so a lazy proxy
     * subclass, which instanceof accepts, still gives its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustoMensal) || identificador == null) {
            return false;
        }
        return identificador.equals(((CustoMensal) obj).getIdentificador());
    }

    /**
     * Gives 0 while the id is null and changes once it is set, so put instances in hash-based
     * collections only after they have an id.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows only the id, which prints as "null" before it is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
