/*
 * Maps a row of ITEM_CADA_DEPEN_PLANO_SAUDE that pairs a DependenteColaborador with a Double
 * valorPlanoDependente. Rows are written as children of ItemCadastroRateioValorPlanoSaude, whose
 * dependentes list fills this table's ID_ITEM_CAD_RATEIO_PLANO_SAUDE column. This class has no
 * field for that column.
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
@Table(name = "ITEM_CADA_DEPEN_PLANO_SAUDE")
public class ItemCadastroDependentePlanoSaude implements InterfaceVO, Serializable {

    /**
     * Takes one value from GEN_ITEM_CADA_DEPEN_PLANO_SAUDE for each new row and is null until
     * saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CADA_DEPEN_PLANO_SAUDE")
    @SequenceGenerator(name = "GEN_ITEM_CADA_DEPEN_PLANO_SAUDE", sequenceName = "GEN_ITEM_CADA_DEPEN_PLANO_SAUDE", allocationSize = 1)
    @Column(name = "ID_ITEM_CADA_DEPEN_PLANO_SAUDE")
    private Long identificador;

    /**
     * A lazy link through ID_DEPENDENTE, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DEPENDENTE")
    private DependenteColaborador dependente;

    private Double valorPlanoDependente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public DependenteColaborador getDependente() {
        return dependente;
    }

    public void setDependente(DependenteColaborador dependente) {
        this.dependente = dependente;
    }

    public Double getValorPlanoDependente() {
        return valorPlanoDependente;
    }

    public void setValorPlanoDependente(Double valorPlanoDependente) {
        this.valorPlanoDependente = valorPlanoDependente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id fails this check, so an unsaved dependent never equals another instance.
        if (!(obj instanceof ItemCadastroDependentePlanoSaude) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemCadastroDependentePlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The text is the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}
