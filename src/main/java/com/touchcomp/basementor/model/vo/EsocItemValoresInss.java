/*
 * Maps ESOC_ITEM_VALORES_INSS, a value line that links lazily to an EsocValoresContSociaisDevidas
 * parent and carries a Short flag, a type string and a Double amount. Equality, hash and text form
 * rest on the generated key, so two lines with identical data but different keys are not equal.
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
@Table(name = "ESOC_ITEM_VALORES_INSS")
public class EsocItemValoresInss implements InterfaceVO, Serializable {

    /**
     * Each insert takes one sequence value, so the key is null until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_ITEM_VALORES_INSS")
    @SequenceGenerator(name = "GEN_ESOC_ITEM_VALORES_INSS", sequenceName = "GEN_ESOC_ITEM_VALORES_INSS", allocationSize = 1)
    @Column(name = "ID_ESOC_ITEM_VALORES_INSS")
    private Long identificador;

    /**
     * Many lines can share one parent through ID_ESOC_VALORES. The parent may be loaded only on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_VALORES")
    private EsocValoresContSociaisDevidas esocValores;

    /**
     * Nullable Short, so check it for null before unboxing.
     */
    @Column(length = 100)
    private Short indicativoFolha;

    private String tipoValor;

    /**
     * This is a Double, so amounts are binary floating point: adding 0.1 and 0.2 gives
     * 0.30000000000000004, and totals may need rounding before display.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EsocValoresContSociaisDevidas getEsocValores() {
        return esocValores;
    }

    public void setEsocValores(EsocValoresContSociaisDevidas esocValores) {
        this.esocValores = esocValores;
    }

    public Short getIndicativoFolha() {
        return indicativoFolha;
    }

    public void setIndicativoFolha(Short indicativoFolha) {
        this.indicativoFolha = indicativoFolha;
    }

    public String getTipoValor() {
        return tipoValor;
    }

    public void setTipoValor(String tipoValor) {
        this.tipoValor = tipoValor;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false for other types and unsaved lines. Saved lines with equal keys match.
        if (!(obj instanceof EsocItemValoresInss) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocItemValoresInss) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" for an unsaved line.
        return String.valueOf(identificador);
    }
}
