/*
 * Maps one CONSU_N_FE_DEST_DOCS_DIST row as a JPA entity carrying a chaveNFe text of up to 250
 * characters, a system status code, a large observation text and an optional lazy link to a
 * NotaFiscalTerceiros. It holds no link to ConsultaNFeDest. Equality and hashing rest on the
 * generated id.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONSU_N_FE_DEST_DOCS_DIST")
public class ConsultaNFeDestDocsDist implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONSU_N_FE_DEST_DOCS_DIST")
    @SequenceGenerator(name = "GEN_CONSU_N_FE_DEST_DOCS_DIST", sequenceName = "GEN_CONSU_N_FE_DEST_DOCS_DIST", allocationSize = 1)
    @Column(name = "ID_CONSU_N_FE_DEST_DOCS_DIST")
    private Long identificador;

    /**
     * Lazy, and nullable by the JoinColumn default. The NotaFiscalTerceiros is fetched on first
     * access, and since no cascade is declared it must already be persistent at flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NOTA_FISCAL_TERCEIROS")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    @Lob
    private String observacao;

    /**
     * This class defines no meaning for the code values, and null means unset.
     */
    private Short statusSistema;

    @Column(length = 250)
    private String chaveNFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getStatusSistema() {
        return statusSistema;
    }

    public void setStatusSistema(Short statusSistema) {
        this.statusSistema = statusSistema;
    }

    public String getChaveNFe() {
        return chaveNFe;
    }

    public void setChaveNFe(String chaveNFe) {
        this.chaveNFe = chaveNFe;
    }

    /**
     * Matches the same instance or the same non-null id. Two unsaved rows with the same chaveNFe
     * are still unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsultaNFeDestDocsDist) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConsultaNFeDestDocsDist) obj).getIdentificador());
    }

    /**
     * Gives 0 while the row is unsaved, then the id's hash, so the value changes when persist
     * assigns the id.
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
