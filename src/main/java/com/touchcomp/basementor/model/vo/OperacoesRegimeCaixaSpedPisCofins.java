/*
 * Maps OPE_REGI_CAIX_SPED_PIS_COFI: each row holds rates, bases and amounts for PIS and COFINS
 * plus a valorTotalReceita, tied lazily to one Cfop, one IncidenciaPisCofins and one
 * ModeloDocFiscal. The class only stores these numbers and computes none of them from another.
 * Identity, hashing and the text form come from the generated id.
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
@Table(name = "OPE_REGI_CAIX_SPED_PIS_COFI")
public class OperacoesRegimeCaixaSpedPisCofins implements InterfaceVO, Serializable {

    /**
     * The sequence, id column and table share the shortened name OPE_REGI_CAIX_SPED_PIS_COFI. The
     * mapping works only with these exact strings.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPE_REGI_CAIX_SPED_PIS_COFI")
    @SequenceGenerator(name = "GEN_OPE_REGI_CAIX_SPED_PIS_COFI", sequenceName = "GEN_OPE_REGI_CAIX_SPED_PIS_COFI", allocationSize = 1)
    @Column(name = "ID_OPE_REGI_CAIX_SPED_PIS_COFI")
    private Long identificador;

    /**
     * Rates are plain Double values with no scale enforced here, so a rate of two percent could be
     * held as 2 or as 0.02 depending on the caller. Nothing checks that valorPis equals valorBCPis
     * times aliquotaPis.
     */
    private Double aliquotaCofins;

    private Double aliquotaPis;

    /**
     * The three references load lazily and are written to ID_CFOP, ID_INCIDENCIA_PIS_COFINS and
     * ID_MODELO_DOC_FISCAL, and any of them may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CFOP")
    private Cfop cfop;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INCIDENCIA_PIS_COFINS")
    private IncidenciaPisCofins incidenciaPisCofins;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_DOC_FISCAL")
    private ModeloDocFiscal modeloDocFiscal;

    /**
     * Amounts are binary Double values, so arithmetic on them carries rounding: 0.1 + 0.2 yields
     * 0.30000000000000004. Totals built by summing these fields inherit that drift.
     */
    private Double valorBCCofins;

    private Double valorBCPis;

    private Double valorCofins;

    private Double valorPis;

    private Double valorTotalReceita;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getAliquotaCofins() {
        return aliquotaCofins;
    }

    public void setAliquotaCofins(Double aliquotaCofins) {
        this.aliquotaCofins = aliquotaCofins;
    }

    public Double getAliquotaPis() {
        return aliquotaPis;
    }

    public void setAliquotaPis(Double aliquotaPis) {
        this.aliquotaPis = aliquotaPis;
    }

    public Cfop getCfop() {
        return cfop;
    }

    public void setCfop(Cfop cfop) {
        this.cfop = cfop;
    }

    public IncidenciaPisCofins getIncidenciaPisCofins() {
        return incidenciaPisCofins;
    }

    public void setIncidenciaPisCofins(IncidenciaPisCofins incidenciaPisCofins) {
        this.incidenciaPisCofins = incidenciaPisCofins;
    }

    public ModeloDocFiscal getModeloDocFiscal() {
        return modeloDocFiscal;
    }

    public void setModeloDocFiscal(ModeloDocFiscal modeloDocFiscal) {
        this.modeloDocFiscal = modeloDocFiscal;
    }

    public Double getValorBCCofins() {
        return valorBCCofins;
    }

    public void setValorBCCofins(Double valorBCCofins) {
        this.valorBCCofins = valorBCCofins;
    }

    public Double getValorBCPis() {
        return valorBCPis;
    }

    public void setValorBCPis(Double valorBCPis) {
        this.valorBCPis = valorBCPis;
    }

    public Double getValorCofins() {
        return valorCofins;
    }

    public void setValorCofins(Double valorCofins) {
        this.valorCofins = valorCofins;
    }

    public Double getValorPis() {
        return valorPis;
    }

    public void setValorPis(Double valorPis) {
        this.valorPis = valorPis;
    }

    public Double getValorTotalReceita() {
        return valorTotalReceita;
    }

    public void setValorTotalReceita(Double valorTotalReceita) {
        this.valorTotalReceita = valorTotalReceita;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means unsaved, and such an instance equals only itself. Two saved rows with
        // the same Cfop and values but different ids are not equal.
        if (!(obj instanceof OperacoesRegimeCaixaSpedPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((OperacoesRegimeCaixaSpedPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so all unsaved instances share that hash until
        // persisted.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
