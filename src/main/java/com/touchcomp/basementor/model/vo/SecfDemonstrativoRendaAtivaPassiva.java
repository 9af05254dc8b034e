/*
 * Maps one row of SECF_DEMO_RENDA_ATIVA_PASSI for JPA: a percentage and three pairs of Double
 * amounts, each plain value beside a Real counterpart, linked lazily to a
 * SecfParticipacaoExterior. Every value is set by callers and the class computes none of them, so
 * the totals and percentual are never checked against the parts. equals and hashCode use only the
 * generated key.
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
@Table(name = "SECF_DEMO_RENDA_ATIVA_PASSI")
public class SecfDemonstrativoRendaAtivaPassiva implements InterfaceVO, Serializable {

    /**
     * Draws one value per insert from sequence GEN_SECF_DEMO_RENDA_ATIVA_PASSI. The key is null
     * until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SECF_DEMO_RENDA_ATIVA_PASSI")
    @SequenceGenerator(name = "GEN_SECF_DEMO_RENDA_ATIVA_PASSI", sequenceName = "GEN_SECF_DEMO_RENDA_ATIVA_PASSI", allocationSize = 1)
    @Column(name = "ID_SECF_DEMO_RENDA_ATIVA_PASSI")
    private Long identificador;

    /**
     * No range or scale is enforced on this field here; any value, including null, is accepted.
     */
    private Double percentual;

    /**
     * The accessors are named getValorRendaAtivReal and setValorRendaAtivReal to match this field.
     * The default column name also derives from the field name, so renaming the field changes the
     * mapped column.
     */
    private Double valorRendaAtivReal;

    private Double valorRendaAtiva;

    private Double valorRendaPassiva;

    private Double valorRendaPassivaReal;

    /**
     * valorRendaTotal is not computed from valorRendaAtiva and valorRendaPassiva. If 60 and 40 are
     * set, for example, the total stays whatever the caller stores.
     */
    private Double valorRendaTotal;

    private Double valorRendaTotalReal;

    /**
     * Lazy link through ID_SECF_PARTICIPACAO_EXTERIOR; the referenced row is read on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SECF_PARTICIPACAO_EXTERIOR")
    private SecfParticipacaoExterior secfParticipacaoExterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    public Double getValorRendaAtivReal() {
        return valorRendaAtivReal;
    }

    public void setValorRendaAtivReal(Double valorRendaAtivReal) {
        this.valorRendaAtivReal = valorRendaAtivReal;
    }

    public Double getValorRendaAtiva() {
        return valorRendaAtiva;
    }

    public void setValorRendaAtiva(Double valorRendaAtiva) {
        this.valorRendaAtiva = valorRendaAtiva;
    }

    public Double getValorRendaPassiva() {
        return valorRendaPassiva;
    }

    public void setValorRendaPassiva(Double valorRendaPassiva) {
        this.valorRendaPassiva = valorRendaPassiva;
    }

    public Double getValorRendaPassivaReal() {
        return valorRendaPassivaReal;
    }

    public void setValorRendaPassivaReal(Double valorRendaPassivaReal) {
        this.valorRendaPassivaReal = valorRendaPassivaReal;
    }

    public Double getValorRendaTotal() {
        return valorRendaTotal;
    }

    public void setValorRendaTotal(Double valorRendaTotal) {
        this.valorRendaTotal = valorRendaTotal;
    }

    public Double getValorRendaTotalReal() {
        return valorRendaTotalReal;
    }

    public void setValorRendaTotalReal(Double valorRendaTotalReal) {
        this.valorRendaTotalReal = valorRendaTotalReal;
    }

    public SecfParticipacaoExterior getSecfParticipacaoExterior() {
        return secfParticipacaoExterior;
    }

    public void setSecfParticipacaoExterior(SecfParticipacaoExterior secfParticipacaoExterior) {
        this.secfParticipacaoExterior = secfParticipacaoExterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means equal to nothing but itself. Otherwise the ids are compared with
        // Long.equals, so 7 and 7 match.
        if (!(obj instanceof SecfDemonstrativoRendaAtivaPassiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((SecfDemonstrativoRendaAtivaPassiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, so the hash changes when the key is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
