/*
 * Maps TRANSF_ESTOQUE_OS_ENC_OS, a child row that links one TransfEstoqueOSEnc header to one
 * SubdivisaoOSProdSobEnc. It owns the foreign key behind the header's transfEstoqueOSEncOS list,
 * and identity depends only on the generated id.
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
@Table(name = "TRANSF_ESTOQUE_OS_ENC_OS")
public class TransfEstoqueOSEncOS implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from GEN_TRANSF_ESTOQUE_OS_ENC_OS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TRANSF_ESTOQUE_OS_ENC_OS")
    @SequenceGenerator(name = "GEN_TRANSF_ESTOQUE_OS_ENC_OS", sequenceName = "GEN_TRANSF_ESTOQUE_OS_ENC_OS", allocationSize = 1)
    @Column(name = "ID_TRANSF_ESTOQUE_OS_ENC_OS")
    private Long identificador;

    /**
     * Lazy link written to ID_SUB_OS. Nothing here stops two rows of the same header from naming
     * the same subdivision.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SUB_OS")
    private SubdivisaoOSProdSobEnc subOS;

    /**
     * Owning side for the header's list. The field name must stay transfEstoqueOSSobEnc because
     * the parent's mappedBy refers to it, and setting this field is what writes
     * ID_TRANSF_ESTOQUE_OS_SOB_ENC.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSF_ESTOQUE_OS_SOB_ENC")
    private TransfEstoqueOSEnc transfEstoqueOSSobEnc;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SubdivisaoOSProdSobEnc getSubOS() {
        return subOS;
    }

    public void setSubOS(SubdivisaoOSProdSobEnc subOS) {
        this.subOS = subOS;
    }

    public TransfEstoqueOSEnc getTransfEstoqueOSSobEnc() {
        return transfEstoqueOSSobEnc;
    }

    public void setTransfEstoqueOSSobEnc(TransfEstoqueOSEnc transfEstoqueOSSobEnc) {
        this.transfEstoqueOSSobEnc = transfEstoqueOSSobEnc;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A row with a null id equals only itself.
        if (!(obj instanceof TransfEstoqueOSEncOS) || identificador == null) {
            return false;
        }
        return identificador.equals(((TransfEstoqueOSEncOS) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until the id is assigned.
        return String.valueOf(identificador);
    }
}
