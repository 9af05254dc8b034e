/*
 * Maps a detail row of APURACAO_COFINS_M810 that records a gross revenue value, belongs to one
 * ApuracaoCofinsM800 and refers to a NaturezaReceitaPisCofins. Its apuracaoCofinsM800 field is the
 * owning side of the parent's detail list, so this field supplies the foreign key.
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
@Table(name = "APURACAO_COFINS_M810")
public class ApuracaoCofinsM810 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURACAO_COFINS_M810")
    @SequenceGenerator(name = "GEN_APURACAO_COFINS_M810", sequenceName = "GEN_APURACAO_COFINS_M810", allocationSize = 1)
    @Column(name = "ID_APURACAO_COFINS_M810")
    private Long identificador;

    private Double valorReceitaBruta;

    /**
     * Set this to the parent whose list holds this item. Putting the item in the parent's list
     * does not by itself fill ID_APURACAO_COFINS_M800.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_COFINS_M800")
    private ApuracaoCofinsM800 apuracaoCofinsM800;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getValorReceitaBruta() {
        return valorReceitaBruta;
    }

    public void setValorReceitaBruta(Double valorReceitaBruta) {
        this.valorReceitaBruta = valorReceitaBruta;
    }

    public ApuracaoCofinsM800 getApuracaoCofinsM800() {
        return apuracaoCofinsM800;
    }

    public void setApuracaoCofinsM800(ApuracaoCofinsM800 apuracaoCofinsM800) {
        this.apuracaoCofinsM800 = apuracaoCofinsM800;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id returns false here, even against another instance whose id is also null, so
        // unsaved details are told apart only by reference.
        if (!(obj instanceof ApuracaoCofinsM810) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoCofinsM810) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NATUREZA_RECEITA_PIS_COFINS")
    private NaturezaReceitaPisCofins naturezaReceita;

    public NaturezaReceitaPisCofins getNaturezaReceita() {
        return naturezaReceita;
    }

    public void setNaturezaReceita(NaturezaReceitaPisCofins naturezaReceita) {
        this.naturezaReceita = naturezaReceita;
    }
}
