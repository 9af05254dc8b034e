/*
 * Holds status data as a standalone row: formatoImpressao and status Short codes, a motivo text,
 * and two protocol number strings. It has no references to other entities. Equality, hashing and
 * toString all derive from the sequence id.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "C_TE_INFO")
public class CTeInfo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_C_TE_INFO")
    @SequenceGenerator(name = "GEN_C_TE_INFO", sequenceName = "GEN_C_TE_INFO", allocationSize = 1)
    @Column(name = "ID_C_TE_INFO")
    private Long identificador;

    private Short formatoImpressao;

    private Short status;

    @Lob
    private String motivo;

    /**
     * Sized for 30 characters, narrower than numProtocoloCancelamento's 100, so longer values do
     * not fit this column.
     */
    @Column(length = 30)
    private String numProtocolo;

    @Column(length = 100)
    private String numProtocoloCancelamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getFormatoImpressao() {
        return formatoImpressao;
    }

    public void setFormatoImpressao(Short formatoImpressao) {
        this.formatoImpressao = formatoImpressao;
    }

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getNumProtocolo() {
        return numProtocolo;
    }

    public void setNumProtocolo(String numProtocolo) {
        this.numProtocolo = numProtocolo;
    }

    public String getNumProtocoloCancelamento() {
        return numProtocoloCancelamento;
    }

    public void setNumProtocoloCancelamento(String numProtocoloCancelamento) {
        this.numProtocoloCancelamento = numProtocoloCancelamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for a null id, so two unsaved rows with the same numProtocolo are still
        // different.
        if (!(obj instanceof CTeInfo) || identificador == null) {
            return false;
        }
        return identificador.equals(((CTeInfo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's Long hash, so the value changes when the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
