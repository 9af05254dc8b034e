/*
 * Maps the CANCELAMENTO_ORDEM_SERVICO table to an entity that records when, why and by whom an
 * OrdemServico was cancelled, together with the company. Its relation and date fields are declared
 * after the identity methods with fully qualified annotations, but they map the same way as fields
 * declared at the top. Equality, hashing and text use only the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CANCELAMENTO_ORDEM_SERVICO")
public class CancelamentoOrdemServico implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert, so the id is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CANCELAMENTO_ORDEM_SERVICO")
    @SequenceGenerator(name = "GEN_CANCELAMENTO_ORDEM_SERVICO", sequenceName = "GEN_CANCELAMENTO_ORDEM_SERVICO", allocationSize = 1)
    @Column(name = "ID_CANCELAMENTO_ORDEM_SERVICO")
    private Long identificador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * True for the same object, or when this non-null id equals the other's. Two unsaved instances
     * never match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CancelamentoOrdemServico) || identificador == null) {
            return false;
        }
        return identificador.equals(((CancelamentoOrdemServico) obj).getIdentificador());
    }

    /**
     * 0 while the id is null, so the hash changes once saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives "null" before the id is assigned.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Lazy many-to-one, so several cancellation rows may point at one order. It is loaded on first
     * access.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @javax.persistence.Temporal(javax.persistence.TemporalType.TIMESTAMP)
    private java.util.Date dataCancelamento;

    public java.util.Date getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(java.util.Date dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    /**
     * Limited to 500 characters by the schema. The setter accepts longer text, which the database
     * then has to reject or truncate.
     */
    @javax.persistence.Column(length = 500)
    private String motivoCancelamento;

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    /**
     * Lazy, so the user is fetched only on first access inside an open persistence context.
     */
    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    @javax.persistence.ManyToOne(fetch = javax.persistence.FetchType.LAZY)
    @javax.persistence.JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
