/*
 * Persists an OCORRENCIA_CAUSA row through JPA, linking an Ocorrencia to a Causa, an Empresa and a
 * ServicoProcedimento, each as a lazy many-to-one, together with a registration timestamp. There
 * is no @Version field, so concurrent edits are not version-checked at this level. Equals,
 * hashCode and toString use only the sequence key, so rows with identical links but different ids
 * stay distinct.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "OCORRENCIA_CAUSA")
public class OcorrenciaCausa implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one GEN_OCORRENCIA_CAUSA value is used per new row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OCORRENCIA_CAUSA")
    @SequenceGenerator(name = "GEN_OCORRENCIA_CAUSA", sequenceName = "GEN_OCORRENCIA_CAUSA", allocationSize = 1)
    @Column(name = "ID_OCORRENCIA_CAUSA")
    private Long identificador;

    /**
     * Lazy link through ID_CAUSA, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CAUSA")
    private Causa causa;

    /**
     * Lazy link through ID_EMPRESA, which is separate from any Empresa held by the linked
     * Ocorrencia.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Lazy link through ID_OCORRENCIA to the Ocorrencia entity in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OCORRENCIA")
    private Ocorrencia ocorrencia;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Lazy link through ID_SERVICO_PROCEDIMENTO; reading any of these lazy links needs an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO_PROCEDIMENTO")
    private ServicoProcedimento servicoProcedimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Causa getCausa() {
        return causa;
    }

    public void setCausa(Causa causa) {
        this.causa = causa;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Ocorrencia getOcorrencia() {
        return ocorrencia;
    }

    public void setOcorrencia(Ocorrencia ocorrencia) {
        this.ocorrencia = ocorrencia;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ServicoProcedimento getServicoProcedimento() {
        return servicoProcedimento;
    }

    public void setServicoProcedimento(ServicoProcedimento servicoProcedimento) {
        this.servicoProcedimento = servicoProcedimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id, an instance matches nothing except itself.
        if (!(obj instanceof OcorrenciaCausa) || identificador == null) {
            return false;
        }
        return identificador.equals(((OcorrenciaCausa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null id, and otherwise the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, such as "3", or "null" for a new row.
        return String.valueOf(identificador);
    }
}
