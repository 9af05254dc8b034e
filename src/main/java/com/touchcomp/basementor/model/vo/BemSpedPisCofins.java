/*
 * Stores rows of table BEM_SPED_PIS_COFINS, each linking one Bem to one NaturezaBCCredito and
 * recording a starting installment number. Both links load lazily. Bem maps no collection of these
 * rows, so in the code here they are reached from this side only.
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
@Table(name = "BEM_SPED_PIS_COFINS")
public class BemSpedPisCofins implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert from GEN_BEM_SPED_PIS_COFINS; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BEM_SPED_PIS_COFINS")
    @SequenceGenerator(name = "GEN_BEM_SPED_PIS_COFINS", sequenceName = "GEN_BEM_SPED_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_BEM_SPED_PIS_COFINS")
    private Long identificador;

    /**
     * A Short, so values above 32767 cannot be held; null means unset.
     */
    private Short nrParcelaInicial;

    /**
     * Foreign key ID_BEM; several rows may point to the same Bem.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BEM")
    private Bem bem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_BC_CREDITO")
    private NaturezaBCCredito naturezaBCCredito;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getNrParcelaInicial() {
        return nrParcelaInicial;
    }

    public void setNrParcelaInicial(Short nrParcelaInicial) {
        this.nrParcelaInicial = nrParcelaInicial;
    }

    public Bem getBem() {
        return bem;
    }

    public void setBem(Bem bem) {
        this.bem = bem;
    }

    public NaturezaBCCredito getNaturezaBCCredito() {
        return naturezaBCCredito;
    }

    public void setNaturezaBCCredito(NaturezaBCCredito naturezaBCCredito) {
        this.naturezaBCCredito = naturezaBCCredito;
    }

    /**
     * Equal for the same reference or a matching non-null id, and never for two unsaved instances.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BemSpedPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((BemSpedPisCofins) obj).getIdentificador());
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
