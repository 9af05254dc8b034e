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
@Table(name = "FOR_MOD_CALC_PREM_PROD_TRAN")
public class FormModCalcPremioProdTrans implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_FOR_MOD_CALC_PREM_PROD_TRAN supplies one id per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FOR_MOD_CALC_PREM_PROD_TRAN")
    @SequenceGenerator(name = "GEN_FOR_MOD_CALC_PREM_PROD_TRAN", sequenceName = "GEN_FOR_MOD_CALC_PREM_PROD_TRAN", allocationSize = 1)
    @Column(name = "ID_FOR_MOD_CALC_PREM_PROD_TRAN")
    private Long identificador;

    @Lob
    private String condicaoAplicacao;

    @Column(length = 250)
    private String descricao;

    @Lob
    private String formula;

    /**
     * Boxed Short whose values are not checked here; null when unset.
     */
    private Short tipoCalculo;

    /**
     * Owning side of the link through ID_MODELO_CALC_PREMIO_PROD, fetched lazily on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_CALC_PREMIO_PROD")
    private ModCalcPremioProdTransp modeloCalcPremioProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCondicaoAplicacao() {
        return condicaoAplicacao;
    }

    public void setCondicaoAplicacao(String condicaoAplicacao) {
        this.condicaoAplicacao = condicaoAplicacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public Short getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(Short tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public ModCalcPremioProdTransp getModeloCalcPremioProd() {
        return modeloCalcPremioProd;
    }

    public void setModeloCalcPremioProd(ModCalcPremioProdTransp modeloCalcPremioProd) {
        this.modeloCalcPremioProd = modeloCalcPremioProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the id decides equality; two objects with the same formula but different ids
        // differ.
        if (!(obj instanceof FormModCalcPremioProdTrans) || identificador == null) {
            return false;
        }
        return identificador.equals(((FormModCalcPremioProdTrans) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao directly, so null when it was never set.
        return descricao;
    }
}
