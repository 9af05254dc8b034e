/*
 * Maps a row of RUBRICAS1210 with a factor, a value, a lazy TipoCalculo link, and lazy links to a
 * FolhaComplementarPeriodo and a RecisaoComplementarPeriodo. It mirrors Rubricas1200 field for
 * field but writes to its own table and draws keys from its own sequence, so a key value
 * identifies a row only within this table. Setters store values as given. Equality, hash and text
 * form depend on the key alone.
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
@Table(name = "RUBRICAS1210")
public class Rubricas1210 implements InterfaceVO, Serializable {

    /**
     * GEN_RUBRICAS1210 is read once per insert because allocationSize is 1; the key is null before
     * persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RUBRICAS1210")
    @SequenceGenerator(name = "GEN_RUBRICAS1210", sequenceName = "GEN_RUBRICAS1210", allocationSize = 1)
    @Column(name = "ID_RUBRICAS1210")
    private Long identificador;

    /**
     * fatorRubrica and valorRubrica are independent boxed fields. Null is allowed for both, and
     * neither is derived from the other here.
     */
    private Double fatorRubrica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CALCULO")
    private TipoCalculo tipoCalculo;

    private Double valorRubrica;

    /**
     * Both period references are optional at the mapping level and loaded lazily; this class
     * leaves it to callers which one, if any, is set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FOLHA_COMPLEMENTO")
    private FolhaComplementarPeriodo folhaComplemento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RECISAO_COMPLEMENTAR")
    private RecisaoComplementarPeriodo recisaoComplementar;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getFatorRubrica() {
        return fatorRubrica;
    }

    public void setFatorRubrica(Double fatorRubrica) {
        this.fatorRubrica = fatorRubrica;
    }

    public TipoCalculo getTipoCalculo() {
        return tipoCalculo;
    }

    public void setTipoCalculo(TipoCalculo tipoCalculo) {
        this.tipoCalculo = tipoCalculo;
    }

    public Double getValorRubrica() {
        return valorRubrica;
    }

    public void setValorRubrica(Double valorRubrica) {
        this.valorRubrica = valorRubrica;
    }

    public FolhaComplementarPeriodo getFolhaComplemento() {
        return folhaComplemento;
    }

    public void setFolhaComplemento(FolhaComplementarPeriodo folhaComplemento) {
        this.folhaComplemento = folhaComplemento;
    }

    public RecisaoComplementarPeriodo getRecisaoComplementar() {
        return recisaoComplementar;
    }

    public void setRecisaoComplementar(RecisaoComplementarPeriodo recisaoComplementar) {
        this.recisaoComplementar = recisaoComplementar;
    }

    /**
     * Comparison is by key only. Different objects with the same non-null key are equal, while a
     * null key makes an object equal only to itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rubricas1210) || identificador == null) {
            return false;
        }
        return identificador.equals(((Rubricas1210) obj).getIdentificador());
    }

    /**
     * Objects.hashCode gives 0 for a null key, so an instance hashed before being saved gets a
     * different hash afterwards.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" when the row is unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
