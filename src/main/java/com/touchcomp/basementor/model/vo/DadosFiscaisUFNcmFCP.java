/*
 * Maps one DADOS_FISCAIS_UF_NCM_FCP row: an FCP rate for one Ncm within a parent DadosFiscaisUF.
 * It owns the link behind the parent's ncmsFCP list, so its dadosFiscaisUF field alone decides the
 * parent saved in ID_DADOS_FISCAIS_UF.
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
@Table(name = "DADOS_FISCAIS_UF_NCM_FCP")
public class DadosFiscaisUFNcmFCP implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert takes one value from GEN_DADOS_FISCAIS_UF_NCM_FCP.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DADOS_FISCAIS_UF_NCM_FCP")
    @SequenceGenerator(name = "GEN_DADOS_FISCAIS_UF_NCM_FCP", sequenceName = "GEN_DADOS_FISCAIS_UF_NCM_FCP", allocationSize = 1)
    @Column(name = "ID_DADOS_FISCAIS_UF_NCM_FCP")
    private Long identificador;

    private Double aliquotaFCP;

    /**
     * Lazy link through ID_NCM, fetched on first access while the entity is managed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaFCP() {
        return aliquotaFCP;
    }

    public void setAliquotaFCP(Double aliquotaFCP) {
        this.aliquotaFCP = aliquotaFCP;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    /**
     * Equal to itself, or to another row whose getter returns the same non-null id. Unsaved rows
     * with the same Ncm are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DadosFiscaisUFNcmFCP) || identificador == null) {
            return false;
        }
        return identificador.equals(((DadosFiscaisUFNcmFCP) obj).getIdentificador());
    }

    /**
     * Returns 0 until the id is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Owning side of the parent's ncmsFCP list. Declaring it after the methods does not change the
     * mapping, but leaving it null saves the row with no parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DADOS_FISCAIS_UF")
    private DadosFiscaisUF dadosFiscaisUF;

    public DadosFiscaisUF getDadosFiscaisUF() {
        return dadosFiscaisUF;
    }

    public void setDadosFiscaisUF(DadosFiscaisUF dadosFiscaisUF) {
        this.dadosFiscaisUF = dadosFiscaisUF;
    }
}
