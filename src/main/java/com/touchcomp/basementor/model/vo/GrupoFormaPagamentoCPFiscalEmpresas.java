/*
 * Maps one per-company row of a GrupoFormaPagamentoCPFiscal, linking an Empresa to the group in
 * GRUP_FORM_PAGA_CP_FISC_EMPR with its own ativo value. Rows cascade from the group's
 * cpFiscalEmpresas list, whose mappedBy names this class's grupoFormaPagamentoCPFiscal field.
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
@Table(name = "GRUP_FORM_PAGA_CP_FISC_EMPR")
public class GrupoFormaPagamentoCPFiscalEmpresas implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUP_FORM_PAGA_CP_FISC_EMPR")
    @SequenceGenerator(name = "GEN_GRUP_FORM_PAGA_CP_FISC_EMPR", sequenceName = "GEN_GRUP_FORM_PAGA_CP_FISC_EMPR", allocationSize = 1)
    @Column(name = "ID_GRUP_FORM_PAGA_CP_FISC_EMPR")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Owning side of the group link: this value, not the group's list, fills
     * ID_GRUPO_FORMA_PAGAM_CP_FISCAL. The field name must stay in step with the group's mappedBy.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_FORMA_PAGAM_CP_FISCAL")
    private GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal;

    /**
     * This value is kept per company, separate from the group's own ativo. It has no column
     * annotation, so its column name comes from the default for the field name.
     */
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GrupoFormaPagamentoCPFiscal getGrupoFormaPagamentoCPFiscal() {
        return grupoFormaPagamentoCPFiscal;
    }

    public void setGrupoFormaPagamentoCPFiscal(GrupoFormaPagamentoCPFiscal grupoFormaPagamentoCPFiscal) {
        this.grupoFormaPagamentoCPFiscal = grupoFormaPagamentoCPFiscal;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, equals is true only for the same instance, so unsaved rows for one
        // company are never treated as the same row.
        if (!(obj instanceof GrupoFormaPagamentoCPFiscalEmpresas) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoFormaPagamentoCPFiscalEmpresas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
