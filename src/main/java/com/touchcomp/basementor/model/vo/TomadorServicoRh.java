/*
 * Maps TOMADOR_SERVICO_RH, a record that ties a Cliente and a Pessoa to text fields (description,
 * FGTS code, CEI and GPS numbers) and two Short flags. toString returns the descricao rather than
 * the id, while equals and hashCode still use only identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "TOMADOR_SERVICO_RH")
public class TomadorServicoRh implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from sequence GEN_TOMADOR_SERVICO_RH (allocationSize 1), so the
     * sequence must step by 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TOMADOR_SERVICO_RH")
    @SequenceGenerator(name = "GEN_TOMADOR_SERVICO_RH", sequenceName = "GEN_TOMADOR_SERVICO_RH", allocationSize = 1)
    @Column(name = "ID_TOMADOR_SERVICO_RH")
    private Long identificador;

    /**
     * Cliente and Pessoa are two independent lazy links, each in its own column. This class does
     * nothing to keep them consistent with each other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * The length caps of 100 and 250 apply to the generated schema. The class itself does not
     * check string lengths before saving.
     */
    @Column(length = 100)
    private String codigoFGTS;

    @Column(length = 250)
    private String descricao;

    @Column(length = 100)
    private String numeroCEI;

    @Column(length = 100)
    private String numeroGPS;

    /**
     * optanteSimples is stored as a nullable Short, and this class defines no allowed values for
     * it.
     */
    private Short optanteSimples;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    @Column(length = 100)
    private Short tomadorResponsavel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public String getCodigoFGTS() {
        return codigoFGTS;
    }

    public void setCodigoFGTS(String codigoFGTS) {
        this.codigoFGTS = codigoFGTS;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNumeroCEI() {
        return numeroCEI;
    }

    public void setNumeroCEI(String numeroCEI) {
        this.numeroCEI = numeroCEI;
    }

    public String getNumeroGPS() {
        return numeroGPS;
    }

    public void setNumeroGPS(String numeroGPS) {
        this.numeroGPS = numeroGPS;
    }

    public Short getOptanteSimples() {
        return optanteSimples;
    }

    public void setOptanteSimples(Short optanteSimples) {
        this.optanteSimples = optanteSimples;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getTomadorResponsavel() {
        return tomadorResponsavel;
    }

    public void setTomadorResponsavel(Short tomadorResponsavel) {
        this.tomadorResponsavel = tomadorResponsavel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance without an id equals only itself. With an id, it equals any TomadorServicoRh
        // whose getter returns the same Long.
        if (!(obj instanceof TomadorServicoRh) || identificador == null) {
            return false;
        }
        return identificador.equals(((TomadorServicoRh) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash changes when the entity is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset. Two rows with the same description print alike
        // even though their ids differ.
        return descricao;
    }
}
